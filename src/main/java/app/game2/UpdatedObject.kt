/*
 * A GameListItem that holds one updated object, which may be null.
 */
package app.game2

data class UpdatedObject(val obj: Any?) : GameListItem()
