/*
 * Completion callback for a SoundPool load. When the finished sample matches soundId, it caches
 * the sample under resId in the owner's map and plays it once at the given volume.
 */
package app.audio

import android.media.SoundPool

class SoundLoadListener(
    private val soundId: Int,
    private val owner: AudioPlayer,
    private val resId: Int,
    private val volume: Float
) : SoundPool.OnLoadCompleteListener {
    override fun onLoadComplete(soundPool: SoundPool, returnedSampleId: Int, status: Int) {
        if (returnedSampleId == soundId) {
            owner.loadedSounds[resId] = soundId
            // Play the sound immediately after it's loaded
            owner.soundPool.play(soundId, volume, volume, 0, 0, 1f)
        }
    }
}
