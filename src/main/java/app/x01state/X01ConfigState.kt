/*
 * X01 setup: start score, set and leg counts, and mode names.
 */
package app.x01state

data class X01ConfigState(
    val startScore: Int,
    val nSets: Int,
    val nLegs: Int,
    val legMode: String,
    val setMode: String,
)
