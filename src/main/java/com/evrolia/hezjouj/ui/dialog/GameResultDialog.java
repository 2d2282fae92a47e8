/*
 * Themed end-of-game dialog showing a win or lose icon, both players' icons, chat bubbles, a match
 * count and an optional title field. Views are looked up in setContentView, so that must be called
 * before any setter or getter that reaches a view. Several fields are package-visible for helpers:
 * showAfterDelay posts ResultRevealTask, which shows the dialog, then ResultShowListener posts
 * ChatMessageTask one second later, which reads win and chatEnabled. ResultTitleListener fills
 * matchTitle when the checkbox is ticked.
 */
package com.evrolia.hezjouj.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrolia.hezjouj.R;

public class GameResultDialog extends Dialog {
    private TextView titleView;
    private ImageView iconView;
    private ImageView userIcon;
    private ImageView oppoIcon;
    private CheckBox checkBox;
    ViewGroup userMsgContainer;
    ViewGroup oppoMsgContainer;
    TextView oppoMsg;
    private TextView userMsg;
    Button yesButton;
    private Button noButton;
    EditText matchTitle;
    /**
     * Read by ChatMessageTask when it runs, so set it before the dialog is shown.
     */
    boolean win;
    boolean chatEnabled;

    public GameResultDialog(Context context) {
        super(context, R.style.AppTheme_Dialog);
        // The window feature is requested in the constructor because Android requires it before
        // any content is set.
        initWindow();
    }

    private void initWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setWindowAnimations(R.style.dialog_animation);
        // The back key and outside touches do not dismiss this dialog.
        setCancelable(false);

    }

    public ImageView getUserIcon() {
        return userIcon;
    }

    public void showOppoMessage(int textId) {
        oppoMsgContainer.setVisibility(View.VISIBLE);
        oppoMsg.setText(textId);
    }

    public void showAfterDelay(long delay) {
        // The Handler binds to the calling thread's looper, so call this from a thread that has
        // one, normally the UI thread.
        new Handler().postDelayed(new ResultRevealTask(this), delay);
    }

    public void setTitleText(String text) {
        titleView.setText(text);
    }

    public void setWin(boolean win) {
        this.win = win;
        iconView.setImageResource(win ? R.drawable.ic_win
                : R.drawable.ic_lose);
    }

    public ImageView getOppoIcon() {
        return oppoIcon;
    }

    public void setChatEnabled(boolean chatEnabled) {
        this.chatEnabled = chatEnabled;
    }

    public void showUserMessage(int text) {
        userMsgContainer.setVisibility(View.VISIBLE);
        userMsg.setText(text);
    }


    public Button getYesButton() {
        return yesButton;
    }

    public void setOppoIcon(int source) {
        oppoIcon.setImageResource(source);
    }

    public void resetCheckBox() {
        checkBox.setChecked(false);
    }
    public void setMatchesNumber(int number) {

        ((TextView) findViewById(R.id.matches_number)).setText(number+"");
    }

    public boolean isCheckBoxChecked() {
        return checkBox.isChecked();
    }

    public String getMatchTitle() {
        return matchTitle.getText().toString();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);

        titleView = (TextView) findViewById(R.id.title);
        iconView = (ImageView) findViewById(R.id.icon);
        checkBox = (CheckBox) findViewById(R.id.checkBox1);
        matchTitle = (EditText) findViewById(R.id.match_title);
        yesButton = (Button) findViewById(R.id.yes);
        noButton = (Button) findViewById(R.id.no);
        userIcon = (ImageView) findViewById(R.id.user_icon);
        oppoIcon = (ImageView) findViewById(R.id.oppo_icon);
        userMsg = (TextView) findViewById(R.id.user_msg);
        oppoMsg = (TextView) findViewById(R.id.oppo_msg);
        // Both message containers start invisible, so bubbles appear only when a message is set or
        // ChatMessageTask runs.
        userMsgContainer = (ViewGroup) findViewById(R.id.win_msg_user);
        oppoMsgContainer = (ViewGroup) findViewById(R.id.win_msg_oppo);
        userMsgContainer.setVisibility(View.INVISIBLE);
        oppoMsgContainer.setVisibility(View.INVISIBLE);
        matchTitle.setVisibility(View.GONE);
        checkBox.setOnCheckedChangeListener(new ResultTitleListener(this));
        // Fires on every show, so each showing schedules a new chat message.
        setOnShowListener(new ResultShowListener(this));
    }

    @Override
    public void setTitle(int titleId) {
        // Writes into the layout's title view, since the window's own title bar was removed.
        titleView.setText(titleId);
    }

}
