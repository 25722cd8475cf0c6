/*
 * Checks, under Robolectric with the shipped channel config reloaded before each test, what
 * ParamUtils does to orders and roles, and that TaskExecutor runs a task it is handed. fill builds
 * an order and runs fillOrderInfo on it, so each assertion reads the result of one call.
 */
package com.pelleren.utility;

import static org.junit.Assert.assertEquals;

import com.pelleren.entity.GameRoleInfo;
import com.pelleren.entity.OrderInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ParamUtilsTest
{
	@Before
	public void loadConfig()
	{
		// Without the config, goods ids would not be mapped and the mapping assertions would fail.
		AppConfig.getInstance().init(RuntimeEnvironment.getApplication());
	}

	private static OrderInfo fill(String goodsId, String desc, double amount, int count)
	{
		OrderInfo info = new OrderInfo();
		info.setGoodsID(goodsId);
		info.setGoodsName("Gold");
		info.setGoodsDesc(desc);
		info.setAmount(amount);
		info.setCount(count);
		ParamUtils.fillOrderInfo(info);
		return info;
	}

	@Test
	public void unitPriceRoundsHalfUpWithMinimumOne()
	{
		assertEquals(3.33, fill("gold60", null, 10, 3).getPrice(), 0);
		// 9.99 / 2 = 4.995, which rounds half up to 5.00.
		assertEquals(5.00, fill("gold60", null, 9.99, 2).getPrice(), 0);
		// 1 / 3 = 0.33 is under the floor, so it becomes 1; the next two lines show that a zero
		// amount and a zero count also give 1 rather than 0 or a division by zero.
		assertEquals(1, fill("gold60", null, 1, 3).getPrice(), 0);
		assertEquals(1, fill("gold60", null, 0, 3).getPrice(), 0);
		assertEquals(1, fill("gold60", null, 50, 0).getPrice(), 0);
	}

	@Test
	public void goodsIdIsMappedOrKeptTrimmedAndDescFilled()
	{
		// The id is trimmed before lookup, and a literal "null" description counts as empty, so it
		// becomes count plus name: "10Gold".
		OrderInfo mapped = fill(" gold60 ", "null", 10, 10);
		assertEquals("pf.gold.60", mapped.getGoodsID());
		assertEquals("10Gold", mapped.getGoodsDesc());
		OrderInfo unmapped = fill(" gems ", "", 10, 1);
		assertEquals("gems", unmapped.getGoodsID());
		// With count 1 the filled description is the name alone.
		assertEquals("Gold", unmapped.getGoodsDesc());
		assertEquals("Shiny", fill("gems", "Shiny", 10, 1).getGoodsDesc());
		// A null order must return without throwing.
		ParamUtils.fillOrderInfo(null);
	}

	@Test
	public void missingOrInvalidRoleFieldsGetDefaults()
	{
		// Null, literal "null", empty, non-numeric, zero and fractional values must all fall back
		// to the defaults.
		for (String bad : new String[] {null, "null", "", "abc", "0", "1.5"})
		{
			GameRoleInfo info = new GameRoleInfo();
			info.setServerID(bad);
			info.setGameBalance(bad);
			ParamUtils.checkRoleInfo(info);
			assertEquals("9999", info.getServerID());
			assertEquals("0", info.getGameBalance());
		}
		GameRoleInfo info = new GameRoleInfo();
		// Upper-case "NULL" also counts as empty, and an empty role id becomes "1".
		info.setServerName("NULL");
		info.setGameRoleID("");
		ParamUtils.checkRoleInfo(info);
		assertEquals("undefine", info.getServerName());
		assertEquals("undefine", info.getGameRoleName());
		assertEquals("1", info.getGameRoleID());
		assertEquals("0", info.getVipLevel());
		assertEquals("0", info.getGameRoleLevel());
		GameRoleInfo good = new GameRoleInfo();
		good.setServerID("3");
		good.setGameBalance("50");
		good.setGameUserLevel("7");
		ParamUtils.checkRoleInfo(good);
		assertEquals("3", good.getServerID());
		assertEquals("50", good.getGameBalance());
		assertEquals("7", good.getGameRoleLevel());
		// A null role must return without throwing.
		ParamUtils.checkRoleInfo(null);
	}

	@Test
	public void taskExecutorRunsWhatItIsHanded() throws Exception
	{
		CountDownLatch ran = new CountDownLatch(1);
		TaskExecutor.getInstance().execute(ran::countDown);
		// The timeout makes a task that never runs fail after 5 seconds instead of hanging the
		// test.
		assertEquals(true, ran.await(5, TimeUnit.SECONDS));
	}
}
