/*
 * Prefills and reveals the match title field of NewMatchDialog when its checkbox is ticked, and
 * hides it when unticked.
 */
package com.evrolia.hezjouj.ui.dialog;

import android.view.View;
import android.widget.CompoundButton;

import com.evrolia.hezjouj.R;
import com.evrolia.hezjouj.domain.db.GameRepository;

class MatchTitleListener implements CompoundButton.OnCheckedChangeListener {
final NewMatchDialog dialog;

MatchTitleListener(NewMatchDialog newMatchDialog) {
    dialog = newMatchDialog;
}

public void onCheckedChanged(CompoundButton buttonView,
                             boolean isChecked) {
    if (isChecked) {
        String matchesTitle = dialog.getContext().getString(R.string.match_);
        GameRepository gameRepository = GameRepository
                .getInstance(dialog.getContext());
        // The stored match count plus one gives the next number, e.g. 4 matches yield the prefix
        // followed by 5.
        matchesTitle += gameRepository.countMatches() + 1;
        dialog.matchTitleInput.setText(matchesTitle);
        dialog.matchTitleInput.setVisibility(View.VISIBLE);
    } else {
        // Only hides the field; the typed text stays.
        dialog.matchTitleInput.setVisibility(View.GONE);
    }

}

}
