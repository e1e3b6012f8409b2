/*
 * When invoked, selector 0 sets the activity's raisedFlag to true; any other selector sets
 * clearedFlag to false.
 */
package app.di

import com.brasator.MainActivity

class FlagToggleAction(
    val activity: MainActivity,
    val selector: Int,
) : () -> Unit {

    override fun invoke() {
        when (selector) {
            0 -> activity.raisedFlag.value = true
            else -> activity.clearedFlag.value = false
        }
    }
}
