/*
 * Stand-in for the game189 SMS billing SDK's listener, which is not to be had.
 */
package cn.game189.sms;

public interface SMSListener
{
	public void smsOK(String feeName);
	public void smsFail(String feeName, int code);
	public void smsCancel(String feeName, int code);
}
