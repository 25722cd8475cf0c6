/*
 * Normalizes order and role parameters in place before they are passed on. fillOrderInfo maps the
 * goods id through an AppConfig lookup keyed by its Base64 form, fills an empty description from
 * the count and name, and replaces the price with a two-decimal unit price of at least 1.
 * checkRoleInfo swaps null, empty or literal "null" role fields for fixed defaults. Private
 * helpers repeat the order steps one at a time, and two more choose between a passed code or key
 * and the configured one. Every member is static and keeps no state of its own; AppConfig is read
 * through its singleton.
 */
package com.pelleren.utility;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.pelleren.entity.GameRoleInfo;
import com.pelleren.entity.OrderInfo;

import java.math.BigDecimal;

public final class ParamUtils
{
	private static final String TAG = "BaseLib.PUs";
	private static final double MIN_PRICE = 1;
	private static final String DEFAULT_SERVER_ID = "9999";
	private static final String DEFAULT_SERVER_NAME = "undefine";
	private static final String DEFAULT_ROLE_NAME = "undefine";
	private static final String DEFAULT_ROLE_ID = "1";
	private static final String DEFAULT_VIP_LEVEL = "0";
	private static final String DEFAULT_ROLE_LEVEL = "0";
	private static final String DEFAULT_BALANCE = "0";

	public static void fillOrderInfo(OrderInfo info)
	{
		if (null != info) 
		{
			// map the CP goods id to the channel goods id configured under its Base64 form
			String cpGoodsId = info.getGoodsID().trim();
			// The trimmed CP id is Base64-encoded with NO_WRAP so the lookup key has no line
			// breaks; the value stored under that key is itself Base64 and is decoded back to
			// text.
			String encodedGoodsId = Base64.encodeToString(cpGoodsId.getBytes(), Base64.NO_WRAP);
			String channelGoodsId = AppConfig.getInstance().getConfigValue(encodedGoodsId);
			channelGoodsId = new String(Base64.decode(channelGoodsId, Base64.NO_WRAP));
			// An empty decoded value or a "0" entry means no mapping exists, so the trimmed CP id
			// is kept as the goods id.
			if (TextUtils.isEmpty(channelGoodsId) || "0".equalsIgnoreCase(channelGoodsId)) 
			{
				channelGoodsId = cpGoodsId;
			}
			info.setGoodsID(channelGoodsId);
			
			//checkGoodsDesc
			String goodsDesc = info.getGoodsDesc();
			// A count of 1 adds no prefix, so count 3 with name "Gems" gives "3Gems" while count 1
			// gives just "Gems".
			String dispName = (1 == info.getCount() ? "" : info.getCount()) + info.getGoodsName();
			// The literal text "null", in any letter case, is treated like a missing description.
			if (null == goodsDesc || goodsDesc.equalsIgnoreCase("null") || TextUtils.isEmpty(goodsDesc))
			{
				goodsDesc = dispName;
			}
			info.setGoodsDesc(goodsDesc);
			
			//checkPrice
			double orderPrice = info.getAmount();
			int count = info.getCount();
			double unitPrice = MIN_PRICE;
			// A non-positive amount or count cannot give a real price, so the minimum of 1 is
			// used; this branch also keeps a zero count from reaching the division.
			if (0 >= orderPrice || 0 >= count) 
			{
				unitPrice = MIN_PRICE;
			}
			else
			{
				// The amount is split per unit and rounded half-up to two places through
				// BigDecimal; amount 10 with count 3 gives 3.333... and then 3.33.
				orderPrice = orderPrice / count;
				BigDecimal b = new BigDecimal(orderPrice);
				unitPrice = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
				// Results below 1 are raised to 1, so amount 1 with count 3 (0.33) becomes 1.0.
				if (unitPrice < MIN_PRICE)	//计费点价格修正
				{
					unitPrice = MIN_PRICE;
				}
			}
			info.setPrice(unitPrice);
		}
		else 
		{
			Log.e(TAG, "=>checkOrderInfo, roleInfo null error");
		}
	}
	
