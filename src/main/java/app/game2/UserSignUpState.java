/*
 * Final subclass of BaseState that adds no fields or methods of its own.
 */
package app.game2;

public final class UserSignUpState extends BaseState {}
