// Stands in for Play services' PendingResult: holds a result computed at call time and delivers it to the callback
// asynchronously on the main looper, as the real client does; nothing after cancel().
package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

public class PendingResult<R extends Result> {
	private final R result;
	private boolean canceled;

	public PendingResult(R result) {
		this.result = result;
	}

	public void setResultCallback(ResultCallback<? super R> callback) {
		post(() -> {
			if (!canceled) {
				callback.onResult(result);
			}
		});
	}

	public void setResultCallback(ResultCallback<? super R> callback, long time, TimeUnit unit) {
		// Ignores the timeout, which the real call enforces.
		setResultCallback(callback);
	}

	public void cancel() {
		canceled = true;
	}

	public static void post(Runnable task) {
		new Handler(Looper.getMainLooper()).post(task);
	}
}
