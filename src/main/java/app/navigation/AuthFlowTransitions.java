package app.navigation;

/* Shared lambda holders, created once when the class is initialized. */
public abstract class AuthFlowTransitions {

    /**
     * Built in declaration order the first time the class initializes; no integer argument repeats
     * in these classes.
     */
    public static final X.h authTransition1 = new X.h(-723833529, SlotLambda3.introTargetFirst, false);

    public static final X.h authTransition2 = new X.h(1397171390, SlotLambda3.introTargetSecond, false);

    public static final X.h authTransition3 = new X.h(503236479, SlotLambda3.introTargetThird, false);

    public static final X.h authTransition4 = new X.h(130079891, ScreenLambda2.homeContentFirst, false);

    public static final X.h authTransition5 = new X.h(-1378856739, SlotLambda3.introTargetFourth, false);

    // Created during initialization but not kept.
    static {
        // Runs after all five fields.
        new X.h(62783502, ScreenLambda2.homeContentSecond, false);
    }
}
