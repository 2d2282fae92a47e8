/*
 * Background thread that writes a list of moves into the match store in list order and, when
 * asked, disposes of the store afterwards.
 */
package com.evrolia.game.controller;

import android.util.Log;

import com.evrolia.hezjouj.domain.model.Move;

import java.util.List;

/**
 * Graba los moves al store repository.
 */
class MoveSaveThread extends Thread {
	final BaseGameController controller;
	private final List moves;
	private final boolean finishOnSave;
	MoveSaveThread(BaseGameController controller, List moves,
			boolean finishOnSave) {
		super();
		this.controller = controller;
		this.moves = moves;
		this.finishOnSave = finishOnSave;
	}
	@Override
	public void run() {
		for (Move m : (List<Move>) moves){
			controller.matchStore.insertMove(m);
		}	
		Log.i("", "+++ End Save");
		if (finishOnSave){
			// Disposal happens only after every move has been inserted.
			controller.matchStore.dispose();
		}
	}
}
