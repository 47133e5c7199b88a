package com.selvonex.network;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs onPreExecute on the main thread, call() on a background thread, then onSuccess with its
 * result on the main thread. An exception in any step is only printed, and the later steps are
 * skipped.
 */
public abstract class SafeAsyncTask<ResultT> implements Callable<ResultT> {

	private static final ExecutorService executor = Executors.newCachedThreadPool();
	private final Handler handler = new Handler(Looper.getMainLooper());

	protected void onPreExecute() throws Exception {
	}

	protected void onSuccess(ResultT t) throws Exception {
	}

	/** Called on the main thread; returns at once. */
	public void execute() {
		try {
			onPreExecute();
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		executor.execute(new Runnable() {
			public void run() {
				try {
					final ResultT result = call();
					handler.post(new Runnable() {
						public void run() {
							try {
								onSuccess(result);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
}
