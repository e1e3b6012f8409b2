/*
 * A GameListItem that holds one initial object, which may be null.
 */
package app.game2

data class InitialObject(val obj: Any?) : GameListItem()
