/*
 * Connects Android's view translation API to semantics nodes in two passes. buildRequests turns
 * each requested virtual id into a text request built from the node's text property.
 * dispatchResponses later hands the translated text back to each node's translated-text action on
 * the main thread. Both passes look nodes up again through translationContext.currentNodes(), so
 * ids whose node has since disappeared are skipped.
 */
package view.translation

import android.os.Build
import android.os.Looper
import android.util.LongSparseArray
import android.view.translation.TranslationRequestValue
import android.view.translation.ViewTranslationRequest
import android.view.translation.ViewTranslationResponse
import app.compose.util.UiHelpers
import app.darts.ui.DartsScreens
import app.view.SemanticsNodeEntry
import app.view.TranslationApi
import semantics.NodeAction
import semantics.NodeActions
import semantics.NodeProperties
import text.TranslationText
import java.util.function.Consumer

/**
 * Routes view translation requests and responses to semantics nodes.
 */
object TranslationHelper {

    fun buildRequests(
        translationContext: TranslationContext,
        virtualIds: LongArray,
        autofillIds: IntArray,
        consumer: Consumer<ViewTranslationRequest>
    ) {
        for (virtualId in virtualIds) {
            // Virtual ids are narrowed to Int to index the node map. An id with no entry, no node,
            // no text property or no joined text is skipped and does not stop the rest of the
            // batch.
            val delegate = translationContext.currentNodes()
                .get(virtualId.toInt()) as SemanticsNodeEntry?
                ?: continue
            val info = delegate.node ?: continue
            TranslationApi.prepare()
            val id = translationContext.view.autofillId
            val requestBuilder = TranslationApi.newRequestBuilder(id, info.id)
            val list = DartsScreens.getValueForKey(info.config, NodeProperties.text) as List<*>? ?: continue
            // All text values of a node are joined with line breaks into one request string.
            val text = UiHelpers.joinToString(list, "\n", null, 62) ?: continue
            TranslationApi.setTextValue(
                requestBuilder,
                TranslationRequestValue.forText(TranslationText(6, text, null as String?))
            )
            consumer.accept(requestBuilder.build())
        }
    }

    /**
     * Applies translated text to every view in the given array, marshalling to the UI thread.
     *
     * @param responses [ViewTranslationResponse]s from the system translation API, keyed by virtual view id
     */
    fun dispatchResponses(
        translationContext: TranslationContext,
        responses: LongSparseArray<ViewTranslationResponse>
    ) {
        // ViewTranslationResponse and the related translation classes exist only from API level
        // 31, so older platforms return without doing anything.
        if (Build.VERSION.SDK_INT < 31) return
        // Node actions change UI state, so they run directly on the main thread or are posted to
        // the view's queue from any other thread.
        if (Looper.getMainLooper().thread == Thread.currentThread()) {
            applyResponses(translationContext, responses)
        } else {
            translationContext.view.post(Runnable { applyResponses(translationContext, responses) })
        }
    }

    fun applyResponses(
        translationContext: TranslationContext,
        responses: LongSparseArray<ViewTranslationResponse>
    ) {
        var i = 0
        while (i < responses.size()) {
            val virtualId = responses.keyAt(i)
            // The index advances before any continue, so a skipped entry cannot stall the loop.
            i++
            val response = responses.get(virtualId) ?: continue
            val text = TranslationApi.textValue(response)?.text ?: continue
            val delegate = translationContext.currentNodes()
                .get(virtualId.toInt()) as SemanticsNodeEntry? ?: continue
            val info = delegate.node ?: continue
            val onTranslated = DartsScreens.getValueForKey(
                info.config,
                NodeActions.translatedTextAction
            ) as NodeAction? ?: continue
            val onTranslatedAction = onTranslated.action as ((Any) -> Unit)? ?: continue
            val translatedText = TranslationText(6, text.toString(), null as String?)
            onTranslatedAction.invoke(translatedText)
        }
    }
}
