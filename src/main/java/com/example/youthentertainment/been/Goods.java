/*
 * Mutable record of seven public String fields, each set directly by callers.
 */
package com.example.youthentertainment.been;

public class Goods {
	public String city;
	public String cityid;
	public String temp;
	public String WD;
	public String WS;
	public String SD;
	public String time;
	public Goods(){
		super();
	}
}
