/*
 * Turns one received text message into a game action and adds it to the controller's action queue,
 * where adding also schedules the runner. Parts are separated by dashes with the keyword first.
 * Two keywords must match exactly and the rest are matched by prefix; anything else is read as
 * TYPE-rank-suit naming a card.
 */
package com.evrolia.hezjouj.controller;

import android.util.Log;

import com.evrolia.hezjouj.card.Suit;
import com.evrolia.hezjouj.manager.GameState;

class IncomingMessageRunnable implements Runnable {
    final GameGplusController controller;
    private final String message;

    IncomingMessageRunnable(GameGplusController pController, String pMessage) {
        controller = pController;
        message = pMessage;
    }

    @Override
    public void run() {
        Log.i(GameGplusController.TAG, "---READ Bluetooth Message---");
        Log.i(GameGplusController.TAG, "msg : " + message);
        try {
            // The exact matches are tested before any prefix check.
            if (message.equals("SwitchPlayer")) {
                controller.actionQueue.add(new SwitchPlayerAction(controller));
            } else if (message.equals("EndTurn")) {
                controller.actionQueue.add(new EndTurnAction(controller));
            } else if (message.startsWith("ChangeGameState")) {
                String cmd[] = message.split("-");
                ChangeGameStateAction stateAction = new ChangeGameStateAction(controller);
                stateAction.state = GameState.valueOf(cmd[1]);
                controller.actionQueue.add(stateAction);
            } else if (message.startsWith("TAKE2_DONE")) {
                // Handled at once instead of queued, by clearing the pending draw count directly.
                controller.turnManager.pendingDrawCount = 0;
            }  else if (message.startsWith("JUDGE")) {
                String cmd[] = message.split("-");
                EffectJudgeAction judgeAction = new EffectJudgeAction(controller);
                judgeAction.suit = Suit.valueOf(cmd[1]);
                controller.actionQueue.add(judgeAction);
            } else if (message.startsWith("TAKE2")) {
                EffectTake2Action take2Action = new EffectTake2Action(controller);
                controller.actionQueue.add(take2Action);
            } else if (message.startsWith("REST")) {
                EffectRestAction restAction = new EffectRestAction(controller);
                controller.actionQueue.add(restAction);
            } else if (message.startsWith("QUIT")) {
                QuitAction quitAction = new QuitAction(controller);
                controller.actionQueue.add(quitAction);
            } else if (message.startsWith("REVANCHE")) {
                RevancheAction replayAction = new RevancheAction(controller);
                controller.actionQueue.add(replayAction);
            } else if (message.startsWith("CHAT")) {
                // chating
                String cmd[] = message.split("-", 2);
                ChatAction chatAction = new ChatAction(controller);
                chatAction.text = cmd[1];
                controller.actionQueue.add(chatAction);
            } else if (message.startsWith("PlayerName")) {
                String cmd[] = message.split("-", 2);
                UserNameAction action = new UserNameAction(controller);
                action.userName = cmd[1];
                controller.actionQueue.add(action);
            } else {
                String cmds[] = message.split("-");
                String type = cmds[0];
                // The second part must be an integer rank and the third the name of a Suit
                // constant. The card with that rank and suit is looked up in the deck, and a type
                // other than FIELD, DRAW or PLAY is dropped.
                int value = Integer.parseInt(cmds[1]);
                Suit suit = Suit.valueOf(cmds[2]);

                if (type.equals("FIELD")) {
                    FieldCardAction fieldAction = new FieldCardAction(controller);
                    fieldAction.card = controller.deckManager.getCard(value, suit);
                    controller.actionQueue.add(fieldAction);
                } else if (type.equals("DRAW")) {
                    DrawCardAction drawAction = new DrawCardAction(controller);
                    drawAction.card = controller.deckManager.getCard(value, suit);
                    controller.actionQueue.add(drawAction);
                } else if (type.equals("PLAY")) {
                    PlayCardAction playAction = new PlayCardAction(controller);
                    playAction.card = controller.deckManager.getCard(value, suit);
                    controller.actionQueue.add(playAction);
                }
            }
        } catch (Exception e) {
            // A malformed message, such as a missing part, a rank that is not a number, or an
            // unknown state or suit name, throws here and is only printed, so nothing reaches the
            // queue.
            e.printStackTrace();
        }
    }
}
