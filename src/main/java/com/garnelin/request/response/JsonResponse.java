/*
 * Holds an API response envelope with an int code, a message and a raw JSON payload. parse builds
 * a fresh instance from a JSON string, and toString writes the three fields back as JSON-like
 * text.
 */
package com.garnelin.request.response;

import com.garnelin.request.utils.Logger;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

/**
 * JSON 接口的返回结构：code 为 1 时成功，message 与 data 交给回调。
 */
public class JsonResponse {

	public int code;

	/**
	 * Gson fills this from "msg" or, when that key is absent, from "message".
	 */
	@SerializedName(value = "msg", alternate = {"message"})
	public String message;

	public JsonElement data;

	/**
	 * Ignores the receiver's own fields and returns a new object. Any parse failure is logged and
	 * returns null, so callers must check for null.
	 */
	public JsonResponse parse(String responseDataJson) {
		try {
			return new GsonBuilder().serializeNulls().disableHtmlEscaping().create().fromJson(responseDataJson, JsonResponse.class);
		} catch (Exception e) {
			Logger.error("Json Response 转化异常", e);
			return null;
		}
	}

	@Override
	public String toString() {
		// A null data element prints as the bare word null.
		return "{" +
				"\"code\":" + code +
				",\"msg\":" + (message != null ? "\"" + message + "\"" : "null") +
				",\"data\":" + data +
				'}';
	}
}
