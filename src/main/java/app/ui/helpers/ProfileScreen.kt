/*
 * Builds the profile screen: the picture with a menu to replace it from the gallery or the camera,
 * the email shown read-only, an editable username, a save button, and account deletion behind a
 * confirm dialog. ProfileScreen binds ProfileViewModel to ProfileEditContent, which keeps no state
 * of its own apart from dialog visibility and scrolling. Edits go back as ProfileEmailChanged and
 * PictureChanged events, saving as SaveProfile, and deletion through deleteAccount. ObserveEvents
 * listens to the view model's events and calls onBackToLogin when AccountDeleted arrives.
 * ShowPictureDialog reads the chosen picture's bytes from its content uri and hands them up as a
 * ByteArray.
 */
package app.ui.helpers

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.core.content.FileProvider
import app.account.AccountUser
import app.common.UserAvatar
import app.di.hiltViewModel
import com.brasator.R
import com.brasator.presentation.user.profile.ProfileViewModel
import events.ProfileEvent
import kotlinx.coroutines.flow.Flow
import profile.AccountDeleted
import profile.PictureChanged
import profile.ProfileEmailChanged
import profile.ProfileState
import profile.SaveProfile
import java.io.File

/** The profile: picture, email, display name; save, and delete the account (then [onBackToLogin]). */
@Composable
fun ProfileScreen(onBackToLogin: () -> Unit) {
    val viewModel: ProfileViewModel = hiltViewModel()
    // Starts from viewModel.currentUser, so the first frame has a user before the flow emits
    // anything.
    val user by viewModel.userFlow.collectAsState(viewModel.currentUser)
    ObserveEvents(viewModel.events, onBackToLogin)
    // pendingName is the view model's email, shown in the disabled field; null becomes an empty
    // string.
    ProfileEditContent(
        pendingName = viewModel.email ?: "",
        user = user,
        userEditProfileState = viewModel.uiState.value,
        onNameChanged = { viewModel.onEvent(ProfileEmailChanged(it)) },
        onPictureChanged = { viewModel.onEvent(PictureChanged(it)) },
        onSave = { viewModel.onEvent(SaveProfile) },
        onDelete = { viewModel.deleteAccount() },
    )
}

/** Goes back once the account is deleted. */
@Composable
fun ObserveEvents(events: Flow<ProfileEvent>, onBackToLogin: () -> Unit) {
    val context = LocalContext.current
    // Keyed on the context, so the collection runs across recompositions and restarts only if the
    // context changes. Events other than AccountDeleted are ignored.
    LaunchedEffect(context) {
        events.collect { if (it is AccountDeleted) onBackToLogin() }
    }
}

@Composable
fun ProfileEditContent(
    pendingName: String,
    user: AccountUser,
    userEditProfileState: ProfileState,
    onNameChanged: (String) -> Unit,
    onPictureChanged: (ByteArray?) -> Unit,
    onSave: () -> Unit,
    onDelete: () -> Unit,
) {
    val scrollState = rememberScrollState()
    Column(
        Modifier.fillMaxSize().padding(16.dp).verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The avatar pairs the user's id with the picture held in the edit state rather than the
        // user's own, so a newly chosen picture shows at once.
        UserAvatar(AccountUser(user.id, avatar = userEditProfileState.picture), 100.dp, stringResource(R.string.guest_picture))
        Box {
            // Held inside the Box so that the dropdown is placed at the change-picture button.
            // False keeps the menu closed.
            var pictureDialogVisible by remember { mutableStateOf(false) }
            ShowPictureDialog(pictureDialogVisible, { pictureDialogVisible = false }, { onPictureChanged(it) })
            TextButton({ pictureDialogVisible = true }) { Text(stringResource(R.string.profile_change_picture)) }
        }
        val avatarError = userEditProfileState.pictureError
        if (avatarError != null) {
            // The picture error is resolved with the current context and shown in the error colour
            // under the button.
            Text(avatarError.asString(LocalContext.current), color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall)
        }
        // Read-only: onValueChange does nothing and enabled is false, so the email cannot be
        // edited here.
        OutlinedTextField(
            pendingName,
            {},
            enabled = false,
            textStyle = MaterialTheme.typography.bodyLarge.copy(color = MaterialTheme.colorScheme.onSurfaceVariant),
            label = { Text(stringResource(R.string.auth_email)) },
        )
        Spacer(Modifier.height(8.dp))
        // The username field reads the state's email value, and null falls back to empty.
        var displayName: String? = userEditProfileState.email ?: ""
        // The placeholder "New Member" is shown as an empty field.
        if (displayName == "New Member") displayName = null
        val nameError = userEditProfileState.emailError
        OutlinedTextField(
            displayName ?: "",
            { onNameChanged(it) },
            Modifier.testTag("profileName"),
            label = { Text(stringResource(R.string.auth_username)) },
            supportingText = nameError?.let { { Text(it.asString(LocalContext.current)) } },
            isError = nameError != null,
            keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Sentences, imeAction = ImeAction.Done),
            singleLine = true,
        )
        val genericError = userEditProfileState.error
        val isLoading = userEditProfileState.loading
        // Saving is disabled while loading, while the name is not checked yet, or while any error is shown.
        val saveDisabled = if (isLoading != true) {
            // emailVerified != false lets null through, so only an explicit false blocks saving.
            // For example, not loading, emailVerified null and no errors gives saveDisabled false,
            // and the button is enabled.
            !(userEditProfileState.emailVerified != false && nameError == null && avatarError == null && genericError == null)
        } else {
            true
        }
        Button(onSave, Modifier.fillMaxWidth(), enabled = !saveDisabled) { Text(stringResource(R.string.guest_save)) }
        if (genericError != null) {
            // The generic error is shown under the save button; the field errors appear in their
            // own places.
            Text(genericError.asString(LocalContext.current), color = MaterialTheme.colorScheme.error)
        }
        Spacer(Modifier.height(8.dp))
        // loading is nullable, and only true shows the spinner.
        if (isLoading == true) CircularProgressIndicator()
        var deleteDialogVisible by remember { mutableStateOf(false) }
        if (deleteDialogVisible) {
            // Confirming calls onDelete and then hides the dialog; dismissing only hides it.
            DeleteDialog({ onDelete(); deleteDialogVisible = false }, { deleteDialogVisible = false })
        }
        // Without scrolling room the delete button sits at the bottom.
        if (!scrollState.canScrollForward && !scrollState.canScrollBackward) {
            // weight(1f) takes the column's remaining height, and BottomCenter places the button
            // at its bottom.
            Box(Modifier.weight(1f), contentAlignment = Alignment.BottomCenter) {
                TextButton({ deleteDialogVisible = true }, Modifier.padding(top = 36.dp)) {
                    Text(stringResource(R.string.profile_delete_account))
                }
            }
        } else {
            // When the content scrolls, the button simply follows the fields, 36 dp below them.
            TextButton({ deleteDialogVisible = true }, Modifier.padding(top = 36.dp)) {
                Text(stringResource(R.string.profile_delete_account))
            }
        }
    }
}

