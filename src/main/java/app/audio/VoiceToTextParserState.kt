/*
 * Snapshot published by SpeechRecognizerListener; defaults mean idle, with no event and no error.
 */
package app.audio

import app.text.ErrorText

data class VoiceToTextParserState(
    val isSpeaking: Boolean = false,
    val voiceEvent: VoiceEvent? = null,
    val error: ErrorText? = null
)
