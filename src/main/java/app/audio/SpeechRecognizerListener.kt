/*
 * Turns Android speech recognition callbacks into one StateFlow of VoiceToTextParserState. Each
 * callback that reports something replaces the state through update and copy, keeping the other
 * fields. Readiness clears the error, and end of speech clears isSpeaking. Errors other than
 * ERROR_CLIENT are stored as text, and a final result containing "score" followed by a number
 * becomes a VoiceEvent.
 */
package app.audio

import android.content.Context
import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.SpeechRecognizer
import app.text.PlainText
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class SpeechRecognizerListener(
    val appContext: Context
) : RecognitionListener {
    val state = MutableStateFlow(VoiceToTextParserState())
    val recognizer = SpeechRecognizer.createSpeechRecognizer(appContext)

    override fun onReadyForSpeech(params: Bundle?) {
        state.update {
            it.copy(
                error = null
            )
        }
    }
    override fun onBeginningOfSpeech() {}
    override fun onRmsChanged(rmsdB: Float) {}
    override fun onBufferReceived(buffer: ByteArray?) {}
    override fun onEndOfSpeech() {
        state.update {
            it.copy(
                isSpeaking = false
            )
        }
    }

    override fun onError(error: Int) {
        // ERROR_CLIENT is dropped and leaves any earlier error in place; other codes appear as
        // their raw number, so code 7 shows as "Error: 7".
        if(error == SpeechRecognizer.ERROR_CLIENT) return

        state.update {
            it.copy(
                error = PlainText("Error: $error")
            )
        }
    }

    override fun onResults(bundle: Bundle?) {
        val list = bundle
            ?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)

        // Only the top candidate is read; ifEmpty turns an empty list into null, so get(0) is
        // never called on it.
        val keyword = list?.ifEmpty { null }?.get(0)

        if (keyword != null && keyword.isNotEmpty()) {
            val keywordIndex = "score"
            // The phrase is split on single spaces and "score" is matched case-sensitively. "set
            // score 7" finds index 1 and reads "7", while a phrase that ends in "score" returns
            // with no change.
            val keyItems = keyword.split(" ")
            val index = keyItems.indexOf(keywordIndex)

            if(index == -1 || keyItems.size <= index + 1) return

            val valueString = keyItems[index + 1]

            // Numbers spoken as words are accepted when the token is not numeric
            val value = valueString.toIntOrNull() ?: when (valueString.lowercase()) {
                "zero" -> 0
                "one", "won", "hun" -> 1
                "two" -> 2
                "three" -> 3
                "four" -> 4
                "five" -> 5
                "six" -> 6
                "seven" -> 7
                "eight" -> 8
                "nine" -> 9
                "ten" -> 10
                else -> null
            }

            // A token that is neither an integer nor one of the listed words leaves the state
            // unchanged.
            value?.let { score ->
                state.update {
                    it.copy(
                        voiceEvent = VoiceEvent(score)
                    )
                }
            }
        }
    }

    override fun onPartialResults(partialResults: Bundle?) {}
    override fun onEvent(eventType: Int, params: Bundle?) {}
}
