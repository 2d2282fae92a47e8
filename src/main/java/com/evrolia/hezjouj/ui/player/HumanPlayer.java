/*
 * Drives the human seat through popups instead of automatic choices. A played judge opens a suit
 * picker. A played rest or take-two is applied to the shared turn flow. When the human faces a
 * rest or take-two, a dialog offers the matching-rank cards with yes and no buttons, or only an OK
 * button when the hand holds none. Each button is a small listener that reaches back into this
 * player's controller and flow to finish the turn.
 */
package com.evrolia.hezjouj.ui.player;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evrolia.game.controller.BaseGameController;
import com.evrolia.hezjouj.R;
import com.evrolia.hezjouj.card.Card;
import com.evrolia.hezjouj.card.Effect;
import com.evrolia.hezjouj.manager.GameState;
import com.evrolia.hezjouj.ui.view.CardView;
import com.evrolia.hezjouj.ui.view.TextPopupView;

import java.util.List;

public class HumanPlayer extends BasePlayer {
    private static final String TAG = HumanPlayer.class.getSimpleName();

    public HumanPlayer(BaseGameController controller) {
        super(controller);
    }

    @Override
    public void playTurn() {
    }

    @Override
    public void applyEffect(Effect effect) {
        Log.i(TAG,"ApplyEffect : "+effect.name());
        // Effects not listed here do nothing for the human.
        if (effect == Effect.JUDGE) {
            showJudgeDialog();
        } else if (effect == Effect.REST) {
            applyRest();
        } else if (effect == Effect.TAKE2) {
            applyTake2();
        }
    }

    /**
     * Passes the turn from the Effect state, then leaves BluetoothComputing as the state once the
     * turn has moved on.
     */
    private void applyRest() {
        controller.onRestPlayed();
        flow.setState(GameState.Effect);
        flow.nextTurn();
        flow.setState(GameState.BluetoothComputing);
    }
    private void applyTake2() {
        controller.onTake2Played();
        // Adds to the pending count before passing the turn, so the next player faces the
        // increased total.
        flow.pendingDrawCount += 2;
        flow.setState(GameState.Effect);
        flow.nextTurn();
        flow.setState(GameState.BluetoothComputing);
    }


    private void showJudgeDialog() {
        // Once the game has ended, no suit picker appears.
        if (flow.getState() != GameState.End) {
            TextPopupView dialog = new TextPopupView(controller, R.layout.dialog_judge_choices);
            View contentView = dialog.getContentView();
            View anchor = controller.getCardTypeView();
            dialog.setAnchor(anchor);
            dialog.setContentView(contentView);
            // Not auto-dismissed, so the popup stays open until a suit button's listener closes
            // it.
            dialog.setAutoDismiss(false);
            dialog.setTouchable(false);
            dialog.setAbove(false);
            dialog.show();
            // One listener serves all four suit buttons and tells them apart by view id.
            JudgeChoiceListener judgeChoiceListener = new JudgeChoiceListener(this, dialog);

            contentView.findViewById(R.id.copas).setOnClickListener(judgeChoiceListener);

            contentView.findViewById(R.id.oros).setOnClickListener(judgeChoiceListener);

            contentView.findViewById(R.id.bastos).setOnClickListener(judgeChoiceListener);

            contentView.findViewById(R.id.espadas).setOnClickListener(judgeChoiceListener);
        }
    }

    @Override
    public void replayToEffect(Effect effect) {
        Log.i(TAG,"++ ReplayToEffect2 : "+effect);
        // Computed once from the shared current rank and passed to whichever dialog is shown.
        boolean containsCardNumber = state.containsRank(matchState.getRank());
        Log.i(TAG,"containsCardNumber("+matchState.getRank()+") : "+containsCardNumber);


        // Only rest and take-two open a dialog here; other effects fall through.
        if (effect == Effect.REST) {
            showRestEffectDialog(containsCardNumber);
        } else if (effect == Effect.TAKE2) {
            showTake2EffectDialog(containsCardNumber);
        }
    }

    @Override
    public void onReplayEnd() {
    }

