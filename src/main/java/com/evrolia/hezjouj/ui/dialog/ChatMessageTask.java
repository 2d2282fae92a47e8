/*
 * Runs one second after the result dialog appears and, when chat is enabled, shows a random
 * message from the opponent.
 */
package com.evrolia.hezjouj.ui.dialog;

import android.view.View;

import com.evrolia.hezjouj.R;

class ChatMessageTask implements Runnable {
final ResultShowListener listener;

ChatMessageTask(ResultShowListener resultShowListener) {
    listener = resultShowListener;
}

public void run() {
    // Returns before touching any view when chat is off.
    if (!listener.resultDialog.chatEnabled)
        return;
    listener.resultDialog.userMsgContainer.setVisibility(View.VISIBLE);
    listener.resultDialog.oppoMsgContainer.setVisibility(View.VISIBLE);
    String[] messages;
    int i;
    // A user loss is an opponent win, so the win messages are used; the index falls in
    // 0..length-1, e.g. length 4 and random 0.9 give 3.
    if (!listener.resultDialog.win) {
        messages = listener.resultDialog.getContext().getResources()
                .getStringArray(R.array.win_chat_messages);
        i = (int) (Math.random() * messages.length);
        listener.resultDialog.oppoMsg.setText(messages[i]);
    } else {
        messages = listener.resultDialog.getContext().getResources()
                .getStringArray(R.array.lose_chat_messages);
        i = (int) (Math.random() * messages.length);
        listener.resultDialog.oppoMsg.setText(messages[i]);

    }
}

}
