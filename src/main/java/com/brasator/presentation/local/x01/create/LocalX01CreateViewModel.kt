/*
 * Backs the setup screen for a local X01 match. Player, guest and ordering events are forwarded to
 * one GameSetupViewModel, match length goes through CreatePreferencesState, and explanation
 * dialogs are driven by a nullable string resource id. createGame reads the chosen players and, if
 * there is at least one, starts x01Config.save and a PlayerIdSyncCoroutine sync, then passes the
 * given rules and up to four player ids to the route builder. A JoinProfilesTask job starts at
 * construction and is cancelled in onClear.
 */
package com.brasator.presentation.local.x01.create

import account.AccountService
import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.account.Player
import app.control.X01Mode
import app.cricket.create.GameSetupViewModel
import app.cricket.create.OnChangePlayerPosition
import app.cricket.create.PlayerAdded
import app.cricket.create.PlayerIdSyncCoroutine
import app.cricket.create.PlayerRemoved
import app.cricket.create.RandomOrderToggled
import app.game2.GameRepository
import app.game2.UserPreferences
import app.input.ImageProcessor
import app.input.NameValidator
import app.x01state.DeleteItem
import app.x01state.NameChanged
import app.x01state.PictureChanged
import app.x01state.NoOpAction
import app.x01state.SubmitGuest
import app.x01state.TextMarqueeX01Data
import app.navigation.X01PlayRouteBuilder
import com.brasator.R
import app.x01state.X01ConfigState
import base.BaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import localcreate.JoinProfilesTask
import preferences.CreatePreferencesState
import state.ScreenSize
import usecase.CalculateX01StatsUseCase
import usecase.CollectLastFiveGamesUseCase

class LocalX01CreateViewModel(
    playerSource: ImageProcessor?,
    guestSource: NameValidator?,
    accountService: AccountService,
    userPreferencesRepository: UserPreferences,
    repository: GameRepository,
    savedStateHandle: SavedStateHandle,
    val collectLastFiveGamesUseCase: CollectLastFiveGamesUseCase,
    val calculateX01StatsUseCase: CalculateX01StatsUseCase
) : BaseViewModel() {
    val guests = accountService.guests
    val user = accountService.currentUser()
    val currentUser = accountService.userFlow
    val initialUser = accountService.currentUser()
    val uiState = mutableStateOf(
        TextMarqueeX01Data(5, listOf(null, null, null, null, null), null, null, null, null, null, null)
    )
    val screenSize = mutableStateOf(ScreenSize.COMPACT)
    var joinProfilesJob: Job? = null

    /**
     * Init blocks and property initializers run in declaration order, so JoinProfilesTask is
     * launched before x01Config and playerSelection below are assigned.
     */
    init {
        if (joinProfilesJob == null) {
            // The job is stored so onClear can cancel it and drop the reference.
            joinProfilesJob = viewModelScope.launch(block = JoinProfilesTask(this, null))
        }
    }

    val x01Config = CreatePreferencesState(
        viewModelScope,
        userPreferencesRepository,
        savedStateHandle
    )

    /**
     * Owns the player list, guest form and random-order flag; every player and guest handler below
     * only forwards to it.
     */
    val playerSelection = GameSetupViewModel(
        viewModelScope,
        accountService,
        repository,
        userPreferencesRepository,
        savedStateHandle,
        guestSource,
        playerSource,
        NoOpAction,
        X01Mode
    )
    /**
     * Returns the same playerSelection object on each read, not a copy.
     */
    val players get() = playerSelection

    fun onUserSelected(user: Player) = playerSelection.onEvent(PlayerAdded(user))

    /**
     * indexOf finds the first matching entry; if the user is not in the list it gives -1 and that
     * index is still sent.
     */
    fun onUserDeselected(user: Player) =
        playerSelection.onEvent(PlayerRemoved(playerSelection.playerList.users.indexOf(user)))

    fun onGuestNameChanged(name: String) = playerSelection.onAction(NameChanged(name))

    fun onGuestSaved(name: String) = playerSelection.onAction(SubmitGuest)

    fun onGuestDialogDismissed() = playerSelection.resetUi()

    fun onGuestEdit(user: Player) = playerSelection.editGuest(user)

    fun onGuestPictureChanged(picture: ByteArray?) = playerSelection.onAction(PictureChanged(picture))

    /** Deletes the stored guest the form was opened on; a new guest's form is only cleared. */
    fun onGuestDeleted() =
        playerSelection.editedGuest?.let { playerSelection.onAction(DeleteItem(it.id)) } ?: playerSelection.resetUi()

    fun onPlayersReordered(from: Int, to: Int) = playerSelection.onEvent(OnChangePlayerPosition(from, to))

    /**
     * Teams are reordered with the same event as players.
     */
    fun onTeamOrderChanged(from: Int, to: Int) = onPlayersReordered(from, to)

    fun onToggleRandomPlayerStartingOrder() = playerSelection.onEvent(RandomOrderToggled)

    /**
     * Copies the current rules with only nLegs replaced, so choosing 5 keeps nSets and every other
     * field as they were.
     */
    fun onBestOfLegsSelected(nLegs: Int) = x01Config.update(x01Config.state.value.copy(nLegs = nLegs))

    fun onBestOfSetsSelected(nSets: Int) = x01Config.update(x01Config.state.value.copy(nSets = nSets))

    /** Which rule the explanation dialog shows (a string resource), or null while it is closed. */
    val explanation = mutableStateOf<Int?>(null)

    /**
     * Each setter replaces whatever explanation is open, so only the last one opened is shown.
     */
    fun showStartingOrderExplanation() { explanation.value = R.string.explanation_starting_order }
    fun showRandomStartingPlayerExplanation() { explanation.value = R.string.explanation_random_starting_player }
    fun showBestOfLegsExplanation() { explanation.value = R.string.explanation_best_of_legs }
    fun showBestOfSetsExplanation() { explanation.value = R.string.explanation_best_of_sets }
    fun showDoubleOutExplanation() { explanation.value = R.string.explanation_double_out }
    fun showDoubleInExplanation() { explanation.value = R.string.explanation_double_in }

    /**
     * The start button. With no players a toast built from the context and message is shown and
     * nothing else happens. Otherwise the rules and the players are saved and the launcher opens
     * the play route with the players' ids.
     */
    fun createGame(context: Context, message: String, launcher: X01PlayRouteBuilder, config: X01ConfigState) {
        // Read once, so the id list below matches the emptiness check.
        val users = playerSelection.playerList.users
        if (users.isEmpty()) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        } else {
            // launch returns without waiting, so both saves may still be running when
            // launcher.invoke opens the next screen.
            viewModelScope.launch { x01Config.save() }
            viewModelScope.launch { PlayerIdSyncCoroutine(playerSelection).sync() }
            // The rules come from the config argument, not from x01Config. users[0] exists after
            // the check; getOrNull fills empty seats with null, so three players give three ids
            // and a null, and players after the fourth are not passed.
            launcher.invoke(
                config.startScore,
                config.nLegs,
                config.nSets,
                config.legMode,
                config.setMode,
                users[0].id,
                users.getOrNull(1)?.id,
                users.getOrNull(2)?.id,
                users.getOrNull(3)?.id,
                playerSelection.isRandomStartingOrder,
            )
        }
    }

    override fun onClear() {
        // Cancelling stops JoinProfilesTask if it is still running; clearing the field leaves no
        // finished job behind.
        joinProfilesJob?.cancel(null)
        joinProfilesJob = null
    }
}
