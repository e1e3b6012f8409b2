package app.darts.numpad

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.brasator.R

/** The fixed slots of the options sheet. */
internal object ModalSheetSingletons {
    /** The confirm button's label. */
    val buttonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.confirm)) }
}
