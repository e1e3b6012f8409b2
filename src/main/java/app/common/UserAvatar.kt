/*
 * Draws a player's round avatar from the picture bytes the Player holds, decoding them into a
 * bitmap, and falls back to a tinted circle with an initial when there are no bytes or they do not
 * decode.
 */
package app.common

import android.graphics.BitmapFactory
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import app.account.Player

/** The player's picture in a circle [size] across, or the first letter of the name when there is none. */
@Composable
fun UserAvatar(user: Player, size: Dp, contentDescription: String) {
    val picture = user.picture
    // Keyed on the array reference, so the bytes are decoded again only when a different array is
    // set. BitmapFactory returns null for bytes it cannot decode, which sends those to the letter
    // circle too.
    val bitmap = remember(picture) { picture?.let { BitmapFactory.decodeByteArray(it, 0, it.size) } }
    if (bitmap != null) {
        Image(bitmap.asImageBitmap(), contentDescription, Modifier.size(size).clip(CircleShape), contentScale = ContentScale.Crop)
    } else {
        // The letter is only text, so the description is put on the Box's semantics to keep screen
        // readers reading the same label as the image.
        Box(
            Modifier.size(size).background(MaterialTheme.colorScheme.secondaryContainer, CircleShape)
                .semantics { this.contentDescription = contentDescription },
            contentAlignment = Alignment.Center,
        ) {
            // An empty username gives an empty string here, so the circle is drawn with no letter.
            Text(user.username.take(1).uppercase(), color = MaterialTheme.colorScheme.onSecondaryContainer)
        }
    }
}
