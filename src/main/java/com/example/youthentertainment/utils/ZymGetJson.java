/*
 * Turns server JSON replies into lists of ListBeen or Goods, or into a single string. Each method
 * catches any parse error and prints it. The list methods return the items built before the
 * failure, which is an empty list when the top level is malformed; parsetps returns null. The
 * static fields count and rate are not read by these methods.
 */
package com.example.youthentertainment.utils;

import com.example.youthentertainment.been.Goods;
import com.example.youthentertainment.been.ListBeen;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 对 json 的解析 
 *
 */
public class ZymGetJson {
	public static Integer count=0;
	public static String rate;       //天气
	
    /**
     * json holds an array. Any error stops parsing, and the items read so far are returned. The
     * result is never null.
     */
    public List<ListBeen> parseJson(String json){
    	List<ListBeen> list=new ArrayList<ListBeen>();
        try {
            JSONArray jsono=new JSONArray(json);
            // Each element needs string fields title, inputtime and thumb and an integer id. With
            // three elements where the second lacks thumb, the result holds one item.
            for (int i=0;i<jsono.length();i++){
                ListBeen gd=new ListBeen();
                JSONObject js = (JSONObject) jsono.get(i);
                gd.title=js.getString("title");
                gd.inputtime=js.getString("inputtime");
                // Concatenating with "" turns the number into its decimal text, so id 42 becomes
                // "42".
                gd.ID=""+js.getInt("id");
                gd.imageUrl=js.getString("thumb");
                list.add(gd);
            }
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("JSON 解析出错.....");
        }
        return list;
    }

 
    public List<Goods> parsesky(String json){
    	List<Goods> list=new ArrayList<Goods>();
        try {
             JSONObject jsono= new JSONObject(json);
            // The loop runs once per top-level key and reads the same "weatherinfo" object on
            // every pass. An object with only that key yields one Goods; with two keys it yields
            // two identical ones.
            for (int i=0;i<jsono.length();i++){
                Goods gd=new Goods();
                JSONObject js=(JSONObject) jsono.get("weatherinfo");
                gd.temp=js.getString("temp");
                gd.WD=js.getString("WD");
                gd.WS=js.getString("WS");
                gd.SD=js.getString("SD");
                gd.time=js.getString("time");
                gd.city=js.getString("city");
                list.add(gd);
            }
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("JSON 解析出错.....");
        }
        return list;
    }
    
    
    public List<ListBeen> parseNr(String json){
    	List<ListBeen> list=new ArrayList<ListBeen>();
        try {
            JSONArray jsono=new JSONArray(json);
            for (int i=0;i<jsono.length();i++){
            ListBeen gd=new ListBeen();
            JSONObject js=(JSONObject) jsono.get(i);
            gd.title=js.getString("title");
            gd.ID=""+js.getInt("id");
            // The content text goes into conten. inputtime is not set here and keeps whatever
            // ListBeen starts with.
            gd.conten=js.getString("content");
            gd.imageUrl=js.getString("thumb");
            list.add(gd);
        }
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("JSON 解析出错.....");
        }
        return list;
    }
    
    /**
     * Vote items are mapped into ListBeen fields: caption goes to title, detailurl to inputtime,
     * choiceid to ID, mUrl to imageUrl and pollnum to conten.
     */
    public List<ListBeen> parsetp(String json){
    	List<ListBeen> list=new ArrayList<ListBeen>();
        try {
        	System.out.println("URL:"+json);
            JSONArray jsono=new JSONArray(json);
            for (int i=0;i<jsono.length();i++){
            ListBeen gd=new ListBeen();
            JSONObject js=(JSONObject) jsono.get(i);
            gd.title=js.getString("caption");
            gd.inputtime=js.getString("detailurl");
            gd.ID=""+js.getInt("choiceid");
            gd.imageUrl=js.getString("mUrl");
            // On Android, getString renders a numeric pollnum such as 15 as "15", so the vote
            // count arrives as text.
            gd.conten=js.getString("pollnum");
            list.add(gd);
        }
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("JSON 解析出错.....");
        }
        return list;
    }
    
    
    /**
     * Reads the "success" member of a JSON object. {"success":"1"} gives "1". A reply that is not
     * a JSON object, or that lacks the key, gives null, and BusineessTps passes either result
     * straight to backResult.
     */
    public String parsetps(String json){
    	String v = null;
        try {
        	System.out.println("URL:"+json);
        	JSONObject js=new JSONObject(json);
            v=js.getString("success");
             System.out.println("JSON: "+v);
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("JSON 解析出错....."+v);
        }
        return v;
    }
}
