package app.imagekey

import android.content.res.Configuration
import android.net.Uri
import app.ui.tags.ScoreSlot

class UriKeyer : Keyer<Uri> {
    override fun key(data: Uri, options: ScoreSlot): String {
        // Resource URIs resolve differently in night mode, so the mode is part of the key
        return if (data.scheme == "android.resource") {
            "$data-${options.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK}"
        } else {
            // Any other scheme keys on the URI string alone, whatever the night mode.
            data.toString()
        }
    }
}