/** Offers the gallery or the camera (through the app's file provider); the picture's bytes go to onPictureChanged. */
@Composable
fun ShowPictureDialog(
    isPickingForProfilePic: Boolean,
    onDismissRequest: () -> Unit,
    onPictureChanged: (ByteArray?) -> Unit,
) {
    val context = LocalContext.current
    // Reads the whole stream into memory. A null uri, or a null stream from the content resolver,
    // gives null, and that null is passed on to onPictureChanged.
    val read = { uri: Uri? -> uri?.let { context.contentResolver.openInputStream(it)?.use { s -> s.readBytes() } } }
    val gallery = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        if (uri != null) onPictureChanged(read(uri))
    }
    // rememberSaveable keeps the camera uri across activity recreation, so the TakePicture result
    // can still read the file the camera wrote.
    var cameraUri by rememberSaveable { mutableStateOf<Uri?>(null) }
    // TakePicture reports only success or failure. The bytes are read back from cameraUri, and a
    // cancelled shot changes nothing.
    val camera = rememberLauncherForActivityResult(ActivityResultContracts.TakePicture()) { taken ->
        if (taken) onPictureChanged(read(cameraUri))
    }
    DropdownMenu(isPickingForProfilePic, onDismissRequest, Modifier.background(MaterialTheme.colorScheme.surface)) {
        DropdownMenuItem({ Text(stringResource(R.string.guest_picture_gallery)) }, {
            // The menu closes before the picker opens.
            onDismissRequest()
            gallery.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
        })
        DropdownMenuItem({ Text(stringResource(R.string.guest_picture_camera)) }, {
            onDismissRequest()
            // Every camera shot writes to the same cache file, replacing the previous one. The
            // authority must match a FileProvider declared by the app.
            val uri = FileProvider.getUriForFile(context, "com.brasator.fileprovider", File(context.cacheDir, "profile_picture.jpg"))
            cameraUri = uri
            camera.launch(uri)
        })
    }
}

/** Asks before the account is deleted. */
@Composable
fun DeleteDialog(onDelete: () -> Unit, onDismissRequest: () -> Unit) {
    // Back or a tap outside the dialog calls onDismissRequest, just as Cancel does.
    Dialog(onDismissRequest) {
        Surface(shape = MaterialTheme.shapes.large) {
            Column(Modifier.padding(16.dp)) {
                Text(stringResource(R.string.profile_delete_question), style = MaterialTheme.typography.titleMedium)
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                    TextButton(onDismissRequest) { Text(stringResource(R.string.profile_cancel)) }
                    TextButton(onDelete) { Text(stringResource(R.string.delete)) }
                }
            }
        }
    }
}
