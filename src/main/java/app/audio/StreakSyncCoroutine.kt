/*
 * Reloads the player's mute state from its stored preference value.
 */
package app.audio

class StreakSyncCoroutine(private val owner: AudioPlayer) {
    suspend fun run() {
        owner.isMuted.value = owner.preferences.isMutedMic()
    }
}
