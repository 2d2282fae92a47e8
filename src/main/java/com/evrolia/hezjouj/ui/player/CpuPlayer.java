/*
 * Picks moves for a computer seat from its own hand and the shared current suit and rank. A turn
 * either hands one card to the controller or draws from the deck. Effects of a played card are
 * applied to the turn flow, and a judge suit is chosen and recorded as a move. When replay reaches
 * a rest or take-two, the computer answers with a card of the same rank if it has one. Otherwise
 * it passes the turn or draws the take-two penalty.
 */
package com.evrolia.hezjouj.ui.player;

import android.util.Log;

import com.evrolia.game.controller.BaseGameController;
import com.evrolia.hezjouj.card.Card;
import com.evrolia.hezjouj.card.Effect;
import com.evrolia.hezjouj.card.Suit;
import com.evrolia.hezjouj.domain.model.Move;
import com.evrolia.hezjouj.manager.GameState;

import java.util.List;

public class CpuPlayer extends BasePlayer {
    public CpuPlayer(BaseGameController controller) {
        super(controller);
    }

    @Override
    public void playTurn() {
        
        // Current suit and rank on the table, which every candidate must match.
        Suit currentCardType = matchState.getSuit();
        int currentCardNumber = matchState.getRank();

        /*
        * Each later rule overrides the earlier ones :
        * 1. with two or more cards of the suit and a judge among them, a card that is no judge
        * 2. a take-two card of the suit
        * 3. with two or more cards of the suit, rest cards in two or more suits
        *    and a rest in this suit, a card that is no rest
        * Fallbacks : any card of the suit, then any card of the rank.
        * */
        Card candidate = null;
        List<Card> cardSuitList = state.getCardsBySuit(currentCardType);
        boolean containsJudge = state.containsCard(Effect.JUDGE, currentCardType);
        boolean containsRest = state.containsCard(Effect.REST, currentCardType);
        boolean containsTake2 = state.containsCard(Effect.TAKE2, currentCardType);
        
        // Worked case: current suit Copas and the hand holds a Copas judge, a Copas take-two and a
        // Copas three. This rule picks the first non-judge card in list order, and the next rule
        // then replaces it with the take-two.
        if (cardSuitList.size() >= 2 && containsJudge) {
            for (Card card : cardSuitList) {
                if (card.effect != Effect.JUDGE) {
                    candidate = card;
                    break;
                }
            }
        }

        // Takes the first take-two in the list order of the suit's cards, overriding the choice
        // made by the judge rule.
        if (containsTake2) {
            for (Card card : cardSuitList) {
                if (card.effect == Effect.TAKE2) {
                    candidate = card;
                    break;
                }
            }
        }

        // Counts suits in the whole hand that hold a rest card, not just the current suit.
        List<Suit> restEffectSuitList = state.getSuitsWithEffect(Effect.REST);

        if (cardSuitList.size() >= 2 && restEffectSuitList.size() >= 2 && containsRest) {
            for (Card card : cardSuitList) {
                if (card.effect != Effect.REST) {
                    candidate = card;
                    break;
                }
            }
        }
        // Fallbacks run only when no rule chose a card: first any card of the current suit, then
        // any card of the current rank.
        if (candidate == null) {
            candidate = state.findBySuit(currentCardType);
        }
        if (candidate == null) {
            candidate = state.findByRank(currentCardNumber);
        }

        if (candidate != null) {
            controller.onCardChosen(candidate);
        }

        // Drawing happens only when neither suit nor rank gave a card, so each turn does exactly
        // one of choosing a card or drawing.
        if (candidate == null) {
            controller.drawFromDeck();
        }
    }

    @Override
    public void applyEffect(Effect effect) {
        Log.i("OppoCpuPlayer","++++ ApplyEffect");
        
        // A judge lets this player name the suit. Rest and take-two move the turn on from the
        // Effect state.
        if (effect == Effect.JUDGE) {
            chooseEffectMove();
        } else if (effect == Effect.REST) {
            flow.setState(GameState.Effect);
            flow.nextTurn();
        } else if (effect == Effect.TAKE2) {
            // The count is added to, not set, so take-twos played in a row raise it by 2 each.
            flow.pendingDrawCount += 2;
            flow.setState(GameState.Effect);
            flow.nextTurn();
        }
        
    }

    @Override
    public void onReplayEnd() {
        Log.i("OppoCpuPlayer","++++ ReplayToEffect");
        
        // Answers a rest by throwing a card of the same rank when the hand has one; otherwise the
        // turn passes in the UserTurn state.
        if (matchState.getEffect() == Effect.REST) {
            boolean containsCardNumber = state.containsRank(matchState.getRank());

            if (containsCardNumber) {
                controller.onCardChosen(state.findByRank(matchState.getRank()));
            } else {
                flow.setState(GameState.UserTurn);
                flow.nextTurn();
            }

        } else if (matchState.getEffect() == Effect.TAKE2) {
            boolean containsCardNumber = state.containsRank(matchState.getRank());

            if (containsCardNumber) {
                controller.onCardChosen(state.findByRank(matchState.getRank()));
            } else {
                // Without a card of the same rank, the take-two penalty is drawn through the
                // controller.
                controller.drawTake2Card();
            }
        }
    }

    //region DECISION HELPERS
    private Suit chooseCardTypeFor(Effect effect) {
        // Returns the first suit, in enum order, for which the hand holds a card with this effect,
        // or null if none does.
        for (Suit suit : Suit.values()) {
            boolean r = state.containsCard(effect, suit);
            if (r) {
                return suit;
            }
        }
        return null;
    }

    private void chooseEffectMove() {
        
        // Suit preference for a judge: a suit holding a take-two, then one holding a rest, then
        // one holding a judge.
        Suit cardType = chooseCardTypeFor(Effect.TAKE2);
        
        if (cardType == null) {
            cardType = chooseCardTypeFor(Effect.REST);
        }
        
        if (cardType == null) {
            cardType = chooseCardTypeFor(Effect.JUDGE);
        }

        // Draws indexes 0 to 3 of Suit.values() at random until one names a suit the hand holds.
        if (cardType == null) {
            while (true) {
                int index = (int) (Math.random() * 4);
                cardType = Suit.values()[index];
                boolean contains = state.containsSuit(cardType);
                if (contains) {
                    break;
                }
            }
        }

        // Recorded as an EffectJudge move so a replay can set the same suit again.
        Move move = new Move();
        move.setMatch(controller.getMatch());
        move.setMoveType(Move.MoveType.EffectJudge);
        move.setCardType(cardType);
        move.setPlayer(flow.getCurrentPlayer().getPlayer());
        controller.addMove(move);

        // The new suit becomes the one every following card must match.
        matchState.setSuit(cardType);
        controller.showSuitIcon(cardType);
        
        flow.nextTurn();
    }
    //endregion DECISION HELPERS
}
