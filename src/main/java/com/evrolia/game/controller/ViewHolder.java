/*
 * Plain holder for one saved-match row's views; the adapter fills it, and the delete listeners
 * read it back from view tags.
 */
package com.evrolia.game.controller;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
    TextView userScore;
    TextView oppoScore;
    ImageView userIcon;
    ImageView oppoIcon;
    TextView matchesNumber;
    ImageView deleteButton;
    View rowView;
    View confirmView;
}
