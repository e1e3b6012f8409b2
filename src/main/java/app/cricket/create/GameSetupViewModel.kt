/*
 * Holds the state of a game setup screen for X01 or Cricket matches: up to four chosen seats in
 * playerList, the pool of other available players in players, a random-order flag and a form that
 * adds or edits a guest. The constructor picks the signed-in user or a fixed guest account plus a
 * mode-specific bot to fill the first two seats, then launches a load job and calls onComplete
 * when it ends. UI input arrives through onEvent and onAction, which move players between the pool
 * and the seats and launch saving and guest jobs on the shared scope. savePlayerId stores one
 * seat's id, and resolvePlayer turns a stored id back into a player.
 */
package app.cricket.create

import com.brasator.R
import app.account.BotUser
import app.account.GuestUser
import app.account.Player
import account.AccountService
import app.control.CricketMode
import app.control.GameMode
import app.control.X01Mode
import app.cricket.CricketBot
import app.game2.GameRepository
import app.game2.UserPreferences
import app.input.ImageProcessor
import app.input.NameValidator
import app.text.PlainText
import app.text.StringResource
import app.ui.helpers.PlayerEvent
import app.validation.UsernameCheckResult
import app.x01state.DeleteItem
import app.x01state.GuestUpsertAction
import app.x01state.GuestUpsertState
import app.x01state.NameChanged
import app.x01state.PictureChanged
import app.x01state.PlayerSelectionState
import app.x01state.SubmitGuest
import darts.model.BotPlayer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Every coroutine this class starts runs on scope, so cancelling scope stops loading, saving and
 * guest jobs alike.
 */
