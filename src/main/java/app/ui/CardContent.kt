/*
 * Implements a composable lambda taking a scope, a Composer and changed flags. Its kind field
 * picks the branch, and kind 0 casts the loosely typed constructor fields into the arguments of
 * one statsTable call. Kind 0 is the only branch, so any other kind composes nothing.
 */
package app.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalColorScheme
import androidx.compose.material3.LocalTypography
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.Typography
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.action.TableAction
import app.guest.GuestCardLambdas
import app.guest.GuestFieldSlot
import app.image.ByteArrayImage
import app.streaks.ui.isScrollDisabled
import app.streaks.ui.statsTable
import app.x01state.GuestUpsertState
import io.ktor.utils.io.OpenButton
import io.ktor.utils.io.PicturePicker
import io.ktor.utils.io.RemoveButton

/**
 * Composable content: an animated statistics table, or the body of a card with an optional
 * picture, a name field and two buttons.
 */
@Suppress("UNCHECKED_CAST")
class CardContent(
    val focusRequester: Any?,
    val imageInfo: Any?,
    val onChange: Any?,
    val onSelect: Any?,
    val onRemove: Any?,
    val onOpen: Any?,
    val kind: Int
) : (Any, Composer, Int) -> Unit {

    /**
     * Fields are read by position, not by name. For kind 0, focusRequester must hold a Map,
     * onChange a List, onSelect a Modifier, onRemove a TableAction or null, onOpen a
     * MutableState<Boolean> and imageInfo a ScrollState or null. A value of another type makes its
     * cast throw during composition.
     */
    override fun invoke(scope: Any, composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // toMap copies the entries into a new read-only map, so statsTable receives a
                // snapshot rather than the captured map object. A null field makes the cast fail
                // before any copy is made.
                val map = (focusRequester as Map<*, *>).toMap()
                // consume reads the ColorScheme provided through LocalColorScheme at this point of
                // the composition, so the background passed on follows whichever theme encloses
                // the call.
                val background = (composer.consume(LocalColorScheme) as ColorScheme).background
                // If isScrollDisabled returns true for the state in onOpen, null is passed in
                // place of the ScrollState; otherwise imageInfo is passed on, and it may itself be
                // null. For example, a state that yields false, with a ScrollState in imageInfo,
                // hands that ScrollState to statsTable.
                val scroll = if (isScrollDisabled(onOpen as MutableState<Boolean>)) null else imageInfo as ScrollState?
                statsTable(
                    map, onChange as List<*>, 2131165322, 24, 2131820593, background, scroll, onSelect as Modifier,
                    2131165582, null, onRemove as TableAction?, composer, 3144, 8, 512
                )
            }
            // Kind 1, the guest card, is app.guest.GuestCard (moved, in source form).
        }
    }
}
