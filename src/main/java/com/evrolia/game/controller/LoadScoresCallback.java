/*
 * Fills a container with leaderboard rows once a Play Games score load returns. The generic result
 * is cast to LoadScoresResult. On a successful status, the result dialog's progress bar is hidden
 * and each score becomes an inflated player row with rank, display name and display score, whose
 * icon loads asynchronously. On failure nothing changes and the progress bar stays visible.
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
import com.google.android.gms.games.leaderboard.Leaderboards;

class LoadScoresCallback implements ResultCallback {

    final GameController controller;
    private final ViewGroup container;

    LoadScoresCallback(GameController controller, ViewGroup container) {
        this.controller = controller;
        this.container = container;
    }

    @Override
    public void onResult(Result result) {
        onScoresLoaded((Leaderboards.LoadScoresResult) result);
    }

    public void onScoresLoaded(Leaderboards.LoadScoresResult scoreData) {
        if (scoreData.getStatus().isSuccess()) {
            controller.resultDialog.findViewById(R.id.progressBar1).setVisibility(View.GONE);

            for (LeaderboardScore entry : scoreData.getScores()) {
                LayoutInflater inflater = LayoutInflater.from(controller.getActivity());
                // The row is inflated with attachToRoot false and then added explicitly, so it
                // gets the container's layout params and is added only once.
                View row = inflater.inflate(R.layout.item_player, container, false);
                container.addView(row);

                ((TextView) row.findViewById(R.id.rank)).setText(entry.getRank() + "");
                ((TextView) row.findViewById(R.id.name)).setText(entry.getScoreHolder().getDisplayName() + "");
                ((TextView) row.findViewById(R.id.score)).setText(entry.getDisplayScore() + "");

                ImageManager im = ImageManager.create(controller.getActivity());
                im.loadImage(new PlayerIconLoadedListener(LoadScoresCallback.this, row), entry.getScoreHolder().getIconImageUri());
            }
            // The score buffer is released after the loop, once every row's text has been copied
            // out of it.
            scoreData.getScores().release();
        }
    }
}
