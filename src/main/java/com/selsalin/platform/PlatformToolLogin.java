/*
 * Starts a user login on the Perfectfight UI thread and returns an empty string without waiting
 * for it; the JSON argument is never read.
 */
package com.selsalin.platform;

import com.pelleren.User;
import com.selsalin.tank.perfectfight.Perfectfight;

import org.json.JSONException;
import org.json.JSONObject;

public class PlatformToolLogin implements BasePlatformToolActionListener{

	@Override
	public String run(JSONObject info) throws JSONException {
		Perfectfight.getInstance().runOnUiThread(new Runnable() {

			@Override
			public void run() {
				User.getInstance().login(Perfectfight.getInstance());
			}
			
		});
		return "";
	}

}
