package auth.password

/** Events of the forgot-password form. */
sealed class FormEvent

object SubmitEmail : FormEvent()

object ResetForm : FormEvent()

/** Events of the new-password form. */
sealed class ResetEvent

object ClearResetState : ResetEvent()

/** Sent once the reset mail has gone out. */
object EmailSent

/** Sent once the new password is set. */
object PasswordReset
