/*
 * Lays out the player section from the state passed in: the selected players with reorder, edit
 * and remove controls, chips to add more, the random order switch and the guest form. Its own
 * state is only whether the guest form and the overflow menu are open. Every player, order or
 * guest change leaves through a callback, and the lists change only when the caller passes new
 * ones.
 */
package app.control

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.AssistChip
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.account.AccountUser
import app.account.Player
import app.compose.util.PlayerAvatar
import app.guest.GuestFormDialog
import app.guest.GuestRowButtons
import app.guest.PlayerDrag
import app.guest.draggedRow
import app.x01state.GuestUpsertState
import com.brasator.R
import kotlinx.coroutines.flow.Flow
import sheet.SectionHeader

/**
 * The players of a match in playing order, each with a remove button and a handle that drags them to another place, then the players that can be
 * added (the user, the guests, and through the overflow menu a bot of a chosen level) and the random starting order switch. At most four play.
 */
@Composable
fun PlayerPanel(
    selectedUsers: List<Player>,
    onUserSelected: (Player) -> Unit,
    currentUser: AccountUser,
    canAddSelf: Boolean,
    selectableUsers: List<Player>,
    onUserDeselected: (Player) -> Unit,
    guestValidationEvents: Flow<*>,
    guestUpsertState: GuestUpsertState,
    onGuestNameChanged: (String) -> Unit,
    onGuestSaved: (String) -> Unit,
    onGuestDialogDismissed: () -> Unit,
    onGuestEdit: (Player) -> Unit,
    onGuestPictureChanged: (ByteArray?) -> Unit,
    onGuestDeleted: () -> Unit,
    onPlayersReordered: (Int, Int) -> Unit,
    sectionHeader: SectionHeader,
    randomPlayerStartingOrder: Boolean,
    onToggleRandomPlayerStartingOrder: () -> Unit,
    onTeamOrderChanged: (Int, Int) -> Unit,
) {
    // Shared by a row's edit button, the add-guest chip and the menu's guest item; each sets it to
    // true, and the lambda handed to the dialog clears it.
    var guestFormOpen by remember { mutableStateOf(false) }
    Column(Modifier.fillMaxWidth()) {
        Text(stringResource(R.string.players_title), style = MaterialTheme.typography.titleMedium)
        selectedUsers.forEachIndexed { index, user ->
            val drag = remember(user.id) { PlayerDrag() }
            Row(Modifier.draggedRow(drag), verticalAlignment = Alignment.CenterVertically) {
                Text(user.username, Modifier.weight(1f))
                // The edit lambda calls onGuestEdit before it opens the form; the row buttons also
                // get the row's index and the number of selected players.
                GuestRowButtons(index, user, { onGuestEdit(user); guestFormOpen = true }, onPlayersReordered, selectedUsers.size, drag)
                IconButton(onClick = { onUserDeselected(user) }) {
                    Icon(Icons.Filled.Close, stringResource(R.string.players_remove, user.username))
                }
            }
        }
        // The add row disappears at four players: with three selected it shows, and after a fourth
        // is added the next recomposition hides it, together with the menu.
        if (selectedUsers.size < 4) {
            Row {
                if (canAddSelf) {
                    AssistChip(onClick = { onUserSelected(currentUser) }, label = { Text(currentUser.username) })
                }
                selectableUsers.forEach { user ->
                    AssistChip(
                        onClick = { onUserSelected(user) }, label = { Text(user.username) },
                        leadingIcon = { PlayerAvatar(user, 32, stringResource(R.string.player_avatar), PaddingValues(2.dp)) },
                    )
                }
                AssistChip(onClick = { guestFormOpen = true }, label = { Text(stringResource(R.string.players_add_guest)) })
                // The menu is given X01Mode here, so its bot starts as a BotPlayer; its guest item
                // opens the same form as the chip above.
                PlayerMenu(X01Mode, onUserSelected) { guestFormOpen = true }
            }
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(stringResource(R.string.players_random_order), Modifier.weight(1f))
            // FlagSetCallback ignores the checked value, so the switch position follows
            // randomPlayerStartingOrder as the caller passes it back.
            Switch(randomPlayerStartingOrder, FlagSetCallback(LocalHapticFeedback.current, onToggleRandomPlayerStartingOrder))
        }
    }
    // Composed outside the column on every pass, with the open flag deciding what shows; the save
    // lambda reads guestUpsertState.name when it is invoked, not when it is built.
    GuestFormDialog(
        guestFormOpen, guestValidationEvents, guestUpsertState, onGuestNameChanged, onGuestPictureChanged,
        onGuestDeleted, { onGuestSaved(guestUpsertState.name) }, { guestFormOpen = false }, onGuestDialogDismissed,
    )
}

/** The overflow button of the players that can be added, and its menu ([DropdownMenuContent]). */
@Composable
fun PlayerMenu(gameMode: GameMode, onPlayerAdded: (Player) -> Unit, onAddGuest: () -> Unit) {
    var open by remember { mutableStateOf(false) }
    Box {
        IconButton(onClick = { open = true }) { Icon(Icons.Filled.MoreVert, stringResource(R.string.players_more)) }
        // The menu content closes the menu through this lambda after the guest item is tapped or a
        // bot is added.
        DropdownMenu(open, { open = false }) { DropdownMenuContent(gameMode, onPlayerAdded, onAddGuest) { open = false } }
    }
}
