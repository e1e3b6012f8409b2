package app.darts.numpad

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Source form of LaunchOrComposeLambda's kinds 0 and 1 (its kind 2 is Compose's AndroidView
 * factory, which the library holds): the sheet's confirm. It hands the index and the two
 * selections, as they are at the click, to the builder, then hides the sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
class LaunchOrComposeLambda(
    val function3: Function3<Int, Int, Int, Unit>,
    val index: Int,
    val scope: CoroutineScope,
    val firstState: MutableIntState,
    val secondState: MutableIntState,
    val sheetState: SheetState,
    val kind: Int,
) : Function0<Unit> {
    override fun invoke() {
        function3(index, firstState.intValue, secondState.intValue)
        scope.launch { sheetState.hide() }
    }
}
