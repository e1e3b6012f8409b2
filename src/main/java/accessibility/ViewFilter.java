package accessibility;

import android.view.View;

/**
 * Single-method predicate that decides whether a given View matches.
 */
public interface ViewFilter {
    boolean matches(View view);
}
