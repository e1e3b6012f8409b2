package app.audio

import app.sound.playSound
import com.brasator.R
import kotlinx.coroutines.delay

class DelayedMessageCoroutine(
    private val owner: AudioPlayer,
    private val messageIndex: Int
) {
    suspend fun run() {
        owner.playSound(R.string.congrats)

        // The 2.2 s gap lets the opening clip finish first.
        delay(2200)

        // Only indices 0 to 3 are valid; any other value throws.
        when (messageIndex) {
            0 -> owner.playSound(R.string.congrats1)
            1 -> owner.playSound(R.string.congrats2)
            2 -> owner.playSound(R.string.congrats3)
            3 -> owner.playSound(R.string.congrats4)
            else -> throw Exception("Player index out of bounds")
        }
    }
}
