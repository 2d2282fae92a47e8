/*
 * Same checkbox logic as MatchTitleListener, applied to the match title field of GameResultDialog.
 */
package com.evrolia.hezjouj.ui.dialog;

import android.view.View;
import android.widget.CompoundButton;

import com.evrolia.hezjouj.R;
import com.evrolia.hezjouj.domain.db.GameRepository;

class ResultTitleListener implements CompoundButton.OnCheckedChangeListener {
final GameResultDialog dialog;

ResultTitleListener(GameResultDialog gameResultDialog) {
    dialog = gameResultDialog;
}

public void onCheckedChanged(CompoundButton buttonView,
                             boolean isChecked) {
    if (isChecked) {
        String matchesTitle = dialog.getContext().getString(R.string.match_);
        GameRepository gameRepository = GameRepository
                .getInstance(dialog.getContext());
        // The next title number is the stored match count plus one, e.g. 9 matches give the prefix
        // then 10; unticking only hides the field.
        matchesTitle += gameRepository.countMatches() + 1;
        dialog.matchTitle.setText(matchesTitle);
        dialog.matchTitle.setVisibility(View.VISIBLE);
    } else {
        dialog.matchTitle.setVisibility(View.GONE);
    }

}

}
