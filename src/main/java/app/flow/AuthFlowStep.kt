package app.flow

import android.content.Context

/**
 * One step of the auth flow that AuthActionCoroutine emits to its collector: the context, the title
 * and message to show, what runs when it is done, and its kind (the tree gives only 1). Written from
 * that caller; nothing in the tree collects it.
 */
class AuthFlowStep(
    val context: Context,
    val title: String,
    val message: String,
    val onDone: () -> Unit,
    val kind: Int,
)
