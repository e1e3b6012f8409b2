/*
 * Wraps a Preferences DataStore in typed suspend getters and setters for settings, onboarding
 * flags, last-used match setup, statistics filters, sign-in fields and a game-over message. The
 * companion object holds every key. Each getter suspends for one snapshot via data.first() and
 * looks up a single key. It either returns a fixed default when the key is absent or hands back
 * the raw nullable value for the caller to interpret. Every setter goes through the private write
 * helper, which runs one edit and deletes the key when given null. Separate getters read separate
 * snapshots, so a write between two calls can be seen by one and not the other.
 */
package app.game2

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import app.game.InputMethod
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull

/**
 * Nothing is cached here, so every call reads or writes the injected DataStore directly.
 */
class UserPreferences(val dataStore: DataStore<Preferences>) {

    /**
     * The string passed to each key is the name the value is stored under. Renaming one leaves
     * earlier stored values unreachable, and its getter then falls back to its default or null.
     * The Kotlin property names can change freely.
     */
    companion object {
        /**
         * Shared by isMutedMic and setMuted, whose names differ.
         */
        val mutedMicKey = booleanPreferencesKey("mutedMic")
        val lastDayDailyStreakNotificationKey =
            booleanPreferencesKey("lastDayDailyStreakNotification")
        val lastStreakPauseNotificationKey = booleanPreferencesKey("lastStreakPauseNotification")
        val requestNotificationPermissionFlagKey =
            booleanPreferencesKey("requestNotificationPermissionFlag")
        val shouldCreateDefaultGuestFlagKey =
            booleanPreferencesKey("shouldCreateDefaultGuestFlag")

        // Onboardings
        val shouldShowHomeScreenAppOnboardingKey =
            booleanPreferencesKey("shouldShowHomeScreenAppOnboarding")
        val shouldShowLocalX01CreateOnboardingKey =
            booleanPreferencesKey("shouldShowLocalX01CreateOnboarding")
        val shouldShowX01PlayOnboardingKey = booleanPreferencesKey("shouldShowX01PlayOnboarding")
        val shouldShowStatisticsDiffOnboardingKey =
            booleanPreferencesKey("shouldShowStatisticsDiffOnboarding")

        //  App Review request
        val hasUserBeenAskedForGooglePlayReviewKey =
            booleanPreferencesKey("hasUserBeenAskedForGooglePlayReview")

        //  Cricket Rules expanded/folded
        val isCricketRulesExpandedPreferenceKey =
            booleanPreferencesKey("isCricketRulesExpandedPreference")

        //  X01 params
        val x01StartScoreKey = intPreferencesKey("x01StartScore")
        val x01NLegsKey = intPreferencesKey("x01NLegs")
        val x01NSetsKey = intPreferencesKey("x01NSets")
        val x01LegModeKey = stringPreferencesKey("x01LegMode")
        val x01SetModeKey = stringPreferencesKey("x01SetMode")
        val x01IdPlayer1Key = stringPreferencesKey("x01IdPlayer1")
        val x01IdPlayer2Key = stringPreferencesKey("x01IdPlayer2")
        val x01IdPlayer3Key = stringPreferencesKey("x01IdPlayer3")
        val x01IdPlayer4Key = stringPreferencesKey("x01IdPlayer4")
        val randomPlayerStartingOrderKey = booleanPreferencesKey("randomPlayerStartingOrder")

        /**
         * Holds the text name of an InputMethod constant, written via name and parsed back with
         * valueOf.
         */
        val scoreInputMethodKey = stringPreferencesKey("scoreInputMethod")
        /**
         * Kept as one opaque string; this class neither splits nor joins it.
         */
        val numpadPresetsListKey = stringPreferencesKey("numpadPresetsList")

        val filterFromTsStatisticsKey = longPreferencesKey("filterFromTsStatistics")
        val filterToTsStatisticsKey = longPreferencesKey("filterToTsStatistics")
        val filterOnlineOnlyStatisticsKey = booleanPreferencesKey("filterOnlineOnlyStatistics")
        val increaseStreakPauseCounterKey = intPreferencesKey("increaseStreakPauseCounter")

        // cricket
        val cricketIdPlayer1Key = stringPreferencesKey("cricketIdPlayer1")
        val cricketIdPlayer2Key = stringPreferencesKey("cricketIdPlayer2")
        val cricketIdPlayer3Key = stringPreferencesKey("cricketIdPlayer3")
        val cricketIdPlayer4Key = stringPreferencesKey("cricketIdPlayer4")
        val cricketLegsKey = intPreferencesKey("cricketLegs")
        val cricketSetsKey = intPreferencesKey("cricketSets")
        val cricketLegModeKey = stringPreferencesKey("cricketLegMode")
        val cricketSetModeKey = stringPreferencesKey("cricketSetMode")
        val isCricketWinningLimitEnabledKey = booleanPreferencesKey("isCricketWinningLimitEnabled")
        val cricketWinningLimitKey = intPreferencesKey("cricketWinningLimit")

        // The sign-in fields (read by app/auth/tasks/Load*Coroutine.kt)
        val emailKey = stringPreferencesKey("email")
        val passwordKey = stringPreferencesKey("password")
        val usernameKey = stringPreferencesKey("username")

        // The X01 game over's message and flag (app/gameover/Load*Job.kt, ResetLoadingJob.kt)
        val messageKey = stringPreferencesKey("message")
        val flagKey = booleanPreferencesKey("flag")
    }

