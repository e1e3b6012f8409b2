/*
 * Coroutine that replaces the listener's state with a copy made by
 * VoiceToTextParserState.copyState, then calls stopListening on the recognizer. Finally it passes
 * the value of the stored SpeechEvent to the callback. These steps run in that order on each
 * resume.
 */
package app.darts.numpad;

import app.audio.SpeechEvent;
import app.audio.SpeechRecognizerListener;
import app.audio.VoiceToTextParserState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class StopListeningCoroutine extends I8.j_2 implements Function2 {
    public final SpeechRecognizerListener viewModel;
    public final Function1 callback;
    public final SpeechEvent state;

    public StopListeningCoroutine(SpeechRecognizerListener speechRecognizerListener, Function1 function1, SpeechEvent speechEvent, G8.d_2 continuation) {
        super(2, continuation);
        this.viewModel = speechRecognizerListener;
        this.callback = function1;
        this.state = speechEvent;
    }

    @Override
    public final G8.d_2 a(G8.d_2 continuation, Object obj) {
        return new StopListeningCoroutine(this.viewModel, this.callback, this.state, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        return ((StopListeningCoroutine) a((G8.d_2) continuation, (ia.E_2) scope)).o(Unit.INSTANCE);
    }

    @Override
    public final Object o(Object obj) {
        C8.a_2.e(obj);
        SpeechRecognizerListener speechRecognizerListener = this.viewModel;
        la.e0_2 stateFlow = speechRecognizerListener.state;
        // Repeats until j returns true. Each pass reads the current value again and passes it
        // together with a copy derived from it.
        while (true) {
            Object value = stateFlow.getValue();
            Object current = value;
            if (stateFlow.j(value, VoiceToTextParserState.copyState((VoiceToTextParserState) current, false, null, null, 4))) {
                break;
            }
        }
        speechRecognizerListener.recognizer.stopListening();
        // The event's integer is boxed and given to the callback as its only argument, after the
        // recognizer has been stopped.
        Integer valueOf = new Integer(this.state.value);
        this.callback.invoke(valueOf);
        return Unit.INSTANCE;
    }
}
