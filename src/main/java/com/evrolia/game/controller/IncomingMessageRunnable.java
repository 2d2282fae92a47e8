/*
 * Parses one text message read from the Bluetooth link into a game action and adds it to the
 * controller's message queue, so moves are handled in arrival order. Keyword messages are matched
 * first, and each one returns after it is handled. Anything else is read as a dash-separated card
 * move. Any parse failure, such as an unknown enum name or a missing part, goes to the
 * controller's error handler.
 */
package com.evrolia.game.controller;

import android.util.Log;

import com.evrolia.hezjouj.card.Suit;
import com.evrolia.hezjouj.manager.GameState;

/**
 * Se lanza al leer del bluetooth.
 */
class IncomingMessageRunnable implements Runnable {
	final GameBluetoothController controller;

	IncomingMessageRunnable(GameBluetoothController controller,
			String msg) {
		super();
		this.controller = controller;
		this.message = msg;
	}

	private final String message;

	@Override
	public void run() {
		Log.i(GameBluetoothController.TAG, "---READ Bluetooth Message---");
		Log.i(GameBluetoothController.TAG, "msg : " + message);
		try {

			// SwitchPlayer and EndTurn must match exactly, while the later keywords are checked
			// only as prefixes.
			if (message.equals("SwitchPlayer")){
				SwitchPlayerAction ac = new SwitchPlayerAction(controller);
				controller.messageQueue.add(ac);
				return;
			}
			if (message.equals("EndTurn")){
				EndTurnAction ac = new EndTurnAction(controller);
				controller.messageQueue.add(ac);
				return;
			}

			if (message.startsWith("ChangeGameState")){
				String[] components = message.split("-");
				ChangeStateAction ac = new ChangeStateAction(controller);
				// The text after the first dash must be a GameState name, so
				// ChangeGameState-UserTurn yields GameState.UserTurn.
				ac.state = GameState.valueOf(components[1]);
				controller.messageQueue.add(ac);
				return;
			}

			// TAKE2_DONE must be tested before TAKE2, because the TAKE2 prefix also matches it. It
			// clears the pending draw count at once instead of queuing an action.
			if (message.startsWith("TAKE2_DONE")){
				controller.turnManager.pendingDrawCount = 0;
				return;
			}

			if (message.startsWith("JUDGE")){
				String[] components = message.split("-");
				EffectJudgeAction ac = new EffectJudgeAction(controller);
				ac.effect = Suit.valueOf( components[1] );
				controller.messageQueue.add(ac);
				return;
			}
			if (message.startsWith("TAKE2")){
				EffectTake2Action ac = new EffectTake2Action(controller);
				controller.messageQueue.add(ac);
				return;
			}

			if (message.startsWith("REST")){
				EffectRestAction ac = new EffectRestAction(controller);
				controller.messageQueue.add(ac);
				return;
			}

			if (message.startsWith("QUIT")){
				QuitAction ac = new QuitAction(controller);
				controller.messageQueue.add(ac);
				return;
			}
			if (message.startsWith("REVANCHE")){
				ReplayAction ac = new ReplayAction(controller);
				controller.messageQueue.add(ac);
				return;
			}

			if (message.startsWith("CHAT")){
				// The limit of 2 keeps later dashes inside the text, as for PlayerName, so
				// CHAT-see-you carries see-you.
				String[] components = message.split("-", 2);
				ChatAction ac = new ChatAction(controller);
				ac.message = components[1];
				controller.messageQueue.add(ac);
				return;
			}

			if (message.startsWith("PlayerName")){
				String[] components = message.split("-", 2);
				UserNameAction ac = new UserNameAction(controller);
				ac.name = components[1];
				controller.messageQueue.add(ac);
				return;
			}


			// mensajes de carta: TIPO-valor-palo (FIELD, DRAW o PLAY)
			String[] components = message.split("-");

			// A card message looks like PLAY-7-name, where name is a Suit constant, and getCard
			// resolves it to the deck's own card. A type other than FIELD, DRAW or PLAY is ignored
			// silently.
			final String moveType = components[0];
			final int value = Integer.parseInt(components[1]);
			final Suit s = Suit.valueOf(components[2]);
			// agrega a la cola del handler
			if (moveType.equals("FIELD")){
				FieldAction ac = new FieldAction(controller);
				ac.card = controller.deckManager.getCard(value,s);
				controller.messageQueue.add(ac);

			}else if (moveType.equals("DRAW")){
				DrawCardAction ac = new DrawCardAction(controller);
				ac.card = controller.deckManager.getCard(value,s);
				controller.messageQueue.add(ac);

			}else if (moveType.equals("PLAY")){
				PlayAction ac = new PlayAction(controller);
				ac.card = controller.deckManager.getCard(value,s);
				controller.messageQueue.add(ac);
			}
		} catch (Exception ex) {
			controller.handleError(ex);
		}
	}
}
