/*
 * Keeps the suspended state of a call to connection.s. On resume it stores the result, sets
 * label's top bit, and calls connection.s again with 0 and itself.
 */
package app.ripple;

import K.w2_2;

public final class DragContinuation extends I8.c_2 {
    public long velocity;
    public Object result;
    public int label;
    public final w2_2 connection;

    public DragContinuation(w2_2 connection, G8.d_2 continuation) {
        super(continuation);
        this.connection = connection;
    }

    @Override
    public final Object o(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.connection.s(0L, this);
    }
}
