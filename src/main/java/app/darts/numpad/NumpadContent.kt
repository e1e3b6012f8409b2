/*
 * Draws one of two Compose layouts from one invokable object, chosen by the kind fixed at
 * construction. Each public constructor fills only the fields its kind reads and nulls the rest,
 * so the non-null assertions in invoke hold only for the matching kind. Kind 0 must be invoked
 * inside a Row because it casts its scope to RowScope, while kind 1 ignores its scope. The padding
 * value is shared: kind 0 uses it as an icon size and kind 1 as a cap on the list height.
 */
package app.darts.numpad

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateIntAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.actions.StateAction
import app.common.ItemCountIndicator
import app.components.NumpadButton
import app.lists.ListContent
import app.theme.NumpadAccentColor

/**
 * Kind 0 is the numpad row with the toggle key, the animated input score and the backspace key;
 * kind 1 is the content of the outlined card listing the items.
 */
class NumpadContent {

    /**
     * Only the two public constructors call this, passing kind 0 or 1, and invoke treats any kind
     * other than 0 like kind 1.
     */
    private constructor(
        kind: Int,
        state: MutableState<Boolean>?,
        value: MutableState<String>?,
        extra: MutableState<Boolean>?,
        padding: Float,
        items: List<String>?,
        text: String?,
        onClick: ((String) -> Unit)?
    ) {
        this.kind = kind
        this.state = state
        this.value = value
        this.extra = extra
        this.padding = padding
        this.items = items
        this.text = text
        this.onClick = onClick
    }
    
    constructor(items: List<String>, padding: Float, text: String, onClick: (String) -> Unit) : this(
        1,
        null,
        null,
        null,
        padding,
        items,
        text,
        onClick
    )

    constructor(
        state: MutableState<Boolean>,
        value: MutableState<String>,
        extra: MutableState<Boolean>,
        padding: Float) : this(
        0,
        state,
        value,
        extra,
        padding,
        null,
        null,
        null
    )

    private val kind: Int
    private val state: MutableState<Boolean>?
    private val value: MutableState<String>?
    private val extra: MutableState<Boolean>?
    private val padding: Float
    private val items: List<String>?
    private val text: String?
    private val onClick: ((String) -> Unit)?

    @Composable
    operator fun invoke(scope: Any) {
        when (kind) {
            0 -> with(scope as RowScope) {
                val toggle = state!!
                // The colours flip with the toggle. True gives the secondary container pair, and
                // false gives an onBackground fill with the accent colour for the content.
                val containerColor = if (toggle.value) {
                    MaterialTheme.colorScheme.secondaryContainer
                } else {
                    MaterialTheme.colorScheme.onBackground
                }
                val contentColor = if (toggle.value) {
                    MaterialTheme.colorScheme.onSecondaryContainer
                } else {
                    NumpadAccentColor
                }
                // remember has no keys, so the action built on first composition keeps the first
                // toggle state even if a later NumpadContent passes a different one.
                NumpadButton(
                    Modifier.weight(1f),
                    Modifier.fillMaxSize(),
                    containerColor,
                    contentColor,
                    onClick = remember { StateAction(toggle, 9) }
                ) {
                    NumpadToggleContent(toggle, 1)()
                }
                Spacer(Modifier.size(2.dp))
                val input = value!!
                // The input text must parse as a decimal Int or toInt throws. When extra is true,
                // the shown number moves to its new value over 400 ms. Otherwise the 0 ms tween
                // jumps straight there, so going from 60 to 180 with extra false shows 180 at
                // once.
                val animatedScore = animateIntAsState(
                    input.value.toInt(),
                    tween(if (extra!!.value) 400 else 0, easing = FastOutSlowInEasing),
                    label = "animateNumpadInputScore"
                )
                Box(Modifier.fillMaxSize().weight(1f), contentAlignment = Alignment.Center) {
                    Text(
                        animatedScore.value.toString(),
                        color = MaterialTheme.colorScheme.onBackground,
                        style = MaterialTheme.typography.headlineSmall
                    )
                }
                Spacer(Modifier.size(2.dp))
                // This uses the same keyless remember as the toggle key, so the action keeps the
                // first input state it saw.
                NumpadButton(
                    Modifier.fillMaxSize().weight(1f),
                    Modifier.fillMaxSize(),
                    onClick = remember { StateAction(input, 10) }
                ) {
                    // Kind 0 of NumpadIconContent is the backspace icon, sized to padding in dp.
                    NumpadIconContent(0, padding)()
                }
                Spacer(Modifier.size(2.dp))
            }
            else -> {
                val list = items!!
                Column(Modifier.padding(16.dp)) {
                    ItemCountIndicator(list.size, 6, Modifier.fillMaxWidth())
                    Spacer(Modifier.size(8.dp))
                    // Here padding caps the list height in dp, so the list scrolls once its rows
                    // are taller than that.
                    LazyColumn(
                        Modifier.heightIn(max = padding.dp),
                        content = ListContent(list, text!!, onClick!!, 10)
                    )
                    // With no items the lazy list has no rows, and this text appears below the
                    // count indicator instead.
                    if (list.isEmpty()) {
                        Text(
                            stringResource(2131821028),
                            style = MaterialTheme.typography.bodyMedium
                        )
                    }
                }
            }
        }
    }
}
