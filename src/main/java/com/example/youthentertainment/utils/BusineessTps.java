/*
 * Sends a vote for a user and phone ID on a background thread and hands the parsed reply to a
 * subclass through backResult. The constructor checks the network with NetHelper, which posts 100
 * to handler when there is none. Otherwise it shows the shared Progressbar dialog, requests TP_IPS
 * with usid and phoneid, and reads "success" with ZymGetJson.parsetps. It then calls backResult
 * and posts 101 so that handler dismisses the dialog. backResult therefore runs off the main
 * thread.
 */
package com.example.youthentertainment.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * 在投票 到 投票成功 的提示
 *
 */
public abstract class BusineessTps {

	private String data;               //json数据
	private  String proString;          //进度框提示
	private boolean isShowdialog;      //是否显示进度框
	private String pid;
	private String uid;
	private ProgressDialog myProgressDialog; //等待进度提示
	private Context context;

	protected abstract void backResult(int bCode, String data,
			Boolean canRepeat, String strMessage)  ;
	/**
	 * 构造 其实就是两个ID信息： pid 手机ID ，uid 客户ID 
	 * @param context
	 * @param prg
	 * @param pid
	 * @param uid
	 */
	public BusineessTps(Context context, String prg, String pid, String uid) {
		this.pid = pid;
		this.uid = uid;
		this.context = context;
		this.proString = prg;
		if (NetHelper.IsHaveInternet(context,handler)) {
			
			Progressbar.showRoundProcessDialog(context);
			new Thread() {
				public void run() {
					super.run();
					ZymNetworking net=new ZymNetworking();  //连接网络
					ZymGetJson  zym=new ZymGetJson();		//json 解析 
					// For uid "7" and pid "abc", the query appended to TP_IPS is
					// "usid=7&phoneid=abc". data is null when the reply is not a JSON object
					// holding "success".
					data=zym.parsetps(net.connServerForResult(Constant.TP_IPS+"usid=" +uid+"&phoneid="+ pid));
					backResult(1,data,true,"111");									//对外传值
					handler.sendEmptyMessage(101);
				}

			}.start();

		}
		
		
	}
    // 显示投票进度 框
	public void showProgress() {
		if (myProgressDialog == null) {
			myProgressDialog = new ProgressDialog(context);
			myProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			myProgressDialog.setMessage(proString);
			myProgressDialog.setCancelable(true);
			myProgressDialog.setCanceledOnTouchOutside(false);
		}
		if (!myProgressDialog.isShowing() && isShowdialog)
			myProgressDialog.show();
	}

	// 退出 投票进度框
	public void closeProgress() {
		try {
			if (myProgressDialog != null && myProgressDialog.isShowing()) {
				myProgressDialog.dismiss();
			}
		} catch (Exception e) {e.printStackTrace();}
	}
	
   /**
    * Field initializers run before the constructor body, so this handler already exists when it is
    * passed to NetHelper. It binds to the Looper of the thread constructing the object, and it
    * ignores NetHelper's code 102.
    */
   android.os.Handler handler = new android.os.Handler() {
	       
		@Override
		public void handleMessage(Message msg) {

			super.handleMessage(msg);
			switch (msg.what) {
			case 100:
				if (Progressbar.mDialog != null)
					Progressbar.mDialog.dismiss();
				Toast.makeText(context, "无网络连接", Toast.LENGTH_LONG).show();
				break;
			case 101:
				if (Progressbar.mDialog != null)
					Progressbar.mDialog.dismiss();
				break;

			}
		}

	};
}
