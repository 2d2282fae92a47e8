/*
 * Shows a NewMatchDialog when run, holding it weakly so a pending post does not keep it alive; a
 * collected dialog is skipped.
 */
package com.evrolia.hezjouj.ui.dialog;

import java.lang.ref.WeakReference;

class ShowDialogTask implements Runnable {
    private WeakReference<NewMatchDialog> dialogRef;

    public ShowDialogTask(NewMatchDialog newMatchDialog) {
        dialogRef = new WeakReference<>(newMatchDialog);
    }

    public void run() {
        NewMatchDialog dialog = dialogRef.get();
        if (dialog != null) {
            dialog.show();
        }
    }

}
