package balloon.compose

import androidx.compose.runtime.Composer

/**
 * Single shared instance; it draws nothing, so skipping loses no output.
 */
internal object BalloonContentLambda: Function3<BalloonState, Composer, Int, Unit> {
    override fun invoke(
        BalloonState: BalloonState,
        Composer: Composer,
        changed: Int,
    ) {
        // Empty content: only skips the group when nothing has changed.
        if ((changed and 0x51) == 16 && Composer.skipping) {
            Composer.skipToGroupEnd()
        }
    }
}
