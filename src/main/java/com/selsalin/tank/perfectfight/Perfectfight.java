/*
 * The Android activity the game runs in. onCreate records the single instance and loads the
 * channel config, and in the googleplay build it creates the GooglePlayHandler. For that reason
 * app_platform must be set before the activity is created. The CGame methods turn the game's role
 * calls into a GameRoleInfo and report it to User.
 */
package com.selsalin.tank.perfectfight;

import android.app.Activity;
import android.os.Bundle;

import com.pelleren.User;
import com.pelleren.entity.GameRoleInfo;
import com.pelleren.utility.AppConfig;

/**
 * The game's activity; the game engine behind it is not part of this project.
 */
public class Perfectfight extends Activity {

	/** "cgame" by default, "googleplay" for that build. */
	public static String app_platform = "cgame";

	private static Perfectfight instance;
	/**
	 * Stays null in the cgame build; typed Object, so a caller casts it to the handler it expects.
	 */
	private Object platformHandler;
	private boolean isChargeNow;

	public static Perfectfight getInstance() {
		return instance;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		// Loads the config before any request arrives, since order filling looks up goods ids in
		// it.
		AppConfig.getInstance().init(this);
		if ("googleplay".equals(app_platform)) {
			platformHandler = new GooglePlayHandler(this);
		}
	}

	public Object getPlatformHandler() {
		return platformHandler;
	}

	/** Marks that a purchase flow is open. */
	public void setIsChargeNow(boolean isChargeNow) {
		this.isChargeNow = isChargeNow;
	}

	public void CGameEnterGame(String roleId, String roleName, String roleLevel, String serverId, String serverName,
			String cash, String vipLevel, String createTime, String lid, String lname, String power, String first) {
		GameRoleInfo roleInfo = roleInfo(roleId, roleName, roleLevel, serverId, serverName);
		roleInfo.setGameBalance(cash);
		roleInfo.setVipLevel(vipLevel);
		roleInfo.setRoleCreateTime(createTime);
		roleInfo.setPartyId(lid);
		roleInfo.setPartyName(lname);
		roleInfo.setGameRolePower(power);
		// Only the exact string "1" marks a new role; any other value, null included, reports
		// false.
		User.getInstance().reportRole(this, roleInfo, "1".equals(first));
	}

	public void CGameExitGame(String roleId, String roleName, String roleLevel, String serverId, String serverName) {
		// Exit reports just the five base fields and never marks the role new.
		User.getInstance().reportRole(this, roleInfo(roleId, roleName, roleLevel, serverId, serverName), false);
	}

	/**
	 * Shared by both reports; the level goes through setGameUserLevel.
	 */
	private GameRoleInfo roleInfo(String roleId, String roleName, String roleLevel, String serverId, String serverName) {
		GameRoleInfo roleInfo = new GameRoleInfo();
		roleInfo.setGameRoleID(roleId);
		roleInfo.setGameRoleName(roleName);
		roleInfo.setGameUserLevel(roleLevel);
		roleInfo.setServerID(serverId);
		roleInfo.setServerName(serverName);
		return roleInfo;
	}

}
