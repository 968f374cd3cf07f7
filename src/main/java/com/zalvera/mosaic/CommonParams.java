/*
 * Holds app-wide constants: a debug flag copied from BuildConfig, the external storage root with
 * an app folder under it, and the keys that are handed to third-party SDKs.
 */
package com.zalvera.mosaic;

import android.os.Environment;

import java.io.File;

public class CommonParams {

	private CommonParams(){
		
	}
	//debug
	public final static boolean DEBUG = BuildConfig.DEBUG;
	
	public final static String SDCARD_DIR = Environment.getExternalStorageDirectory().toString();
	public final static String APP_ROOT_DIR = SDCARD_DIR + File.separator + "zalvera/mosaic";
	
	public final static String UMENG_KEY = "YOUR_UMENG_APP_KEY";
	
	public final static String YOUMIN_APP_ID = "YOUR_YOUMI_APP_ID";
	public final static String YOUMIN_APP_KEY = "YOUR_YOUMI_APP_SECRET";
}
