package app.audio

/** One "score N" heard by the recognizer; each hearing is a new event, even of the same score. */
class VoiceEvent(val score: Int)
