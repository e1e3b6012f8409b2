/*
 * Holds the arguments of a ScoreboardKt.showPlayerRows call and repeats that call with the
 * composer it is given; colSpacing is used only to build the flag value.
 */
package animation

class PlayerSectionBridge(
    private val state: List<String>,
    private val spanIndex: Int,
    private val span: F2.b_2,
    private val columnIndex: Function1<Int, Unit>,
    private val rowIndex: Function1<Int, Unit>,
    private val rowSpan: Int,
    private val spanCount: Int,
    private val rowCount: List<String>,
    private val colSpan: Int?,
    private val colCount: Int?,
    private val colSpacing: Int,
) : Function2<P.q_2, Int, Unit> {
    override fun invoke(composer: P.q_2, i: Int) {
        // re-invokes the composable with updated change flags on recomposition
        val updatedChanged = P.d_2.b0(this.colSpacing or 1)
        ScoreboardKt.showPlayerRows(
            this.state, this.spanIndex, this.span, this.columnIndex, this.rowIndex, this.rowSpan, this.spanCount,
            this.rowCount, this.colSpan, this.colCount, composer, updatedChanged
        )
    }
}
