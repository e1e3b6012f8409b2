package app.image

import android.graphics.BitmapFactory
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale

/** A picture kept as encoded bytes (JPEG, PNG); bytes that are no image draw nothing. */
@Composable
fun ByteArrayImage(bytes: ByteArray, contentDescription: String?, modifier: Modifier, alignment: Alignment) {
    val bitmap = remember(bytes) { BitmapFactory.decodeByteArray(bytes, 0, bytes.size)?.asImageBitmap() }
    if (bitmap != null) {
        Image(bitmap, contentDescription, modifier, alignment, ContentScale.Crop)
    }
}
