/*
 * On the first context callback, sets the activity's injected flag and fetches its generated
 * component. Every later callback returns at once.
 */
package app.di;

import android.content.Context;

import com.brasator.MainActivity;

import context.ContextListener;

public final class ContextAvailableListener implements ContextListener {
    public final MainActivity activity;
    public ContextAvailableListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        // The flag lives on the activity, not on this listener, so the guard holds for that
        // activity however many listeners call in.
        if (activity.injected) {
            return;
        }
        // The flag is set before the component call. If generatedComponent throws, the flag stays
        // true and later callbacks do not try again.
        activity.injected = true;
        // Creates the activity's component once; nothing is injected into it.
        ((AppComponent) activity.generatedComponent()).getClass();
    }
}
