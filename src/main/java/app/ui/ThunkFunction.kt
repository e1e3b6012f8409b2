/*
 * Wraps an optional callback and, depending on kind, invokes it and post-processes the result. It
 * may discard the result, return true, unwrap a Wrapper, check a preferences file name, hand an
 * Iterable to D8.r_2.D1, or turn an SSL peer failure into an empty list. Only kinds 7 and 8
 * tolerate a null callback. Every other kind dereferences it with !! and throws
 * NullPointerException when it is null.
 */
package app.ui

import app.model.Wrapper
import java.io.File
import javax.net.ssl.SSLPeerUnverifiedException
import okio.Path.Companion.toOkioPath
import kotlin.Unit

class ThunkFunction(
    private val callback: (() -> Any?)?,
    private val kind: Int
) : Function0<Any?> {

    override fun invoke(): Any? {
        val callback = this.callback
        when (kind) {
            7, 8 -> {
                callback?.invoke()
                return Unit
            }

            15, 16, 17 -> {
                callback!!.invoke()
                return true
            }

            27 -> {
                val input = callback!!.invoke() as Iterable<*>
                return D8.r_2.D1(input)
            }

            28 -> {
                val file = callback!!.invoke() as File
                val fileName = file.name
                // Only the text after the last dot is compared. So "a.b.preferences_pb" passes,
                // while "prefs.pb" or a name with no dot throws IllegalStateException.
                if (fileName.substringAfterLast('.', "") == "preferences_pb") {
                    return file.absoluteFile.toOkioPath()
                } else {
                    val msg = "File extension for file: $file does not match required extension for Preferences file: preferences_pb"
                    throw IllegalStateException(msg)
                }
            }

            21 -> {
                val it = callback!!.invoke()
                // A Wrapper is replaced by its value(). Any other result, including null, is
                // returned unchanged.
                if (it is Wrapper) {
                    return it.value()
                } else {
                    return it
                }
            }

            22 -> {
                return callback!!.invoke()
            }

            12 -> {
                try {
                    val resolved = callback!!.invoke()
                    // Only SSLPeerUnverifiedException is caught. A result that is not a List still
                    // throws ClassCastException from here.
                    return resolved as List<*>
                } catch (e: SSLPeerUnverifiedException) {
                    return emptyList<Any>()
                }
            }
            else -> {
                // Kinds with no branch of their own, such as 0, call the callback and return Unit.
                callback!!.invoke()
                return Unit
            }
        }
    }
}
