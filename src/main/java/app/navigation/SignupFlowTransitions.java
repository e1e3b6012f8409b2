package app.navigation;

/* Shared lambda holders, created once when the class is initialized. */
public abstract class SignupFlowTransitions {

    /**
     * Both are set once on class initialization and never reassigned.
     */
    public static final X.h signupTransition1 = new X.h(1568367132, ScreenTrackingLambda.DEBUG, false);

    public static final X.h signupTransition2 = new X.h(1160649609, ScreenTrackingLambda.SETTINGS, false);
}
