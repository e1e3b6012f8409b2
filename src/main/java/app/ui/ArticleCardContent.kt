/*
 * Builds a lambda that draws a card 310 dp wide when it is run inside a Column. A cropped drawable
 * fills the card as a background. An optional title is pinned to the left edge and pulled 8 dp
 * outward. A centered column shows the subtitle and the formatted timestamp. Each text keeps its
 * theme typography style but passes the font size through the imported scaling function.
 */
package app.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.brasator.R
import app.common.formatEpochSeconds
import theme.scaledFontSize as adjustFontSize

/**
 * The result is a lambda with a ColumnScope receiver, so nothing is drawn until a caller invokes
 * it inside a Column.
 */
fun ArticleCardContent(
    title: String?,
    subtitle: String,
    timestamp: Long
): @Composable ColumnScope.() -> Unit = {
    Box(
        modifier = Modifier.width(310.dp),
        contentAlignment = Alignment.Center
    ) {
        // matchParentSize sizes the image to the Box after the other children are measured, so the
        // image does not decide the card's height. Crop fills that area without letterboxing.
        Image(
            painter = painterResource(id = R.drawable.album_x_01),
            contentDescription = null,
            modifier = Modifier.fillMaxSize().matchParentSize(),
            contentScale = ContentScale.Crop
        )

        // A null title skips the whole title box, and only the subtitle column remains.
        if (title != null) {
            // The -8 dp offset shifts the box left of the start edge. widthIn min 94 dp keeps
            // short titles centered within at least that width.
            Box(
                modifier = Modifier.offset(x = (-8).dp).align(Alignment.CenterStart).widthIn(min = 94.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = title,
                    modifier = Modifier,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.displayMedium.copy(
                        fontSize = adjustFontSize(MaterialTheme.typography.displayMedium.fontSize)
                    )
                )
            }
        }

        // The +8 dp shift moves the text column right, in the opposite direction to the title's -8
        // dp shift.
        Column(
            modifier = Modifier.padding(vertical = 8.dp).offset(x = 8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = subtitle,
                style = MaterialTheme.typography.titleLarge.copy(
                    fontSize = adjustFontSize(MaterialTheme.typography.titleLarge.fontSize)
                )
            )

            // The pattern renders the day, abbreviated month and four-digit year, then a dash and
            // the 24-hour time.
            Text(
                text = formatEpochSeconds(timestamp, "dd MMM yyyy - HH:mm"),
                style = MaterialTheme.typography.labelSmall.copy(
                    fontSize = adjustFontSize(MaterialTheme.typography.labelSmall.fontSize)
                )
            )
        }
    }
}
