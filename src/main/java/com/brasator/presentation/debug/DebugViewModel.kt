/*
 * Exposes the streak alarm scheduler, account service, streak checker and game repository as
 * public properties on a BaseViewModel subclass, and adds no logic of its own.
 */
package com.brasator.presentation.debug

import account.AccountService
import base.BaseViewModel
import app.game2.GameRepository
import app.audio.StreakAlarmScheduler
import app.audio.StreakChecker

class DebugViewModel(
    val notificationsService: StreakAlarmScheduler,
    val accountService: AccountService,
    val dailyStreakService: StreakChecker,
    val repository: GameRepository,
) : BaseViewModel()
