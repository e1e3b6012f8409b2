/*
 * A TagItem carrying a drawable, theme, kind, optional cache key and label, and selected and
 * enabled flags. Instances compare by value over all seven fields.
 */
package app.ui.tags

import android.graphics.drawable.Drawable
import app.cache.CacheKey

class BadgeItem(
    val icon: Drawable,
    val theme: BadgeTheme,
    val kind: BadgeKind,
    val extra: CacheKey?,
    val label: String?,
    val selected: Boolean, val enabled: Boolean
) : TagItem() {
    override fun theme(): BadgeTheme = theme

    /**
     * Drawable does not override equals, so icons match only when both items hold the same
     * Drawable instance.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is BadgeItem &&
            icon == other.icon &&
            theme == other.theme &&
            kind == other.kind &&
            extra == other.extra &&
            label == other.label &&
            selected == other.selected &&
            enabled == other.enabled
    }

    /**
     * Mixes the same seven fields as equals, using multiplier 31, with null extra or label adding
     * 0, so equal items hash alike.
     */
    override fun hashCode(): Int {
        var result = icon.hashCode()
        result = 31 * result + theme.hashCode()
        result = 31 * result + kind.hashCode()
        result = 31 * result + (extra?.hashCode() ?: 0)
        result = 31 * result + (label?.hashCode() ?: 0)
        result = 31 * result + selected.hashCode()
        result = 31 * result + enabled.hashCode()
        return result
    }
}
