/*
 * Initialises the Youmi ad SDK once per process with the ID and key from CommonParams.
 */
package com.zalvera.mosaic;

import android.app.Application;

import net.youmi.android.AdManager;

public class MosaicApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		AdManager.getInstance(this).init(CommonParams.YOUMIN_APP_ID, CommonParams.YOUMIN_APP_KEY, false);
	}
	
}
