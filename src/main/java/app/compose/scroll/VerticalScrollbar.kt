package app.compose.scroll

import androidx.compose.foundation.ScrollState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color

/** A thin bar at the end edge showing which part of a scrolled column is in view; none when it all fits. */
fun Modifier.verticalScrollbar(state: ScrollState, width: Float = 6f, color: Color = Color.Gray.copy(alpha = 0.5f)): Modifier =
    drawWithContent {
        drawContent()
        if (state.maxValue > 0 && state.maxValue != Int.MAX_VALUE) {
            val total = size.height + state.maxValue
            val barHeight = size.height * size.height / total
            val top = state.value * size.height / total
            drawRect(color, Offset(size.width - width, top), Size(width, barHeight))
        }
    }
