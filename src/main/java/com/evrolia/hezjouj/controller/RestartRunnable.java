/*
 * Delayed restart step of a rematch. A match is over once either score equals matchesNumber, for
 * example 3 of 3. The scoreboard then resets to 0–0 and the yes button is relabeled before the
 * round resets and the controller resumes.
 */
package com.evrolia.hezjouj.controller;

import com.evrolia.hezjouj.R;

class RestartRunnable implements Runnable {
final RevancheAction action;

	RestartRunnable(RevancheAction a) {
		action = a;
	}

	@Override
	public void run() {
		boolean matchEnd = action.controller.userScore == action.controller.matchesNumber ||
				action.controller.oppoScore == action.controller.matchesNumber;
		if (matchEnd) {
			action.controller.updateScoreboard(0, 0, action.controller.matchesNumber);
			action.controller.resultDialog.getYesButton().setText(R.string.continuer);
		}
		action.controller.resetRound();
		action.controller.onResume();
	}
}
