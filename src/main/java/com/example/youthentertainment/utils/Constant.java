/*
 * Holds the server address, port and project name, the two vote endpoints and a set of boxed
 * Integer item codes. TP_IPS ends in "?", so callers append query parameters directly, as
 * BusineessTps does with usid and phoneid.
 */
package com.example.youthentertainment.utils;

/** 
 * 常量管理类
 *
 */
public class Constant{	
	//服务器地址和项目名
	
	public static final String DEFAULT_SERVER_IP = "app.media.example";//默认IP地址
	public static final String DEFAULT_PROJECT_NAME = "NewList.ashx";//默认工程名
	public static final String DEFAULT_SERVER_PORT = "8086";//默认工程端口号
	public static final String TP_IP = "http://mv.media.example/vote.ashx?ctype=List";
	public static final String TP_IPS = "http://mv.media.example/votDeal.ashx?";
	/**
	 * These are boxed Integer values: equals compares the numbers, while == compares object
	 * references.
	 */
	public static final Integer ITEM_HN = 27;
	public static final Integer ITEM_GN = 21;
	public static final Integer ITEM_SH = 23;
	public static final Integer ITEM_GJ = 22;
	public static final Integer ITEM_CJ = 29;
	public static final Integer ITEM_JY = 24;
	public static final Integer ITEM_LY = 31;
	public static final Integer ITEM_QC = 33;
	public static final Integer ITEM_LC = 50;
	public static final Integer ITEM_YL = 6;
	public static final Integer ITEM_QZ = 36;
	public static final Integer ITEM_ZT = 100;
	public static final Integer ITEM_FC = 32;
	public static final Integer ITEM_KJ = 34;
	public static final Integer ITEM_JK = 37;
	public static final Integer ITEM_TY = 30;
	public static final Integer ITEM_SS = 38;
	  
	
 
}
