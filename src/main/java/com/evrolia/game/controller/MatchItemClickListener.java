/*
 * Handles a tap on a saved-match row. It finds the match with the same id in the history
 * activity's match list and splits that match's stored moves into the user's and the opponent's.
 * It then opens replay mode. The moves and the match reach ReplayModeController through its static
 * fields, not the Intent, so they are set before startActivity.
 */
package com.evrolia.game.controller;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.evrolia.hezjouj.domain.model.Match;
import com.evrolia.hezjouj.domain.model.Move;
import com.evrolia.hezjouj.domain.model.PlayerType;
import com.j256.ormlite.dao.CloseableIterator;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

class MatchItemClickListener implements AdapterView.OnItemClickListener {
	final History history;

	MatchItemClickListener(History history) {
		this.history = history;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The adapter's row object is used only for its id; the moves come from the matching entry
		// in history.matches.
		Match selectedItem = (Match) parent.getItemAtPosition(position);
		long selectedId = selectedItem.getId();
		Match selectedMatch = null;
		CloseableIterator<Move> moves = null;
		for (Match match : history.matches) {
			if (match.getId() == selectedId) {
				selectedMatch = match;
				// The iterator holds an open result that the finally block below closes.
				moves = match.getMoves().closeableIterator();
				break;
			}
		}
		List<Move> userMoves = new ArrayList<Move>();
		List<Move> oppoMoves = new ArrayList<Move>();
		try {
			while (moves.hasNext()) {
				Move move = moves.next();
				// A move whose player type is anything other than User counts as an opponent move.
				if (move.getPlayer().getPlayerType() == PlayerType.User) {
					userMoves.add(move);
				} else {
					oppoMoves.add(move);
				}
			}
		} finally {
			try {
				moves.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// A match with no user moves is not replayed; a long toast appears instead.
		if (userMoves.isEmpty()) {
			Toast.makeText(history.getBaseContext(), "Erreur", Toast.LENGTH_LONG).show();
		} else {
			Intent intent = new Intent(history, ReplayModeController.class);
			ReplayModeController.userMoves = userMoves;
			ReplayModeController.opponentMoves = oppoMoves;
			ReplayModeController.replayMatch = selectedMatch;
			history.startActivity(intent);
			// The repository is disposed only after the replay activity has been started.
			history.repository.dispose();
		}
	}
}
