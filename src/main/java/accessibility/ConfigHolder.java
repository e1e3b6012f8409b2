/*
 * Implements H5.h with a mutable value slot and a static instance field. The no-argument
 * constructor also builds a main-looper Handler with k6.e_2 created from this holder, and the
 * Handler is not kept in a field.
 */
package accessibility;

import android.os.Handler;
import android.os.Looper;
import app.cricket.CricketException;

public final class ConfigHolder implements H5.h {
    public static ConfigHolder instance;
    public Object value;

    public ConfigHolder(Object obj) {
        this.value = obj;
    }

    public ConfigHolder() {
        this.value = new Object();
        new Handler(Looper.getMainLooper(), new k6.e_2(this));
    }

    // Always fails: the context has not been set up at this point.
    @Override
    public Object a() {
        int ignored = H5.b_2.a;
        // Creates H5.c_2.b only if it is still null, and does so before the unconditional throw
        // below.
        if (H5.c_2.b == null) {
            H5.c_2.b = new CricketException();
        }
        synchronized (H5.c_2.a) {
        }
        throw new IllegalStateException("Must call PhenotypeContext.setContext() first");
    }
}
