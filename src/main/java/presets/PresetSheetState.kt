package presets

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

/**
 * The numpad presets' sheet: shown while [isVisible]; [onDismiss] closes it, as changing a preset
 * does when [closeOnChange].
 */
@OptIn(ExperimentalMaterial3Api::class)
class PresetSheetState(
    val isVisible: Boolean,
    val sheetState: SheetState,
    val onDismiss: () -> Unit,
    val closeOnChange: Boolean,
)
