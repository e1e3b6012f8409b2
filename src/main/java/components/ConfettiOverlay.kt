package components

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.confetti.ConfettiState
import nl.dionsegijn.konfetti.compose.KonfettiView
import nl.dionsegijn.konfetti.compose.OnParticleSystemUpdateListener
import nl.dionsegijn.konfetti.core.PartySystem

/** Confetti over the whole screen while [state] is playing; [onFinished] runs once the last piece is gone. */
@Composable
fun ConfettiOverlay(state: ConfettiState, onFinished: () -> Unit) {
    if (state.isPlaying) {
        KonfettiView(
            modifier = Modifier.fillMaxSize(),
            parties = state.party,
            updateListener = object : OnParticleSystemUpdateListener {
                override fun onParticleSystemEnded(system: PartySystem, activeSystems: Int) {
                    if (activeSystems == 0) onFinished()
                }
            },
        )
    }
}

/** The state of the numpad presets' sheet, which opens fully or not at all. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun rememberPresetSheetState(): SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
