package app.cricket2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.AssistChip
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
import app.control.CricketMode
import app.control.FlagSetCallback
import app.control.PlayerMenu
import app.cricket.create.GameSetupViewModel
import app.cricket.create.OnChangePlayerPosition
import app.guest.GuestFormDialog
import app.guest.GuestRowButtons
import app.guest.PlayerDrag
import app.guest.draggedRow
import app.x01state.DeleteItem
import app.x01state.NameChanged
import app.x01state.PictureChanged
import app.x01state.SubmitGuest
import app.cricket.create.PlayerAdded
import app.cricket.create.PlayerRemoved
import app.cricket.create.RandomOrderToggled
import com.brasator.R

/**
 * The cricket players in playing order, each with a remove button, then the guests and a cricket
 * bot that can be added (at most four play), and the random starting order switch.
 */
@Composable
fun CricketPlayerList(setup: GameSetupViewModel) {
    var guestFormOpen by remember { mutableStateOf(false) }
    Column(Modifier.fillMaxWidth()) {
        Text(stringResource(R.string.players_title), style = MaterialTheme.typography.titleMedium)
        setup.playerList.users.forEachIndexed { index, user ->
            val drag = remember(user.id) { PlayerDrag() }
            Row(Modifier.draggedRow(drag), verticalAlignment = Alignment.CenterVertically) {
                Text(user.username, Modifier.weight(1f))
                GuestRowButtons(
                    index, user, { setup.editGuest(user); guestFormOpen = true },
                    { from, to -> setup.onEvent(OnChangePlayerPosition(from, to)) }, setup.playerList.users.size, drag,
                )
                IconButton(onClick = { setup.onEvent(PlayerRemoved(index)) }) {
                    Icon(Icons.Filled.Close, stringResource(R.string.players_remove, user.username))
                }
            }
        }
        if (setup.playerList.users.size < 4) {
            Row {
                setup.players.forEach { user ->
                    AssistChip(onClick = { setup.onEvent(PlayerAdded(user)) }, label = { Text(user.username) })
                }
                AssistChip(onClick = { guestFormOpen = true }, label = { Text(stringResource(R.string.players_add_guest)) })
                PlayerMenu(CricketMode, { setup.onEvent(PlayerAdded(it)) }) { guestFormOpen = true }
            }
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(stringResource(R.string.players_random_order), Modifier.weight(1f))
            Switch(setup.isRandomStartingOrder, FlagSetCallback(LocalHapticFeedback.current) { setup.onEvent(RandomOrderToggled) })
        }
    }
    GuestFormDialog(
        guestFormOpen, setup.eventFlow, setup.uiState, { setup.onAction(NameChanged(it)) },
        { setup.onAction(PictureChanged(it)) },
        // A stored guest is deleted; a new guest's form is only cleared.
        { setup.editedGuest?.let { setup.onAction(DeleteItem(it.id)) } ?: setup.resetUi() },
        { setup.onAction(SubmitGuest) }, { guestFormOpen = false }, { setup.resetUi() },
    )
}
