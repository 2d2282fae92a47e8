/*
 * Themed dialog for starting a match, with title, body, yes, no and valid buttons where the layout
 * has them, and a checkbox that reveals a match title field through MatchTitleListener.
 * setContentView binds the views and hides the icon and title field, so call it before the
 * setters. showDelayed posts ShowDialogTask on a handler bound to the thread that built the
 * dialog.
 */
package com.evrolia.hezjouj.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrolia.hezjouj.R;

public class NewMatchDialog extends Dialog {
    /**
     * Created with the dialog, so delayed shows run on the constructing thread's looper.
     */
    private final DelayHandler handler = new DelayHandler();
    private final ShowDialogTask showTask;
    private CheckBox checkBox;
    private TextView titleView;
    private TextView bodyView;
    private ImageView iconView;
    private View noButton;
    private View yesButton;
    private View validButton;
    /**
     * Package-visible so MatchTitleListener can fill and show it.
     */
    EditText matchTitleInput;

    public NewMatchDialog(Context context) {
        super(context, R.style.AppTheme_Dialog);
        // One task is reused for every showDelayed call; each call adds another post of the same
        // task.
        showTask = new ShowDialogTask(this);
        initWindow();
    }

    private void initWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setWindowAnimations(R.style.dialog_animation);

    }

    public View getYesButton() {
        return yesButton;
    }

    public void setBodyText(int text) {
        bodyView.setText(text);
    }

    public void showDelayed(long millis) {
        handler.postDelayed(showTask, millis);
    }

    public void setTitleText(String text) {
        titleView.setText(text);
    }

    public View getNoButton() {
        return noButton;
    }


    public void setBodyText(String text) {
        bodyView.setText(text);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);

        titleView = (TextView) findViewById(R.id.title);
        bodyView = (TextView) findViewById(R.id.body);
        iconView = (ImageView) findViewById(R.id.icon);
        checkBox = (CheckBox) findViewById(R.id.checkBox1);
        matchTitleInput = (EditText) findViewById(R.id.match_title);
        // Each step is wrapped on its own, so a step that throws, such as a call on a view this
        // layout lacks, is skipped and later steps still run; the casts above are not wrapped.
        try {
            yesButton = findViewById(R.id.yes);
        } catch (Exception e) {
        }
        try {
            noButton = findViewById(R.id.no);
        } catch (Exception e) {
        }
        try {
            iconView.setVisibility(View.GONE);
        } catch (Exception e) {
        }
        try {
            validButton = findViewById(R.id.valid);
        } catch (Exception e) {
        }
        try {
            matchTitleInput.setVisibility(View.GONE);
        } catch (Exception e) {
        }
        try {
            checkBox.setOnCheckedChangeListener(new MatchTitleListener(this));

        } catch (Exception e) {
        }


    }

    @Override
    public void setTitle(int titleId) {
        titleView.setText(titleId);
    }


}
