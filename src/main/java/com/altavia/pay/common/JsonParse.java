/*
 * Turns server JSON replies into flat maps, and returns null when the text is not valid JSON.
 */
package com.altavia.pay.common;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonParse {

	/**
	 * Always holds ret_code and disp_ret_msg, each empty when absent from the reply. uuid is added
	 * only when ret_code is 0000, so other codes give a map without it.
	 */
	protected static Map<String, String> NoPwdJsonParse(String json) {
		Map<String, String> map = new HashMap<String, String>();
		try {
			JSONObject jsonObj = new JSONObject(json);
			String retCode = jsonObj.optString("ret_code");
			String dispRetMsg = jsonObj.optString("disp_ret_msg");

			if (retCode.equals("0000")) {
				map.put("uuid", jsonObj.optString("uuid"));
				map.put("ret_code", retCode);
				map.put("disp_ret_msg", dispRetMsg);
			} else {
				map.put("ret_code", retCode);
				map.put("disp_ret_msg", dispRetMsg);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			map = null;
		}
		return map;
	}

	/**
	 * Copies only ret_code and disp_ret_msg, as empty strings when absent.
	 */
	protected static Map<String, Object> deviceInfo(String json) {
		Map<String, Object> map = new HashMap<String, Object>();
		try {
			JSONObject jsonObj = new JSONObject(json);
			String retCode = jsonObj.optString("ret_code");
			String dispRetMsg = jsonObj.optString("disp_ret_msg");
			jsonObj.optJSONObject("ret_content");
			
			map.put("ret_code", retCode);
			map.put("disp_ret_msg", dispRetMsg);
		} catch (JSONException e) {
			e.printStackTrace();
			map = null;
		}
		return map;
	}

}