    /**
     * Every boolean getter follows this pattern: one snapshot from first(), then the stored value
     * or a default, here false.
     */
    suspend fun isMutedMic(): Boolean {
        val preferences = dataStore.data.first()
        return preferences[mutedMicKey] ?: false
    }


    /**
     * Reads true until a setter stores false.
     */
    suspend fun getLastDayDailyStreakNotification(): Boolean {
        val preferences = dataStore.data.first()
        return preferences[lastDayDailyStreakNotificationKey] ?: true
    }

    suspend fun getLastStreakPauseNotification(): Boolean {
        val preferences = dataStore.data.first()
        return preferences[lastStreakPauseNotificationKey] ?: true
    }

    /**
     * Reads true until clearRequestNotificationPermissionFlag stores false. The guest flag and the
     * four onboarding flags below use the same pairing of a true default with a clear method that
     * writes false.
     */
    suspend fun isRequestNotificationPermissionFlag(): Boolean {
        val preferences = dataStore.data.first()
        return preferences[requestNotificationPermissionFlagKey] ?: true
    }

    suspend fun shouldCreateDefaultGuestFlag(): Boolean {
        val preferences = dataStore.data.first()
        return preferences[shouldCreateDefaultGuestFlagKey] ?: true
    }

    suspend fun shouldShowHomeScreenAppOnboarding(): Boolean {
        val preferences = dataStore.data.first()
        return preferences[shouldShowHomeScreenAppOnboardingKey] ?: true
    }

    suspend fun shouldShowLocalX01CreateOnboarding(): Boolean {
        val preferences = dataStore.data.first()
        return preferences[shouldShowLocalX01CreateOnboardingKey] ?: true
    }

    suspend fun shouldShowX01PlayOnboarding(): Boolean {
        val preferences = dataStore.data.first()
        return preferences[shouldShowX01PlayOnboardingKey] ?: true
    }

    suspend fun shouldShowStatisticsDiffOnboarding(): Boolean {
        val preferences = dataStore.data.first()
        return preferences[shouldShowStatisticsDiffOnboardingKey] ?: true
    }

    /**
     * Starts false and is only ever set to true, by userAskedForGooglePlayReview.
     */
    suspend fun hasUserBeenAskedForGooglePlayReview(): Boolean {
        val preferences = dataStore.data.first()
        return preferences[hasUserBeenAskedForGooglePlayReviewKey] ?: false
    }

    suspend fun isCricketRulesExpandedPreference(): Boolean {
        val preferences = dataStore.data.first()
        return preferences[isCricketRulesExpandedPreferenceKey] ?: true
    }

