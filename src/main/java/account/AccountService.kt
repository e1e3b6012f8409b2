package account

import android.content.Context
import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetPasswordOption
import androidx.credentials.PasswordCredential
import androidx.credentials.exceptions.GetCredentialException
import app.account.AccountUser
import app.account.GuestUser
import com.brasator.R
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import io.realm.kotlin.mongodb.App
import io.realm.kotlin.mongodb.AuthenticationProvider
import io.realm.kotlin.mongodb.Credentials
import io.realm.kotlin.mongodb.GoogleAuthType
import io.realm.kotlin.mongodb.User
import io.realm.kotlin.mongodb.ext.customDataAsBsonDocument
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.runBlocking
import org.mongodb.kbson.BsonDocument
import org.mongodb.kbson.BsonInt32
import org.mongodb.kbson.BsonInt64
import org.mongodb.kbson.BsonNumber
import org.mongodb.kbson.BsonString

/**
 * The account of the person using the app, over the App Services client. Without a signed-in
 * account the app runs under an anonymous user, so there is always a current user.
 */
class AccountService(val app: App) {

    init {
        if (app.currentUser == null) runBlocking { app.login(Credentials.anonymous()) }
    }

    /** The App Services user the realms sync for. */
    @get:JvmName("currentRealmUser")
    val currentUser: User get() = app.currentUser!!

    /** The current user's profile picture, kept here once fetched or uploaded. */
    var secretKey: ByteArray? = null
        set(value) {
            field = value
            refresh()
        }

    private val mutableUserFlow = MutableStateFlow(createUserStore())
    val userFlow: StateFlow<AccountUser> = mutableUserFlow.asStateFlow()

    /** Guests of this device, as the create screens list them. */
    val guests = MutableStateFlow<List<GuestUser>>(emptyList())

    fun currentUser(): AccountUser = userFlow.value

    fun getCurrentUser(): AccountUser = userFlow.value

    /** Builds the current user from the App user and its custom data. */
    fun createUserStore(): AccountUser {
        val user = currentUser
        val data = user.customDataAsBsonDocument() ?: BsonDocument()
        fun number(key: String) = (data[key] as? BsonNumber)?.longValue()
        val account = AccountUser(
            user.id,
            (data["username"] as? BsonString)?.value ?: "New Member",
            secretKey,
            user.provider == AuthenticationProvider.ANONYMOUS
        )
        number("currentStreak")?.let { account.dailyStreak = it.toInt() }
        number("maxStreak")?.let { account.longestDailyStreak = it.toInt() }
        number("streakPauses")?.let { account.streakPauses = it.toInt() }
        number("lastPlayedDate")?.let { account.lastDailyStreakIncrementTs = it }
        number("lastStreakPause")?.let { account.lastStreakPauseDecrementTs = it }
        return account
    }

    private fun refresh() {
        mutableUserFlow.value = createUserStore()
    }

    private suspend fun signedIn(user: User) {
        user.refreshCustomData()
        refresh()
    }

    fun setPicture(picture: ByteArray) {
        secretKey = picture
    }

    /** Signs in with email and password. */
    suspend fun signInWithEmail(email: String, password: String, credentialOptions: CredentialManager, context: Context) {
        signedIn(app.login(Credentials.emailPassword(email, password)))
    }

    /** Registers the email and password, then signs in with them. */
    suspend fun registerWithEmail(email: String, password: String, credentialOptions: CredentialManager, context: Context) {
        app.emailPasswordAuth.registerUser(email, password)
        signInWithEmail(email, password, credentialOptions, context)
    }

    suspend fun signInAsTestUser(context: Context) =
        signInWithEmail(
            context.getString(R.string.test_user_email), context.getString(R.string.test_user_password),
            CredentialManager.create(context), context,
        )

    /** True when no other user has the username. */
    suspend fun checkUsernameAvailability(username: String): Boolean =
        currentUser.functions.call<Boolean>("isUsernameAvailable", username)

    suspend fun updateUserData(request: SignUpRequest) {
        val changes = BsonDocument()
        request.username?.let { changes["username"] = BsonString(it) }
        request.lastPlayedDate?.let { changes["lastPlayedDate"] = BsonInt64(it) }
        request.currentStreak?.let { changes["currentStreak"] = BsonInt32(it) }
        request.maxStreak?.let { changes["maxStreak"] = BsonInt32(it) }
        request.streakPauses?.let { changes["streakPauses"] = BsonInt32(it) }
        request.lastStreakPause?.let { changes["lastStreakPause"] = BsonInt64(it) }
        currentUser.functions.call<Boolean>("updateUserData", changes)
        signedIn(currentUser)
    }

    /**
     * Signs in with a Google account through Credential Manager: first among the accounts that
     * signed in before, then among all. False when no account is chosen or none is available.
     */
    suspend fun continueWithGoogle(context: Context): Boolean {
        val credentialManager = CredentialManager.create(context)
        for (filter in listOf(true, false)) {
            val option = GetGoogleIdOption.Builder().setFilterByAuthorizedAccounts(filter).build()
            val result = try {
                credentialManager.getCredential(context, GetCredentialRequest(listOf(option)))
            } catch (e: GetCredentialException) {
                continue
            }
            return signInWith(result.credential, credentialManager, context)
        }
        return false
    }

    /** Lets the person pick a saved password or Google account. False when none is chosen. */
    suspend fun launchCredentialManager(context: Context): Boolean {
        val credentialManager = CredentialManager.create(context)
        val request = GetCredentialRequest(
            listOf(GetPasswordOption(), GetGoogleIdOption.Builder().setFilterByAuthorizedAccounts(true).build())
        )
        val result = try {
            credentialManager.getCredential(context, request)
        } catch (e: GetCredentialException) {
            return false
        }
        return signInWith(result.credential, credentialManager, context)
    }

    private suspend fun signInWith(credential: androidx.credentials.Credential, credentialManager: CredentialManager, context: Context): Boolean =
        when {
            credential is PasswordCredential -> {
                signInWithEmail(credential.id, credential.password, credentialManager, context)
                true
            }
            credential is CustomCredential && credential.type == GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL -> {
                val token = GoogleIdTokenCredential.createFrom(credential.data).idToken
                signedIn(app.login(Credentials.google(token, GoogleAuthType.ID_TOKEN)))
                true
            }
            else -> false
        }

    /** Signs out and goes on as a new anonymous user. */
    suspend fun signOut(context: Context) {
        currentUser.logOut()
        // Logged in first: the setter reads the current user, none when the one logged out was the only one.
        val user = app.login(Credentials.anonymous())
        secretKey = null
        signedIn(user)
    }

    /** Deletes the account and goes on as a new anonymous user. */
    suspend fun deleteAccount() {
        currentUser.delete()
        val user = app.login(Credentials.anonymous())
        secretKey = null
        signedIn(user)
    }

    suspend fun sendPasswordReset(email: String) = app.emailPasswordAuth.sendResetPasswordEmail(email)

    suspend fun resetPassword(newPassword: String, token: String, tokenId: String) =
        app.emailPasswordAuth.resetPassword(token, tokenId, newPassword)
}
