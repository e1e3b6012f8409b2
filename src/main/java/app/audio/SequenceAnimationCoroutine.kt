/*
 * Plays the congratulation sound at half volume and waits 2.2 s. Unless muted, it plays the player
 * message for index 0–3. It then waits 3 s, plays a cue, and after 1.3 s announces slot.
 */
package app.audio

import sound.playSound
import com.brasator.R
import kotlinx.coroutines.delay

class SequenceAnimationCoroutine(
    private val owner: AudioPlayer,
    private val index: Int,
    private val slot: Int
) {
    suspend fun run() {
        owner.playSoundVolume(R.raw.congrats, 0.5f)

        delay(2200)

        // Index is checked only when unmuted, so a bad index throws only then.
        if (!owner.isMuted.value) {
            when (index) {
                0 -> owner.playSound(R.raw.normal_congrats1)
                1 -> owner.playSound(R.raw.normal_congrats2)
                2 -> owner.playSound(R.raw.normal_congrats3)
                3 -> owner.playSound(R.raw.normal_congrats4)
                else -> throw Exception("Player index out of bounds")
            }
        }

        delay(3000)

        owner.playSound(R.raw.this_is_your_time)

        delay(1300)

        AudioPlayer.announceResource(owner, slot)
    }
}
