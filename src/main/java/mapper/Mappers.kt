/*
 * Converts stored Realm X01 and Cricket records to game engines and back, with their players,
 * legs, turns and darts. On load, players are told apart by id prefix and the local-only flag; on
 * save, only AccountUser players become owner ids. Loading builds the player list first because
 * each leg is sized by its count. Saving always builds a new record, and an id that cannot be
 * parsed is given a new ObjectId. X01 darts with unknown values fall back to MISS, while Cricket
 * segments are read with !! and throw instead.
 */
package mapper

import app.account.AccountUser
import app.account.BoardConfig
import app.account.GuestUser
import app.account.Player
import app.cricket.CricketBot
import app.cricket.CricketGame
import app.cricket.CricketLeg2
import app.cricket.CricketScoreSegment2
import app.cricket.CricketTurn2
import app.cricket.TurnEvent2
import app.darts.DartThrow
import app.darts.PerDartTurn
import app.darts.ScoreMultiplier
import app.darts.ScoreSegment
import app.darts.ThreeDartTurn
import app.darts.Turn2
import com.brasator.data.model.Guest
import com.brasator.data.model.RealmUser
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
import darts.model.BotPlayer
import darts.model.GameSettings
import darts.model.X01Game
import darts.model.X01Leg2
import io.realm.kotlin.ext.realmDictionaryOf
import io.realm.kotlin.ext.toRealmList
import io.realm.kotlin.types.RealmInstant
import org.mongodb.kbson.BsonObjectId

// Mappers between the stored models and the game engines and players.

/** A guest as a player. */
fun Guest.toPlayer(): GuestUser = GuestUser(_id.toHexString(), username, picture)

/** A stored player as the player type its id and kind tell: a bot, a guest or an account. */
fun RealmUser.toPlayer(): Player = when {
    // The bot id holds two numbers split on underscores, e.g. X01_BOT_3_60 becomes "3_60", then
    // ["3", "60"], then BotPlayer(3, 60); a missing or non-numeric part throws.
    _id.startsWith("X01_BOT_") -> _id.removePrefix("X01_BOT_").split("_").let { BotPlayer(it[0].toInt(), it[1].toInt()) }
    // What follows the Cricket prefix must be one integer, e.g. CRICKET_BOT_2 gives CricketBot(2);
    // anything else throws NumberFormatException.
    _id.startsWith("CRICKET_BOT_") -> CricketBot(_id.removePrefix("CRICKET_BOT_").toInt())
    // The bot prefixes are checked before the local-only flag, so a bot loads as a bot whatever
    // its flag; any other non-local record becomes a non-anonymous account.
    isLocalOnly -> GuestUser(_id, username)
    else -> AccountUser(_id, username, isAnon = false)
}

/** Accounts are stored as synced players; guests and bots only exist on their device. */
fun Player.toRealmUser(): RealmUser = RealmUser().also {
    it._id = id
    it.username = username
    // Only accounts are stored with isLocalOnly false, which is how toPlayer brings them back as
    // AccountUser. A guest's picture is not stored, so a guest comes back without one.
    it.isLocalOnly = this !is AccountUser
}

/** The accounts among the players, by their ObjectId; guests' and bots' ids are not owners. */
private fun List<Player>.ownerIds() = filterIsInstance<AccountUser>().map { BsonObjectId(it.id) }.toRealmList()

/**
 * A string that is not a valid ObjectId hex id gets a newly generated ObjectId, so saving the same
 * such game twice gives two different ids.
 */
private fun objectIdOf(id: String) = runCatching { BsonObjectId(id) }.getOrElse { BsonObjectId() }

/**
 * Stored values that match no segment or multiplier decode as MISS rather than failing, so a bad
 * dart still loads.
 */
private fun Dart.toDartThrow() = DartThrow(
    ScoreSegment.fromValue(scoreSegment) ?: ScoreSegment.MISS,
    ScoreMultiplier.entries.firstOrNull { it.value == scoreMultiplier } ?: ScoreMultiplier.MISS
)

/**
 * The segment is stored by its points and the multiplier by its value; on load the multiplier is
 * found again by matching that value.
 */
