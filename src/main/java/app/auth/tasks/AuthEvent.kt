package app.auth.tasks

/** Events of the sign-in and sign-up screens, handled by AuthViewModel.handleAction. */
abstract class AuthEvent

/** What the auth screens do next, sent through AuthViewModel.navigationChannel. */
sealed class AuthNavigation

/** Signed in: leave the auth screens. */
object SheetPager : AuthNavigation()

/** No account was chosen or none is available. */
object CredentialNoAction : AuthNavigation()
