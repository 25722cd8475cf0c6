/*
 * Handles a charge request described by a JSON object. Every field is read up front, so a missing
 * key or non-numeric price or getCash throws JSONException before anything runs. On the
 * Perfectfight UI thread, the "googleplay" platform starts an in-app purchase for the product
 * name, and "cgame" builds role and order objects and passes them to Payment.pay. run returns an
 * empty string without waiting for the UI work.
 */
package com.selsalin.platform;

import android.util.Log;

import com.pelleren.Payment;
import com.pelleren.entity.GameRoleInfo;
import com.pelleren.entity.OrderInfo;
import com.selsalin.tank.perfectfight.GooglePlayHandler;
import com.selsalin.tank.perfectfight.Perfectfight;

import org.json.JSONException;
import org.json.JSONObject;

public class PlatformToolCharge implements BasePlatformToolActionListener{

	@Override
	public String run(JSONObject info) throws JSONException {
		final String userId = info.getString("user_id");
		final int price = info.getInt("price");
		final String productName = info.getString("product_name");
		final String description = info.getString("description");
		String game_level = info.getString("game_level");
		final String role_id = info.getString("role_id");
		String role_name = info.getString("role_name");
		String game_guid = info.getString("game_guid");
		String game_area = info.getString("game_area");
		String game_areaname = info.getString("game_areaname");
		String game_orderid = info.getString("game_orderid");
		String game_price = info.getString("game_price");
		String subject = info.getString("subject");
		String extends_info_data = info.getString("extends_info_data");
		String notify_id = info.getString("notify_id");
		String game_sign = info.getString("game_sign");
		String vipLevel = info.getString("vipLevel");
		String cash = info.getString("cash");
		String lname = info.getString("lname");
		int getCash = info.getInt("getCash");
		String lid = info.getString("lid");
		String power = info.getString("power");
		String createTime = info.getString("createTime");
		
		Perfectfight.getInstance().runOnUiThread(new Runnable() {

			@Override
			public void run() {
				
				Log.d("tank", "PlatformToolCharge2 userId=" + userId + ", productName=" + productName + ", description=" + description);
				// Only the "googleplay" and "cgame" platform values lead to any action; other
				// values make the task do nothing.
				if(Perfectfight.app_platform == "googleplay")
				{
					Perfectfight.getInstance().setIsChargeNow(true);
					// The cast requires the platform handler to be a GooglePlayHandler; any other
					// handler type throws ClassCastException here.
					GooglePlayHandler mhandler = (GooglePlayHandler)Perfectfight.getInstance().getPlatformHandler();
					mhandler.lauchIab(productName);
				}
				else if(Perfectfight.app_platform == "cgame")
				{
					// Role fields come from the JSON except gender, profession id, profession and
					// friend list, which are fixed literals; the party role id and name reuse the
					// role id and trimmed role name.
					GameRoleInfo roleInfo = new GameRoleInfo();
					roleInfo.setServerID(game_area);
					roleInfo.setServerName(game_areaname);
					roleInfo.setGameRoleName(role_name.trim());
					roleInfo.setGameRoleID(role_id);
					roleInfo.setGameUserLevel(game_level);
					roleInfo.setVipLevel(vipLevel);
					roleInfo.setGameBalance(cash);
					roleInfo.setPartyName(lname);
					roleInfo.setRoleCreateTime(createTime);
					roleInfo.setPartyId(lid);
					roleInfo.setGameRoleGender("男");
					roleInfo.setGameRolePower(power);
					roleInfo.setPartyRoleId(role_id);
					roleInfo.setPartyRoleName(role_name.trim());
					roleInfo.setProfessionId("1");
					roleInfo.setProfession("指挥官");
					roleInfo.setFriendlist("无");
					
					// The count is taken from getCash, the amount from price, and the goods id
					// from extends_info_data, while the server id is passed again as the extras
					// parameter.
					OrderInfo orderInfo = new OrderInfo();
					orderInfo.setCpOrderID(game_orderid);
					orderInfo.setGoodsName(subject);
					orderInfo.setCount(getCash);
					orderInfo.setAmount(price);
					orderInfo.setGoodsID(extends_info_data);
					orderInfo.setExtrasParams(game_area);
					Payment.getInstance().pay(Perfectfight.getInstance(), orderInfo, roleInfo);
				}
			}
			
		});
		return "";
	}

}
