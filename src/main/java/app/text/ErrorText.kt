package app.text

import android.content.Context

/** A message shown under a field: plain text, or a string resource with its arguments. */
sealed class ErrorText {
    fun asString(context: Context): String = when (this) {
        is PlainText -> text
        is StringResource -> context.getString(id, *args)
    }
}

class PlainText(val text: String) : ErrorText()

class StringResource(val id: Int, vararg val args: Any) : ErrorText()
