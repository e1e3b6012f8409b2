package app.input

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.ByteArrayOutputStream

/** Shrinks a guest's picture before it is kept. */
class ImageProcessor {
    /** The picture as JPEG at the given quality, or null when the bytes are not an image. */
    fun compress(quality: Int, picture: ByteArray): ByteArray? {
        val bitmap = BitmapFactory.decodeByteArray(picture, 0, picture.size) ?: return null
        val out = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)
        return out.toByteArray()
    }
}
