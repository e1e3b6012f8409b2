/*
 * Builds the form for adding or editing a guest player and the dialog that holds it. GuestCard
 * only draws a GuestUpsertState and reports each edit through callbacks; the form data itself
 * lives outside it. PicturePicker turns a picture picked from the gallery or taken with the camera
 * into bytes and hands them up. GuestFormDialog shows the card while open and closes it on a
 * DismissEvent or a dismissal. GuestRowButtons adds the edit and reorder controls to a row in the
 * player list.
 */
package app.guest

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AddAPhoto
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Button
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.core.content.FileProvider
import app.account.GuestUser
import app.account.Player
import app.cricket.create.DismissEvent
import app.image.ByteArrayImage
import app.x01state.GuestUpsertState
import com.brasator.R
import kotlinx.coroutines.flow.Flow
import java.io.File

/**
 * The guest card (moved out of app/ui/CardContent kind 1, in source form): the picture with its
 * remove button, or the picture picker with its error; the name field with its error; Delete and
 * Save.
 */
@Composable
fun ColumnScope.GuestCard(
    focusRequester: FocusRequester,
    state: GuestUpsertState,
    onChange: (String) -> Unit,
    onSelect: (ByteArray?) -> Unit,
    onRemove: () -> Unit,
    onOpen: () -> Unit,
) {
    Text(
        stringResource(R.string.guest_title),
        Modifier.padding(10.dp).align(Alignment.CenterHorizontally),
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.titleMedium,
    )
    // The fixed height keeps the name field in the same place whether the picture or the picker is
    // showing.
    Column(Modifier.align(Alignment.CenterHorizontally).height(72.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        val picture = state.picture
        if (picture != null) {
            Box {
                ByteArrayImage(picture, stringResource(R.string.guest_picture), Modifier.size(72.dp).clip(CircleShape), Alignment.Center)
                // Passing null to onSelect clears the picture, which brings the picker back on the
                // next state.
                IconButton({ onSelect(null) }, Modifier.size(12.dp).align(Alignment.TopEnd)) {
                    Icon(Icons.Filled.Close, null)
                }
            }
        } else {
            // The picture error is turned into text with the current context, and the picker shows
            // it under its button.
            PicturePicker(onSelect, state.pictureError?.asString(LocalContext.current))
        }
    }
    val colors = MaterialTheme.colorScheme.background.let { TextFieldDefaults.colors(it, it, it, it) }
    // Each keystroke goes straight to onChange; the shown text is always state.name. The caller
    // can focus the field through the focusRequester, and the test tag lets UI tests find it.
    TextField(
        state.name,
        { onChange(it) },
        Modifier.width(168.dp).align(Alignment.CenterHorizontally).focusRequester(focusRequester).testTag("guest_name"),
        label = { Text(stringResource(R.string.guest_name)) },
        supportingText = { state.nameError?.let { Text(it.asString(LocalContext.current)) } },
        isError = state.nameError != null,
        keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Words, imeAction = ImeAction.Done),
        singleLine = false,
        maxLines = 2,
        colors = colors,
    )
    Spacer(Modifier.size(8.dp))
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) {
        // In GuestFormDialog, onRemove runs onDelete and then onClose.
        RemoveButton { onRemove() }
        Spacer(Modifier.size(8.dp))
        // In GuestFormDialog, onOpen is wired to onSave. The dialog does not close here; it waits
        // for the DismissEvent.
        OpenButton { onOpen() }
    }
    Spacer(Modifier.size(16.dp))
}

@Composable
fun RemoveButton(onClick: () -> Unit) {
    OutlinedButton(onClick) { Text(stringResource(R.string.delete)) }
}

@Composable
fun OpenButton(onClick: () -> Unit) {
    Button(onClick) { Text(stringResource(R.string.guest_save)) }
}

/**
 * A button that offers the gallery or the camera; the chosen picture's bytes go to onPicture. The
 * camera writes into the cache through the app's file provider (res/xml/file_paths.xml).
 */
