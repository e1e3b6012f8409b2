/*
 * Shows a modal sheet. modalSheet reads the current View and Context, gets a parent context from
 * P.d_2.S and remembers a UUID, then passes all of these with the flag, callback and content to a
 * ModalSheetAttach through P.d_2.d. Last, it registers a ModalSheetContentLambda so the same call
 * can run again with the same arguments.
 */
package app.ripple;

import P.U_2;
import P.X0;
import P.q0_2;

import android.content.Context;
import android.view.View;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import java.util.UUID;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import util.DefaultValueLambda;

public abstract class ModalSheetKt {
    public static final X0 sheetLocal = new X0(new DefaultValueLambda(9));

    public static final void modalSheet(boolean visible, Function1 onDismiss, X.h content, P.q_2 composer, int changed) {
        composer.W(-1527371379);
        int dirty;
        // Each parameter has its own bit group in changed. When a group is clear, dirty gets the
        // higher value (4, 32 or 256) if the composer call on that argument returns true, and the
        // lower value (2, 16 or 128) otherwise.
        if ((changed & 14) == 0) {
            dirty = (composer.i(visible) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 112) == 0) {
            dirty |= composer.j(onDismiss) ? 32 : 16;
        }
        if ((changed & 896) == 0) {
            dirty |= composer.j(content) ? 256 : 128;
        }
        // The body is skipped only when the masked dirty bits equal 146 and composer.z() returns
        // true.
        if ((dirty & 731) != 146 || !composer.z()) {
            View view = (View) composer.m(AndroidCompositionLocals_androidKt.f);
            Context context = (Context) composer.m(AndroidCompositionLocals_androidKt.b);
            P.o_2 parentContext = P.d_2.S(composer);
            U_2 emptyMarker = P.m_2.a;
            composer.U(886357256);
            Object remembered = composer.J();
            if (remembered == emptyMarker) {
                remembered = new DefaultValueLambda(8);
                composer.e0(remembered);
            }
            Function0 uuidFactory = (Function0) remembered;
            composer.r(false);
            Object[] inputs = new Object[0];
            UUID uuid = (UUID) Na.d_2.Q(inputs, null, uuidFactory, composer, 3080, 6);
            P.d_2.d(view, new ModalSheetAttach(context, visible, view, uuid, parentContext, onDismiss, content), composer);
        } else {
            composer.O();
        }
        q0_2 scope = composer.t();
        if (scope != null) {
            scope.d = new ModalSheetContentLambda(visible, onDismiss, content, changed);
        }
    }
}
