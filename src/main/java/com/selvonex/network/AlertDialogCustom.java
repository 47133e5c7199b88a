package com.selvonex.network;

import android.content.Context;

/** Holds the screen that the request's alerts belong to. */
public class AlertDialogCustom {

	Context ctx;

	public AlertDialogCustom(Context ctx) {
		this.ctx = ctx;
	}
}
