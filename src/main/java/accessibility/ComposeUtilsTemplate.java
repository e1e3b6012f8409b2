/*
 * Abstract ComposeUtils subclass whose body declares no members.
 */
package accessibility;

import app.ui.helpers.ComposeUtils;

public abstract class ComposeUtilsTemplate extends ComposeUtils {
}