    /**
     * The X01 and cricket setup getters return the stored value as Any? with no default. Null
     * means never saved or removed, and the caller must cast back to the key's type: Int here,
     * String for modes and ids.
     */
    suspend fun getX01StartScore(): Any? {
        val preferences = dataStore.data.first()
        return preferences[x01StartScoreKey]
    }

    suspend fun getX01NLegs(): Any? {
        val preferences = dataStore.data.first()
        return preferences[x01NLegsKey]
    }

    suspend fun getX01NSets(): Any? {
        val preferences = dataStore.data.first()
        return preferences[x01NSetsKey]
    }

    suspend fun getX01LegMode(): Any? {
        val preferences = dataStore.data.first()
        return preferences[x01LegModeKey]
    }

    suspend fun getX01SetMode(): Any? {
        val preferences = dataStore.data.first()
        return preferences[x01SetModeKey]
    }

    suspend fun getX01IdPlayer1(): Any? {
        val preferences = dataStore.data.first()
        return preferences[x01IdPlayer1Key]
    }

    suspend fun getX01IdPlayer2(): Any? {
        val preferences = dataStore.data.first()
        return preferences[x01IdPlayer2Key]
    }

    suspend fun getX01IdPlayer3(): Any? {
        val preferences = dataStore.data.first()
        return preferences[x01IdPlayer3Key]
    }

    suspend fun getX01IdPlayer4(): Any? {
        val preferences = dataStore.data.first()
        return preferences[x01IdPlayer4Key]
    }

    suspend fun isRandomPlayerStartingOrder(): Boolean {
        val preferences = dataStore.data.first()
        return preferences[randomPlayerStartingOrderKey] ?: false
    }

    /**
     * firstOrNull means a data flow that completes without emitting gives null, which takes the
     * fallback path instead of throwing NoSuchElementException.
     */
    suspend fun getScoreInputMethod(): InputMethod {
        val stateString = dataStore.data.firstOrNull()?.get(scoreInputMethodKey) as String?
        // Unset or unknown values fall back to the numpad
        return try {
            // Example: a stored "NUMPAD" parses to that constant. An absent key becomes
            // valueOf(""), which throws IllegalArgumentException and lands in the catch. Other
            // exception types propagate.
            InputMethod.valueOf(stateString ?: "")
        } catch (_: IllegalArgumentException) {
            InputMethod.NUMPAD
        }
    }

    suspend fun getNumpadPresetsList(): Any? {
        val preferences = dataStore.data.first()
        return preferences[numpadPresetsListKey]
    }

    /**
     * When present, the value is a Long even though it is typed Any?.
     */
    suspend fun getFilterFromTsStatistics(): Any? {
        val preferences = dataStore.data.first()
        return preferences[filterFromTsStatisticsKey]
    }

    suspend fun getFilterToTsStatistics(): Any? {
        val preferences = dataStore.data.first()
        return preferences[filterToTsStatisticsKey]
    }

    suspend fun isFilterOnlineOnlyStatistics(): Boolean {
        val preferences = dataStore.data.first()
        return preferences[filterOnlineOnlyStatisticsKey] ?: false
    }

    /**
     * Returns 0 for a counter that was never written, so callers can add to it without a null
     * check.
     */
    suspend fun getIncreaseStreakPauseCounter(): Int {
        val preferences = dataStore.data.first()
        return preferences[increaseStreakPauseCounterKey] ?: 0
    }

    suspend fun getCricketIdPlayer1(): Any? {
        val preferences = dataStore.data.first()
        return preferences[cricketIdPlayer1Key]
    }

    suspend fun getCricketIdPlayer2(): Any? {
        val preferences = dataStore.data.first()
        return preferences[cricketIdPlayer2Key]
    }

    suspend fun getCricketIdPlayer3(): Any? {
        val preferences = dataStore.data.first()
        return preferences[cricketIdPlayer3Key]
    }

    suspend fun getCricketIdPlayer4(): Any? {
        val preferences = dataStore.data.first()
        return preferences[cricketIdPlayer4Key]
    }

