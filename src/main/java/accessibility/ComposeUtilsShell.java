/*
 * Abstract extension of ComposeUtils that declares nothing further.
 */
package accessibility;

import app.ui.helpers.ComposeUtils;

public abstract class ComposeUtilsShell extends ComposeUtils {
}
