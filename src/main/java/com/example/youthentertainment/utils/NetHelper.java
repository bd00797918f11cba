package com.example.youthentertainment.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;

/**
 * 对网络进行检测
 *
 */
public class NetHelper {
	
	public static boolean IsHaveInternet(Context context,Handler handler){
		
		boolean flag=false;
		//用Message的what来传递网络状态
		Message msg=new Message();
		try{
			//网络服务的获取
			ConnectivityManager manger=(ConnectivityManager)context.
					                       getSystemService(Context.CONNECTIVITY_SERVICE);
			//网络的详细信息
			NetworkInfo info=manger.getActiveNetworkInfo();
			System.out.println("ishaveInternet info="+info);
			
			//没有连网
			if(info==null){
				// what codes: 100 means no active network, 101 means present but unavailable, and
				// 102 means the check threw. The handler must not be null.
				msg.what=100;
				handler.sendMessage(msg);
			}
			//可用
			else if(info.isAvailable()){
				// Returns true only for an active network that is available. Every other path
				// posts a message and returns false.
				return true;
			}
			//不可用
			else{
				msg.what=101;
				handler.sendMessage(msg);
			}
		}catch(Exception e){
			msg.what=102;
			handler.sendMessage(msg);
		}
		return flag;
	}

}