@Composable
fun PicturePicker(onPicture: (ByteArray?) -> Unit, error: String?) {
    val context = LocalContext.current
    var expanded by remember { mutableStateOf(false) }
    // read opens the uri through the content resolver, reads every byte and closes the stream. A
    // null uri, or a stream the resolver cannot open, gives null.
    val read = { uri: Uri? -> uri?.let { context.contentResolver.openInputStream(it)?.use { s -> s.readBytes() } } }
    // A cancelled gallery pick returns a null uri, and nothing is sent.
    val gallery = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        if (uri != null) onPicture(read(uri))
    }
    // rememberSaveable keeps the camera uri across activity recreation while the camera app is
    // open, because the result callback reads it only after the camera returns.
    var cameraUri by rememberSaveable { mutableStateOf<Uri?>(null) }
    // If no picture was taken, taken is false and the previous picture stays as it was.
    val camera = rememberLauncherForActivityResult(ActivityResultContracts.TakePicture()) { taken ->
        if (taken) onPicture(read(cameraUri))
    }
    Box {
        IconButton({ expanded = true }) { Icon(Icons.Filled.AddAPhoto, stringResource(R.string.guest_picture)) }
        DropdownMenu(expanded, { expanded = false }) {
            DropdownMenuItem({ Text(stringResource(R.string.guest_picture_gallery)) }, {
                expanded = false
                gallery.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
            })
            DropdownMenuItem({ Text(stringResource(R.string.guest_picture_camera)) }, {
                expanded = false
                // Every camera shot goes to the same cache file and overwrites the last one. The
                // authority string has to match the FileProvider declared for the app.
                val uri = FileProvider.getUriForFile(context, "com.brasator.fileprovider", File(context.cacheDir, "guest_picture.jpg"))
                cameraUri = uri
                camera.launch(uri)
            })
        }
    }
    // The error sits below the picker button, in the small error style.
    if (error != null) Text(error, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall)
}

/**
 * The guest card in a dialog while open. A DismissEvent from the player selection (the guest was
 * saved) closes it and then resets the form; so does dismissing it.
 */
@Composable
fun GuestFormDialog(
    open: Boolean,
    events: Flow<*>,
    state: GuestUpsertState,
    onNameChanged: (String) -> Unit,
    onPictureChanged: (ByteArray?) -> Unit,
    onDelete: () -> Unit,
    onSave: () -> Unit,
    onClose: () -> Unit,
    onDismissed: () -> Unit,
) {
    // The collector is keyed on the events flow. It runs for as long as this composable is in
    // composition, even while the dialog is closed, and restarts when a different flow is passed.
    LaunchedEffect(events) {
        events.collect { if (it is DismissEvent) { onClose(); onDismissed() } }
    }
    if (open) {
        // The FocusRequester lives only while the dialog is open. It is attached to the name
        // field, and nothing here asks for focus.
        val focusRequester = remember { FocusRequester() }
        // Dismissing the dialog (back press or a tap outside) does the same closing and reset as a
        // DismissEvent.
        Dialog({ onClose(); onDismissed() }) {
            Surface(shape = MaterialTheme.shapes.large) {
                Column(Modifier.padding(8.dp)) {
                    // Delete runs onDelete and then onClose, without onDismissed. Save goes
                    // straight to onSave.
                    GuestCard(focusRequester, state, onNameChanged, onPictureChanged, { onDelete(); onClose() }, onSave)
                }
            }
        }
    }
}

/** A player's row buttons: edit for a guest, and the handle that drags the player to another place. */
@Composable
fun GuestRowButtons(index: Int, user: Player, onEdit: () -> Unit, onReorder: (Int, Int) -> Unit, count: Int, drag: PlayerDrag) {
    // Only guests can be edited from the list; other players get no edit button.
    if (user is GuestUser) {
        IconButton(onEdit) { Icon(Icons.Filled.Edit, stringResource(R.string.players_edit, user.username)) }
    }
    // With a single player there is nothing to reorder, so the drag handle appears only when count
    // is above one.
    if (count > 1) {
        ReorderHandle(index, count, user.username, drag, onReorder)
    }
}
