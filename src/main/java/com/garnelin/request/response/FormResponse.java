/*
 * Models a form-style server reply made of a nested state (code and message), a raw JSON data
 * element and an integer status, and turns a JSON string into that shape with Gson. toString
 * prints the fields back in a JSON-like layout for logging.
 */
package com.garnelin.request.response;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import com.garnelin.request.utils.Logger;

public class FormResponse {

	public State state;
	/**
	 * Kept as a JsonElement so data of any shape, object, array or primitive, can be stored and
	 * converted later.
	 */
	public JsonElement data;
	public int status;

	/**
	 * Ignores the fields of the instance it is called on and returns a new object; returns null if
	 * Gson fails to parse the string, so callers must check for null.
	 */
	public FormResponse parse(String responseDataJson) {
		try {
			// serializeNulls and disableHtmlEscaping only affect writing JSON, not this fromJson
			// call.
			return new GsonBuilder().serializeNulls().disableHtmlEscaping().create().fromJson(responseDataJson, FormResponse.class);
		} catch (Exception e) {
			Logger.error("Form Response 转化异常",e);
			return null;
		}
	}

	@Override
	public String toString() {
		// A null state prints as null, otherwise as State.toString; data prints through
		// JsonElement.toString, which gives JSON text.
		return "{" +
				"\"state\":" + state +
				",\"data\":" + data +
				",\"status\":" + status +
				'}';
	}

	public static class State {
		public int code;

		/**
		 * The server key is msg, so the JSON field msg fills message.
		 */
		@SerializedName(value = "msg")
		public String message;

		@Override
		public String toString() {
			// Quotes are added only around a non-null message so a missing one prints as the bare
			// word null.
			String quoted = message != null ? "\"" + message + "\"" : "null";
			return "{" +
					"\"code\":" + code +
					",\"message\":" + quoted +
					'}';
		}
	}
}
