/*
 * Two constants, NONE then FADE; their order fixes the ordinal values.
 */
package app.transition;

public enum TransitionType {
    NONE,
    FADE;
}
