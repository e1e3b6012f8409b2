/*
 * Composable lambda that restarts either a player card or a settings section. Each public
 * constructor fixes kind and stores its two payloads in the untyped primary and secondary fields,
 * and invoke casts them back according to kind.
 */
package ui.onlineready

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.account.AccountUser
import app.ui.components.CommonComponents
import app.ui.helpers.PlayerEvent
import app.ui.model.DisplayConfig

/**
 * Private, so only the two constructors below set kind, which keeps each kind paired with its
 * payload types.
 */
class DispatchLambda private constructor(
    private val kind: Int,
    private val selected: Boolean,
    private val onClick: () -> Unit,
    private val enabled: Boolean,
    private val flags: Int,
    private val primary: Any,
    private val secondary: Any
) : Function2<Composer?, Int, Unit> {

    /**
     * Kind 0: primary holds the modifier, secondary the player.
     */
    constructor(
        modifier: Modifier,
        player: AccountUser,
        selected: Boolean,
        enabled: Boolean,
        onClick: () -> Unit,
        flags: Int
    ) : this(0, selected, onClick, enabled, flags, modifier, player)

    /**
     * Kind 1: primary holds the config, secondary the content lambda.
     */
    constructor(
        selected: Boolean,
        onClick: () -> Unit,
        config: DisplayConfig,
        enabled: Boolean,
        content: Function3<Any?, Composer, Int, Unit>,
        flags: Int
    ) : this(1, selected, onClick, enabled, flags, config, content)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Composer?, p1: Int) {
        val output = updateChangedFlags(flags or 1)
        when (kind) {
            // These casts only succeed because kind 0 is set solely by the player constructor, and
            // any other kind by the section constructor.
            0 -> PlayerEvent.PlayerCard(primary as Modifier, secondary as AccountUser, selected, enabled, onClick, p0, output)
            else -> CommonComponents.Section(
                selected,
                onClick,
                primary as DisplayConfig,
                enabled,
                secondary as Function3<Any?, Composer, Int, Unit>,
                p0,
                output
            )
        }
    }
}
