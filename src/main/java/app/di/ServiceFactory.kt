/*
 * Builds one service object per index on each get() call, taking every dependency from the other
 * providers on the SingletonComponent. Index 1 creates the Realm App from a string resource, and
 * index 0 wraps the App from components.realmApp in an AccountService. Indices 7, 8 and 9 open a
 * local Realm and two synced Realms, and index 6 combines those three Realms with the account
 * service and preferences into a GameRepository. The synced Realms need components.accountService
 * to yield a current user before they can be configured.
 */
package app.di

import account.AccountService
import app.audio.AudioPlayer
import app.audio.SpeechRecognizerListener
import app.audio.StreakAlarmScheduler
import app.audio.StreakChecker
import com.brasator.R
import com.brasator.data.model.Guest
import com.brasator.data.model.RealmGameSession
import com.brasator.data.model.RealmUser
import com.brasator.data.model.UserProfilePicture
import com.brasator.data.model.cricket.Cricket
import com.brasator.data.model.cricket.CricketLeg
import com.brasator.data.model.cricket.CricketPlayerScores
import com.brasator.data.model.cricket.CricketScoreSegment
import com.brasator.data.model.cricket.CricketTurn
import com.brasator.data.model.cricket.TurnEvent
import com.brasator.data.model.dart.Dart
import com.brasator.data.model.dart.Turn
import com.brasator.data.model.dart.X01
import com.brasator.data.model.dart.X01Leg
import dagger.internal.Provider
import io.realm.kotlin.Realm
import io.realm.kotlin.RealmConfiguration
import io.realm.kotlin.ext.query
import io.realm.kotlin.mongodb.App
import io.realm.kotlin.mongodb.AppConfiguration
import io.realm.kotlin.mongodb.sync.SyncConfiguration
import io.realm.kotlin.mongodb.syncSession
import kotlinx.coroutines.runBlocking
import preferences.userDataStore
import app.game2.GameRepository
import app.game2.UserPreferences

class ServiceFactory(
    val components: SingletonComponent,
    val index: Int,
) : Provider<Any?> {

    /**
     * An index outside 0..14 throws AssertionError carrying that index; so do the indices whose
     * services are not in the build yet (see PendingServices.kt).
     */
    override fun get(): Any? = when (index) {
        // Reads currentUser from the App inside runBlocking, which blocks the calling thread until
        // the read finishes; the value is not kept, and the AccountService is built over the same
        // App.
        0 -> {
            val realmApp = components.realmApp.get()
            runBlocking {
                realmApp.currentUser
            }
            AccountService(realmApp)
        }
        1 -> {
            val context = components.applicationContextModule.applicationContext
            context.getString(R.string.app_services_info_1)
            context.getString(R.string.app_services_info_2)
            // Of the three strings read here, only mongodb_app_id reaches the AppConfiguration, as
            // the App id passed to the builder.
            val appRealmId = context.getString(R.string.mongodb_app_id)
            val appConfig = AppConfiguration.Builder(appRealmId).build()
            App.create(appConfig)
        }
        2 -> {
            val dataStore = components.dataStore.get()
            UserPreferences(dataStore)
        }
        3 -> {
            val context = components.applicationContextModule.applicationContext
            context.userDataStore
        }
        4 -> {
            val context = components.applicationContextModule.applicationContext
            val accountService = components.accountService.get()
            StreakAlarmScheduler(context, accountService)
        }
        5 -> {
            val context = components.applicationContextModule.applicationContext
            val userPreferences = components.userPreferencesRepository.get()
            AudioPlayer(context, userPreferences)
        }
        10 -> {
            val accountService = components.accountService.get()
            val userPreferences = components.userPreferencesRepository.get()
            StreakChecker(accountService, userPreferences)
        }
        // The voice input of the X01 play screens: it turns "score N" into a score.
        14 -> SpeechRecognizerListener(components.applicationContextModule.applicationContext)
        6 -> {
            val accountService = components.accountService.get()
            val localRealm = components.localRealm.get()
            val generalSyncedRealm = components.generalSyncedRealm.get()
            val onlineGameSyncedRealm = components.onlineGameSyncedRealm.get()
            val userPreferences = components.userPreferencesRepository.get()
            // Argument order is local Realm, general synced Realm, online game synced Realm, then
            // account service and preferences; swapping the two synced Realms still compiles,
            // since both are Realm.
            GameRepository(localRealm, generalSyncedRealm, onlineGameSyncedRealm, accountService, userPreferences)
        }
        7 -> {
            val schema = setOf(Guest::class, UserProfilePicture::class)
            // RealmConfiguration.create uses the default name and location with no sync, so this
            // Realm stays on the device and holds only Guest and UserProfilePicture objects.
            val realmConfig = RealmConfiguration.create(schema = schema)
            Realm.open(realmConfig)
        }
        8 -> {
            val accountService = components.accountService.get()
            // Sync configurations need a logged-in user; currentUser is taken from the account
            // service as is, and its id also filters the subscription below.
            val currentUser = accountService.currentUser
            val schema = setOf(
                X01::class,
                X01Leg::class,
                Turn::class,
                Dart::class,
                RealmUser::class,
                RealmGameSession::class,
                Cricket::class,
                CricketLeg::class,
                CricketPlayerScores::class,
                CricketScoreSegment::class,
                CricketTurn::class,
                TurnEvent::class,
            )
            // Flexible sync subscription: the query binds currentUser.id to the escaped $0
            // placeholder, so only that user's RealmUser document is subscribed at first open;
            // sync errors are only printed.
            val configuration = SyncConfiguration
                .Builder(currentUser, schema)
                .initialSubscriptions { realm ->
                    add(realm.query<RealmUser>("_id == \$0", currentUser.id))
                }
                .errorHandler { _, error -> error.printStackTrace() }
                .name("generalSyncedRealm")
                .build()
            val syncRealm: Realm = Realm.open(configuration)
            // If createUserStore reports isAnon as true, the session is paused so nothing uploads
            // or downloads; otherwise it is resumed, and the opened Realm is returned either way.
            val type = accountService.createUserStore().isAnon
            val syncSession = syncRealm.syncSession
            if (type) {
                syncSession.pause()
            } else {
                syncSession.resume()
            }
            syncRealm
        }
        9 -> {
            val accountService = components.accountService.get()
            val currentUser = accountService.currentUser
            val schema = setOf(
                X01::class,
                X01Leg::class,
                Turn::class,
                Dart::class,
                RealmUser::class,
                RealmGameSession::class,
            )
            // Unlike index 8, this schema has no cricket classes, the subscription takes every
            // RealmGameSession with no filter, the name differs, and the sync session is left as
            // Realm opens it.
            val configuration = SyncConfiguration
                .Builder(currentUser, schema)
                .initialSubscriptions { realm ->
                    add(realm.query<RealmGameSession>())
                }
                .errorHandler { _, error -> error.printStackTrace() }
                .name("onlineGameSyncedRealm")
                .build()
            Realm.open(configuration)
        }
        else -> throw AssertionError(index)
    }
}
