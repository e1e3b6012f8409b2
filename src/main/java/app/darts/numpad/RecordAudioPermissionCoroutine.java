package app.darts.numpad;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RecordAudioPermissionCoroutine extends I8.j_2 implements Function2 {
    public final c.h presenter;

    public RecordAudioPermissionCoroutine(c.h hVar, G8.d_2 continuation) {
        super(2, continuation);
        this.presenter = hVar;
    }

    @Override
    public final G8.d_2 a(G8.d_2 continuation, Object obj) {
        return new RecordAudioPermissionCoroutine(this.presenter, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        // Each call builds a fresh instance and runs it straight away with Unit.
        return ((RecordAudioPermissionCoroutine) a((G8.d_2) continuation, (ia.E_2) scope)).o(Unit.INSTANCE);
    }

    @Override
    public final Object o(Object obj) {
        C8.a_2.e(obj);
        this.presenter.I("android.permission.RECORD_AUDIO");
        return Unit.INSTANCE;
    }
}
