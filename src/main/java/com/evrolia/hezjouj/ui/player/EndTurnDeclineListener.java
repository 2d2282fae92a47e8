/*
 * Handles the no button of the rest dialog when the human holds a card of the played rank but
 * declines to answer. After the sound and closing the popup it records the refusal as an
 * EffectRest move. It then passes the turn and tells the controller the state is UserTurn and the
 * turn has ended.
 */
package com.evrolia.hezjouj.ui.player;

import android.view.View;

import com.evrolia.hezjouj.domain.model.Move;
import com.evrolia.hezjouj.util.AppDialogs;
import com.evrolia.hezjouj.manager.GameState;
import com.evrolia.hezjouj.manager.SoundManager;
import com.evrolia.hezjouj.ui.view.TextPopupView;

class EndTurnDeclineListener implements View.OnClickListener {

    final HumanPlayer owner;
    private final TextPopupView dialog;

    EndTurnDeclineListener(HumanPlayer owner, TextPopupView dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        AppDialogs.playSound(owner.controller, SoundManager.buttonSoundId);
        dialog.dismiss();
        // a declined REST is a move, so that the replay does not take a later REST for the answer
        Move move = new Move();
        move.setMatch(owner.controller.getMatch());
        move.setMoveType(Move.MoveType.EffectRest);
        move.setPlayer(owner.flow.getCurrentPlayer().getPlayer());
        owner.controller.addMove(move);
        // From here on the steps match EndTurnOkListener; only the recorded move differs.
        owner.flow.setState(GameState.UserTurn);
        owner.flow.nextTurn();
        owner.controller.onGameStateChanged(GameState.UserTurn);
        owner.controller.onTurnEnded();
    }
}
