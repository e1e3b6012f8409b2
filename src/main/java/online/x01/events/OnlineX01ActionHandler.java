/*
 * Turns each GameListItem from a lobby stream into the view model's lobbyState. invoke takes the
 * item and a completion, builds a fresh handler holding the item through a, and runs o on it. A
 * DefaultPreferencesHolder sets a state with no lobby and the flag true. InitialObject and
 * UpdatedObject both publish the wrapped Lobby, but only InitialObject also launches a
 * LoadPlayerByKey for the lobby key and a MatchmakerJob on the matchmaker's scope. GameListUnknown
 * clears the lobby, any other item leaves the state untouched, and o returns Unit in every case.
 */
package online.x01.events;

import androidx.lifecycle.ViewModelKt;

import com.brasator.presentation.online.x01.OnlineX01PlayScreenViewModel;

import G8.d_2;
import I8.j_2;

import ia.E_2;
import ia.G_2;

import app.game2.DefaultPreferencesHolder;
import app.game2.GameListItem;
import app.game2.GameListUnknown;
import app.game2.InitialObject;
import app.game2.UpdatedObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import lobby.Lobby;
import matchmaker.MatchmakerJob;
import matchmaking.Matchmaker;
import playstate.LobbyState;

public final class OnlineX01ActionHandler extends j_2 implements Function2 {
    public final OnlineX01PlayScreenViewModel viewModel;
    /**
     * Set only on the copy made by a; o reads it back as a GameListItem.
     */
    public Object event;

    public OnlineX01ActionHandler(OnlineX01PlayScreenViewModel viewModel, d_2 continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final d_2 a(d_2 completion, Object event) {
        OnlineX01ActionHandler onlineX01ActionHandler = new OnlineX01ActionHandler(this.viewModel, completion);
        onlineX01ActionHandler.event = event;
        return onlineX01ActionHandler;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The item arrives first and the completion second, which is the reverse of a's parameter
        // order.
        return ((OnlineX01ActionHandler) a((d_2) obj2, (GameListItem) obj)).o(Unit.INSTANCE);
    }

    @Override
    public final Object o(Object obj) {
        C8.a_2.e(obj);
        GameListItem gameListItem = (GameListItem) this.event;
        boolean z = gameListItem instanceof DefaultPreferencesHolder;
        OnlineX01PlayScreenViewModel onlineX01PlayScreenViewModel = this.viewModel;
        if (z) {
            onlineX01PlayScreenViewModel.lobbyState.setValue(new LobbyState(null, true, null, 5));
        } else if (gameListItem instanceof InitialObject) {
            LobbyState lobbyState = new LobbyState(((Lobby) ((InitialObject) gameListItem).value), false, null, 4);
            onlineX01PlayScreenViewModel.lobbyState.setValue(lobbyState);
            G_2.z(ViewModelKt.getViewModelScope(onlineX01PlayScreenViewModel), null, null, new LoadPlayerByKey(onlineX01PlayScreenViewModel, ((Lobby) ((InitialObject) gameListItem).value).key, null), 3);
            Matchmaker matchmaker = onlineX01PlayScreenViewModel.matchmaker;
            // getClass() throws NullPointerException if matchmaker is null, before the job is
            // launched.
            matchmaker.getClass();
            G_2.z((E_2) matchmaker.scope, null, null, new MatchmakerJob(matchmaker, null), 3);
        } else if (gameListItem instanceof UpdatedObject) {
            onlineX01PlayScreenViewModel.lobbyState.setValue(new LobbyState(((Lobby) ((UpdatedObject) gameListItem).value), false, null, 4));
        } else if (gameListItem instanceof GameListUnknown) {
            onlineX01PlayScreenViewModel.lobbyState.setValue(new LobbyState(null, false, null, 4));
        }
        return Unit.INSTANCE;
    }
}
