/*
 * Forwards role events from JSON to the platform. All thirteen fields are read first, so any
 * missing key throws JSONException even for events that do not use it. On the UI thread, "enter"
 * passes all role data to CGameEnterGame, "exit" passes the role and server identifiers to
 * CGameExitGame, and "logout" logs the user out.
 */
package com.selsalin.platform;

import com.pelleren.User;
import com.selsalin.tank.perfectfight.Perfectfight;

import org.json.JSONException;
import org.json.JSONObject;

public class PlatformToolUpdate implements BasePlatformToolActionListener{

	@Override
	public String run(JSONObject info) throws JSONException {
		final String event = info.getString("event");
		final String roleId = info.getString("roleId");
		final String roleName = info.getString("roleName");
		final String roleLevel = info.getString("roleLevel");
		final String serverId = info.getString("serverId");
		final String serverName = info.getString("serverName");
		final String cash = info.getString("cash");
		final String vipLevel = info.getString("vipLevel");
		final String createTime = info.getString("createTime");
		final String lid = info.getString("lid");
		final String lname = info.getString("lname");
		final String power = info.getString("power");
		final String first = info.getString("first");
		Perfectfight.getInstance().runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// The match is exact and case-sensitive, so any other event name, such as "Enter",
				// does nothing.
				if(event.equals("enter"))
				{
					Perfectfight.getInstance().CGameEnterGame(roleId, roleName, roleLevel, serverId, serverName, cash, vipLevel, createTime, lid, lname, power, first);
				}
				else if(event.equals("exit"))
				{
					Perfectfight.getInstance().CGameExitGame(roleId, roleName, roleLevel, serverId, serverName);
				}
				else if(event.equals("logout"))
				{
					User.getInstance().logout(Perfectfight.getInstance());
				}
			}
			
		});
		return "";
	}

}
