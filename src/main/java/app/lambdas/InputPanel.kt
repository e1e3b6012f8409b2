package app.lambdas

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.speech.RecognizerIntent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Backspace
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import app.account.Player
import app.audio.SpeechRecognizerListener
import app.darts.PerDartTurn
import app.darts.ScoreMultiplier
import app.darts.ScoreSegment
import app.darts.Turn2
import app.darts.numpad.AngleInputHandler
import app.darts.numpad.EntryCard
import app.darts.numpad.IndexedActionLambda
import app.darts.numpad.ScreenLambda
import app.game.InputMethod
import com.brasator.R
import darts.model.DartsCheckouts
import presets.PresetSheetState
import screens.OptionsSheet

/**
 * Where the thrower enters a visit: the input-method buttons, then the numpad (the score typed
 * digit by digit, at most 180, and the presets), the per-dart pad or the microphone.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun InputPanel(
    currentThrower: Player,
    currentRemainingScore: () -> Int,
    onDartThrown: (Int, Int, Int) -> Unit,
    onDart: (ScoreSegment, ScoreMultiplier) -> Unit,
    onConfirmDarts: () -> Unit,
    currentInputMethod: InputMethod,
    presetSheetState: PresetSheetState,
    onInputMethodChange: (InputMethod) -> Unit,
    isLandscape: Boolean,
    onUndo: () -> Unit,
    presetPreferences: List<Any>,
    onPresetSelected: (Int, Int) -> Unit,
    currentTurn: Turn2,
    onOpenPresets: () -> Unit,
    onPresetChanged: (Int, Int) -> Unit,
    listener: SpeechRecognizerListener,
) {
    // The typed score, and whether a digit was just typed (AngleInputHandler's flag).
    val input = remember { mutableStateOf<Any?>("0") }
    val typed = remember { mutableStateOf(false) }
    val digit = remember { AngleInputHandler(typed, input, 1) }
    // The typed visit whose darts-used / checkout-attempts sheet is open.
    val sheetScore = remember { mutableStateOf<Int?>(null) }
    Column(Modifier.fillMaxSize().playTipTarget().padding(4.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        buildInputMethodSelector(Modifier.fillMaxWidth(), currentInputMethod, onInputMethodChange)
        Text(
            stringResource(R.string.x01_to_throw, currentThrower.username, currentRemainingScore()),
            style = MaterialTheme.typography.titleMedium,
        )
        if (currentInputMethod == InputMethod.MIC) {
            MicPanel(listener)
            TextButton(onClick = onUndo) { Text(stringResource(R.string.x01_undo)) }
            return@Column
        }
        if (currentInputMethod == InputMethod.DARTBOARD) {
            // The darts are read here, as the turn is changed in place: only a per-dart turn has them.
            val darts = (currentTurn as? PerDartTurn)?.darts2?.toList() ?: emptyList()
            DartPad(onUndo, darts, currentTurn.isFinished(), onConfirmDarts, onDart)
            return@Column
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(input.value as String, Modifier.weight(1f), style = MaterialTheme.typography.headlineMedium)
            IconButton(onClick = {
                // Drops the last digit: "12" becomes "1", and a single digit becomes "0".
                val text = input.value as String
                input.value = if (text.length == 1) "0" else text.dropLast(1)
            }) {
                Icon(Icons.AutoMirrored.Filled.Backspace, stringResource(R.string.delete))
            }
        }
        // The presets enter their total as a visit at once.
        Row(horizontalArrangement = Arrangement.spacedBy(2.dp)) {
            presetPreferences.take(if (isLandscape) 10 else 5).forEach { preset ->
                OutlinedButton(onClick = { onPresetSelected(preset as Int, 3) }, Modifier.weight(1f)) {
                    Text(preset.toString(), maxLines = 1)
                }
            }
        }
        for (row in listOf(listOf(1, 2, 3), listOf(4, 5, 6), listOf(7, 8, 9))) {
            Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                row.forEach { n -> Button(onClick = { digit(n) }, Modifier.weight(1f)) { Text(n.toString()) } }
            }
        }
        Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
            OutlinedButton(onClick = { input.value = "0"; onUndo() }, Modifier.weight(1f)) {
                Text(stringResource(R.string.x01_undo))
            }
            Button(onClick = { digit(0) }, Modifier.weight(1f)) { Text("0") }
            Button(
                onClick = {
                    // A visit from a score that has a finish asks for its checkout attempts (and
                    // darts used, when it finishes) first; any other is entered at once.
                    val score = (input.value as String).toInt()
                    if (checkoutSheetFor(currentRemainingScore(), score) == null) {
                        onDartThrown(score, 3, 0)
                        input.value = "0"
                    } else {
                        sheetScore.value = score
                    }
                },
                Modifier.weight(1f),
            ) { Text(stringResource(R.string.x01_enter)) }
        }
        TextButton(onClick = onOpenPresets) { Text(stringResource(R.string.x01_presets_edit)) }
    }
    val pending = sheetScore.value
    val sheet = pending?.let { checkoutSheetFor(currentRemainingScore(), it) }
    if (pending != null && sheet != null) {
        OptionsSheet(
            pending, sheet.showDartsUsed, sheet.minDarts, sheet.minAttempts, sheet.maxAttempts,
            onConfirm = { score, darts, attempts ->
                sheetScore.value = null
                input.value = "0"
                onDartThrown(score, darts, attempts)
            },
            onDismiss = { sheetScore.value = null },
        )
    }
    if (presetSheetState.isVisible) {
        // Tapping a preset sets it to the typed score.
        ModalBottomSheet(onDismissRequest = presetSheetState.onDismiss, sheetState = presetSheetState.sheetState) {
            // The edit icon opens the card that edits one preset (WrapperLambda kind 0).
            val editing = remember { mutableStateOf<Int?>(null) }
            val onChanged = { value: Any?, index: Any? ->
                onPresetChanged(index as Int, (value as? String)?.toInt() ?: value as Int)
                if (presetSheetState.closeOnChange) presetSheetState.onDismiss()
            }
            editing.value?.let { index ->
                Card(
                    Modifier.width(260.dp).align(Alignment.CenterHorizontally),
                    RoundedCornerShape(16),
                    CardDefaults.cardColors(MaterialTheme.colorScheme.onBackground, MaterialTheme.colorScheme.background),
                ) {
                    EntryCard({ value, i -> onChanged(value, i) }, index, { editing.value = null }, presetPreferences[index] as Int)
                }
                return@ModalBottomSheet
            }
            Text(stringResource(R.string.x01_presets_pick, (input.value as String).toInt()), Modifier.padding(16.dp))
            presetPreferences.forEachIndexed { index, preset ->
                Row(verticalAlignment = Alignment.CenterVertically) {
                    TextButton(onClick = { IndexedActionLambda(onChanged, input, index, 0)() }) { Text(preset.toString()) }
                    IconButton(onClick = { editing.value = index }) {
                        Icon(Icons.Filled.Edit, stringResource(R.string.preset_edit_title) + " " + preset)
                    }
                }
            }
        }
    }
}

/**
 * The microphone: asked for as the panel shows; a tap starts the recognizer (asking again if it was
 * refused), which the view model listens to for "score N".
 */
