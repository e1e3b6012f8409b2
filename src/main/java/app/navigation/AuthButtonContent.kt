/*
 * Keeps a drawer item's click handler, size and padding resource ids, enabled flag, elevation and
 * colour, and draws them through DrawerItem when render runs inside a composable.
 */
package app.navigation

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.display.DrawerItem

class AuthButtonContent(
    private val onClick: () -> Unit,
    private val widthRes: Int,
    private val heightRes: Int,
    private val paddingRes: Int,
    private val enabled: Boolean,
    private val elevation: Float,
    private val color: Color
) {
    
    
    @Composable
    fun render() {
        // Arguments are passed by position, so their order must match the order of DrawerItem's
        // parameters.
        DrawerItem(
            onClick,
            widthRes,
            heightRes,
            paddingRes,
            enabled,
            elevation,
            color
        )
    }
}
