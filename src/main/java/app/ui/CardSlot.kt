/*
 * Two empty ColumnScope composable slots that render nothing when used as card content.
 */
package app.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

val CardContent: @Composable ColumnScope.() -> Unit = {}
val CardContentAlt: @Composable ColumnScope.() -> Unit = {}
