/*
 * Turns a loaded leaderboard page into rows in a container. On success it hides the progress bar
 * in the result dialog, inflates one row per score with rank, name and display score, and starts
 * an image load whose listener sets that row's icon. When the status is not successful nothing
 * changes, and the progress bar stays visible.
 */
package com.evrolia.game.controller;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrolia.hezjouj.R;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.images.ImageManager;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer;
import com.google.android.gms.games.leaderboard.Leaderboards;

/**
 * Handles list of score callback.
 */
class ScoreListCallback implements ResultCallback {

	final GameBluetoothController controller;

	private final ViewGroup container;

	/**
	 * Constructor.
	 * @param controller GameBluetoothController.
	 * @param container Container view group.
	 */
	ScoreListCallback(GameBluetoothController controller, ViewGroup container){
		this.controller = controller;
		this.container = container;
	}

	public void handleScores(Leaderboards.LoadScoresResult result) {
		if (result.getStatus().isSuccess()) {
			controller.resultDialog.findViewById(R.id.progressBar1).setVisibility(View.GONE);
			LeaderboardScoreBuffer scores = result.getScores();
			// Rows are appended in the buffer's order, so the container lists them as the service
			// returned them.
			for (LeaderboardScore score : scores) {
				View scoreItem = LayoutInflater.from(controller.getActivity()).inflate(R.layout.item_player,
						container, false);
				// The row joins the container before its texts are set, so it is already in place
				// when the image listener later fills its icon.
				container.addView(scoreItem);
				((TextView) scoreItem.findViewById(R.id.rank)).setText(score.getRank() + "");
				((TextView) scoreItem.findViewById(R.id.name)).setText(score.getScoreHolder().getDisplayName() + "");
				((TextView) scoreItem.findViewById(R.id.score)).setText(score.getDisplayScore() + "");

				// Each row creates its own ImageManager.
				ImageManager manager = ImageManager.create(controller.getActivity());
				ImageManager.OnImageLoadedListener listener = new ScoreImageListener(this, scoreItem);
				manager.loadImage(listener, score.getScoreHolder().getIconImageUri());
			}
			// The buffer is released after the loop; by then each row holds its copied strings and
			// each icon URI has been handed to its image load.
			scores.release();
		}
	}

	@Override
	public void onResult(Result result) {
		handleScores((Leaderboards.LoadScoresResult) result);
	}
}
