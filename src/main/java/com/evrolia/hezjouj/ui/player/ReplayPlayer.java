/*
 * Plays back a recorded list of moves for one seat, reading them in order through moveIndex. A
 * turn throws the recorded card from this hand or replays a suit change. A judge effect takes the
 * next move's suit. When a rest or take-two is answered, the next move is read to see whether it
 * was a matching throw. If it was not, the index is stepped back so that move stays for the next
 * turn.
 */
package com.evrolia.hezjouj.ui.player;

import android.util.Log;

import com.evrolia.game.controller.BaseGameController;
import com.evrolia.hezjouj.card.Card;
import com.evrolia.hezjouj.card.Effect;
import com.evrolia.hezjouj.card.Suit;
import com.evrolia.hezjouj.domain.model.Move;
import com.evrolia.hezjouj.manager.GameState;

import java.util.ArrayList;
import java.util.List;

public class ReplayPlayer extends BasePlayer {
    public ReplayPlayer(BaseGameController controller) {
        super(controller);
    }



    @Override
    public void playTurn() {
        Move candidate;
        // Post-increment: the index already points past this move before it is used.
        candidate = moves.get(moveIndex++);
        // Finds the card in this hand whose rank and suit both match the recorded move; it stays
        // null when there is none.
        List<Card> cardSuitList = state.getCardsByRank(candidate.getCardNumber());
        Card discard = null;
        
        for (Card card : cardSuitList) {
            if (card.suit == candidate.getCardType()) {
                discard = card;
                break;
            }
        }

        // Only Throw and Draw moves act here; any other type is still counted as replayed.
        if (candidate.getMoveType() == Move.MoveType.Throw) {
            controller.onCardChosen(discard);
        } else if (candidate.getMoveType() == Move.MoveType.Draw) {
            controller.onSuitChanged(candidate.getCardNumber(), candidate.getCardType());
        }
        replayedMoves.add(candidate);
    }

    private List<Move> replayedMoves = new ArrayList<>();

    @Override
    public void applyEffect(Effect effect) {
        Log.i("OppoCpuPlayer","++++ ApplyEffect");
        if (effect == Effect.JUDGE) {
           replayMove();
        } else if (effect == Effect.REST) {
            flow.setState(GameState.Effect);
            flow.nextTurn();
        } else if (effect == Effect.TAKE2) {
            flow.pendingDrawCount += 2;
            flow.setState(GameState.Effect);
            flow.nextTurn();
        }
    }

    /**
     * Reads the next move's suit as the judge's choice, assuming it is the EffectJudge move
     * recorded for this judge.
     */
    private void replayMove() {
        Move candidate;
        candidate = moves.get(moveIndex++);
        Suit selectedType = candidate.getCardType();
        matchState.setSuit(selectedType);
        controller.showSuitIcon(selectedType);
        flow.nextTurn();
    }

    @Override
    public void onReplayEnd() {
        Log.i("OppoCpuPlayer","++++ ReplayToEffect");

        Move candidate = null;
        // Past the end of the list, get throws after the index was already incremented. For
        // example, with 5 moves and moveIndex 5, get(5) fails and the index becomes 6.
        try {
            candidate = moves.get(moveIndex++);
        } catch (Exception e){
            // no move left to replay, candidate stays null
        }

        if (matchState.getEffect() == Effect.REST) {
            if (candidate == null) {
                // Undoes the increment from the failed read, so in the example moveIndex returns
                // to 5.
                moveIndex--;
                        flow.setState(GameState.UserTurn);
                        flow.nextTurn();
            } else {
                // The recorded answer to the rest was a rest card of the same rank, so that card
                // is thrown again.
                if (candidate.getMoveType() == Move.MoveType.Throw && candidate.getCardEffect() == Effect.REST) {
                    List<Card> cardSuitList = state.getCardsByRank(candidate.getCardNumber());
                    Card discard = null;
                    for (Card card : cardSuitList) {
                        if (card.suit == candidate.getCardType()) {
                            discard = card;
                            break;
                        }
                    }
                    controller.onCardChosen(discard);
                }else {
                    // An EffectRest move is the recorded refusal and is consumed. Any other move
                    // belongs to a later turn, so the index steps back to it.
                    if (candidate.getMoveType() != Move.MoveType.EffectRest)
                        moveIndex--;
                    flow.setState(GameState.UserTurn);
                    flow.nextTurn();
                }
            }

        } else if (matchState.getEffect() == Effect.TAKE2) {
            // No move left: the index is restored and the take-two penalty is drawn.
            if (candidate == null) {
                moveIndex--;
                controller.drawTake2Card();
            } else {
                if (candidate.getMoveType() == Move.MoveType.Throw && candidate.getCardEffect() == Effect.TAKE2) {
                    List<Card> cardSuitList = state.getCardsByRank(candidate.getCardNumber());
                    Card discard = null;
                    for (Card card : cardSuitList) {
                        if (card.suit == candidate.getCardType()) {
                            discard = card;
                            break;
                        }
                    }
                    controller.onCardChosen(discard);
                }else {
                    // Take-two has no recorded refusal, so a non-matching move always goes back
                    // for the next turn.
                    moveIndex--;
                    controller.drawTake2Card();
                }
            }
        }
    }
}
