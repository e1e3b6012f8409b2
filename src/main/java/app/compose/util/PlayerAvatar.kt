package app.compose.util

import android.graphics.BitmapFactory
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.account.Player
import com.brasator.R

/*
 * Source form of the avatar composables of UiHelpers.kt (left out as their twin). The recovered
 * PlayerAvatar first draws a scored player (a match's player with its score badge, PlayerBadge);
 * no built screen has such a player, so that branch and the badge stay in the twin.
 */

/**
 * A player's picture in a circle [size] dp across, or, with no player or no picture, the
 * unselected placeholder with [padding] (4 dp on every side unless given).
 */
@Composable
fun PlayerAvatar(player: Player?, size: Int, contentDescription: String, padding: PaddingValues = PaddingValues(4.dp)) {
    val picture = player?.picture
    if (picture != null) ImageFromBytes(picture, size, contentDescription, Alignment.Center)
    else AvatarPlaceholder(false, size, padding, contentDescription)
}

/** The picture decoded from [bytes], cropped to a circle [size] dp across. */
@Composable
fun ImageFromBytes(bytes: ByteArray, size: Int, contentDescription: String, alignment: Alignment) {
    val bitmap = remember(bytes) { BitmapFactory.decodeByteArray(bytes, 0, bytes.size)?.asImageBitmap() }
    if (bitmap != null) {
        Image(bitmap, contentDescription, Modifier.size(size.dp).clip(CircleShape), alignment, ContentScale.Crop)
    }
}

/** The default avatar in a circle: its colours swap when [selected]. */
@Composable
fun AvatarPlaceholder(selected: Boolean, size: Int, padding: PaddingValues, contentDescription: String) {
    val colors = MaterialTheme.colorScheme
    val background = if (selected) colors.primary else colors.secondaryContainer
    val tint = if (selected) colors.secondaryContainer else colors.primary
    Image(
        painterResource(R.drawable.ic_avatar_placeholder), contentDescription,
        Modifier.size(size.dp).background(background, CircleShape).padding(padding),
        colorFilter = ColorFilter.tint(tint),
    )
}
