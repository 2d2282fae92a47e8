/*
 * Common base for every seat in a match. Each player holds its own hand. The match history and
 * turn flow come from shared singletons, so all players read the same current suit, rank and turn
 * state. Subclasses override the empty turn and effect hooks. The moves list and its index are set
 * from outside and are read by players that replay recorded moves.
 */
package com.evrolia.hezjouj.ui.player;

import com.evrolia.game.controller.BaseGameController;
import com.evrolia.hezjouj.card.Effect;
import com.evrolia.hezjouj.card.Hand;
import com.evrolia.hezjouj.card.PlayHistory;
import com.evrolia.hezjouj.domain.model.Move;
import com.evrolia.hezjouj.domain.model.Player;
import com.evrolia.hezjouj.manager.TurnFlow;

import java.util.List;

public abstract class BasePlayer {

    /**
     * Cards this player currently holds, created empty for each player.
     */
    protected Hand state;

    protected BaseGameController controller;
    protected PlayHistory matchState;
    protected TurnFlow flow;
    protected List<Move> moves;
    /**
     * Position of the next entry in moves; readers advance it after each read.
     */
    protected int moveIndex;

    public BasePlayer(BaseGameController controller) {
        state = new Hand();
        this.controller = controller;
        // Singletons, so this history and flow are the same objects in every player built with
        // this controller.
        matchState = PlayHistory.getInstance();
        flow = TurnFlow.getInstance(controller);
    }

    public Hand getState() {
        return state;
    }

    private Player player;

    public Player getPlayer() {
        return player;
    }

    public void setPlayer(Player player) {
        this.player = player;
    }

    public void setMoves(List<Move> moves) {
        this.moves = moves;
    }
    public void playTurn() {
    }

    public void applyEffect(Effect effect) {
    }

    public void replayToEffect(Effect effect) {
    }

    public void onReplayEnd() {
    }

    public List<Move> getMoves() {
        return moves;
    }
    public int getMoveIndex() {
        return moveIndex;
    }
    public void setMoveIndex(int moveIndex) {
        this.moveIndex = moveIndex;
    }
}
