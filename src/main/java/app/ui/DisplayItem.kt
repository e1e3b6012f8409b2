/*
 * Plain holder pairing a display string with an optional ZeroHandling and an optional
 * ColorSettings.
 */
package app.ui

class DisplayItem(
    val displayValue: String,
    val style: ZeroHandling? = null,
    val onClick: ColorSettings? = null
)
