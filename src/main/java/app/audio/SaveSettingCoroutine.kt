/*
 * Copies the player's current mute flag into its stored preferences.
 */
package app.audio

class SaveSettingCoroutine(private val owner: AudioPlayer) {
    suspend fun run() {
        val currentIsMuted = owner.isMuted.value
        owner.preferences.setMuted(currentIsMuted)
    }
}
