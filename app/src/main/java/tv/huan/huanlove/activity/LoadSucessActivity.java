/*
 * Shows a countdown from 3 to 0 and then closes itself. Each onResume sets the shared counter to 3
 * and starts a background thread that sends each value to the main-thread handler once a second.
 * The handler writes the number into the label and finishes the activity when it gets 0. onPause
 * interrupts the thread.
 */
package tv.huan.huanlove.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import tv.huan.huanlove.utils.BIInterface;
import tv.huan.huanlove.view.MyinJaxActivity;
import tv.huan.huanlove2ndPhase.R;

public class LoadSucessActivity extends FragmentActivity implements OnClickListener,MyinJaxActivity {

	private List<String> mFiledName = new ArrayList<String>();
	private TextView mSeconds_Text;
	/**
	 * Static and volatile because the counting thread reads and decrements it while onResume
	 * resets it on the main thread.
	 */
	private static volatile int mBegin_count;
	private Thread mConThread;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.load_suncess);
		mSeconds_Text = (TextView) findViewById(R.id.load_second_char_id);

	}
	@Override
	public Activity addInJaxActivity() {
		return this;
	}


	@Override
	public void onClick(View v) {

	}
	
	
	
	@Override
	protected void onResume() {
		super.onResume();
		BIInterface.onPageStart("loginSuccessPage");
		BIInterface.onResume(this);
		mBegin_count = 3;
		countSecond();
		
	}
	@Override
	protected void onPause() {
		BIInterface.onPageEnd("loginSuccessPage");
		BIInterface.onPause(this);
		// The count stops here; onResume starts it again from 3.
		mConThread.interrupt();
		super.onPause();
		
	}
	private Handler handler = new Handler(){
		
		@Override
		public void handleMessage(Message msg) {
			// msg.what holds the seconds left, so the label shows 3, 2, 1 and then 0, and 0 also
			// closes the screen.
			if(msg.what>0){
				mSeconds_Text.setText(String.valueOf(msg.what));
			}else{
				
				mSeconds_Text.setText(String.valueOf(msg.what));
				
				finish();
			}
			
			
		}
	};
	
	private void countSecond(){
		
		mConThread =new Thread(new Runnable() {
			
			@Override
			public void run() {
				
				// The values are sent at about 0 s, 1 s, 2 s and 3 s. After 0 is sent the counter
				// is -1, so the loop ends after one more sleep.
				while(mBegin_count>=0){
					
					Message message = new Message();
					message.what = mBegin_count--;
					handler.sendMessage(message);
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
						// An interrupt from onPause lands here and ends the thread; without the
						// return the loop would keep sending counts to a paused screen.
						return;
					}
				}
				
			}
		});
		
		mConThread.start();
	}
}
