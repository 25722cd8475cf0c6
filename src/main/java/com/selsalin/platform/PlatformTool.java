package com.selsalin.platform;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The bridge's entry that the game side calls with an action name and its JSON fields.
 */
public class PlatformTool {

	private static final String TAG = "PlatformTool";
	private static final Map<String, BasePlatformToolActionListener> actions = new HashMap<String, BasePlatformToolActionListener>();

	static {
		actions.put("login", new PlatformToolLogin());
		actions.put("charge", new PlatformToolCharge());
		actions.put("update", new PlatformToolUpdate());
	}

	/** Answers the listener's answer, or "" for an unknown action or fields that fail. */
	public static String call(String action, String json) {
		BasePlatformToolActionListener listener = actions.get(action);
		if (listener == null) {
			Log.e(TAG, "unknown action " + action);
			return "";
		}
		try {
			return listener.run(new JSONObject(json));
		} catch (JSONException e) {
			Log.e(TAG, action + ": " + e.getMessage());
			return "";
		}
	}

}
