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
     * Fields are reused per kind. Kind 0 reads focusRequester as the map, imageInfo as the scroll
     * state, onChange as the rows, onSelect as the modifier and onOpen as the scroll flag.
     */
    override fun invoke(scope: Any, composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // toMap hands statsTable a new map, not the captured one.
                val map = (focusRequester as Map<*, *>).toMap()
                val background = (composer.consume(LocalColorScheme) as ColorScheme).background
                // The scroll state is passed as null whenever the flag reports scrolling disabled.
                val scroll = if (isScrollDisabled(onOpen as MutableState<Boolean>)) null else imageInfo as ScrollState?
                statsTable(
                    map, onChange as List<*>, 2131165322, 24, 2131820593, background, scroll, onSelect as Modifier,
                    2131165582, null, onRemove as TableAction?, composer, 3144, 8, 512
                )
            }
            else -> {
                // Only the card branch uses the scope, and here it must be a ColumnScope.
                val columnScope = scope as ColumnScope
                // When the caller's flags carry no state for the scope, it is compared here: 4
                // marks it changed and 2 marks it unchanged.
                val dirty = if ((changed and 0xe) == 0) {
                    changed or (if (composer.changed(columnScope)) 4 else 2)
                } else {
                    changed
                }
                // Skipping needs both the masked flags equal to 18 and a composer that allows it.
                // For example, changed 16 with an unchanged scope gives dirty 18, which can skip.
                if ((dirty and 0x5b) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val titleModifier = with(columnScope) { Modifier.padding(10.dp).align(Alignment.CenterHorizontally) }
                    val title = stringResource(2131820577, composer)
                    val titleStyle = (composer.consume(LocalTypography) as Typography).titleMedium
                    Text(
                        title, titleModifier, 0L, 0L, null, null, null, 0L, null, TextAlign.Center, 0L, 0, false, 0, 0,
                        null, titleStyle, composer, 0, 0, 65020
                    )

                    // Column node holding the picture or the picture picker
                    val columnModifier = with(columnScope) { Modifier.align(Alignment.CenterHorizontally) }.height(72.dp)
                    // The column's measure policy, locals, key hash and modifier are all computed
                    // before the node starts, then applied to it right after.
                    val columnPolicy = columnMeasurePolicy(Arrangement.Top, Alignment.CenterHorizontally, composer, 48)
                    val columnHash = composer.compoundKeyHash
                    val columnLocals = composer.currentCompositionLocalMap
                    val columnNodeModifier = composer.materializeModifier(columnModifier)
                    val constructor = ComposeUiNode.Constructor
                    val hasApplier = composer.applier is Applier<*>
                    // This applier check runs before each node is started, and the same guard
                    // repeats for the box and the row.
                    if (!hasApplier) {
                        invalidApplier()
                    }
                    // On first composition a node is created; later passes reuse the node at this
                    // slot. Each start must stay paired with its endNode below.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(columnLocals, setLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is remembered and applied only when inserting or when it
                    // differs from the stored one, so an unchanged hash needs no apply.
                    if (composer.inserting || composer.rememberedValue() != columnHash) {
                        composer.updateRememberedValue(columnHash)
                        composer.apply(columnHash, setKeyHash)
                    }
                    val setModifier = ComposeUiNode.SetModifier
                    Updater<ComposeUiNode>(composer).set(columnNodeModifier, setModifier)

                    // In the card branch imageInfo is the upsert state holding the picture, its
                    // error and the name.
                    val state = imageInfo as GuestUpsertState
                    val picture = state.picture
                    val empty = Composer.Empty
                    val onPictureChange = onSelect as (ByteArray?) -> Unit
                    // Separate replace groups keep the remembered slots of the picture branch and
                    // the picker branch apart when a picture is added or removed.
                    if (picture != null) {
                        composer.startReplaceGroup(-1996725399)
                        // Box node with the picture and its remove button
                        val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                        val boxHash = composer.compoundKeyHash
                        val boxLocals = composer.currentCompositionLocalMap
                        val boxNodeModifier = composer.materializeModifier(Modifier)
                        if (!hasApplier) {
                            invalidApplier()
                        }
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(constructor)
                        } else {
                            composer.useNode()
                        }
                        Updater<ComposeUiNode>(composer).set(boxPolicy, setMeasurePolicy)
                        Updater<ComposeUiNode>(composer).set(boxLocals, setLocals)
                        if (composer.inserting || composer.rememberedValue() != boxHash) {
                            composer.updateRememberedValue(boxHash)
                            composer.apply(boxHash, setKeyHash)
                        }
                        Updater<ComposeUiNode>(composer).set(boxNodeModifier, setModifier)
                        val description = stringResource(2131821072, composer)
                        val imageModifier = Modifier.size(72.dp).clip(CircleShape)
                        ByteArrayImage(picture, description, imageModifier, Alignment.Center, composer, 1769480)
                        val removeModifier = with(BoxScopeInstance) { Modifier.size(12.dp).align(Alignment.TopEnd) }
                        composer.startReplaceGroup(1205573037)
                        // The remove lambda is rebuilt only when the handler changes, or on first
                        // composition when the slot still holds Composer.Empty. Otherwise the same
                        // instance is passed again.
                        val pictureHandlerChanged = composer.changed(onPictureChange)
                        var onRemovePicture = composer.rememberedValue()
                        if (pictureHandlerChanged || onRemovePicture === empty) {
                            // Removing the picture sends null through the same handler the picker
                            // uses.
                            onRemovePicture = { onPictureChange(null) }
                            composer.updateRememberedValue(onRemovePicture)
                        }
                        composer.endReplaceGroup()
                        IconButton(
                            onRemovePicture as () -> Unit, removeModifier, false, null, null,
                            GuestCardLambdas.iconButtonContent, composer, 196608, 28
                        )
                        // The box node is closed before its replace group ends. The column node is
                        // closed after either branch.
                        composer.endNode()
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-1995417013)
                        composer.startReplaceGroup(1875299743)
                        val pictureError = state.pictureError
                        // errorText stays null when there is no picture error.
                        val errorText = pictureError?.text(composer)
                        composer.endReplaceGroup()
                        PicturePicker(onPictureChange, errorText, composer, 0)
                        composer.endReplaceGroup()
                    }
                    // This closes the column node opened above, after both branches.
                    composer.endNode()

                    val fieldModifier = with(columnScope) { Modifier.width(168.dp).align(Alignment.CenterHorizontally) }
                        .focusRequester(focusRequester as FocusRequester)
                    // The field shows as an error whenever a name error exists. Its message comes
                    // from the supporting text slot built with the state.
                    val isError = state.nameError != null
                    val keyboardOptions = KeyboardOptions(
                        capitalization = KeyboardCapitalization.Words,
                        imeAction = ImeAction.Done
                    )
                    // All four colors are read from the same scheme and are equal, so their order
                    // in the call below does not matter.
                    val firstBackground = (composer.consume(LocalColorScheme) as ColorScheme).background
                    val secondBackground = (composer.consume(LocalColorScheme) as ColorScheme).background
                    val thirdBackground = (composer.consume(LocalColorScheme) as ColorScheme).background
                    val fourthBackground = (composer.consume(LocalColorScheme) as ColorScheme).background
                    val colors = TextFieldDefaults.colors(
                        firstBackground, secondBackground, fourthBackground, thirdBackground, composer, 2147479540
                    )
                    composer.startReplaceGroup(-1765450358)
                    val onNameChange = onChange as (String) -> Unit
                    // The wrapper is remembered the same way as the picture handler and is
                    // replaced only when onChange changes or the slot is empty.
                    val nameHandlerChanged = composer.changed(onNameChange)
                    var onValueChange = composer.rememberedValue()
                    if (nameHandlerChanged || onValueChange === empty) {
                        onValueChange = { value: String -> onNameChange(value) }
                        composer.updateRememberedValue(onValueChange)
                    }
                    composer.endReplaceGroup()
                    val label = GuestCardLambdas.textFieldLabel
                    val supportingText = composableLambda(composer, 758708642, true, GuestFieldSlot(1, state))
                    TextField(
                        state.name, onValueChange as (String) -> Unit, fieldModifier, false, false, null, label, null,
                        null, null, null, null, supportingText, isError, null, keyboardOptions, null, false, 2, 0,
                        null, null, colors, composer, 1572864, 100663680, 0, 3887032
                    )
                    Spacer(Modifier.size(8.dp), composer)

                    // Row node with the two buttons
                    val rowModifier = Modifier.fillMaxWidth()
                    // The row node follows the same create-or-reuse and key-hash steps as the
                    // column.
                    val rowPolicy = rowMeasurePolicy(Arrangement.Center, Alignment.Top, composer, 6)
                    val rowHash = composer.compoundKeyHash
                    val rowLocals = composer.currentCompositionLocalMap
                    val rowNodeModifier = composer.materializeModifier(rowModifier)
                    if (!hasApplier) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(rowPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(rowLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != rowHash) {
                        composer.updateRememberedValue(rowHash)
                        composer.apply(rowHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(rowNodeModifier, setModifier)
                    // The remove and open wrappers each sit in their own replace group, which
                    // keeps their remembered slots in a fixed order around the spacer between
                    // them.
                    composer.startReplaceGroup(1875352911)
                    val onRemoveClick = onRemove as () -> Unit
                    val removeChanged = composer.changed(onRemoveClick)
                    var removeClick = composer.rememberedValue()
                    if (removeChanged || removeClick === empty) {
                        removeClick = { onRemoveClick() }
                        composer.updateRememberedValue(removeClick)
                    }
                    composer.endReplaceGroup()
                    RemoveButton(removeClick as () -> Unit, composer, 0)
                    Spacer(Modifier.size(8.dp), composer)
                    composer.startReplaceGroup(1875357479)
                    val onOpenClick = onOpen as () -> Unit
                    val openChanged = composer.changed(onOpenClick)
                    var openClick = composer.rememberedValue()
                    if (openChanged || openClick === empty) {
                        openClick = { onOpenClick() }
                        composer.updateRememberedValue(openClick)
                    }
                    composer.endReplaceGroup()
                    OpenButton(openClick as () -> Unit, composer, 0)
                    // This closes the row node, so the final spacer lies outside the row.
                    composer.endNode()
                    Spacer(Modifier.size(16.dp), composer)
                }
            }
        }
    }
}
