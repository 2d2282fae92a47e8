package com.evrolia.game.controller;

import android.util.Log;

import com.evrolia.hezjouj.card.Suit;
import com.evrolia.hezjouj.manager.GameState;

class BluetoothMessageHandler implements Runnable {
    final GameGplusController controller;
    private final String message;

    BluetoothMessageHandler(GameGplusController pController, String pMessage) {
        controller = pController;
        message = pMessage;
    }

    @Override
    public void run() {
        Log.i(GameGplusController.logTag, "---READ Bluetooth Message---");
        Log.i(GameGplusController.logTag, "msg : " + message);
        try {
            if (message.equals("SwitchPlayer")) {
                controller.pendingActions.add(new SwitchPlayerAction(controller));
            } else if (message.equals("EndTurn")) {
                controller.pendingActions.add(new EndTurnAction(controller));
            } else if (message.contains("ChangeGameState")) {
                String cmd[] = message.split("-");
                ChangeStateAction stateAction = new ChangeStateAction(controller);
                stateAction.state = GameState.valueOf(cmd[1]);
                controller.pendingActions.add(stateAction);
            } else if (message.contains("TAKE2_DONE")) {
                controller.turnManager.drawCount = 0;
            }  else if (message.contains("JUDGE")) {
                String cmd[] = message.split("-");
                JudgeAction judgeAction = new JudgeAction(controller);
                judgeAction.suit = Suit.valueOf(cmd[1]);
                controller.pendingActions.add(judgeAction);
            } else if (message.contains("TAKE2")) {
                Take2Action take2Action = new Take2Action(controller);
                controller.pendingActions.add(take2Action);
            } else if (message.contains("REST")) {
                RestAction restAction = new RestAction(controller);
                controller.pendingActions.add(restAction);
            } else if (message.contains("QUIT")) {
                QuitAction quitAction = new QuitAction(controller);
                controller.pendingActions.add(quitAction);
            } else if (message.contains("REVANCHE")) {
                RevancheAction replayAction = new RevancheAction(controller);
                controller.pendingActions.add(replayAction);
            } else if (message.contains("CHAT")) {
                // chating
                String cmd[] = message.split("-");
                ChatAction chatAction = new ChatAction(controller);
                chatAction.text = cmd[1];
                controller.pendingActions.add(chatAction);
            } else if (message.contains("PlayerName")) {
                String cmd[] = message.split("-");
                PlayerNameAction action = new PlayerNameAction(controller);
                action.name = cmd[1];
                controller.pendingActions.add(action);
            } else {
                String cmds[] = message.split("-");
                String type = cmds[0];
                int value = Integer.parseInt(cmds[1]);
                Suit suit = Suit.valueOf(cmds[2]);

                if (type.equals("FIELD")) {
                    FieldAction fieldAction = new FieldAction(controller);
                    fieldAction.card = controller.deckManager.takeCard(value, suit);
                    controller.pendingActions.add(fieldAction);
                } else if (type.equals("DRAW")) {
                    DrawAction drawAction = new DrawAction(controller);
                    drawAction.card = controller.deckManager.takeCard(value, suit);
                    controller.pendingActions.add(drawAction);
                } else if (type.equals("PLAY")) {
                    PlayAction playAction = new PlayAction(controller);
                    playAction.card = controller.deckManager.takeCard(value, suit);
                    controller.pendingActions.add(playAction);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
