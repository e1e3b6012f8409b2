/*
 * Wraps a sink so that an IOException from write, flush or close sets hasErrors and is passed to
 * onError instead of propagating. Other exceptions still propagate. Once hasErrors is set, write
 * consumes bytes without forwarding them, while flush and close still reach the delegate.
 */
package app.diskcache;

import P.IoErrorCallback;

import Sa.Buffer;
import Sa.ForwardingSink;
import Sa.Sink;

import java.io.IOException;

import kotlin.jvm.functions.Function1;

/** Reports I/O failures to a callback instead of throwing, and drops writes after the first one. */
public final class FaultHidingSink extends ForwardingSink {
    public final Function1 onError;
    public boolean hasErrors;
    public FaultHidingSink(Sink delegate, IoErrorCallback callback) {
        super(delegate);
        this.onError = callback;
    }

    @Override
    public void write(Buffer source, long byteCount) {
        if (this.hasErrors) {
            // Skipping still drains the source, so the caller sees the write as done even though
            // nothing reaches the delegate.
            source.skip(byteCount);
            return;
        }
        try {
            super.write(source, byteCount);
        } catch (Exception e) {
            // Only IOExceptions are absorbed. Any other exception from the delegate is rethrown
            // unchanged.
            if (!(e instanceof IOException)) {
                throw e;
            }
            this.hasErrors = true;
            this.onError.invoke(e);
        }

    }

    @Override
    public void close() {
        try {
            super.close();
        } catch (Exception e) {
            if (!(e instanceof IOException)) {
                throw e;
            }
            // A failing close also marks the sink as faulty, so any later write is dropped.
            this.hasErrors = true;
            this.onError.invoke(e);
        }

    }

    @Override
    public void flush() {
        try {
            super.flush();
        } catch (Exception e) {
            if (!(e instanceof IOException)) {
                throw e;
            }
            this.hasErrors = true;
            this.onError.invoke(e);
        }

    }
}
