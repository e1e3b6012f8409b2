/*
 * Makes sure a session exists: when the source reports no current session, it fetches credentials
 * and passes them to the source's refresh.
 */
package app.session

import kotlinx.coroutines.CoroutineScope

class SessionCheckLambda(val source: SessionSource) {

    suspend fun check(scope: CoroutineScope) {
        if (source.current() != null) {
            // A session is already present
            return
        } else {
            val credentials = CredentialsProvider.get()
            source.refresh(credentials)
        }
    }

}
