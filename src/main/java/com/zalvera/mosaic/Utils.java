/*
 * Static helpers: one checks whether external storage is mounted, the other shows a short toast
 * from a string resource.
 */
package com.zalvera.mosaic;

import android.content.Context;
import android.os.Environment;
import android.widget.Toast;

public class Utils {

	private Utils(){
		
	}
	
	public static boolean isSDCardMounted(){
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}
	
	public static void toast(Context context, int resId){
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}
	
}
