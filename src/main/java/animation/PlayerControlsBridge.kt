/*
 * Holds every argument of one ScoreboardKt.getKeyEventListener call and repeats that call with the
 * same values whenever it is invoked with a composer. changed and modifier are not forwarded as
 * ordinary values; they become the two flag arguments at the end.
 */
package animation

class PlayerControlsBridge(
    private val spaceId: F2.b_2,
    private val col: List<String>,
    private val playerIndex: Boolean,
    private val editMode: Int,
    private val isEnabled: Int,
    private val onClickIsEnabled: Function0<Unit>,
    private val onSelected: Function0<Unit>,
    private val onValueChange: Function1<Int, Unit>,
    private val onOptionLabel: Function1<Int, Unit>,
    private val viewModel: Int,
    private val value: A3.g_2,
    private val icon: Int,
    private val iconRes: List<String>,
    private val label: Function1<Int, Unit>,
    private val labelIndex: Int,
    private val state: List<String>,
    private val firstOptional: Int?,
    private val secondOptional: Int?,
    private val changed: Int,
    private val modifier: Int,
) : Function2<P.q_2, Int, Unit> {
    override fun invoke(composer: P.q_2, i: Int) {
        // re-invokes the composable with updated change flags on recomposition
        val updatedChanged = P.d_2.b0(this.changed or 1)
        val updatedChanged1 = P.d_2.b0(this.modifier)
        // Arguments go in declaration order, followed by composer and the two flag values; the i
        // parameter is not passed on.
        ScoreboardKt.getKeyEventListener(
            this.spaceId, this.col, this.playerIndex, this.editMode, this.isEnabled, this.onClickIsEnabled,
            this.onSelected, this.onValueChange, this.onOptionLabel, this.viewModel, this.value, this.icon,
            this.iconRes, this.label, this.labelIndex, this.state, this.firstOptional, this.secondOptional,
            composer, updatedChanged, updatedChanged1
        )
    }
}