    suspend fun getCricketLegs(): Any? {
        val preferences = dataStore.data.first()
        return preferences[cricketLegsKey]
    }

    suspend fun getCricketSets(): Any? {
        val preferences = dataStore.data.first()
        return preferences[cricketSetsKey]
    }

    suspend fun getCricketLegMode(): Any? {
        val preferences = dataStore.data.first()
        return preferences[cricketLegModeKey]
    }

    suspend fun getCricketSetMode(): Any? {
        val preferences = dataStore.data.first()
        return preferences[cricketSetModeKey]
    }

    /**
     * Unlike the other boolean getters, this one has no default and returns null when unset.
     */
    suspend fun getIsCricketWinningLimitEnabled(): Any? {
        val preferences = dataStore.data.first()
        return preferences[isCricketWinningLimitEnabledKey]
    }

    suspend fun getCricketWinningLimit(): Any? {
        val preferences = dataStore.data.first()
        return preferences[cricketWinningLimitKey]
    }

    suspend fun getEmail(): String? {
        val preferences = dataStore.data.first()
        return preferences[emailKey]
    }

    suspend fun getPassword(): String? {
        val preferences = dataStore.data.first()
        return preferences[passwordKey]
    }

    suspend fun getUsername(): String? {
        val preferences = dataStore.data.first()
        return preferences[usernameKey]
    }

    suspend fun loadMessage(): String? {
        val preferences = dataStore.data.first()
        return preferences[messageKey]
    }

    /**
     * Defaults to false. clearFlag writes an explicit false, so after clearing the key exists but
     * reads the same as never set.
     */
    suspend fun loadFlag(): Boolean {
        val preferences = dataStore.data.first()
        return preferences[flagKey] ?: false
    }

    /**
     * Stores value under key, or removes the key when value is null, so a later read falls back
     * to the getter's default.
     */
    private suspend fun <T> write(key: Preferences.Key<T>, value: T?) {
        // edit applies the lambda to a mutable copy and commits it as one transaction, suspending
        // until it is written. Assigning it[key] needs a non-null T, hence the branch that removes
        // the key instead.
        dataStore.edit { if (value == null) it.remove(key) else it[key] = value }
    }

    /**
     * A non-nullable parameter means this and the other Boolean and Int setters always store a
     * value and never take the removal path.
     */
    suspend fun setMuted(value: Boolean) = write(mutedMicKey, value)

    suspend fun setLastDayDailyStreakNotification(value: Boolean) = write(lastDayDailyStreakNotificationKey, value)

    suspend fun setLastStreakPauseNotification(value: Boolean) = write(lastStreakPauseNotificationKey, value)

    /**
     * Stores false rather than removing the key, because removal would bring back the getter's
     * default of true.
     */
    suspend fun clearRequestNotificationPermissionFlag() = write(requestNotificationPermissionFlagKey, false)

    suspend fun clearCreateDefaultGuestFlag() = write(shouldCreateDefaultGuestFlagKey, false)

    suspend fun clearHomeScreenAppOnboarding() = write(shouldShowHomeScreenAppOnboardingKey, false)

    suspend fun clearLocalX01CreateOnboarding() = write(shouldShowLocalX01CreateOnboardingKey, false)

    suspend fun clearX01PlayOnboarding() = write(shouldShowX01PlayOnboardingKey, false)

    suspend fun clearStatisticsDiffOnboarding() = write(shouldShowStatisticsDiffOnboardingKey, false)

    /**
     * One-way: stores true, and no method here resets it.
     */
    suspend fun userAskedForGooglePlayReview() = write(hasUserBeenAskedForGooglePlayReviewKey, true)

    suspend fun setIsCricketRulesExpanded(value: Boolean) = write(isCricketRulesExpandedPreferenceKey, value)

    /**
     * Example: setX01StartScore(501) stores 501, and getX01StartScore then returns 501 typed as
     * Any?.
     */
    suspend fun setX01StartScore(value: Int) = write(x01StartScoreKey, value)

    suspend fun setX01NLegs(value: Int) = write(x01NLegsKey, value)

