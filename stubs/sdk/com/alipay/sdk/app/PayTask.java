// Stand-in for the Alipay payment SDK (billing). No payment is made here, so pay() answers "not
// paid" (resultStatus 6001, the user left the payment). Test-only switch: PayTask.setPaid(true) makes
// it answer paid (resultStatus 9000, the order echoed in result); false restores "not paid".
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
	private static boolean paid;

	public PayTask(Activity activity) {
	}

	public static void setPaid(boolean paid) {
		PayTask.paid = paid;
	}

	/** Returns resultStatus={..};memo={..};result={..}. */
	public String pay(String orderInfo) {
		if (paid) {
			return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
		}
		return "resultStatus={6001};memo={用户中途取消};result={}";
	}
}
