package com.fenvinix.rbsummer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

public class MainActivity extends Activity{
	
	public static final int SHOW_ALERT_DIALOG = 0;
	
	public String BackObject;
		
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);			
	    //取得呼叫這個Activity的Intent   
		BackObject = getIntent().getStringExtra("BackObject");
		//取得回傳的參數
        showAlertDialog(getIntent().getStringExtra("Title"),getIntent().getStringExtra("Message"));
	}
	
	//Interrupt Back Button Click
	@Override
	public void onBackPressed() {
		// Reached only when no dialog consumes the key, and reports the same result as the cancel
		// button.
		ShowAlertMessage.SendMessageToUnity("CANCEL");	
		finish();
	}

	//顯示AlertDialog
	public void showAlertDialog(String tmpTitle,String tmpMessage) {
		
		Message message = mHandler.obtainMessage(SHOW_ALERT_DIALOG);
		message.obj = new AlertVO(tmpTitle,tmpMessage);
		mHandler.sendMessage(message);
	}
	
	class AlertVO {
		String title;
		String message;
		private AlertVO(String title, String message) {
			this.title = title;
			this.message = message;
		}
	}
	
	/**
	 * Created on the UI thread, so handleMessage runs there, after onCreate has returned.
	 */
	private Handler mHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            switch (msg.what) {
			case SHOW_ALERT_DIALOG:
				// Only SHOW_ALERT_DIALOG messages are handled, and their obj must be an AlertVO.
				AlertVO vo = (AlertVO)msg.obj;
				new AlertDialog.Builder(MainActivity.this)
				.setTitle(vo.title)
				.setMessage(vo.message)
				.setNegativeButton("\u53d6\u6d88", new DialogInterface.OnClickListener() {
					//觸發onClick的對象，即為點選的AlertDialog
					public void onClick(DialogInterface dialog, int which) {
						
						System.out.println("*******CANEL******");
						ShowAlertMessage.SendMessageToUnity("CANCEL");						
						MainActivity.this.finish();
					}
				})
				.setNeutralButton("\u78ba\u5b9a", new DialogInterface.OnClickListener() {
					//參數dialog即為觸發onClick的對象，即為點選的AlertDialog
					public void onClick(DialogInterface dialog, int which) {
						
						System.out.println("******OK****");
						ShowAlertMessage.SendMessageToUnity("OK");						
						MainActivity.this.finish();
					}
				}).setOnKeyListener(new DialogInterface.OnKeyListener() {
					//Search鍵與Back鍵視同取消
					public boolean onKey(DialogInterface dialog, int keyCode,
			                KeyEvent event){
						boolean rValue = false;
						switch (keyCode) {
						// Search deliberately falls through into the Back case, so both keys report
						// CANCEL.
						case KeyEvent.KEYCODE_SEARCH:
							//Search Button
						case KeyEvent.KEYCODE_BACK:
							//Back Button
							// Returning true consumes the key, so the dialog does not also dismiss
							// itself through its own back handling. Both the key's down and up come
							// here: only the up answers, so one press sends one CANCEL.
							rValue = true;
							if (event.getAction() != KeyEvent.ACTION_UP)
								break;
							ShowAlertMessage.SendMessageToUnity("CANCEL");	
							dialog.dismiss();
							MainActivity.this.finish();
							break;
						default:
							break;
						}						
						return rValue;
					}
				}).create().show();
                                        

				break;
			default:
				break;
			}
        }

		
    };
}
