/*
 * Immutable settings for scale, border, cell color mode and enabled flag.
 */
package app.ui

class ColorSettings(
    val scale: Double,
    val border: Size,
    val colorMode: CellColor = CellColor.NORMAL,
    val enabled: Boolean = false,
)
