/*
 * Holds the state for resuming concludeGame: o records the resumed result, marks label, and calls
 * concludeGame again with this same object.
 */
package online.x01.events;

import com.brasator.presentation.online.x01.OnlineX01PlayScreenViewModel;

import G8.d_2;
import I8.c_2;

public final class OnlineX01PlayScreenContinuation extends c_2 {
    public final OnlineX01PlayScreenViewModel viewModel;
    public OnlineX01PlayScreenViewModel model;
    public Object result;
    public int label;

    public OnlineX01PlayScreenContinuation(OnlineX01PlayScreenViewModel viewModel, d_2 continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object o(Object result) {
        this.result = result;
        // Only bit 31 is set, so the lower bits survive; label 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return OnlineX01PlayScreenViewModel.concludeGame(this.viewModel, this);
    }
}
