// Stand-in for the device's credential provider of Google accounts (Play services' provider behind Credential
// Manager, the Google account chooser), which no registry here serves. androidx.credentials loads it by the name in
// the manifest's androidx.credentials.CREDENTIAL_PROVIDER_KEY meta-data, as it loads Play services' provider, when
// the platform has no credential service. It answers a GetGoogleIdOption with the one Google account a test gave
// ([account]), as a Google id token credential; with no account (this machine has none) it answers NoCredentialException.
package com.google.android.libraries.identity.googleid

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CancellationSignal
import android.util.Base64
import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CreateCredentialRequest
import androidx.credentials.CreateCredentialResponse
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.CredentialProvider
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.ClearCredentialException
import androidx.credentials.exceptions.ClearCredentialUnsupportedException
import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.exceptions.CreateCredentialUnsupportedException
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.NoCredentialException
import java.util.UUID
import java.util.concurrent.Executor

class GoogleAccountProvider(context: Context) : CredentialProvider {
    companion object {
        /** The email of the device's one Google account; only tests set it. */
        var account: String? = null
    }

    /** The manifest's service that carries the provider's meta-data (Play services' CredentialProviderMetadataHolder). */
    class MetadataHolder : Service() {
        override fun onBind(intent: Intent?) = null
    }

    override fun isAvailableOnDevice() = true

    override fun onGetCredential(
        context: Context, request: GetCredentialRequest, cancellationSignal: CancellationSignal?, executor: Executor,
        callback: CredentialManagerCallback<GetCredentialResponse, GetCredentialException>
    ) {
        val email = account
        if (email == null || request.credentialOptions.none { it is GetGoogleIdOption }) {
            executor.execute { callback.onError(NoCredentialException("No Google account is available")) }
            return
        }
        val data = Bundle().apply {
            putString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID", email)
            putString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID_TOKEN", idToken(email))
        }
        executor.execute { callback.onResult(GetCredentialResponse(GoogleIdTokenCredential.createFrom(data))) }
    }

    /** An unsigned id token (header, claims, empty signature) naming the account. */
    private fun idToken(email: String): String {
        fun part(json: String) = Base64.encodeToString(json.toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        val subject = UUID.nameUUIDFromBytes(email.lowercase().toByteArray())
        return part("""{"alg":"none","typ":"JWT"}""") + "." +
            part("""{"iss":"https://accounts.google.com","sub":"$subject","email":"$email"}""") + "."
    }

    override fun onCreateCredential(
        context: Context, request: CreateCredentialRequest, cancellationSignal: CancellationSignal?, executor: Executor,
        callback: CredentialManagerCallback<CreateCredentialResponse, CreateCredentialException>
    ) = executor.execute { callback.onError(CreateCredentialUnsupportedException("Not supported here")) }

    override fun onClearCredential(
        request: ClearCredentialStateRequest, cancellationSignal: CancellationSignal?, executor: Executor,
        callback: CredentialManagerCallback<Void?, ClearCredentialException>
    ) = executor.execute { callback.onError(ClearCredentialUnsupportedException("Not supported here")) }
}
