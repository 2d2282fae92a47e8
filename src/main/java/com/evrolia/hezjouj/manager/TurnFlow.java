/*
 * Tracks the two players of a round, whose turn it is and the game state, and drives each turn
 * change through a main-thread handler. A screen gets the instance for its controller, calls init
 * to build players suited to the controller's kind, then calls nextTurn after each turn: it flips
 * the current index and posts either an effect answer or a turn start. endRound stops further turn
 * changes, and reset drops queued work, clears the pending draw count and state, and empties both
 * hands.
 */
package com.evrolia.hezjouj.manager;

import android.os.Handler;
import android.os.Looper;

import com.evrolia.game.controller.BaseGameController;
import com.evrolia.game.controller.GameController;
import com.evrolia.game.controller.ReplayModeController;
import com.evrolia.hezjouj.card.PlayHistory;
import com.evrolia.hezjouj.domain.db.GameRepository;
import com.evrolia.hezjouj.domain.model.Player;
import com.evrolia.hezjouj.domain.model.PlayerType;
import com.evrolia.hezjouj.ui.player.BasePlayer;
import com.evrolia.hezjouj.ui.player.CpuPlayer;
import com.evrolia.hezjouj.ui.player.DefaultPlayer;
import com.evrolia.hezjouj.ui.player.HumanPlayer;
import com.evrolia.hezjouj.ui.player.ReplayPlayer;
import com.evrolia.hezjouj.util.Prefs;

/**
 * Turn manager : the two players (0 is the user), the current one and the game state.
 */
public class TurnFlow {

    private static TurnFlow instance;

    private BaseGameController controller;
    /**
     * Posts always run on the main looper; cancel drops everything still queued there.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private BasePlayer[] players = new BasePlayer[2];
    private int current;
    private GameState state;

    /** Cards the player under a TAKE2 must draw */
    public int pendingDrawCount;

    private TurnFlow(BaseGameController controller) {
        this.controller = controller;
    }

    public static TurnFlow getInstance(BaseGameController controller) {
        // A different controller replaces the instance, so players and state never carry over
        // between screens; the same controller keeps getting the same instance.
        if (instance == null || instance.controller != controller) {
            instance = new TurnFlow(controller);
        }
        return instance;
    }

    public GameState getState() {
        return state;
    }

    public void setState(GameState state) {
        this.state = state;
    }

    public BasePlayer getCurrentPlayer() {
        return players[current];
    }

    public BasePlayer getPlayer(int index) {
        return players[index];
    }

    public boolean isUserTurn() {
        return current == 0;
    }

    public void init(int whoStarts, Player opponent) {
        // The checks run in this order, so a controller that is both a ReplayModeController and a
        // GameController gets two replay players.
        if (controller instanceof ReplayModeController) {
            players[0] = new ReplayPlayer(controller);
            players[1] = new ReplayPlayer(controller);
        } else if (controller instanceof GameController) {
            players[0] = new HumanPlayer(controller);
            players[1] = new CpuPlayer(controller);
        } else {
            players[0] = new HumanPlayer(controller);
            players[1] = new DefaultPlayer(controller);
        }
        // Slot 0 is always the user profile, given the current preference name.
        players[0].setPlayer(getProfile(PlayerType.User, Prefs.getUserName(controller)));
        if (opponent == null) {
            // Without a given opponent the stored CPU profile is used; the theme name only becomes
            // its name when that row is first inserted.
            opponent = getProfile(PlayerType.CPU, controller.getString(ThemeManager.getInstance(controller).getTheme(controller).nameRes));
        }
        players[1].setPlayer(opponent);
        // whoStarts indexes players directly, so it must be 0 or 1.
        current = whoStarts;
        pendingDrawCount = 0;
    }

    /** The persisted player row of this type, inserted when missing */
    private Player getProfile(PlayerType type, String name) {
        GameRepository repository = GameRepository.getInstance(controller);
        Player player = repository.getPlayerByType(type);
        if (player == null) {
            player = new Player();
            player.setPlayerType(type);
            player.setName(name);
            repository.insertPlayer(player);
        }
        // Only the user row takes the passed name on every call; an existing CPU row keeps its
        // stored name.
        if (type == PlayerType.User) {
            player.setName(name);
        }
        return player;
    }

    /** Hands the turn over, nothing else (deal, remote switch) */
    public void switchPlayer() {
        // 1 - current toggles between the two slots: 0 becomes 1, and 1 becomes 0.
        current = 1 - current;
        controller.updateTurnIndicator();
    }

    /** Ends the turn : the next player answers the pending effect or plays his turn */
    public void nextTurn() {
        // After endRound no switch happens, so the winner stays the current player.
        if (state == GameState.End) {
            return;
        }
        switchPlayer();
        // Effect is kept while the new player answers it; otherwise the state follows the turn,
        // for example current 1 gives Computing.
        if (state == GameState.Effect) {
            handler.post(new EffectAnswerRunnable(getCurrentPlayer()));
        } else {
            state = isUserTurn() ? GameState.UserTurn : GameState.Computing;
            // Posting defers onPrepare until the caller's code has returned on the main thread.
            handler.post(new TurnStartRunnable(controller));
        }
    }

    /** Round over : the current player is the winner */
    public void endRound() {
        // current is left unchanged, which is how getCurrentPlayer still returns the winner.
        state = GameState.End;
    }

    public PlayHistory getPlayHistory() {
        return PlayHistory.getInstance();
    }

    public void reset() {
        // Cancelling first keeps a queued turn start or effect answer from running against the
        // cleared hands.
        cancel();
        pendingDrawCount = 0;
        state = null;
        for (BasePlayer player : players) {
            if (player != null) {
                player.getState().getCards().clear();
            }
        }
    }

    public void cancel() {
        handler.removeCallbacksAndMessages(null);
    }
}
