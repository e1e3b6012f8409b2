package app.debug;

import app.account.AccountUser;
import app.userdata.UserDataKt;

import kotlinx.coroutines.flow.StateFlow;

import java.io.PrintStream;

// Coroutine body that prints the streak timestamps for debugging.
public final class PrintStreakAction {
    public final StateFlow<AccountUser> streakState;

    public PrintStreakAction(StateFlow<AccountUser> streakState) {
        this.streakState = streakState;
    }

    public final void invoke() {
        StateFlow<AccountUser> streakState = this.streakState;
        // The value is read twice, and the two lines may show different values.
        String message = "lastDailyStreakIncrementTs: " + streakState.getValue().getLastDailyStreakIncrementTs();
        PrintStream out = System.out;
        out.println(message);
        out.println("getLastStreakIncrementInEpochSeconds(): " + UserDataKt.lastPlayedSeconds(streakState.getValue()));
    }
}
