/*
 * Delayed task that closes its popup only when it is the last auto-dismiss still pending.
 */
package com.evrolia.hezjouj.ui.view;

class AutoDismissTask implements Runnable {
    final AnchoredPopup popup;

    AutoDismissTask(AnchoredPopup popup) {
        this.popup = popup;
    }

    @Override
    public void run() {
        popup.pendingDismisses--;
        if (popup.pendingDismisses == 0) {
            popup.dismiss();
        }
    }
}
