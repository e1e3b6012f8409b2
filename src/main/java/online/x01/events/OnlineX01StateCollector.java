/*
 * Turns each GameListItem carrying an X01Game into the view model's game state as a ReadyState.
 * For an InitialObject it may also play a starting sound. For an UpdatedObject it derives an
 * EndOfTurnScoreResponse and passes it to handleMoveResult unless the current user registered the
 * turn. DefaultPreferencesHolder and GameListUnknown set states with no game, and other items
 * change nothing. invoke builds a fresh collector per item through a and runs o on it.
 */
package online.x01.events;

import D8.r_2;
import D8.s_2;

import com.brasator.presentation.online.x01.OnlineX01PlayScreenViewModel;

import G8.d_2;
import I8.j_2;

import app.account.GameResponse;
import app.audio.AudioPlayer;
import app.darts.Turn2;
import app.game2.DefaultPreferencesHolder;
import app.game2.GameListItem;
import app.game2.GameListUnknown;
import app.game2.InitialObject;
import app.game2.UpdatedObject;
import app.ui.screens.ScreenHost;
import darts.model.EndOfTurnScoreResponse;
import darts.model.X01Game;
import darts.model.X01Leg2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import playstate.ReadyState;
import sound.ToastUtils;

public final class OnlineX01StateCollector extends j_2 implements Function2 {
    public final OnlineX01PlayScreenViewModel viewModel;
    public Object event;

    public OnlineX01StateCollector(OnlineX01PlayScreenViewModel viewModel, d_2 continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final d_2 a(d_2 completion, Object event) {
        OnlineX01StateCollector onlineX01StateCollector = new OnlineX01StateCollector(this.viewModel, completion);
        onlineX01StateCollector.event = event;
        return onlineX01StateCollector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((OnlineX01StateCollector) a((d_2) obj2, (GameListItem) obj)).o(Unit.INSTANCE);
    }

    @Override
    public final Object o(Object obj) {
        C8.a_2.e(obj);
        GameListItem gameListItem = (GameListItem) this.event;
        boolean z = gameListItem instanceof DefaultPreferencesHolder;
        OnlineX01PlayScreenViewModel onlineX01PlayScreenViewModel = this.viewModel;
        if (z) {
            onlineX01PlayScreenViewModel.setGameState(new ReadyState(1, true));
        } else if (gameListItem instanceof InitialObject) {
            onlineX01PlayScreenViewModel.setGameState(new ReadyState((X01Game) ((InitialObject) gameListItem).value, false));
            X01Game x01Game = (X01Game) ((InitialObject) gameListItem).value;
            // The sound plays only when the game has exactly one leg and the Turn2 that W0 gives
            // from that leg's turns has zero darts.
            if (x01Game.legs.size() == 1 && ((Turn2) r_2.W0(((X01Leg2) r_2.f1(x01Game.legs)).turns)).getDarts() == 0) {
                // More than one set picks the first of the two sound resources below; a single-set
                // match picks the second.
                boolean z2 = ((X01Game) ((InitialObject) gameListItem).value).nSets > 1;
                AudioPlayer audioPlayer = onlineX01PlayScreenViewModel.soundService;
                audioPlayer.getClass();
                if (z2) {
                    ToastUtils.play(audioPlayer, 2131755018);
                } else {
                    ToastUtils.play(audioPlayer, 2131755017);
                }
            }
        } else if (gameListItem instanceof UpdatedObject) {
            onlineX01PlayScreenViewModel.setGameState(new ReadyState((X01Game) ((UpdatedObject) gameListItem).value, false));
            ScreenHost.log("OnlineX01PlayVM", "received updated X01Game object");
            X01Game x01Game2 = (X01Game) ((UpdatedObject) gameListItem).value;
            EndOfTurnScoreResponse response = null;
            if (x01Game2.isMatchWon()) {
                X01Leg2 x01Leg2 = (X01Leg2) r_2.f1(x01Game2.legs);
                Turn2 turn2 = (Turn2) r_2.f1(x01Leg2.turns);
                response = new EndOfTurnScoreResponse(turn2, GameResponse.GAME_OVER);
            } else {
                List list = x01Game2.legs;
                // No response is built when there is exactly one leg and its turns list has
                // exactly one entry.
                if (list.size() != 1 || ((X01Leg2) r_2.W0(list)).turns.size() != 1) {
                    int y0 = s_2.y0(((X01Leg2) r_2.f1(x01Game2.legs)).turns);
                    // When y0 is above zero, the turn at index y0 minus 1 of that leg is reported
                    // as END_OF_TURN. Otherwise the leg at index y0 minus 1 of legs is used to
                    // choose between a new set and a new leg.
                    if (y0 > 0) {
                        Turn2 turn22 = (Turn2) ((X01Leg2) r_2.f1(x01Game2.legs)).turns.get(y0 - 1);
                        response = new EndOfTurnScoreResponse(turn22, GameResponse.END_OF_TURN);
                    } else {
                        X01Leg2 x01Leg22 = (X01Leg2) x01Game2.legs.get(s_2.y0(x01Game2.legs) - 1);
                        Turn2 turn23 = (Turn2) r_2.f1(x01Leg22.turns);
                        int legsWonInSet = x01Game2.legsWonInSet(turn23.kind, x01Leg22.iSet);
                        // NEXT_SET is chosen only when the turn's kind has won exactly legsToWin
                        // legs in that leg's set; with legsToWin 3, a count of 3 gives NEXT_SET
                        // and a count of 2 gives NEXT_LEG.
                        response = legsWonInSet == x01Game2.legsToWin ? new EndOfTurnScoreResponse(turn23, GameResponse.NEXT_SET) : new EndOfTurnScoreResponse(turn23, GameResponse.NEXT_LEG);
                    }
                }
            }
            if (response != null) {
                int i = response.registeredTurn.kind;
                Integer playerIndex = ((X01Game) ((UpdatedObject) gameListItem).value).playerIndexOf(onlineX01PlayScreenViewModel.accountService.getCurrentUser().id);
                // The turn's kind is compared with the current user's player index, so the user's
                // own turns are skipped, and a null index forwards every response. With the user
                // at index 1, kind 0 is handled and kind 1 is skipped.
                if (playerIndex == null || i != playerIndex.intValue()) {
                    onlineX01PlayScreenViewModel.handleMoveResult(response);
                }
            }
        } else if (gameListItem instanceof GameListUnknown) {
            onlineX01PlayScreenViewModel.setGameState(new ReadyState(null, false));
        }
        return Unit.INSTANCE;
    }
}
