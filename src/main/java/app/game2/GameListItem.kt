package app.game2

/**
 * One change of a watched object: DefaultPreferencesHolder while it is not there yet,
 * InitialObject and UpdatedObject with its value, GameListUnknown once it is deleted.
 */
sealed class GameListItem

class DefaultPreferencesHolder : GameListItem()

class GameListUnknown : GameListItem()

/** One change of a watched result list: InitialResults, then UpdatedResults. */
sealed class DiffResult
