package com.raltalor.purple.android.content.manager;

import android.os.Binder;

/**
 * {@link android.os.Binder} subclass to give access to a {@link ContentDownloadListener}.
 */
public class AndroidDownloadBinder extends Binder {

	private final ContentDownloadListener service;

	/**
	 * @param service the listener
	 */
	public AndroidDownloadBinder(ContentDownloadListener service) {
		this.service = service;
	}

	/**
	 * @return the listener
	 */
	public ContentDownloadListener getService() {
		return service;
	}
}
