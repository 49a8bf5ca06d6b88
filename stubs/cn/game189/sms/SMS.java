/*
 * Stand-in for the game189 SMS billing SDK, which is not to be had: no message is sent and nothing
 * is charged. checkFee answers its listener at once, unpaid (smsFail), unless a test sets answer.
 */
package cn.game189.sms;

import android.app.Activity;

public class SMS
{
	public static final int FAIL = 0;
	public static final int OK = 1;
	public static final int CANCEL = 2;
	private static int answer = FAIL;

	public static void checkFee(String feeName, Activity activity, SMSListener listener, String feeCode, String tip, String okText, boolean repeat)
	{
		if(answer == OK)
			listener.smsOK(feeName);
		else if(answer == CANCEL)
			listener.smsCancel(feeName, CANCEL);
		else
			listener.smsFail(feeName, FAIL);
	}
}
