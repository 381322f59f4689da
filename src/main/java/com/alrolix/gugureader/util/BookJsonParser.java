/*
 * Parses server JSON text by reading its integer code field, or by mapping its obj field or the
 * whole object into bean classes with Gson. Syntax errors and missing keys raise JSONException.
 * Each method catches it, logs it and returns -1 for codes or null for beans, so callers must
 * check for those values.
 */
package com.alrolix.gugureader.util;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alrolix.gugureader.bean.BookBean;
import com.alrolix.gugureader.bean.BookChapterBean;
import com.alrolix.gugureader.bean.NotBuyChapterBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BookJsonParser {
	/**
	 * 解析JSON
	 * @param str
	 * @return
	 */
	public static int parseResultCode(String str){
		int code;
		try {
			// Both code parsers share this logic; only this one is static.
			JSONObject jsonOBJECT = new JSONObject(str);
			code=jsonOBJECT.getInt("code");
		} catch (JSONException e) {
			e.printStackTrace();
			Logger.logInfo("code值","codeGSON获取异常，-1");
			code=-1;	//返回-1
		}
		return code;
	}
	/**
	 * 解析code
	 * @param str
	 * @return
	 */
	public  int parseResultCodeOrDefault(String str){
		int code;
		try {
			JSONObject jsonOBJECT = new JSONObject(str);
			code=jsonOBJECT.getInt("code");
		} catch (JSONException e) {
			e.printStackTrace();
			Logger.logInfo("code值","codeGSON获取异常，-1");
			code=-1;	//返回-1
		}
		return code;
	}
	/**
	 * GSON解析http来源的数据源
	 * 从http获取的书籍Json数据
	 */
	public ArrayList<BookBean> parseBookList(String str) {
		ArrayList<BookBean> bookBeanList = null;
		try {
			JSONObject jsonOBJECT = new JSONObject(str);
			JSONArray jsonOBJ=jsonOBJECT.getJSONArray("obj");
			// The obj array is turned back into text so Gson can read it, and the anonymous
			// TypeToken keeps the generic element type that a plain class literal would lose.
			Gson gson = new Gson();
			//transient的字段,gson在序列化和反序列化时都会忽略掉
			bookBeanList = gson.fromJson(jsonOBJ.toString(),
					new TypeToken<ArrayList<BookBean>>() {
					}.getType());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bookBeanList;
	}

	public BookChapterBean parseBookChapter(String str,Activity activity){
		BookChapterBean bookChapterBean=null;
		JSONObject jsonOBJECT;
		try {
			jsonOBJECT = new JSONObject(str);
			int code = jsonOBJECT.getInt("code");
			// Any code other than 200 leaves the result null without reading obj.
			if(code==200){
				JSONObject jsonOBJ=jsonOBJECT.getJSONObject("obj");
				Gson gson = new Gson();
				bookChapterBean = gson.fromJson(jsonOBJ.toString(),BookChapterBean.class);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bookChapterBean;
	}

	/**
	 * 没有购买的章节
	 */
	public NotBuyChapterBean parseNotBuyChapter(String str){
		NotBuyChapterBean notBuyChapterBean = null;
		try {
			JSONObject jsonOBJECT = new JSONObject(str);
			Gson gson = new Gson();
			// The entire top-level object, not an obj field, is mapped onto NotBuyChapterBean.
			notBuyChapterBean = gson.fromJson(jsonOBJECT.toString(),
					NotBuyChapterBean.class);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return notBuyChapterBean;
	}
}
