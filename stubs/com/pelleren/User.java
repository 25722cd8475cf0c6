package com.pelleren;

import android.app.Activity;
import android.util.Log;

import com.pelleren.entity.GameRoleInfo;
import com.pelleren.utility.ParamUtils;

/**
 * Stand-in for the channel's sign-in service, which is not rebuilt here. It keeps what it was
 * handed and logs it; it signs nobody in.
 */
public class User
{
	private static final String TAG = "User";
	private static final User instance = new User();

	/** The last call that reached it: "login", "logout" or "role". */
	public String lastCall;
	public GameRoleInfo role;
	public boolean roleIsNew;

	public static User getInstance()
	{
		return instance;
	}

	public void login(Activity activity)
	{
		lastCall = "login";
		Log.d(TAG, "login asked, nobody signed in");
	}

	public void logout(Activity activity)
	{
		lastCall = "logout";
		Log.d(TAG, "logout asked");
	}

	/** Reports the role, normalized as before passing it on; isNew marks a newly created role. */
	public void reportRole(Activity activity, GameRoleInfo info, boolean isNew)
	{
		ParamUtils.checkRoleInfo(info);
		lastCall = "role";
		role = info;
		roleIsNew = isNew;
		Log.d(TAG, "role " + info.getGameRoleID() + " " + info.getGameRoleName() + " level "
				+ info.getGameRoleLevel() + " on server " + info.getServerID() + ", new=" + isNew);
	}
}
