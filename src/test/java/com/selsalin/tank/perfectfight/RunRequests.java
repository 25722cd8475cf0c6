package com.selsalin.tank.perfectfight;

import com.selsalin.platform.PlatformTool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The start, doing the game engine's part only: starts Perfectfight as Android would, then passes
 * each line of the file named by -Drequests (an action name, a space, the JSON fields) to the
 * bridge. -Dplatform=googleplay picks the googleplay build. Its name keeps a plain mvn test from
 * running it.
 */
@RunWith(RobolectricTestRunner.class)
public class RunRequests {

	@Test
	public void run() throws Exception {
		ShadowLog.stream = System.out;
		Perfectfight.app_platform = System.getProperty("platform", "cgame").intern();
		Robolectric.buildActivity(Perfectfight.class).setup();
		for (String line : Files.readAllLines(Paths.get(System.getProperty("requests")))) {
			if (!line.isBlank()) {
				String[] request = line.trim().split(" ", 2);
				System.out.println("> " + line);
				System.out.println("< \"" + PlatformTool.call(request[0], request.length > 1 ? request[1] : "{}") + "\"");
			}
		}
	}

}
