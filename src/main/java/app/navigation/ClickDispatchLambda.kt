/*
 * Runs one of seven parameterless actions picked by kind, taking its operands from five untyped
 * fields that one of two constructors fills. The six-argument constructor takes the kind as its
 * last argument. The five-argument one always sets kind 5 and stores its function arguments
 * crosswise, with p1 in second and p2 in first. invoke casts each field to whatever its branch
 * needs, so fields filled for one kind and read under another fail with ClassCastException. Every
 * branch except 4 returns Unit; branch 4 returns the result of its final g0 call.
 */
package app.navigation

import K.N3_2
import P.W0_2
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import app.account.Player
import com.brasator.presentation.local.x01.create.LocalX01CreateViewModel
import j8.P0_2
import kotlin.jvm.internal.Lambda
import m2.NavController
import m2.NavGraph

/** Parameterless action shared by several call sites; [kind] selects the action. */
class ClickDispatchLambda : Lambda<Any?>, Function0<Any?> {
    /**
     * Chooses the branch in invoke: values 0 to 5 have their own branch, and every other value
     * runs the final else branch, which expects a LocalX01CreateViewModel in subject.
     */
    @JvmField val kind: Int
    /**
     * Operand slots whose types depend on kind. Under kind 0, as NavigationBarItemsLambda fills
     * them, subject is a BottomBarTab and first to fourth are the home, play, online and cricket
     * callbacks. Under kind 3, subject is the route name.
     */
    @JvmField val subject: Any?
    @JvmField val first: Any?
    @JvmField val second: Any?
    @JvmField val third: Any?
    @JvmField val fourth: Any?

    constructor(
        viewContextHolder: Any?,
        searchParams: Any?,
        navController: Any?,
        padding: Any?,
        onHome: Any?,
        p5: Int,
    ) : super(0) {
        // Arguments are stored by position, not by name, so searchParams becomes first and onHome
        // becomes fourth.
        kind = p5
        subject = viewContextHolder
        first = searchParams
        second = navController
        third = padding
        fourth = onHome
    }

