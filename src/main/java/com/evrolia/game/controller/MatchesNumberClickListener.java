/*
 * Lets the player pick the number of wins a match needs from a list of option text views. The
 * tapped view's text is parsed into matchesNumber and shown both on screen and in the result
 * dialog. Every other option gets a white background and the tapped one a green border.
 */
package com.evrolia.game.controller;

import android.view.View;
import android.widget.TextView;

import com.evrolia.hezjouj.R;

import java.util.List;

class MatchesNumberClickListener implements View.OnClickListener {

    final GameController controller;
    private final List options;

    MatchesNumberClickListener(GameController controller, List options) {
        this.controller = controller;
        this.options = options;
    }

    @Override
    public void onClick(View v) {
        // The option text must be an integer; otherwise parseInt throws NumberFormatException.
        controller.matchesNumber = Integer.parseInt("" + ((TextView) v).getText());
        ((TextView) controller.findViewById(R.id.matches_number)).setText(controller.matchesNumber + "");
        ((TextView) controller.resultDialog.findViewById(R.id.matches_number)).setText(controller.matchesNumber + "");

        for (Object v1 : options) {
            if (v != v1) {
                ((TextView) v1).setBackgroundColor(controller.getResources().getColor(R.color.white));
            }
        }

        v.setBackgroundResource(R.drawable.border_green);
    }
}
