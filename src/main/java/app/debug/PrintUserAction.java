/*
 * Prints the view model's current user to standard output as "USER: " followed by the user's
 * string form; a null user prints as "null".
 */
package app.debug;

import com.brasator.presentation.debug.DebugViewModel;

import java.io.PrintStream;

// Coroutine body that prints the current user for debugging.
public final class PrintUserAction {
    public final DebugViewModel viewModel;

    public PrintUserAction(DebugViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public final void invoke() {
        String message = "USER: " + viewModel.getAccountService().getCurrentUser();
        PrintStream out = System.out;
        out.println(message);
    }
}