	/**
	 * Each field is read, checked by its helper and written back; the role level is read with
	 * getGameRoleLevel and stored with setGameUserLevel. A null info only logs an error.
	 */
	public static void checkRoleInfo(GameRoleInfo info)
	{
		if (null != info) 
		{
			String serverId = checkServerId(info.getServerID());
			info.setServerID(serverId);
			String serverName = info.getServerName();
			serverName = checkServerName(serverName);
			info.setServerName(serverName);
			String roleName = info.getGameRoleName();
			roleName = checkRoleName(roleName);
			info.setGameRoleName(roleName);
			String roleId = info.getGameRoleID();
			roleId = checkRoleId(roleId);
			info.setGameRoleID(roleId);
			String roleBalance = info.getGameBalance();
			roleBalance = checkGameBalance(roleBalance);
			info.setGameBalance(roleBalance);
			String vipLevel = info.getVipLevel();
			vipLevel = checkVipLevel(vipLevel);
			info.setVipLevel(vipLevel);
			String roleLevel = info.getGameRoleLevel();
			roleLevel = checkRoleLevel(roleLevel);
			info.setGameUserLevel(roleLevel);
		}
		else
		{
			Log.e(TAG, "=>checkRoleInfo, roleInfo null error");
		}
	}
	
	/**
	 * Same lookup as in fillOrderInfo but returned instead of stored; goodsId must not be null
	 * because trim is called on it first.
	 */
	private static String normalizeGoodsId(String goodsId)
	{
		String trimmed = goodsId.trim();
		String ret = Base64.encodeToString(trimmed.getBytes(), Base64.NO_WRAP);
		String configValue = AppConfig.getInstance().getConfigValue(ret);
		ret = new String(Base64.decode(configValue, Base64.NO_WRAP));
		if (TextUtils.isEmpty(ret) || "0".equalsIgnoreCase(ret)) 
		{
			ret = trimmed;
		}
		return ret;
	}
	
	//checkGoodsDesc
	private static String buildGoodsDesc(OrderInfo info)
	{
		String goodsDesc = info.getGoodsDesc();
		String dispName = (1 == info.getCount() ? "" : info.getCount()) + info.getGoodsName();
		if (null == goodsDesc || goodsDesc.equalsIgnoreCase("null") || TextUtils.isEmpty(goodsDesc))
		{
			goodsDesc = dispName;
		}
		return goodsDesc;
	}
	
	/**
	 * Same rule as in fillOrderInfo: 1 for a non-positive amount or count, otherwise amount
	 * divided by count, rounded half-up to two places, with a floor of 1.
	 */
	private static double calcUnitPrice(double orderPrice, int count)
	{
		double unitPrice = MIN_PRICE;
		if (0 >= orderPrice || 0 >= count) 
		{
			unitPrice = MIN_PRICE;
		}
		else
		{
			orderPrice = orderPrice / count;
			BigDecimal b = new BigDecimal(orderPrice);
			unitPrice = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
			if (unitPrice < MIN_PRICE)	//计费点价格修正
			{
				unitPrice = MIN_PRICE;
			}
		}
		return unitPrice;
	}
	
	/**
	 * Anything that does not parse as a positive int becomes "9999". That covers null, text, zero,
	 * negatives, decimals and values beyond int range, because a failed parse leaves parsed at 0.
	 */
	private static  String checkServerId(String serverId)
	{
		String ret = serverId;
		int parsed = 0;
		try
		{
			parsed = Integer.parseInt(ret);
		}
		catch(Exception e)
		{
			
		}
		if (null == ret || ret.equalsIgnoreCase("null")
				|| TextUtils.isEmpty(ret)  || parsed <= 0) 
		{
			ret = DEFAULT_SERVER_ID;
		}
		return ret;
	}

	/**
	 * Only null, empty or "null" in any case is replaced; any other text passes unchanged, and the
	 * role name, role id, VIP level and role level checks below follow the same rule with their
	 * own defaults.
	 */
	private static String checkServerName(String serverName)
	{
		String ret = serverName;
		if (null == ret || ret.equalsIgnoreCase("null") || TextUtils.isEmpty(ret))
		{
			ret = DEFAULT_SERVER_NAME;
		}
		return ret;
	}
	