@Composable
private fun MicPanel(listener: SpeechRecognizerListener) {
    val context = LocalContext.current
    val listening = remember { mutableStateOf(false) }
    val start = {
        listener.recognizer.setRecognitionListener(listener)
        listener.recognizer.startListening(Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH))
        listening.value = true
    }
    val permission = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) start()
    }
    // The microphone is asked for as the panel first shows (RecordAudioPermissionCoroutine); a
    // refusal leaves the panel idle, and the other input methods work as before.
    LaunchedEffect(Unit) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            permission.launch(Manifest.permission.RECORD_AUDIO)
        }
    }
    // A heard score, an error or the end of speech ends the listening.
    val voice = listener.state.collectAsState()
    LaunchedEffect(voice.value) {
        if (listening.value) listener.recognizer.stopListening()
        listening.value = false
    }
    Box(
        Modifier.fillMaxWidth().padding(16.dp).clickable {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                start()
            } else {
                permission.launch(Manifest.permission.RECORD_AUDIO)
            }
        },
        contentAlignment = Alignment.Center,
    ) {
        ScreenLambda(1, listening)()
        Text(stringResource(R.string.x01_mic_hint), Modifier.padding(top = 64.dp), style = MaterialTheme.typography.bodySmall)
    }
}

/** What the darts-used / checkout-attempts sheet asks for a visit. */
data class CheckoutSheet(val showDartsUsed: Boolean, val minDarts: Int, val minAttempts: Int, val maxAttempts: Int)

/**
 * The sheet a typed visit of [score] from [remaining] opens, or null when it is entered at once as
 * three darts and no checkout attempt: only a remaining score with a finish asks. A visit that
 * finishes asks for the darts used (at least the fewest that finish [remaining]) and at least one
 * attempt; any other asks for the attempts only. The fewer darts a finish needs, the more of the
 * three can be thrown at a double.
 */
fun checkoutSheetFor(remaining: Int, score: Int): CheckoutSheet? {
    if (!DartsCheckouts.checkoutsByScore.containsKey(remaining)) return null
    val minDarts = when (remaining) {
        in DartsCheckouts.doubleOutScores -> 1
        in DartsCheckouts.nonCheckoutScores -> 2
        else -> 3
    }
    val finishes = score == remaining
    return CheckoutSheet(finishes, minDarts, if (finishes) 1 else 0, 4 - minDarts)
}
