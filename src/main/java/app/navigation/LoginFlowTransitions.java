package app.navigation;

/* Shared lambda holders, created once when the class is initialized. */
public abstract class LoginFlowTransitions {

    /**
     * Initialized in order on first class access; once set, these fields are never replaced.
     */
    public static final X.h loginTransition1 = new X.h(-627467452, SlotLambda3.textButtonLabel, false);

    public static final X.h loginTransition2 = new X.h(1945972154, ScreenLambda2.homeContentThird, false);

    public static final X.h loginTransition3 = new X.h(869311345, ScreenLambda2.homeContentFourth, false);

    public static final X.h loginTransition4 = new X.h(1853628473, SlotLambda3.paddedContent, false);

    // Created during initialization but not kept.
    static {
        // Runs after the four fields above.
        new X.h(-1840585302, ScreenLambda2.homeContentFifth, false);
    }
}