    suspend fun setX01NSets(value: Int) = write(x01NSetsKey, value)

    suspend fun setX01LegMode(mode: String) = write(x01LegModeKey, mode)

    suspend fun setX01SetMode(mode: String) = write(x01SetModeKey, mode)

    /**
     * A null id removes the slot, so getX01IdPlayer1 returns null again. The other X01 slots and
     * the four cricket slots behave the same way.
     */
    suspend fun setX01IdPlayer1(id: String?) = write(x01IdPlayer1Key, id)

    suspend fun setX01IdPlayer2(id: String?) = write(x01IdPlayer2Key, id)

    suspend fun setX01IdPlayer3(id: String?) = write(x01IdPlayer3Key, id)

    suspend fun setX01IdPlayer4(id: String?) = write(x01IdPlayer4Key, id)

    /**
     * Builds a String key from the caller's name on each call. A name equal to a companion key,
     * such as "x01IdPlayer1", writes that same entry, since keys match by name.
     */
    suspend fun setLastX01Users(key: String, ids: String) = write(stringPreferencesKey(key), ids)

    /**
     * Same behaviour as setLastX01Users; any key string is accepted.
     */
    suspend fun setLastCricketUsers(key: String, ids: String) = write(stringPreferencesKey(key), ids)

    suspend fun setRandomPlayerStartingOrder(value: Boolean) = write(randomPlayerStartingOrderKey, value)

    /**
     * Stores the constant's name, the form getScoreInputMethod passes to valueOf.
     */
    suspend fun setScoreInputMethod(inputMethod: InputMethod) = write(scoreInputMethodKey, inputMethod.name)

    suspend fun setNumpadPresetsList(presets: String) = write(numpadPresetsListKey, presets)

    /**
     * Null removes the bound, so the matching getter returns null. The same holds for
     * setFilterToTsStatistics.
     */
    suspend fun setFilterFromTsStatistics(ts: Long?) = write(filterFromTsStatisticsKey, ts)

    suspend fun setFilterToTsStatistics(ts: Long?) = write(filterToTsStatisticsKey, ts)

    /**
     * Nullable, unlike the other Boolean setters: null removes the entry, and
     * isFilterOnlineOnlyStatistics then returns false.
     */
    suspend fun setFilterOnlineOnlyStatistics(value: Boolean?) = write(filterOnlineOnlyStatisticsKey, value)

    suspend fun setIncreaseStreakPauseCounter(value: Int) = write(increaseStreakPauseCounterKey, value)

    suspend fun setCricketPlayer1Id(id: String?) = write(cricketIdPlayer1Key, id)

    suspend fun setCricketPlayer2Id(id: String?) = write(cricketIdPlayer2Key, id)

    suspend fun setCricketPlayer3Id(id: String?) = write(cricketIdPlayer3Key, id)

    suspend fun setCricketPlayer4Id(id: String?) = write(cricketIdPlayer4Key, id)

    suspend fun setNumberOfCricketLegs(value: Int) = write(cricketLegsKey, value)

    suspend fun setNumberOfCricketSets(value: Int) = write(cricketSetsKey, value)

    suspend fun setCricketLegMode(mode: String) = write(cricketLegModeKey, mode)

    /**
     * Passes null to write, which removes the key, so getCricketLegMode then returns null rather
     * than an empty string.
     */
    suspend fun clearCricketLegMode() = write(cricketLegModeKey, null)

    suspend fun setCricketSetMode(mode: String) = write(cricketSetModeKey, mode)

    /**
     * Once stored, getIsCricketWinningLimitEnabled returns this Boolean instead of null, and no
     * method here removes it.
     */
    suspend fun setIsCricketWinningLimitEnabled(value: Boolean) = write(isCricketWinningLimitEnabledKey, value)

    suspend fun setCricketWinningLimit(value: Int) = write(cricketWinningLimitKey, value)

    /**
     * Writes false rather than removing the key, so loadFlag reads false either way.
     */
    suspend fun clearFlag() = write(flagKey, false)
}
