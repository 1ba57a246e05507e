/*
 * Small static helpers: a connectivity check, a short toast, and a lookup of a category by exact
 * title.
 */
package com.drabedex.android.gulitveducation.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.drabedex.android.gulitveducation.model.AgeEntity;

import java.util.List;

public class Tools {

	/**
	 * Whether a network is connected.
	 */
	public static boolean checkConnection(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// No active network yields null here, which counts as not connected.
		return info != null && info.isConnected();
	}

	public static void showToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	/**
	 * The category with that title, or null when there is none.
	 */
	public static AgeEntity getAgeEntityForTitle(List<AgeEntity> list, String title) {
		// A null list gives null; the first match wins when titles repeat, and a null title
		// argument throws on the first element.
		if (list != null) {
			for (AgeEntity ageEntity : list) {
				if (title.equals(ageEntity.getTitle())) {
					return ageEntity;
				}
			}
		}
		return null;
	}
}
