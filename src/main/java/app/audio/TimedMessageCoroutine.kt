/*
 * Unless muted, plays the time-up message for player index 0–3; any other index throws. It then
 * waits 3.2 s and plays the next-set cue. After 1.567 s more, it announces slot through
 * AudioPlayer.announceResource.
 */
package app.audio

import sound.playSound
import com.brasator.R
import kotlinx.coroutines.delay

class TimedMessageCoroutine(
    private val owner: AudioPlayer,
    private val index: Int,
    private val slot: Int
) {
    suspend fun run() {
        if (!owner.isMuted.value) {
            when (index) {
                0 -> owner.playSound(R.raw.time_ends_1)
                1 -> owner.playSound(R.raw.time_ends_2)
                2 -> owner.playSound(R.raw.time_ends_3)
                3 -> owner.playSound(R.raw.time_ends_4)
                else -> throw Exception("Player index out of bounds")
            }
        }

        delay(3200)

        owner.playSound(R.raw.next_set)

        delay(1567)

        AudioPlayer.announceResource(owner, slot)
    }
}