    /** Submits the number typed into a text field, or flags the empty input. */
    constructor(
        p0: Function1<*, *>,
        p1: q0.a_2,
        p2: Function0<*>,
        cableBaseUrl: P.Z_2<*>,
        scaleFactor: P.Z_2<*>,
    ) : super(0) {
        // Because kind is fixed, this constructor builds only the branch 5 action; branch 5 reads
        // p1 from second and p2 from first.
        kind = 5
        subject = p0
        second = p1
        first = p2
        third = cableBaseUrl
        fourth = scaleFactor
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        return when (kind) {
            // Compares the tab with four known tabs by equality, and the first match wins; a tab
            // equal to none of them calls no callback.
            0 -> {
                val payload = subject as BottomBarTab
                if (payload == HomeTab) {
                    (first as Function0<Unit>).invoke()
                } else if (payload == PlayTab) {
                    (second as Function0<Unit>).invoke()
                } else if (payload == OnlineTab) {
                    (third as Function0<Unit>).invoke()
                } else if (payload == CricketTab) {
                    (fourth as Function0<Unit>).invoke()
                }
                Unit
            }
            1 -> {
                // The calls run in a fixed order: subject receives a J0.f_2 wrapping the text,
                // then second.a(9) runs, and last ia.G_2.z receives third and an H4.k_2 built over
                // fourth.
                val text = first as String
                (subject as B0.h).a(J0.f_2(6, text, null))
                (second as q0.b_2).a(9)
                ia.G_2.z(third as ia.E_2, null, null, H4.k_2(fourth as N3_2, null), 3)
                Unit
            }
            2 -> {
                (subject as Z0.t_2).k(first as Function0<Unit>, second as Z0.x_2, third as String, fourth as V0.k_2)
                Unit
            }
            3 -> {
                // Route names are tested against literals with fa.o_2.z0 from top to bottom, so
                // the first match wins. The three play routes only call their callback, and a null
                // callback makes the action do nothing.
                val routeId = subject as String
                if (fa.o_2.z0(routeId, "localX01Play", false)) {
                    (first as Function0<Unit>?)?.invoke()
                } else if (fa.o_2.z0(routeId, "x01Online", false)) {
                    (second as Function0<Unit>?)?.invoke()
                } else if (fa.o_2.z0(routeId, "localCricketPlay", false)) {
                    (third as Function0<Unit>?)?.invoke()
                } else {
                    val isCreateRoute = fa.o_2.z0(routeId, "localX01Create", false)
                    val navController = fourth as NavController
                    // The create, login, signup and cricket-create routes navigate to "home" by
                    // name instead of going back; every other route reaches the go-back logic
                    // below.
                    if (!isCreateRoute && !fa.o_2.z0(routeId, "login", false) &&
                        !fa.o_2.z0(routeId, "signup", false) &&
                        !fa.o_2.z0(routeId, "localCricketCreate", false)
                    ) {
                        // Navigate up; when this is the only destination, relaunch the parent task from the deep link.
                        if (navController.h() == 1) {
                            // This case runs whenever no deepLinkIds array is found, which
                            // includes a null activity, intent or extras, because the safe-call
                            // chain then yields null.
                            val activity = navController.b
                            val extras = activity?.intent?.extras
                            if (extras?.getIntArray("android-support-nav:controller:deepLinkIds") == null) {
                                // Climbs parent graphs from the current destination, comparing
                                // each parent's D with the y of the node just below it, and keeps
                                // climbing while they are equal. For example, with current y 7
                                // inside a graph whose D is 7, the check moves on to that graph's
                                // parent. If no parent differs, the loop ends without doing
                                // anything.
                                val current = navController.g()!!
                                var destinationId = current.y
                                var parent: NavGraph? = current.t
                                while (parent != null) {
                                    if (parent.D != destinationId) {
                                        val args = Bundle()
                                        // The intent is saved under deepLinkIntent only when it
                                        // carries data, and a match adds its arguments only when
                                        // its t is non-null.
                                        if (activity != null && activity.intent != null && activity.intent.data != null) {
                                            args.putParcelable("android-support-nav:controller:deepLinkIntent", activity.intent)
                                            val topGraph = navController.k(navController.g)
                                            val intent = activity.intent
                                            val match = topGraph.n(P0_2(intent), true, topGraph)
                                            if (match?.t != null) {
                                                args.putAll(match.s.e(match.t))
                                            }
                                        }
                                        val builder = Fa.l_2(navController)
                                        val parentId = parent.y
                                        val destinations = builder.w as ArrayList<Any?>
                                        // The list is cleared first, so the builder holds only the
                                        // parent id when the saved args are attached as
                                        // deepLinkExtras.
                                        destinations.clear()
                                        destinations.add(m2.t_2(parentId, null))
                                        if ((builder.v as NavGraph?) != null) {
                                            builder.t0()
                                        }
                                        (builder.u_2 as Intent)
                                            .putExtra("android-support-nav:controller:deepLinkExtras", args)
                                        // After T().c() the current activity is finished, and
                                        // break stops the walk at the first differing parent.
                                        builder.T().c()
                                        activity?.finish()
                                        break
                                    }
                                    destinationId = parent.y
                                    parent = parent.t
                                }
                            } else if (navController.f) {
                                val launcher = activity!!
                                val intent = launcher.intent
                                val deepLinkExtras = intent.extras!!
                                // These non-null assertions hold because this case is entered only
                                // when the intent extras held a deepLinkIds array.
                                val ids = deepLinkExtras.getIntArray("android-support-nav:controller:deepLinkIds")!!
                                val idList = D8.n_2.Q1(ids)
                                val argsList =
                                    deepLinkExtras.getParcelableArrayList<Bundle>("android-support-nav:controller:deepLinkArgs")
                                var destinationId = (D8.x_2.N0(idList) as Number).toInt()
                                if (argsList != null) {
                                    D8.x_2.N0(argsList)
                                }
                                // An empty id list does nothing. Otherwise, a destination that is
                                // a NavGraph has its id replaced by the y of i9.c_2.H on it before
                                // the comparison below.
                                if (!idList.isEmpty()) {
                                    val destination = NavController.e(destinationId, navController.i(), false)
                                    if (destination is NavGraph) {
                                        destinationId = i9.c_2.H(destination).y
                                    }
                                    val current = navController.g()
                                    // The rebuild happens only when that id equals the current
                                    // destination's y; any other id leaves everything unchanged.
                                    if (current != null && destinationId == current.y) {
                                        val builder = Fa.l_2(navController)
                                        val extrasBundle =
                                            j6.a_2.h(C8.l_2("android-support-nav:controller:deepLinkIntent", intent))
                                        val savedExtras =
                                            deepLinkExtras.getBundle("android-support-nav:controller:deepLinkExtras")
                                        if (savedExtras != null) {
                                            extrasBundle.putAll(savedExtras)
                                        }
                                        (builder.u_2 as Intent)
                                            .putExtra("android-support-nav:controller:deepLinkExtras", extrasBundle)
                                        // Each id is added with the args at the same index, so a
                                        // non-null argsList needs at least as many entries as
                                        // idList, or get throws IndexOutOfBoundsException.
                                        idList.forEachIndexed { index, id ->
                                            val args = argsList?.get(index)
                                            (builder.w as ArrayList<Any?>).add(m2.t_2((id as Number).toInt(), args))
                                            if ((builder.v as NavGraph?) != null) {
                                                builder.t0()
                                            }
                                        }
                                        builder.T().c()
                                        launcher.finish()
                                    }
                                }
                            }
                        } else {
                            navController.p()
                        }
                    } else {
                        NavController.o(navController, "home", null, 6)
                    }
                }
                Unit
            }
            4 -> {
                // The w field of subject must itself be an Fa.l_2, and selected stays null when
                // third.u() returns null. The state passes through r9.a_2.a twice, first with
                // selected and then with fourth.d(), and the result goes to g0 together with
                // first.
                val builder = (subject as Fa.l_2).w as Fa.l_2
                var selected: T9.A_2? = null
                val source = (third as T9.L_2).u()
                if (source != null) {
                    selected = source.q()
                }
                val state = second as r9.a_2
                val updated = r9.a_2.a(
                    r9.a_2.a(state, null, false, null, selected, 31),
                    null,
                    (fourth as j9.p_2).d(),
                    null,
                    null,
                    59,
                )
                builder.g0(first as d9.U_2, updated)
            }
            5 -> {
                // Empty text sets the fourth state to true and calls nothing else. Otherwise the
                // text is parsed, so "12" gives 12, which is passed to subject, and then
                // second.a(9) and first run in that order. Text that is not a valid int, such as
                // "99999999999", makes parseInt throw NumberFormatException.
                val textState = third as P.Z_2<*>
                if ((textState.value as P0.z_2).a_3.s.length == 0) {
                    (fourth as P.Z_2<Any?>).value = true
                } else {
                    val number = Integer.parseInt((textState.value as P0.z_2).a_3.s)
                    (subject as Function1<Any?, Any?>).invoke(number)
                    (second as q0.b_2).a(9)
                    (first as Function0<Unit>).invoke()
                }
                Unit
            }
            else -> {
                val model = subject as LocalX01CreateViewModel
                // With no players, a short toast shows the second field as its text and nothing
                // else runs.
                if (model.playersManager.f().a.isEmpty()) {
                    Toast.makeText(first as Context, second as String, Toast.LENGTH_SHORT).show()
                } else {
                    val repository = model.repository
                    // Two ia.G_2.z calls are made, one over the repository and one over the
                    // players manager, before third is called.
                    ia.G_2.z(repository.t as ia.E_2, N3.a_2(ia.B_2.s, 3), null, S3.t_2(repository, null), 2)
                    val playersManager = model.playersManager
                    ia.G_2.z(playersManager.a, null, null, P3.K_2(playersManager, null), 3)
                    // third receives the five form values a, c, b, d and e in that order, then
                    // four player names. Index 0 exists because the empty case was handled above.
                    // Indices 1 to 3 come through D8.r_2.Z0 cast to a nullable Player, so each of
                    // those names may be null.
                    val formState = fourth as W0_2<*>
                    (third as Function10<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?>).invoke(
                        (formState.value as S3.r_2).a,
                        (formState.value as S3.r_2).c,
                        (formState.value as S3.r_2).b,
                        (formState.value as S3.r_2).d,
                        (formState.value as S3.r_2).e,
                        (playersManager.f().a[0] as Player).name,
                        (D8.r_2.Z0(1, playersManager.f().a) as Player?)?.name,
                        (D8.r_2.Z0(2, playersManager.f().a) as Player?)?.name,
                        (D8.r_2.Z0(3, playersManager.f().a) as Player?)?.name,
                        playersManager.d(),
                    )
                }
                Unit
            }
        }
    }
}
