/*
 * Turns sign-in and sign-up UI events into calls on the account service and into navigation
 * messages, and holds the form state those events edit. Field edits replace loginState or
 * registerState with a copy whose related errors are cleared, and submissions start the sign-in or
 * sign-up coroutine only when that state passes its guards. Results go out as AuthNavigation
 * values on navigationChannel. At construction it also starts a streak-reset check and loads a
 * three-dart average. shouldPromptRating combines the user, a preference and a query for the
 * latest stored game to decide whether to ask for a review.
 */
package com.brasator.presentation.user.auth

import account.AccountService
import app.auth.tasks.AuthEvent
import app.auth.tasks.ContinueWithGoogle
import app.auth.tasks.LaunchCredentialManager
import app.auth.tasks.SignInAsTestUser
import app.auth.tasks.SignInEmailChanged
import app.auth.tasks.SignInPasswordChanged
import app.auth.tasks.SignInWithEmailSubmission
import app.auth.tasks.SignOut
import app.auth.tasks.SignUpEmailChanged
import app.auth.tasks.SignUpPasswordChanged
import app.auth.tasks.SignUpUsernameChanged
import app.auth.tasks.SignUpWithEmailSubmission
import app.auth.tasks.UserSignInState
import app.auth.tasks.UserSignUpState
import app.auth.tasks.AuthNavigation
import app.auth.tasks.CredentialNoAction
import app.auth.tasks.SheetPager
import app.auth.tasks.signInClickCoroutine
import app.auth.tasks.signUpClickCoroutine
import app.auth.tasks.usernameCheckCoroutine
import base.BaseViewModel
import app.account.RoomState
import usecase.LatestGameUseCase
import mapper.toCricketGame
import mapper.toX01Game
import app.game2.GameRepository
import app.game2.UserPreferences
import app.audio.AudioPlayer
import app.audio.StreakChecker
import usecase.Calculate3DartAverageUseCase
import com.brasator.data.model.cricket.Cricket
import com.brasator.data.model.dart.X01
import android.content.Context
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import io.realm.kotlin.ext.query
import io.realm.kotlin.query.Sort
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class AuthViewModel(
    val soundService: AudioPlayer,
    val accountService: AccountService,
    val repository: GameRepository,
    val dailyStreakService: StreakChecker,
    val userPreferencesRepository: UserPreferences,
    val collect3DartAverageUseCase: Calculate3DartAverageUseCase,
    val latestGameUseCase: LatestGameUseCase,
) : BaseViewModel() {
    /**
     * Cancelled and reset to null in onCleared.
     */
    var job: Job? = null
    val userFlow = accountService.userFlow

    val currentUser =
        accountService.getCurrentUser()

    val loginState = mutableStateOf(UserSignInState())
    val registerState =
        mutableStateOf(UserSignUpState())
    /**
     * Created with no replay, so a value emitted while nothing collects is not kept for a later
     * collector.
     */
    val progress =
        MutableSharedFlow<Boolean>()
    /**
     * Read-only view of progress, so collectors can observe the flow but cannot emit into it.
     */
    val ignored: SharedFlow<Boolean> =
        progress
    val pendingSignals =
        MutableSharedFlow<Boolean>()
    val pendingSignalsRef: SharedFlow<Boolean> =
        pendingSignals
    val completionSignals =
        MutableSharedFlow<Boolean>()
    val completionSignalsRef: SharedFlow<Boolean> =
        completionSignals
    val isLoading =
        mutableStateOf(false)
    val isLoadingRegister =
        mutableStateOf(false)
    val isLoadingSignIn =
        mutableStateOf(false)
    /**
     * Buffered, so each send suspends only once the buffer is full, and each sent value reaches a
     * single receiver.
     */
    val navigationChannel = Channel<AuthNavigation>(Channel.BUFFERED)
    /**
     * Holds the result of collect3DartAverageUseCase, written once by init; it stays 0.0 until
     * that call returns, or if it fails inside launchCatching.
     */
    val scope =
        mutableDoubleStateOf(0.0)
    /** Cleared with the SYNCED_PASSWORD preference (app/auth/tasks/ClearFlagTask.kt). */
    val flagState = mutableStateOf(false)
    /** The stored e-mail, password and username (app/auth/tasks/Load*Coroutine.kt); null until loaded or when none is stored. */
    val emailState = mutableStateOf<String?>(null)
    val passwordState = mutableStateOf<String?>(null)
    val usernameState = mutableStateOf<String?>(null)

    init {
        // Both tasks run in separate coroutines, so neither waits for the other and the order they
        // finish in is not fixed.
        launchCatching { dailyStreakService.checkStreakReset() }
        launchCatching { scope.doubleValue = collect3DartAverageUseCase() }
    }

    fun scheduleSync(context: Context) {
        // This scope is not viewModelScope, so clearing the ViewModel does not cancel a sync that
        // has already started.
        CoroutineScope(Dispatchers.IO).launch {
            repository.syncAll(context)
        }
    }

    /**
     * Cleanup: cancel the Job when the ViewModel is cleared.
     */
    override fun onCleared() {
        job?.cancel()
        job = null
    }

    /**
     * Picks the later of the first stored X01 and Cricket games and checks
     * whether its current player is the signed-in user.
     */
    suspend fun matchesCurrentUser(): Boolean {
        // The cast throws ClassCastException if the use case's repository is not a GameRepository.
        val gameRepository = latestGameUseCase.repository as GameRepository
        val realm = gameRepository.cricketRealm
        // Sorted newest first, so first() gives the latest record by ts.
        val latestX01 =
            realm.query<X01>()
                .sort("ts", Sort.DESCENDING)
                .first()
                .find()
                ?.toX01Game(null)
        val latestCricket =
            realm.query<Cricket>()
                .sort("startTs", Sort.DESCENDING)
                .first()
                .find()
                ?.toCricketGame()
        // Pairs each game with its creation time and keeps the later one; maxByOrNull returns the
        // first of equal maxima, so on a tie the X01 game wins. Example: X01 at 100 and Cricket at
        // 200 gives the Cricket game.
        val latestGame: RoomState? =
            listOfNotNull(
                latestX01?.let { Pair(it, it.getCreatedAt()) },
                latestCricket?.let { Pair(it, it.getCreatedAt()) }
            ).maxByOrNull { it.second }
                ?.first

        if (latestGame != null) {
            // A game without a current player gives a null id here.
            return latestGame.getCurrentPlayer()?.id == currentUser.id
        }

        // Reached when neither table has a record.
        return false
    }

    fun onEvent(event: SignInAsTestUser) {
        viewModelScope.launch {
            accountService.signInAsTestUser(event.activityContext)
            // Sent only after signInAsTestUser returns; if that call throws, no navigation is
            // sent.
            navigationChannel.send(SheetPager)
        }
    }

    fun handleAction(action: AuthEvent) {
        when (action) {
            is SignOut -> {
                viewModelScope.launch {
                    accountService.signOut(action.context)
                }
            }

            is ContinueWithGoogle -> {
                viewModelScope.launch {
                    // A true result moves the sheet on; false sends CredentialNoAction.
                    navigationChannel.send(if (accountService.continueWithGoogle(action.context)) SheetPager else CredentialNoAction)
                }
            }

            is LaunchCredentialManager -> {
                viewModelScope.launch {
                    navigationChannel.send(if (accountService.launchCredentialManager(action.context)) SheetPager else CredentialNoAction)
                }
            }

            is SignUpEmailChanged -> {
                // Each edit clears that field's error and otherError, so an old error cannot block
                // the next submission.
                registerState.value =
                    registerState.value.copy(email = action.email, emailError = null, otherError = null)
            }

            is SignInEmailChanged -> {
                loginState.value =
                    loginState.value.copy(email = action.email, emailError = null, otherError = null)
            }

            is SignInPasswordChanged -> {
                loginState.value =
                    loginState.value.copy(password = action.password, passwordError = null, otherError = null)
            }

            is SignUpPasswordChanged -> {
                registerState.value =
                    registerState.value.copy(password = action.password, passwordError = null, otherError = null)
            }

            is SignUpWithEmailSubmission -> {
                val state = registerState.value
                val activityContext = action.activityContext

                // A null usernameAvailable passes this check, but false blocks it. Every edit to
                // the username sets it to false, so sign-up stays blocked until the availability
                // check changes it.
                if (state.loadingSignUpClick != true &&
                    state.usernameAvailable != false &&
                    state.usernameError == null &&
                    state.emailError == null &&
                    state.passwordError == null &&
                    state.otherError == null &&
                    !registerState.value.username.isNullOrEmpty() &&
                    !registerState.value.email.isNullOrEmpty() &&
                    !registerState.value.password.isNullOrEmpty()
                ) {
                    launchCatching {
                        signUpClickCoroutine(action)
                    }
                }
            }

            is SignInWithEmailSubmission -> {
                val state = loginState.value
                val activityContext = action.activityContext

                // Unlike sign-up, this needs no username and no availability check; the password
                // must be non-null and non-empty.
                if (state.loadingSignInClick != true &&
                    state.emailError == null &&
                    state.passwordError == null &&
                    state.otherError == null &&
                    !loginState.value.email.isNullOrEmpty() &&
                    loginState.value.password?.isNotEmpty() == true
                ) {
                    launchCatching {
                        signInClickCoroutine(action)
                    }
                }
            }

            is SignUpUsernameChanged -> {
                // Marking the name unavailable before the check runs keeps a submission from going
                // through with a name that has not been checked yet.
                registerState.value =
                    registerState.value.copy(
                        username = action.username,
                        usernameAvailable = false,
                        usernameError = null,
                        otherError = null,
                    )

                // A check is started for each keystroke, and earlier checks are not cancelled
                // here.
                launchCatching {
                    usernameCheckCoroutine(action)
                }
            }
        }
    }

    suspend fun shouldPromptRating(
        count: Int,
    ): Boolean {
        // The cheap checks run first, so the realm queries in matchesCurrentUser run only when
        // every earlier check has passed.
        if (currentUser.isAnon) {
            return false
        }

        val preferencesRepo = userPreferencesRepository

        if (preferencesRepo.hasUserBeenAskedForGooglePlayReview()) {
            return false
        }

        // Example: a count of 1 returns false, and 2 or more goes on to the ownership check.
        if (count < 2) {
            return false
        }

        if (!matchesCurrentUser()) return false

        return true
    }
}
