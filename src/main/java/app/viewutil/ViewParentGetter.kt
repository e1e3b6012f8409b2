/*
 * Casts its argument to ViewParent and returns that parent's parent, stepping one level up the
 * view tree.
 */
package app.viewutil

import android.view.ViewParent
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.j_2

object ViewParentGetter : j_2(1, ViewParent::class.java, "getParent", "getParent()Landroid/view/ViewParent;", 0), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return (p1 as ViewParent).parent;
    }
}