class GameSetupViewModel(
    private val scope: CoroutineScope,
    private val accountService: AccountService,
    val repository: GameRepository,
    val userPreferencesRepository: UserPreferences,
    val savedStateHandle: SavedStateHandle,
    private val nameValidator: NameValidator?,
    private val imageProcessor: ImageProcessor?,
    onComplete: () -> Unit,
    private val gameMode: GameMode,
) {
    // guests play under a fixed account
    private val currentUser: Player =
        if (accountService.getCurrentUser().isAnon) GuestUser("6677d879fcaf0c87bef3fb91")
        else accountService.getCurrentUser()

    /**
     * This when has no else branch, so it compiles only because every GameMode is a CricketMode or
     * an X01Mode.
     */
    private val bot: BotUser = when (gameMode) {
        is CricketMode -> CricketBot(2)
        is X01Mode -> BotPlayer()
    }

    /**
     * The pool of players that can still be added; PlayerAdded takes a player out of it and
     * PlayerRemoved can put one back.
     */
    var players by mutableStateOf<List<Player>>(emptyList())
    /**
     * State of the guest form, with its name, picture and error messages.
     */
    var uiState by mutableStateOf(GuestUpsertState())
    /**
     * Compose state that RandomOrderToggled flips at once, before the launched save runs.
     */
    var isRandomStartingOrder by mutableStateOf(false)
    /** The stored guest the form edits; null while the form adds a new guest. */
    var editedGuest: Player? = null
    /**
     * The chosen seats, starting with the current user and the bot. neverEqualPolicy makes every
     * assignment notify observers, even when the new state equals the old one.
     */
    var playerList by mutableStateOf(PlayerSelectionState(listOf(currentUser, bot)), neverEqualPolicy())

    /**
     * Channel() with no capacity is a rendezvous channel, so a send suspends until a collector
     * takes the event.
     */
    internal val eventChannel = Channel<PlayerEvent>()
    /**
     * receiveAsFlow hands each event to only one collector, even if several collect it.
     */
    val eventFlow = eventChannel.receiveAsFlow() // transforms the channel into a flow


    /**
     * invokeOnCompletion runs when the load job finishes, fails or is cancelled, so onComplete is
     * called in each of these cases.
     */
    init {
        when (gameMode) {
            is X01Mode -> {
                scope.launch { loadPlayersRandomOrderAlt(this@GameSetupViewModel) }
                    .invokeOnCompletion {
                        onComplete()
                    }
            }

            is CricketMode -> {
                scope.launch { loadPlayersRandomOrder(this@GameSetupViewModel) }
                    .invokeOnCompletion {
                        onComplete()
                    }
            }

            else -> {}
        }
    }

    /**
     * Resolves a [Player] object from a given [playerId] string.
     * Searches for the player in the loaded [players] list and special bot ids.
     */
    fun resolvePlayer(playerId: String?): Player? {
        // A null id gives no player.
        if (playerId == null) return null

        return when {
            // For example, "CRICKET_BOT_3" gives CricketBot(3). A suffix that is not a number
            // makes toInt throw NumberFormatException.
            playerId.startsWith("CRICKET_BOT_") -> {
                val level = playerId.removePrefix("CRICKET_BOT_").toInt()
                CricketBot(level)
            }

            playerId.startsWith("X01_BOT_") -> {
                if (playerId.length < 4) {
                    return BotPlayer(playerId.toInt())
                }

                // Format: X01_BOT_LEVEL_SIZE
                val parts = playerId.removePrefix("X01_BOT_").split("_")
                val level = parts[0].toInt()
                val size = parts[1].toInt()
                return BotPlayer(level, size)
            }

            // This compares against the live account rather than the currentUser field, so a
            // signed-in user resolves to their own account object.
            playerId == accountService.getCurrentUser().id -> accountService.getCurrentUser()
            else -> players.find { it.id == playerId }
        }
    }

    /**
     * Stores the id of seat index (0 to 3) in the preference setter for the current mode. For X01
     * it also writes the id to SavedStateHandle keys X01_P1_ID to X01_P4_ID. A null id clears
     * seats 1 to 3, and any other index throws IllegalStateException.
     */
    suspend fun savePlayerId(playerId: String?, index: Int) {
        when (index) {
            0 -> {
                // Seat 0 must always have a player, so a null id here throws NullPointerException
                // before anything is written.
                playerId!!
                when (gameMode) {
                    is X01Mode -> {
                        userPreferencesRepository.setX01IdPlayer1(
                                playerId
                            )
                        savedStateHandle["X01_P1_ID"] = playerId
                    }

                    is CricketMode -> {
                        userPreferencesRepository.setCricketPlayer1Id(
                                playerId
                            )
                    }

                    else -> {}
                }
            }

            1 -> {
                if (playerId != null) {
                    when (gameMode) {
                        is X01Mode -> {
                            savedStateHandle["X01_P2_ID"] = playerId
                            userPreferencesRepository.setX01IdPlayer2(playerId)
                        }

                        is CricketMode -> {
                            userPreferencesRepository.setCricketPlayer2Id(
                                    playerId
                                )
                        }

                        else -> {}
                    }

                } else {
                    when (gameMode) {
                        is X01Mode -> {
                            // Removing the key keeps an old id from being restored after the seat
                            // has been emptied.
                            savedStateHandle.remove<String>("X01_P2_ID")
                            userPreferencesRepository.setX01IdPlayer2(null)
                        }

                        is CricketMode -> {
                            userPreferencesRepository.setCricketPlayer2Id(
                                    null
                                )
                        }

                        else -> {}
                    }
                }
            }

            2 -> {
                if (playerId != null) {
                    when (gameMode) {
                        is X01Mode -> {
                            savedStateHandle["X01_P3_ID"] = playerId
                            userPreferencesRepository.setX01IdPlayer3(playerId)
                        }

                        is CricketMode -> {
                            userPreferencesRepository.setCricketPlayer3Id(
                                    playerId
                                )
                        }

                        else -> {}
                    }
                } else {
                    when (gameMode) {
                        is X01Mode -> {
                            savedStateHandle.remove<String>("X01_P3_ID")
                            userPreferencesRepository.setX01IdPlayer3(null)
                        }

                        is CricketMode -> {
                            userPreferencesRepository.setCricketPlayer3Id(
                                    null
                                )
                        }

                        else -> {}
                    }
                }
            }

            3 -> {
                if (playerId != null) {
                    when (gameMode) {
                        is X01Mode -> {
                            savedStateHandle["X01_P4_ID"] = playerId
                            userPreferencesRepository.setX01IdPlayer4(playerId)
                        }

                        is CricketMode -> {
                            userPreferencesRepository.setCricketPlayer4Id(
                                    playerId
                                )
                        }

                        else -> {}
                    }
                } else {
                    when (gameMode) {
                        is X01Mode -> {
                            savedStateHandle.remove<String>("X01_P4_ID")
                            userPreferencesRepository.setX01IdPlayer4(null)
                        }

                        is CricketMode -> {
                            userPreferencesRepository.setCricketPlayer4Id(
                                    null
                                )
                        }

                        else -> {}
                    }
                }
            }

            else -> error("Unhandled player index: $index")
        }
    }

    fun onEvent(event: PlayerEvent) {
        when (event) {
            is PlayerAdded -> {
                // Seats are capped at four, and when they are full the event changes nothing.
                // Otherwise the player leaves the pool by id and is added to the end of the seats.
                playerList = if (playerList.users.size < 4) {
                    players = players.filter { it.id != event.user.id }
                    playerList.copy(users = playerList.users.toMutableList()
                        .also { it.add(event.user) })
                } else {
                    playerList
                }
            }

            is PlayerRemoved -> {
                // An index outside the seats throws before either list is changed.
                val playerToBeDeleted = playerList.users[event.index]

                // return the removed player to the available players
                if (!playerToBeDeleted.id.startsWith("CRICKET_BOT_") &&
                    !playerToBeDeleted.id.startsWith("X01_BOT_") &&
                    playerToBeDeleted !in players &&
                    playerToBeDeleted.id != accountService.getCurrentUser().id
                ) {
                    players = players + playerToBeDeleted

                }

                // The seat is removed only after the pool has been updated, because that step
                // reads the player at the same index.
                playerList = playerList.copy(users = playerList.users.toMutableList()
                    .also { it.removeAt(event.index) }.toList())
            }

            is PlayerEdited -> {
                // Replaces seat i with the edited player, which keeps the order of the other
                // seats.
                playerList = playerList.copy(users = playerList.users.toMutableList().apply {
                    this[event.i] = event.updatedBot
                }.toList())
            }

            is OnChangePlayerPosition -> {
                val count = playerList.users.size
                // Swaps two seats, so from 0 and to 2 turn [A, B, C] into [C, B, A]. An index at
                // or past the seat count leaves the event unapplied.
                if (event.from < count && event.to < count) {
                    playerList = playerList.copy(
                        users = playerList.users.toMutableList().apply {
                            val temp = this[event.from]
                            this[event.from] = this[event.to]
                            this[event.to] = temp
                        }
                    )
                }
            }

            is RandomOrderToggled -> {
                // The new setting is the negation of isRandomStartingOrder, which takes it at once,
                // before SetRandomStartingOrder runs.
                val randomOrder = !isRandomStartingOrder
                isRandomStartingOrder = randomOrder

                // The launched job is given the new value, not the property, so a later toggle
                // cannot change what this job saves.
                scope.launch {
                    setRandomStartingOrder(this@GameSetupViewModel, randomOrder)
                }
            }
        }

    }

    /**
     * Clears the form and returns it to add mode by dropping the edited guest.
     */
    fun resetUi() {
        uiState = GuestUpsertState()
        editedGuest = null
    }

    /** Opens the form on a stored guest: its name and picture. */
    fun editGuest(guest: Player) {
        // Setting editedGuest makes SubmitGuest run guestEditJob instead of playerUpdateJob.
        editedGuest = guest
        uiState = GuestUpsertState(name = guest.username, picture = guest.picture)
    }

    fun onAction(action: GuestUpsertAction) {
        when (action) {
            is NameChanged -> uiState = uiState.copy(name = action.name)

            is PictureChanged -> {
                val pictureBytes = action.picture
                // Clearing the picture also clears any earlier picture error.
                uiState = if (pictureBytes == null) {
                    uiState.copy(picture = null, pictureError = null)
                } else {
                    // If there is no imageProcessor or compression returns null, the picture
                    // becomes null and the form shows picture_error.
                    val compressed = imageProcessor?.compress(30, pictureBytes)
                    val error = if (compressed == null) StringResource(R.string.picture_error) else null
                    uiState.copy(picture = compressed, pictureError = error)
                }
            }

            SubmitGuest -> {
                val name = uiState.name
                // A name of only spaces counts as blank. A name of 21 characters fails with the
                // character_count message for 20, while a name of exactly 20 passes.
                val validationResult = when {
                    name.isBlank() -> UsernameCheckResult(false, PlainText("Name is empty"))
                    name.length > 20 -> UsernameCheckResult(
                        false,
                        StringResource(R.string.character_count, 20)
                    )

                    else -> UsernameCheckResult(true, null)
                }

                if (validationResult.valid) {
                    // The pool is saved under the mode's last-users key before the guest job runs.
                    // Both steps share one coroutine, so this order always holds.
                    scope.launch {
                        when (gameMode) {
                            is X01Mode -> savePlayers(X_LAST_USERS_KEY, players, userPreferencesRepository::setLastX01Users)
                            is CricketMode -> savePlayers(CRICK_LAST_USERS_KEY, players, userPreferencesRepository::setLastCricketUsers)
                            else -> {}
                        }
                        // The form saves a new guest, or the stored guest it was opened on.
                        if (editedGuest == null) playerUpdateJob(this@GameSetupViewModel)
                        else guestEditJob(this@GameSetupViewModel)
                    }
                } else {
                    // The form stays open with the error, and nothing is launched.
                    uiState = uiState.copy(nameError = validationResult.error)
                }
            }

            is DeleteItem -> {
                // Guest removal runs in the background, while the seats and pool below are updated
                // at once without waiting for it.
                scope.launch {
                    removeGuest(this@GameSetupViewModel, action)
                }

                //clean guest up from players list and remove users selection
                val index = playerList.users.indexOfFirst {
                    // Finds the seat holding the deleted guest, or -1 if the guest is not seated.
                    it.id == action.id
                }

                if (index != -1) {
                    onEvent(PlayerRemoved(index))
                }
                // After PlayerRemoved, which returns the guest to players.
                players = players.filter { it.id != action.id }

                // Closes the form, so it does not stay on the deleted guest.
                resetUi()
            }
        }

    }
}
