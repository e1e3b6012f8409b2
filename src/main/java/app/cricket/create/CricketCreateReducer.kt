/*
 * Holds the cricket setup screen's state as Compose state and turns each CricketCreateEvent into a
 * new immutable copy of CricketConfigState. On construction it launches two coroutines on the
 * given scope. One reads the rules-expanded preference, and the other runs CricketConfigLoader,
 * which overwrites configState. CricketConfigSaver and CricketGameCreator read configState and
 * userPreferencesRepository from here, so these fields are shared with them. The increment and
 * decrement handlers keep the leg and set counts between 1 and fixed maxima.
 */
package app.cricket.create

import account.AccountService
import androidx.compose.runtime.mutableStateOf
import app.account.BoardConfig
import app.game2.GameRepository
import app.game2.UserPreferences
import app.scope.CloseableScope
import app.ui.helpers.CricketCreateEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CricketCreateReducer(
    closeableScope: CloseableScope,
    accountService: AccountService,
    repository: GameRepository,
    val userPreferencesRepository: UserPreferences
) {
    val scope: CoroutineScope = closeableScope

    /**
     * Initial settings shown until the loader's stored values replace them.
     */
    val configState = mutableStateOf(
        CricketConfigState(
            nLegs = 1,
            nSets = 1,
            legMode = BoardConfig.FIRST_TO.name,
            setMode = BoardConfig.FIRST_TO.name,
            isWinningLimitEnabled = false,
            scoreLimit = 200,
        )
    )

    /**
     * Whether the rules are shown expanded, filled from the stored preference; the config's
     * isWinningLimitEnabled flag is another setting.
     */
    val isCricketRulesExpanded = mutableStateOf(false)

    /**
     * The two launches run independently, so their completion order is not fixed. An event handled
     * before the loader finishes is overwritten by the loaded config.
     */
    init {
        scope.launch {
            isCricketRulesExpanded.value = userPreferencesRepository.isCricketRulesExpandedPreference()
        }

        scope.launch {
            val loader = CricketConfigLoader(this@CricketCreateReducer)
            loader.load()
        }
    }

    fun handleEvent(event: CricketCreateEvent) {
        when (event) {
            is ToggleCricketRulesExpandedPreference -> {
                scope.launch {
                    // Failures while storing the preference are ignored.
                    runCatching {
                        // The toggle is persisted before the in-memory value changes. If the write
                        // throws, runCatching swallows the error and the flag stays as it was.
                        val newValue = !isCricketRulesExpanded.value
                        userPreferencesRepository.setIsCricketRulesExpanded(newValue)
                        isCricketRulesExpanded.value = newValue
                    }
                }
            }

            is ChangeCricketWinningLimit -> {
                configState.value = configState.value.copy(scoreLimit = event.newValue)
            }

            is SelectBestOfLeg -> {
                configState.value = configState.value.copy(legMode = BoardConfig.BEST_OF.name)
            }

            is SelectBestOfSet -> {
                configState.value = configState.value.copy(setMode = BoardConfig.BEST_OF.name)
            }

            is SelectFirstToLeg -> {
                configState.value = configState.value.copy(legMode = BoardConfig.FIRST_TO.name)
            }

            is SelectFirstToSet -> {
                configState.value = configState.value.copy(setMode = BoardConfig.FIRST_TO.name)
            }

            is ToggleIsCricketWinningLimitEnabled -> {
                configState.value = configState.value.copy(isWinningLimitEnabled = !configState.value.isWinningLimitEnabled)
            }

            is DecrementLeg -> {
                // Counts never drop below 1.
                if (configState.value.nLegs > 1) {
                    configState.value = configState.value.copy(nLegs = configState.value.nLegs - 1)
                }
            }
            is IncrementLeg -> {
                // With more than one set, legs cap at 5; otherwise they cap at 15. For example,
                // with nSets 2 and nLegs 5 the leg count stays unchanged.
                val maxLegs = if (configState.value.nSets > 1) 5 else 15
                if (configState.value.nLegs < maxLegs) {
                    configState.value = configState.value.copy(nLegs = configState.value.nLegs + 1)
                }
            }
            is DecrementSet -> {
                if (configState.value.nSets > 1) {
                    configState.value = configState.value.copy(nSets = configState.value.nSets - 1)
                }
            }
            is IncrementSet -> {
                if (configState.value.nSets < 12) {
                    // Adding a set clamps legs to the multi-set cap: nSets 1 with nLegs 9 becomes
                    // nSets 2 with nLegs 5.
                    val legs = if (configState.value.nLegs > 5) 5 else configState.value.nLegs
                    configState.value = configState.value.copy(nSets = configState.value.nSets + 1, nLegs = legs)
                }
            }
        }
    }
}
