/*
 * Wraps a map with untyped keys and values, and shares one empty instance as EMPTY.
 */
package app.ui.tags

data class Tags(val tags: Map<Any, Any>) {
    companion object {
        val EMPTY = Tags(tags = emptyMap())
    }
}
