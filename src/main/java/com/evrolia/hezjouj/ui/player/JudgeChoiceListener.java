/*
 * Handles a tap on one of the four suit buttons of the judge picker. It maps the button id to a
 * suit, records the choice as an EffectJudge move and makes it the current suit with its icon. It
 * then closes the popup, passes the turn and tells the controller the suit was chosen and the turn
 * ended.
 */
package com.evrolia.hezjouj.ui.player;

import android.view.View;

import com.evrolia.hezjouj.R;
import com.evrolia.hezjouj.card.Suit;
import com.evrolia.hezjouj.util.AppDialogs;
import com.evrolia.hezjouj.domain.model.Move;
import com.evrolia.hezjouj.manager.SoundManager;
import com.evrolia.hezjouj.ui.view.TextPopupView;

class JudgeChoiceListener implements View.OnClickListener {

    final HumanPlayer owner;
    private final TextPopupView dialog;

    JudgeChoiceListener(HumanPlayer owner, TextPopupView dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        AppDialogs.playSound(owner.controller, SoundManager.buttonSoundId);
        Suit selectedType;
        int id = v.getId();
        // The view id decides the suit; each case matches a button wired in HumanPlayer.
        switch (id) {
            case R.id.copas:
                selectedType = Suit.Copas;
                break;
            case R.id.oros:
                selectedType = Suit.Oros;
                break;
            case R.id.bastos:
                selectedType = Suit.Bastos;
                break;
            case R.id.espadas:
                selectedType = Suit.Espadas;
                break;
            default:
                // Any other view keeps the current suit, so a move is still recorded with a valid
                // suit.
                selectedType = owner.matchState.getSuit();
        }
        // Recorded before the suit changes, in the same form CpuPlayer uses, so a replay can set
        // it again.
        Move move = new Move();
        move.setMatch(owner.controller.getMatch());
        move.setMoveType(Move.MoveType.EffectJudge);
        move.setPlayer(owner.flow.getCurrentPlayer().getPlayer());
        move.setCardType(selectedType);
        owner.controller.addMove(move);

        owner.matchState.setSuit(selectedType);
        owner.controller.showSuitIcon(selectedType);
        dialog.dismiss();

        // The turn moves on before the controller hears of the chosen suit and the turn's end.
        owner.flow.nextTurn();
        owner.controller.onSuitChosen(selectedType);
        owner.controller.onTurnEnded();

    }
}
