package com.pelleren.utility;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import java.io.InputStream;
import java.util.Scanner;

/**
 * The channel config, read once from assets/channel_config.json: the product code and key, the
 * channel type, and the goods mapping that ParamUtils looks up (Base64 of a game goods id to Base64
 * of the channel's goods id).
 */
public final class AppConfig
{
	private static final String TAG = "BaseLib.AC";
	private static final String CONFIG_FILE = "channel_config.json";
	private static final AppConfig instance = new AppConfig();

	private JSONObject config = new JSONObject();

	public static AppConfig getInstance()
	{
		return instance;
	}

	public void init(Context context)
	{
		try (InputStream in = context.getAssets().open(CONFIG_FILE);
				Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A"))
		{
			config = new JSONObject(scanner.hasNext() ? scanner.next() : "{}");
		}
		catch (Exception e)
		{
			Log.e(TAG, "=>init, cannot read " + CONFIG_FILE, e);
		}
	}

	/** Answers "" for a missing key. */
	public String getConfigValue(String key)
	{
		return config.optString(key, "");
	}

	public String getProductCode()
	{
		return config.optString("product_code", "");
	}

	public String getProductKey()
	{
		return config.optString("product_key", "");
	}

	public int getChannelType()
	{
		return config.optInt("channel_type", 0);
	}
}