private fun DartThrow.toDart() = Dart().also {
    it.scoreSegment = segment.points
    it.scoreMultiplier = multiplier.value
}

/** Turns entered dart by dart keep their darts; a turn stored without darts was entered as a total. */
private fun Turn.toTurn2(): Turn2 =
    if (dart1 == null) ThreeDartTurn(iPlayer, score, countCheckoutAttempts, countNDartsThrown, isBust, isCheckout)
    else PerDartTurn(iPlayer, isBust, isCheckout, countCheckoutAttempts, dart1?.toDartThrow(), dart2?.toDartThrow(), dart3?.toDartThrow())

/**
 * A turn that is not a PerDartTurn stores no darts, so dart1 stays null and it loads back as a
 * ThreeDartTurn. A PerDartTurn with no darts also loads back that way.
 */
private fun Turn2.toTurn(): Turn = Turn().also {
    it.iPlayer = kind
    it.score = if (this is PerDartTurn) getScore() else score
    it.isBust = bust
    it.isCheckout = closed
    it.countCheckoutAttempts = checkoutAttempts
    it.countNDartsThrown = getDarts()
    if (this is PerDartTurn) {
        it.dart1 = darts2.getOrNull(0)?.toDart()
        it.dart2 = darts2.getOrNull(1)?.toDart()
        it.dart3 = darts2.getOrNull(2)?.toDart()
    }
}

/** The stored X01 game as an engine; without [users] the players come from the stored ones, without pictures. */
fun X01.toX01Game(users: List<Player>?): X01Game {
    // Players passed in replace the stored ones, and each X01Leg2 is sized by this list, not by
    // realmUsers.
    val players = users ?: realmUsers.map { it.toPlayer() }
    // first throws NoSuchElementException when no GameSettings entry has the stored startScore.
    val settings = GameSettings.entries.first { it.score == startScore }
    return X01Game(
        id = _id.toHexString(),
        users = players,
        startScore = settings,
        nLegs = nLegs,
        nSets = nSets,
        scoreModeLeg = if (firstToLeg) BoardConfig.FIRST_TO else BoardConfig.BEST_OF,
        scoreModeSet = if (firstToSet) BoardConfig.FIRST_TO else BoardConfig.BEST_OF,
        legs = legs.map { leg ->
            X01Leg2(settings, leg.iLeg, leg.iSet, leg.iLegStarter, players.size, leg.turns.map { it.toTurn2() }.toMutableList())
        }.toMutableList(),
        startTsEpochSecondsUTC = ts.epochSeconds,
        isOnlineMatch = isOnlineMatch,
        isConcluded = isConcluded
    )
}

fun X01Game.toX01(): X01 = X01().also { x01 ->
    x01._id = objectIdOf(id)
    // Only account players become owners; guests and bots are kept only in realmUsers.
    x01.ownerIds = users.ownerIds()
    x01.realmUsers = users.map { it.toRealmUser() }.toRealmList()
    x01.legs = legs.map { leg ->
        X01Leg().also {
            it.iLeg = leg.iLeg
            it.iSet = leg.iSet
            it.iLegStarter = leg.iLegStarter
            it.turns = leg.turns.map { turn -> turn.toTurn() }.toRealmList()
        }
    }.toRealmList()
    // Stores the numeric score that toX01Game matches back against the GameSettings entries.
    x01.startScore = startScore.score
    x01.nLegs = nLegs
    x01.nSets = nSets
    // FIRST_TO gives true and any other mode false, which matches the BEST_OF default on load.
    x01.firstToLeg = scoreModeLeg == BoardConfig.FIRST_TO
    x01.firstToSet = scoreModeSet == BoardConfig.FIRST_TO
    x01.isOnlineMatch = isOnlineMatch
    x01.isConcluded = isConcluded
    // Nanoseconds are set to 0, so the start time survives a round trip only to the whole second.
    x01.ts = RealmInstant.from(startTsEpochSecondsUTC, 0)
}

