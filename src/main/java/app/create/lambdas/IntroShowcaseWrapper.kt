/*
 * Composable lambda that forwards its 28 stored values, the composer and three changed-flag words
 * to X01CreateScreen.createContent, in declaration order.
 */
package app.create.lambdas

import A3.AccountUser
import Fa.NavHostState
import P.Composables
import P.Composer
import S3.CreateFormState
import S3.GuestUpsertState
import S3.X01ConfigState
import app.x01.ui.X01CreateScreen
import la.Flow

/**
 * state is the only nullable property. The three changedFlags values are captured with the
 * arguments, so the replayed call carries the same flags.
 */
class IntroShowcaseWrapper(
    val uiState: AccountUser,
    val onBack: () -> Unit,
    val onClose: () -> Unit,
    val items: List<Any>,
    val labels: List<String>,
    val onSelect: (Int) -> Unit,
    val onChange: (Int) -> Unit,
    val emitter: Flow<Any?>,
    val formState: CreateFormState,
    val onAction: (Int) -> Unit,
    val onInput: (Int) -> Unit,
    val onConfirm: () -> Unit,
    val onDismissAction: (Int) -> Unit,
    val onResult: (Int, Int) -> Unit,
    val config: X01ConfigState,
    val onStart: () -> Unit,
    val onStop: () -> Unit,
    val onRetry: () -> Unit,
    val onReset: () -> Unit,
    val onNextStep: () -> Unit,
    val onPrevStep: () -> Unit,
    val onPage: (Int) -> Unit,
    val onLevel: (Int) -> Unit,
    val layout: NavHostState,
    val showHint: Boolean,
    val onCustom: () -> Unit,
    val onEdit: (Any?, Any?) -> Unit,
    val state: GuestUpsertState?,
    val changedFlags: Int,
    val changedFlags1: Int,
    val changedFlags2: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Only the first flag word gets bit 1 forced before updateChangedFlags. The other two go
        // through updateChangedFlags as stored, and the incoming changed argument is ignored.
        val flags = Composables.updateChangedFlags(changedFlags or 1)
        val flags1 = Composables.updateChangedFlags(changedFlags1)
        val flags2 = Composables.updateChangedFlags(changedFlags2)
        X01CreateScreen.createContent(
            uiState, onBack, onClose, items, labels, onSelect, onChange, emitter, formState, onAction, onInput,
            onConfirm, onDismissAction, onResult, config, onStart, onStop, onRetry, onReset, onNextStep, onPrevStep,
            onPage, onLevel, layout, showHint, onCustom, onEdit, state, composer, flags, flags1, flags2)
    }
}
