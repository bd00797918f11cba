/*
 * Shows one shared loading dialog that closes on a long press or after 60 one-second ticks.
 * showRoundProcessDialog stores the dialog in the static mDialog, which BusineessTps also
 * dismisses. It then starts a thread that schedules the single static task on the daemon timer. At
 * 60 ticks the task dismisses mDialog, cancels the timer and clears isTimer, so later calls start
 * no new count.
 */
package com.example.youthentertainment.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.example.youthentertainment.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 加载进度显示，长按可关闭进度框；计时任务计满60次后自动关闭进度框
 *
 */
public class Progressbar {
	public static AlertDialog mDialog;
	private static boolean isTimer = true;
	private static Timer timer=new Timer(true);
	public static int count=0;
	
	public static synchronized void showRoundProcessDialog(Context mContext){

		//添加一个进度窗口
		final AlertDialog dialog = mDialog = new AlertDialog.Builder(mContext).create();
		mDialog.show();
		// The first dialog starts the 60 s count; once it has run out, isTimer is false.
		if (isTimer) {
			new Thread(new TimerThread()).start();
		}
		Window w=mDialog.getWindow();
		w.setContentView(R.layout.progressdialog_view);
		//当长按后关闭进度框
		TextView text=(TextView) w.findViewById(R.id.progressdialog_view_long);
		text.setOnLongClickListener(new View.OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				dialog.dismiss();
				return false;
			}
		});
	}
	
	private static TimerTask task = new TimerTask() {
		public void run() {
			count++;
			// When mDialog is null, count resets to 0, so the check below (0 >= 60) fails and
			// dismiss is never reached on a null dialog.
			if(mDialog==null){
				count=0;
				System.out.println("progressbar timer");
				timer.cancel();
			}
			System.out.println("progressbar count="+count);
			// count is static and is not reset per dialog. A dialog shown when count is already 50
			// closes about 10 seconds later.
			if (count >=60) {
				count=0;
				mDialog.dismiss();
				timer.cancel();
				isTimer = false;
				System.out.println("progressbar timer stop");
				
			}
		}
	};
	
	
	private static class TimerThread implements Runnable {
		public void run() {
			try {
				// A Timer and a TimerTask each accept only one schedule. A repeat call throws
				// IllegalStateException, which the empty catch discards, so only the first count
				// runs.
				timer.schedule(task, 0, 1000);
			} catch (Exception e) {
			}
		}
	}
	
	
	
	
	
	

}
