package com.growthpush.utils;

import android.content.Context;
import android.os.PowerManager;

/**
 * Stand-in for the push SDK's SystemUtils, which no registry serves.
 */
public class SystemUtils {

	public static PowerManager getPowerManager(Context context) {
		return (PowerManager) context.getSystemService(Context.POWER_SERVICE);
	}
}
