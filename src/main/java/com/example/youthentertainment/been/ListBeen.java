/*
 * Mutable record of five public String fields for one list entry.
 */
package com.example.youthentertainment.been;

public class ListBeen
{
	public String ID;
	public String title;
	public String inputtime;
	public String imageUrl;
	public String conten;
	public ListBeen(){
		super();
	}
}
