/*
 * Drives the bridge end to end under Robolectric. Each test starts Perfectfight as Android would,
 * calls PlatformTool.call with JSON built here, and reads what reached the User, Payment and
 * PlayBilling singletons through their public fields. Those singletons live for the whole process,
 * so reset clears them and restores the cgame build before each test.
 */
package com.selsalin.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.android.vending.billing.PlayBilling;
import com.pelleren.Payment;
import com.pelleren.User;
import com.pelleren.entity.GameRoleInfo;
import com.pelleren.entity.OrderInfo;
import com.pelleren.utility.AppConfig;
import com.selsalin.tank.perfectfight.Perfectfight;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PlatformToolTest {

	@Before
	public void reset() {
		// Must be set before start, since onCreate reads it once to choose the handler.
		Perfectfight.app_platform = "cgame";
		User.getInstance().lastCall = null;
		Payment.getInstance().order = null;
		PlayBilling.getInstance().product = null;
	}

	private static void start() {
		Robolectric.buildActivity(Perfectfight.class).setup();
	}

	private static JSONObject charge() throws Exception {
		JSONObject info = new JSONObject();
		// These fields have to be present, but no assertion reads their values.
		for (String key : new String[] {"user_id", "description", "game_guid", "game_price", "notify_id", "game_sign", "createTime"}) {
			info.put(key, "x");
		}
		// The awkward values exercise normalization: padded names, a "null" area name, an empty
		// VIP level and a fractional cash value. With price 120 and getCash 2, the expected order
		// is unit price 60.0 with description "2Gold".
		return info.put("price", 120).put("getCash", 2).put("product_name", "pf.gold.60").put("subject", "Gold")
				.put("extends_info_data", " gold60 ").put("game_orderid", "o1").put("game_level", "7")
				.put("role_id", "42").put("role_name", " Ace ").put("game_area", "3").put("game_areaname", "null")
				.put("vipLevel", "").put("cash", "12.5").put("lname", "L").put("lid", "9").put("power", "100");
	}

	private static JSONObject update(String event, String first) throws Exception {
		JSONObject info = new JSONObject().put("event", event).put("first", first);
		for (String key : new String[] {"roleName", "roleLevel", "serverName", "cash", "vipLevel", "createTime", "lid", "lname", "power"}) {
			// Every optional field is the literal "null", so each must fall back to its default.
			info.put(key, "null");
		}
		return info.put("roleId", "42").put("serverId", "3");
	}

	@Test
	public void startLoadsShippedConfig() {
		start();
		// The shipped config maps this key, and a key it lacks answers "".
		assertEquals("cGYuZ29sZC42MA==", AppConfig.getInstance().getConfigValue("Z29sZDYw"));
		assertEquals("", AppConfig.getInstance().getConfigValue("bWlzc2luZw=="));
	}

	@Test
	public void loginReachesUser() {
		start();
		// Login answers nothing to the game and only reaches User.
		assertEquals("", PlatformTool.call("login", "{}"));
		assertEquals("login", User.getInstance().lastCall);
	}

	@Test
	public void cgameChargeReachesPaymentFilled() throws Exception {
		start();
		assertEquals("", PlatformTool.call("charge", charge().toString()));
		OrderInfo order = Payment.getInstance().order;
		assertEquals("pf.gold.60", order.getGoodsID());
		assertEquals("2Gold", order.getGoodsDesc());
		assertEquals(60.0, order.getPrice(), 0);
		GameRoleInfo role = Payment.getInstance().role;
		assertEquals("Ace", role.getGameRoleName());
		assertEquals("3", role.getServerID());
		// The "null" area name becomes "undefine", the empty VIP level becomes "0", and cash
		// "12.5" becomes "0" because the balance must be a whole number.
		assertEquals("undefine", role.getServerName());
		assertEquals("7", role.getGameRoleLevel());
		assertEquals("0", role.getVipLevel());
		assertEquals("0", role.getGameBalance());
		// The cgame build must not reach Play billing.
		assertNull(PlayBilling.getInstance().product);
	}

	@Test
	public void googleplayChargeReachesBillingUnpaid() throws Exception {
		Perfectfight.app_platform = "googleplay";
		start();
		assertEquals("", PlatformTool.call("charge", charge().toString()));
		// In the googleplay build the product name goes to billing, the unpaid answer is only
		// logged, and Payment gets nothing.
		assertEquals("pf.gold.60", PlayBilling.getInstance().product);
		assertTrue(ShadowLog.getLogsForTag("tank").stream().anyMatch(log -> log.msg.endsWith("paid=false")));
		assertNull(Payment.getInstance().order);
	}

	@Test
	public void updateEventsReachUser() throws Exception {
		start();
		PlatformTool.call("update", update("enter", "1").toString());
		GameRoleInfo role = User.getInstance().role;
		// Enter with first "1" marks the role new.
		assertTrue(User.getInstance().roleIsNew);
		assertEquals("42", role.getGameRoleID());
		assertEquals("undefine", role.getGameRoleName());
		assertEquals("0", role.getGameBalance());
		PlatformTool.call("update", update("exit", "1").toString());
		// Exit never marks the role new, even with first "1".
		assertFalse(User.getInstance().roleIsNew);
		assertEquals("3", User.getInstance().role.getServerID());
		PlatformTool.call("update", update("logout", "0").toString());
		assertEquals("logout", User.getInstance().lastCall);
		User.getInstance().lastCall = null;
		// An event other than enter, exit or logout reaches neither User method, so lastCall stays
		// null.
		PlatformTool.call("update", update("levelup", "0").toString());
		assertNull(User.getInstance().lastCall);
	}

	@Test
	public void unknownActionOrBadFieldsAnswerEmptyAndPostNothing() throws Exception {
		start();
		assertEquals("", PlatformTool.call("share", "{}"));
		JSONObject charge = charge();
		// Without cash the charge request fails, so it answers "" and nothing is posted.
		charge.remove("cash");
		assertEquals("", PlatformTool.call("charge", charge.toString()));
		// Malformed JSON fails before any action runs.
		assertEquals("", PlatformTool.call("update", "{event"));
		// None of the three failing calls may reach Payment or User.
		assertNull(Payment.getInstance().order);
		assertNull(User.getInstance().lastCall);
	}

}
