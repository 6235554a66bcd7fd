/*
 * Stand-in for the maker's feedback plug-in: trigger() gives a short vibration through Android's Vibrator.
 */
package com.yc.framework.plugin.feedback;

import android.content.Context;
import android.os.Vibrator;

import com.yc.framework.core.YiCaiGameActivity;

public class FeedbackPlugin {

	public static void trigger() {
		if (YiCaiGameActivity.hostActivity == null)
			return;
		Vibrator v = (Vibrator) YiCaiGameActivity.hostActivity.getSystemService(Context.VIBRATOR_SERVICE);
		if (v != null)
			v.vibrate(50);
	}
}