/** The stored Cricket game as an engine; a stored score limit of 0 means none. */
fun Cricket.toCricketGame(): CricketGame {
    // Cricket always takes its players from the stored records, so guests load without pictures
    // and accounts load as non-anonymous.
    val players = realmUsers.map { it.toPlayer() }
    return CricketGame(
        id = _id.toHexString(),
        users = players,
        nLegs = nLegs,
        nSets = nSets,
        scoreModeLeg = if (firstToLeg) BoardConfig.FIRST_TO else BoardConfig.BEST_OF,
        scoreModeSet = if (firstToSet) BoardConfig.FIRST_TO else BoardConfig.BEST_OF,
        startTsEpochSecondsUTC = startTs.epochSeconds,
        cricketLegs = legs.map { leg ->
            CricketLeg2(
                players.size,
                leg.indexOfLeg,
                leg.indexOfSet,
                leg.indexOfLegStarter,
                leg.playerScores.map { scores ->
                    scores.scoreMap.entries.associate { (key, segment) ->
                        key.toInt() to CricketScoreSegment2(
                            ScoreSegment.fromValue(segment!!.scoreSegment)!!, segment.hits, segment.isClosed, segment.accumulatedPoints
                        )
                    }
                },
                leg.turnHistory.map { turn ->
                    CricketTurn2(turn.playerIndexInGame, turn.turnEvents.map {
                        // A stored segment value that fromValue cannot map throws here, unlike X01
                        // darts, which fall back to MISS.
                        TurnEvent2(ScoreSegment.fromValue(it.scoreSegment)!!, it.didClose, it.didScore)
                    })
                }
            )
        },
        scoreLimit = scoreLimit.takeIf { it > 0 },
        isConcluded = isConcluded,
        isOnlineMatch = isOnlineMatch
    )
}

/**
 * Score map keys are written as strings for the String-keyed Realm dictionary, and toCricketGame
 * turns them back with toInt.
 */
fun CricketGame.toCricket(): Cricket = Cricket().also { cricket ->
    cricket._id = objectIdOf(id)
    cricket.ownerIds = users.ownerIds()
    cricket.realmUsers = users.map { it.toRealmUser() }.toRealmList()
    cricket.legs = cricketLegs.map { leg ->
        CricketLeg().also {
            it.indexOfLeg = leg.indexOfLeg
            it.indexOfSet = leg.indexOfSet
            it.indexOfLegStarter = leg.indexOfLegStarter
            // One stored score map per player, in the same order as the engine's list.
            it.playerScores = leg.playerScores.map { scores ->
                CricketPlayerScores().also { stored ->
                    stored.scoreMap = realmDictionaryOf(*scores.map { (key, segment) ->
                        key.toString() to CricketScoreSegment().also { s ->
                            s.scoreSegment = segment.scoreSegment.points
                            s.hits = segment.hits
                            s.isClosed = segment.isClosed
                            s.accumulatedPoints = segment.accumulatedPoints
                        }
                    }.toTypedArray<Pair<String, CricketScoreSegment?>>())
                }
            }.toRealmList()
            // Each turn keeps its player index and its events in their original order.
            it.turnHistory = leg.turnHistory.map { turn ->
                CricketTurn().also { stored ->
                    stored.playerIndexInGame = turn.playerIndexInGame
                    stored.turnEvents = turn.turnEvents.map { event ->
                        TurnEvent().also { e ->
                            e.scoreSegment = event.scoreSegment.points
                            e.didClose = event.didClose
                            e.didScore = event.didScore
                        }
                    }.toRealmList()
                }
            }.toRealmList()
        }
    }.toRealmList()
    cricket.nLegs = nLegs
    cricket.nSets = nSets
    cricket.firstToLeg = scoreModeLeg == BoardConfig.FIRST_TO
    cricket.firstToSet = scoreModeSet == BoardConfig.FIRST_TO
    // No limit is stored as 0, and on load takeIf turns 0 or any negative value back into null, so
    // such limits are not kept.
    cricket.scoreLimit = scoreLimit ?: 0
    cricket.isOnlineMatch = isOnlineMatch
    cricket.isConcluded = isConcluded
    // As with X01, the start time keeps whole seconds only.
    cricket.startTs = RealmInstant.from(startTsEpochSecondsUTC, 0)
}
