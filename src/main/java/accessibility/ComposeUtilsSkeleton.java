/*
 * Abstract ComposeUtils subclass that contributes no members of its own.
 */
package accessibility;

import app.ui.helpers.ComposeUtils;

public abstract class ComposeUtilsSkeleton extends ComposeUtils {
}
