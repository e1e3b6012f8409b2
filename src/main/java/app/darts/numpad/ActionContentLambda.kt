/*
 * Holds a title, text, action and composable content, and draws them through ActionContent each
 * time the object is invoked.
 */
package app.darts.numpad

import androidx.compose.runtime.Composable

internal class ActionContentLambda(
    val titleRes: Int,
    val textRes: Int,
    val onAction: () -> Unit,
    val content: @Composable () -> Unit
) {
    @Composable
    operator fun invoke() {
        ActionContent(titleRes, textRes, onAction, content)
    }
}
