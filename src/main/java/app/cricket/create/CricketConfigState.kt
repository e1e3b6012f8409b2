/*
 * Snapshot of cricket match settings; both modes hold BoardConfig constant names.
 */
package app.cricket.create

data class CricketConfigState(
    val nLegs: Int,
    val nSets: Int,
    val legMode: String,
    val setMode: String,
    val isWinningLimitEnabled: Boolean,
    val scoreLimit: Int,
)
