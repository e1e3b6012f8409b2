/*
 * A DiffResult that holds a full list whose entries may be null.
 */
package app.game2

data class InitialResults(val list: List<Any?>) : DiffResult()
