/*
 * Converts an input into another form chosen by the constructor's mode. Bytes become a ByteBuffer,
 * a resource id or named resource URI becomes a numeric android.resource URI, a path URI becomes a
 * File, and any other mode parses a string into a Uri. Each branch casts data to its expected
 * type, so a mismatched input throws ClassCastException, and inputs that cannot be mapped yield
 * null.
 */
package app.mapper

import Fa.r_2
import W2.m_2
import app.coroutines.e_2
import android.content.ContentResolver
import android.content.res.Resources
import android.net.Uri
import java.io.File
import java.nio.ByteBuffer

class SourceMapper(val mode: Int) {
    /**
     * The sizeSlot receiver supplies a, whose resources, package name and package manager the
     * resource branches use.
     */
    fun map(data: Any, sizeSlot: m_2): Any? = with(sizeSlot) {
        when (mode) {
            0 -> ByteBuffer.wrap(data as ByteArray)
            2 -> (data as r_2).h_2
            3 -> {
                val resourceId = (data as Number).toInt()
                // Unknown resource ids map to nothing.
                try {
                    if (a.resources.getResourceEntryName(resourceId) == null) return null
                } catch (e: Resources.NotFoundException) {
                    return null
                }
                Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + a.packageName + '/' + resourceId)
            }
            4 -> {
                val uri = data as Uri
                when {
                    uri.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE &&
                        !uri.authority.isNullOrBlank() && uri.pathSegments.size == 2 -> {
                        val packageName = uri.authority ?: ""
                        val resources = a.packageManager.getResourcesForApplication(packageName)
                        val resId = resources.getIdentifier(uri.pathSegments[1], uri.pathSegments[0], packageName)
                        // A name that does not resolve throws IllegalStateException instead of
                        // returning null.
                        check(resId != 0) { "Invalid android.resource URI: $uri" }
                        Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://$packageName/$resId")
                    }
                    else -> null
                }
            }
            1 -> {
                val uri = data as Uri
                val scheme = uri.scheme
                when {
                    !e_2.d(uri) && (scheme == null || scheme == ContentResolver.SCHEME_FILE) &&
                        (uri.path ?: "").startsWith('/') && uri.pathSegments.firstOrNull() != null -> {
                        // A "file" scheme uses its path; without a scheme the whole string is the path.
                        if (uri.scheme == ContentResolver.SCHEME_FILE) {
                            uri.path?.let { File(it) }
                        } else {
                            File(uri.toString())
                        }
                    }
                    else -> null
                }
            }
            else -> Uri.parse(data as String)
        }
    }
}