    /**
     * With a card of the played rank, the state becomes PreEffect and the hand scrolls to that
     * card. The dialog offers yes (ConfirmListener) or no (EndTurnDeclineListener). Without one,
     * an OK-only dialog leads to EndTurnOkListener.
     */
    private void showRestEffectDialog(boolean containsCardNumber) {
        if (containsCardNumber) {
            flow.setState(GameState.PreEffect);
            CardView cardView = controller.getHandView().findCardByRank(matchState.getRank());
            controller.getHandView().scrollToCard(cardView);

            //layout
            TextPopupView dialog = new TextPopupView(controller, R.layout.dialog_play_effect);
            View contentView = dialog.getContentView();
            View anchor = controller.getFieldView();
            dialog.setAnchor(anchor);
            dialog.setContentView(contentView);
            dialog.setAutoDismiss(false);
            dialog.setTouchable(false);
            dialog.setAbove(false);
            dialog.show();

            //layout container
            ViewGroup container = (ViewGroup) contentView.findViewById(R.id.container);
            // Every card of the played rank is shown as a small image, so the human sees all
            // possible answers.
            List<Card> cardSuitList = state.getCardsByRank(matchState.getRank());

            for (Card card : cardSuitList) {
                ImageView image = new ImageView(controller);
                image.setImageResource(card.smallImageRes);
                container.addView(image);
            }

            //decline and accept buttons
            contentView.findViewById(R.id.yes).setOnClickListener(new ConfirmListener(this, dialog));
            contentView.findViewById(R.id.no).setOnClickListener(new EndTurnDeclineListener(this, dialog));

        } else {
            flow.setState(GameState.PreEffect);
            TextPopupView dialog = new TextPopupView(controller, R.layout.dialog_play_effect_ok);
            View contentView = dialog.getContentView();
            View anchor = controller.getFieldView();
            dialog.setAnchor(anchor);
            dialog.setContentView(contentView);
            dialog.setAutoDismiss(false);
            dialog.setTouchable(false);
            dialog.setAbove(false);
            dialog.show();
            contentView.findViewById(R.id.yes).setOnClickListener(new EndTurnOkListener(this, dialog));
        }
    }


    /**
     * Same layout as the rest dialog, but no and OK both draw the take-two penalty
     * (DeclineListener, OkListener), while yes goes through AcceptListener.
     */
    private void showTake2EffectDialog(boolean containsCardNumber) {

        if (containsCardNumber) {
            flow.setState(GameState.PreEffect);
            CardView cardView = controller.getHandView().findCardByRank(matchState.getRank());
            controller.getHandView().scrollToCard(cardView);

            //layout
            TextPopupView dialog = new TextPopupView(controller, R.layout.dialog_play_effect);
            View contentView = dialog.getContentView();
            View anchor = controller.getFieldView();
            dialog.setAnchor(anchor);
            dialog.setContentView(contentView);
            dialog.setAutoDismiss(false);
            dialog.setTouchable(false);
            dialog.setAbove(false);
            dialog.show();

            //layout container
            ViewGroup container = (ViewGroup) contentView.findViewById(R.id.container);
            List<Card> cardSuitList = state.getCardsByRank(matchState.getRank());

            for (Card card : cardSuitList) {
                ImageView image = new ImageView(controller);
                image.setImageResource(card.smallImageRes);
                container.addView(image);
            }

            //decline and accept buttons
            contentView.findViewById(R.id.no).setOnClickListener(new DeclineListener(this, dialog));
            contentView.findViewById(R.id.yes).setOnClickListener(new AcceptListener(this, dialog));

        } else {
            flow.setState(GameState.PreEffect);
            TextPopupView dialog = new TextPopupView(controller, R.layout.dialog_play_effect_ok);
            View contentView = dialog.getContentView();
            View anchor = controller.getFieldView();
            dialog.setAnchor(anchor);
            dialog.setContentView(contentView);
            dialog.setAutoDismiss(false);
            dialog.setTouchable(false);
            dialog.setAbove(false);
            dialog.show();
            contentView.findViewById(R.id.yes).setOnClickListener(new OkListener(this, dialog));
        }
    }

}
