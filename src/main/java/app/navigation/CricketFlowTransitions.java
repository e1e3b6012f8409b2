/*
 * Builds shared constant objects once, at class initialization, each from a fixed int, a lambda
 * taken from ScreenLambda2 or SlotLambda3, and false, so every reader of a field gets the same
 * object. Field initializers and both static blocks run in source order.
 */
package app.navigation;

/* Shared lambda holders, created once when the class is initialized. */
public abstract class CricketFlowTransitions {

    public static final X.h cricketTransition1 = new X.h(1330724982, ScreenLambda2.homeContentTenth, false);

    public static final X.h cricketTransition2 = new X.h(1055068259, ScreenLambda2.homeContentTwelfth, false);

    public static final X.h cricketTransition3 = new X.h(1989393008, SlotLambda3.introTargetFifth, false);

    public static final X.h cricketTransition4 = new X.h(-794252366, SlotLambda3.badgeContent, false);

    public static final X.h cricketTransition5 = new X.h(1066785002, ScreenLambda2.homeContentThirteenth, false);

    public static final X.h cricketTransition6 = new X.h(191856629, SlotLambda3.iconSlot, false);

    // Created during initialization but not kept.
    static {
        // Runs after cricketTransition6 is set and before cricketTransition8, with the same
        // argument pattern as the fields.
        new X.h(-983846618, ScreenLambda2.homeContentFourteenth, false);
    }

    public static final X.h cricketTransition8 = new X.h(2026363271, ScreenLambda2.homeContentFifteenth, false);

    public static final X.h cricketTransition9 = new X.h(953146140, SlotLambda3.itemSlotBadge, false);

    // Created during initialization but not kept.
    static {
        // Runs last, once cricketTransition9 is set.
        new X.h(29819339, ScreenLambda2.homeContentEleventh, false);
    }
}