	private static String checkRoleName(String roleName)
	{
		String ret = roleName;
		if (null == ret || ret.equalsIgnoreCase("null") || TextUtils.isEmpty(ret))
		{
			ret = DEFAULT_ROLE_NAME;
		}
		return ret;
	}
	
	private static String checkRoleId(String roleId)
	{
		String ret = roleId;
		if (null == ret || ret.equalsIgnoreCase("null") || TextUtils.isEmpty(ret))
		{
			ret = DEFAULT_ROLE_ID;
		}
		return ret;
	}
	
	/**
	 * Like checkServerId, any value that does not parse as a positive int, including "0",
	 * negatives, decimals and null, becomes "0".
	 */
	private static String checkGameBalance(String balance)
	{
		String ret = balance;
		int parsed = 0;
		try
		{
			parsed = Integer.parseInt(ret);
		}
		catch(Exception e)
		{
			
		}
		if (null == ret || ret.equalsIgnoreCase("null") || TextUtils.isEmpty(ret) || parsed <= 0) 
		{
			ret = DEFAULT_BALANCE;
		}
		return ret;
	}
	
	private static String checkVipLevel(String vipLevel)
	{
		String ret = vipLevel;
		if (null == ret || ret.equalsIgnoreCase("null") || TextUtils.isEmpty(ret))
		{
			ret = DEFAULT_VIP_LEVEL;
		}
		return ret;
	}
	
	private static String checkRoleLevel(String roleLevel)
	{
		String ret = roleLevel;
		if (null == ret || ret.equalsIgnoreCase("null") || TextUtils.isEmpty(ret))
		{
			ret = DEFAULT_ROLE_LEVEL;
		}
		return ret;
	}
	
	/**
	 * Concatenates the decimal strings of small integers computed from constant literals with
	 * single characters cut from "undefine", "device_id" and "BaseLib", in a fixed order, so every
	 * call returns the same string.
	 */
	public static String buildConstantKey()
	{
		int mm = Integer.parseInt("10");
		int nn = Integer.parseInt("1");
		int mn = (mm - nn);
		String tempStr = String.valueOf(mn); // 9
		String undefine = "undefine";
		mm = Integer.parseInt("1");
		mn = (mm * 3);
		String tempStr1 = "device_id";
		String tempStr2 = String.valueOf(mn); // 3
		mm = Integer.parseInt("1");
		mn = (mm * 2);
		String tempStr3 = String.valueOf(mn); // 2
		mm = Integer.parseInt("1");
		mn = (mm * 18);
		String imsi = "BaseLib";
		String tempStr4 = String.valueOf(mn); // 18
		mm = Integer.parseInt("1");
		mn = (mm * 78);
		String tempStr5 = String.valueOf(mn); // 78
		return tempStr + undefine.substring(2, 3) + tempStr2 + tempStr3
				+ undefine.substring(7, 8) + tempStr4 + undefine.substring(7, 8)
				+ imsi.substring(1, 2) + tempStr5
				+ tempStr1.substring(4, 5)
				+ undefine.substring(4, 5)
				+ String.valueOf(Integer.parseInt("1") * 2)
				+ undefine.substring(7, 8)
				+ String.valueOf(Integer.parseInt("1") * 5);
	}
	
	
	/**
	 * The passed code is returned when AppConfig has no product code or its channel type is 0;
	 * otherwise the configured product code wins.
	 */
	private static String chooseProductCode(String code) 
	{
		if (TextUtils.isEmpty(AppConfig.getInstance().getProductCode())
				|| AppConfig.getInstance().getChannelType() == 0)
			return code;
		return AppConfig.getInstance().getProductCode();
	}

	/**
	 * Same choice as chooseProductCode, applied to the product key.
	 */
	private static String chooseProductKey(String key) 
	{
		if (TextUtils.isEmpty(AppConfig.getInstance().getProductKey())
				|| AppConfig.getInstance().getChannelType() == 0)
			return key;
		return AppConfig.getInstance().getProductKey();
	}
}
