/*
 * Dispatches one value to the view model's events, with kind choosing the cast and the event that
 * wraps it; kinds 1 and 2 use post, the rest use send.
 */
package app.create.lambdas

import A3.PlayerItem
import P3.PlayerAddedEvent
import P3.PlayerRemoved
import S3.DeleteItem
import S3.NameChanged
import S3.PictureChanged
import com.brasator.presentation.local.x01.create.LocalX01CreateViewModel

class IntroEventDispatcher(
    val viewModel: LocalX01CreateViewModel,
    val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        // A value of the wrong type throws ClassCastException. Any kind other than 0 to 3 takes
        // the picture branch, which accepts null.
        when (kind) {
            0 -> {
                val item = value as PlayerItem
                viewModel.events.send(DeleteItem(item.id))
            }
            1 -> {
                // Any Number works and is truncated, e.g. 2.7 becomes index 2.
                val index = (value as Number).toInt()
                viewModel.events.post(PlayerRemoved(index))
            }
            2 -> {
                val item = value as PlayerItem
                viewModel.events.post(PlayerAddedEvent(item))
            }
            3 -> {
                val name = value as String
                viewModel.events.send(NameChanged(name))
            }
            else -> {
                val picture = value as ByteArray?
                viewModel.events.send(PictureChanged(picture))
            }
        }
    }
}
