/*
 * Abstract ComposeUtils subclass with an empty body and no members.
 */
package accessibility;

import app.ui.helpers.ComposeUtils;

public abstract class ComposeUtilsExtension extends ComposeUtils {
}
