package com.selsalin.platform;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One action of the platform bridge: takes the request's fields and answers the game side.
 */
public interface BasePlatformToolActionListener {

	String run(JSONObject info) throws JSONException;

}
