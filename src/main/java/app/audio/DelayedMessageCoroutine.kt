/*
 * Plays the congratulation sound, waits 2.2 seconds, then plays the follow-up message chosen by
 * messageIndex.
 */
package app.audio

import sound.playSound
import com.brasator.R
import kotlinx.coroutines.delay

class DelayedMessageCoroutine(
    private val owner: AudioPlayer,
    private val messageIndex: Int
) {
    suspend fun run() {
        owner.playSound(R.raw.congrats)

        delay(2200)

        // Only indexes 0 to 3 have a message; any other value throws after the first sound has
        // already played.
        when (messageIndex) {
            0 -> owner.playSound(R.raw.congrats1)
            1 -> owner.playSound(R.raw.congrats2)
            2 -> owner.playSound(R.raw.congrats3)
            3 -> owner.playSound(R.raw.congrats4)
            else -> throw Exception("Player index out of bounds")
        }
    }
}
