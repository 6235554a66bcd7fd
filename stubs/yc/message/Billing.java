/*
 * Stand-in for the SMS billing service. There is no billing here: every payment answers unpaid, as when the
 * player declines, so getResult() gives -1 after sendMessage. Only a test's own call may set sms_value to 100.
 */
package yc.message;

import android.app.Activity;
import android.util.Log;

public class Billing {

	/** 100 paid, -1 failed or declined, 0 nothing pending. */
	public static int sms_value;

	public static void sendMessage(Activity activity, String payCode, boolean repeatable) {
		Log.d("Billing", "no billing service: " + payCode + " not paid");
		sms_value = -1;
	}

	public static int getResult() {
		return sms_value;
	}

	public static void doMoreGame() {
		Log.d("Billing", "more games: nothing to open here");
	}
}
