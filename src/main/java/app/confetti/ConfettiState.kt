/*
 * Holds whether confetti is playing and which Party bursts to fire. The default is one burst at
 * relative position (0.5, 0.3), emitting 100 particles per second for 100 ms, about 10 particles.
 */
package app.confetti

import nl.dionsegijn.konfetti.core.Party
import nl.dionsegijn.konfetti.core.Position
import nl.dionsegijn.konfetti.core.emitter.Emitter
import java.util.concurrent.TimeUnit

data class ConfettiState(
    val isPlaying: Boolean = false,
    val party: List<Party> = listOf(
        Party(
            speed = 0f,
            maxSpeed = 30f,
            spread = 360,
            colors = listOf(0x47BA0B, 0xDAB82D, 0x0F32B9, 0xD13018),
            emitter = Emitter(duration = 100, TimeUnit.MILLISECONDS)
                .perSecond(amount = 100),
            position = Position.Relative(0.5, 0.3),
        ),
    ),
)
