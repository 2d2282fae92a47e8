/*
 * Renders a page of leaderboard scores into a list container inside the result dialog. On success
 * it hides the progress bar and inflates one player row per score with rank, name and displayed
 * score. It then starts an asynchronous load of that player's icon into the row. A failed status
 * changes nothing, and the progress bar stays visible.
 */
package com.evrolia.hezjouj.controller;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrolia.hezjouj.R;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.images.ImageManager;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.Leaderboards;

class LeaderboardLoadCallback implements ResultCallback {
	final GameGplusController controller;
	private final ViewGroup listContainer;

	LeaderboardLoadCallback(GameGplusController controller, ViewGroup listContainer) {
		this.controller = controller;
		this.listContainer = listContainer;
	}

	public void handleScores(Leaderboards.LoadScoresResult result) {
		if (result.getStatus().isSuccess()) {
			controller.resultDialog.findViewById(R.id.progressBar1).setVisibility(View.GONE);
			for (LeaderboardScore score : result.getScores()) {
				// The row is inflated without attaching so it gets the container's layout params,
				// then added explicitly.
				View item = LayoutInflater.from(controller.getActivity()).inflate(R.layout.item_player, listContainer, false);
				listContainer.addView(item);
				((TextView) item.findViewById(R.id.rank)).setText(score.getRank()+"");
				((TextView) item.findViewById(R.id.name)).setText(score.getScoreHolder().getDisplayName()+"");
				((TextView) item.findViewById(R.id.score)).setText(score.getDisplayScore()+"");
				// Each row creates its own ImageManager request, and IconLoadedListener fills that
				// row's icon when it finishes.
				ImageManager imgManager = ImageManager.create(controller.getActivity());
				imgManager.loadImage(new IconLoadedListener(this, item), score.getScoreHolder().getIconImageUri());
			}
			// The score buffer is released only after every row has read its rank, name, score and
			// icon Uri from it.
			result.getScores().release();
		}
	}

	@Override
	public void onResult(Result res) {
		// The cast means this callback fits only leaderboard score-loading requests.
		handleScores((Leaderboards.LoadScoresResult) res);
	}
}
