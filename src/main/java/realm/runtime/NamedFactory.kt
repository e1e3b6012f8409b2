/*
 * Builds a NamedValue from the given name, with 1 as the second argument.
 */
package realm.runtime

import named.NamedValue

internal object NamedFactory {
    fun createNamed(name: String): NamedValue {
        return NamedValue(name, 1)
    }
}
