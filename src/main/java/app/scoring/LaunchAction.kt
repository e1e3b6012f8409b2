/*
 * Builds a no-argument callback that, on each call, passes a coroutine block chosen by kind to
 * ia.G_2.z together with the stored scope. Each block is constructed fresh with the repository and
 * a null completion, so repeated invocations start independent runs. The return value is Unit for
 * every kind except 2.
 */
package app.scoring

import app.ui3.ControllerLaunch
import app.ui3.ControllerSetupCoroutine

class LaunchAction(
    scope: na.e_2,
    val repository: K.N3_2,
    val kind: Int
) : Function0<Any> {
    /**
     * The na.e_2 constructor argument is stored as ia.E_2, the type ia.G_2.z receives as its first
     * argument.
     */
    val scope: ia.E_2 = scope

    /**
     * This constructor takes its parameters in the opposite order and always selects kind 1, the
     * variant gated on repository.b().
     */
    constructor(repository: K.N3_2, scope: na.e_2) : this(scope, repository, 1)

    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                ia.G_2.z(
                    scope,
                    null,
                    null,
                    DispatchCoroutine(repository, null),
                    3
                )
                Unit
            }

            1 -> {
                // When repository.b() is false, nothing is started and the call still returns
                // Unit.
                if (repository.b()) {
                    ia.G_2.z(
                        scope,
                        null,
                        null,
                        M.y_2(repository, null),
                        3
                    )
                }
                Unit
            }

            2 -> {
                ia.G_2.z(
                    scope,
                    null,
                    null,
                    M.z_2(repository, null),
                    3
                )
                // Kind 2 returns true right after handing the block to ia.G_2.z, without waiting
                // for it to finish.
                true
            }

            3 -> {
                ia.G_2.z(
                    scope,
                    null,
                    null,
                    ControllerSetupCoroutine(repository, null),
                    3
                )
                Unit
            }

            else -> {
                ia.G_2.z(
                    scope,
                    null,
                    null,
                    ControllerLaunch(repository, null),
                    3
                )
                Unit
            }
        }
    }
}
