/*
 * Runtime exception that carries the fragment it concerns with its message.
 */
package app.fragment

import androidx.fragment.app.Fragment

class FragmentException(val fragment: Fragment, message: String?) : RuntimeException(message)
