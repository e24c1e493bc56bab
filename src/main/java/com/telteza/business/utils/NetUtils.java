/*
 * Reports whether any network known to ConnectivityManager is both available and connected,
 * scanning getAllNetworkInfo and logging the outcome.
 */
package com.telteza.business.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

/**
 * 功能描述:网络工具
 **/

public class NetUtils {

	private final static String TAG = NetUtils.class.getSimpleName();

	public static boolean isNetworkAvailable(Context context) {

		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing service falls through to the false result rather than throwing.
		if (cm == null) {
			Log.w(TAG, "无法获取ConnectivityManager");
		} else {
			NetworkInfo[] infos = cm.getAllNetworkInfo();
			if (infos != null) {
				for (int i = 0; i < infos.length; i++) {
					// One such network is enough, so the scan returns on the first match.
					if (infos[i].isAvailable() && infos[i].isConnected()) {
						Log.d(TAG, "network is available");
						return true;
					}
				}
			}
		}
		Log.d(TAG, "network is not available");
		return false;
	}

}
