/*
 * Holds the Chinese labels of the main screen's slide-out menu as public static, non-final
 * strings, so any code can reassign them. count is a per-instance field that starts at zero.
 */
package com.example.youthentertainment.utils;

/**
 * 主页面左滑菜单栏的常量和弹出框的信息 
 *
 */
public class SlideMenuUtil {
	
	public static String ITEM_JJ = "聚焦";
	public static String ITEM_DJ = "独家";
	public static String ITEM_MX = "明星";
	public static String ITEM_DS = "电视";
	public static String ITEM_DY = "电影";
	public static String ITEM_YL = "音乐";
	public static String ITEM_BG = "八卦";
	public static String ITEM_HY = "韩娱";
	public static String ITEM_YP = "娱评";
	public static String ITEM_WT = "图文";
	public static String ITEM_HD = "活动";
	
	public int count=0;
	
	
}
