/*
 * Mutable int holder whose text shows the value and a hex hash.
 */
package X

class j_2(var a: Int) {
    override fun toString() = "IntRef(element = $a)@${hashCode().toString(16)}"
}
