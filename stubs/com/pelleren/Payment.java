package com.pelleren;

import android.app.Activity;
import android.util.Log;

import com.pelleren.entity.GameRoleInfo;
import com.pelleren.entity.OrderInfo;
import com.pelleren.utility.ParamUtils;

/**
 * Stand-in for the channel's billing service, which is not rebuilt here. It fills the order and
 * role as before passing them on, keeps and logs them, and answers unpaid: nothing is charged.
 */
public class Payment
{
	private static final String TAG = "Payment";
	private static final Payment instance = new Payment();

	public OrderInfo order;
	public GameRoleInfo role;

	public static Payment getInstance()
	{
		return instance;
	}

	public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo)
	{
		ParamUtils.checkRoleInfo(roleInfo);
		ParamUtils.fillOrderInfo(orderInfo);
		order = orderInfo;
		role = roleInfo;
		Log.d(TAG, "pay " + orderInfo.getCount() + " x " + orderInfo.getGoodsID() + " ("
				+ orderInfo.getGoodsDesc() + ") at " + orderInfo.getPrice() + " for role "
				+ roleInfo.getGameRoleID() + ": unpaid");
	}
}
