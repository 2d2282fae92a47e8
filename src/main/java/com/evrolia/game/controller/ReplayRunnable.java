package com.evrolia.game.controller;

import com.evrolia.hezjouj.R;

/**
 *  Restarts the round after a replay request.
 */
class ReplayRunnable implements Runnable {

	final ReplayAction replayAction;

	/**
	 * Constructor.
	 * @param replayAction ReplayAction.
	 */
	ReplayRunnable(ReplayAction replayAction){
		this.replayAction = replayAction;
	}

	@Override
	public void run() {
		/* A player reached the number of matches. */
		if (replayAction.controller12.userScore == replayAction.controller12.matchesNumber || replayAction.controller12.oppoScore == replayAction.controller12.matchesNumber) {
			replayAction.controller12.updateScoreboard(0, 0, replayAction.controller12.matchesNumber); // Reset the scoreboard
			replayAction.controller12.resultDialog.getYesButton().setText(R.string.continuer);
		}
		// Runs on every replay. When either score equals matchesNumber, say 3 with 3, the
		// scoreboard first goes back to 0 to 0.
		replayAction.controller12.resetRound();
		replayAction.controller12.onResume();
	}
}
