/*
 * Holds the arguments of a ScoreboardKt.showPlayerCard call and repeats that call with the given
 * composer, passing every field except itemWidth, which only supplies the flag.
 */
package animation

class PlayerTextBridge(
    private val rowSpan: String,
    private val rowSpanCount: Boolean,
    private val rowSpacing: Boolean,
    private val columnSpan: Int,
    private val columnSpanCount: Int,
    private val lineSpan: Int,
    private val columnSpacing: Boolean,
    private val itemWidth: Int,
) : Function2<P.q_2, Int, Unit> {
    override fun invoke(composer: P.q_2, i: Int) {
        // re-invokes the composable with updated change flags on recomposition
        val updatedChanged = P.d_2.b0(this.itemWidth or 1)
        ScoreboardKt.showPlayerCard(
            this.rowSpan, this.rowSpanCount, this.rowSpacing, this.columnSpan, this.columnSpanCount, this.lineSpan,
            this.columnSpacing, composer, updatedChanged
        )
    }
}
