package app.navigation;

/* Shared lambda holders, created once when the class is initialized. */
public abstract class ProfileFlowTransitions {

    /**
     * All five are fixed on first class access in this order, and none is reassigned later.
     */
    public static final X.h profileTransition1 = new X.h(-995876247, ScreenLambda2.homeContentSixth, false);

    public static final X.h profileTransition2 = new X.h(-1110158677, SlotLambda3.itemSlot, false);

    public static final X.h profileTransition3 = new X.h(-1074610476, ScreenLambda2.homeContentSeventh, false);

    public static final X.h profileTransition4 = new X.h(-303230040, SlotLambda3.itemSlotAlt, false);

    public static final X.h profileTransition5 = new X.h(1055734873, ScreenLambda2.homeContentEighth, false);

    // Created during initialization but not kept.
    static {
        // Created last, after the five fields.
        new X.h(-71526981, ScreenLambda2.homeContentNinth, false);
    }
}
