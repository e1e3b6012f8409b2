package sound

import app.audio.AudioPlayer

/** Plays one raw sound at full volume; nothing plays while the player is muted. */
fun AudioPlayer.playSound(resourceId: Int) = playSoundVolume(resourceId, 1f)
