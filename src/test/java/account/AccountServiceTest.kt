/*
 * Runs AccountService under Robolectric against a Realm App that each test creates with its own
 * id. The tests cover email sign-up, sign-in, sign-out and username availability. Suspending calls
 * run inside runBlocking, so each step finishes before the next assertion.
 */
package account

import android.content.Context
import androidx.credentials.CredentialManager
import androidx.test.core.app.ApplicationProvider
import io.realm.kotlin.mongodb.App
import io.realm.kotlin.mongodb.exceptions.InvalidCredentialsException
import io.realm.kotlin.mongodb.exceptions.UserAlreadyExistsException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AccountServiceTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * One CredentialManager for the application context serves every test and is handed to the
     * registration and sign-in calls.
     */
    private val credentials = CredentialManager.create(context)

    @Test
    fun signUpThenSignInSucceedsAndAWrongPasswordIsRefused() = runBlocking {
        val service = AccountService(App.create("account-test"))
        assertTrue(service.currentUser().isAnon)

        service.registerWithEmail("ann@mail.example", "secret-1", credentials, context)
        // Registering replaces the anonymous user with a named one, whose id is kept for
        // comparison after signing in again.
        val ann = service.currentUser()
        assertFalse(ann.isAnon)
        // assertThrows takes a plain lambda, so the suspending call needs its own runBlocking. A
        // second sign-up with the same email must fail even with another password.
        assertThrows(UserAlreadyExistsException::class.java) {
            runBlocking { service.registerWithEmail("ann@mail.example", "other-2", credentials, context) }
        }

        service.signOut(context)
        assertTrue(service.currentUser().isAnon)
        // Signing out falls back to an anonymous user. A wrong password is refused, and only the
        // right one brings back the same account id.
        assertThrows(InvalidCredentialsException::class.java) {
            runBlocking { service.signInWithEmail("ann@mail.example", "wrong-1", credentials, context) }
        }
        service.signInWithEmail("ann@mail.example", "secret-1", credentials, context)
        assertEquals(ann.id, service.currentUser().id)
    }

    @Test
    fun signingOutTheOnlySignedInUserGoesOnAsANewAnonymousUser() = runBlocking {
        val service = AccountService(App.create("sign-out-test"))
        // Signing out with no registered user still leaves an anonymous current user rather than
        // failing.
        service.signOut(context)
        assertTrue(service.currentUser().isAnon)
    }

    @Test
    fun usernameIsTakenOnceAnotherUserHasIt() = runBlocking {
        val app = App.create("username-test")
        val first = AccountService(app)
        first.registerWithEmail("bo@mail.example", "secret-1", credentials, context)
        first.updateUserData(SignUpRequest(username = "Bo"))
        assertEquals("Bo", first.currentUser().username)
        first.signOut(context)

        // The test expects the lower-case form of the saved name to count as taken, while an
        // unused name is free.
        assertFalse(first.checkUsernameAvailability("bo"))
        assertTrue(first.checkUsernameAvailability("Cy"))
    }
}
