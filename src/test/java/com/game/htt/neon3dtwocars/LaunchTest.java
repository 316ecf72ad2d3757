/*
 * Checks that a fresh launch sits on the splash for its first 5 frames and is on the menu 64
 * frames later, with textures, cars and a loaded ad.
 */
package com.game.htt.neon3dtwocars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.os.Looper;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void launchShowsTheSplashThenLoadsAndReachesTheMenu() {
		Start start = Robolectric.buildActivity(Start.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16 * 5));
		assertEquals(0, GameConfig.state);
		assertTrue(start.splashModel.isVisible());
		// A null play button shows that initScene has not run yet.
		assertNull(start.playButton);

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16 * 64));
		assertEquals(1, GameConfig.state);
		assertFalse(start.splashModel.isVisible());
		assertTrue(start.menuTitle.isVisible());
		assertTrue(start.playButton.isVisible());
		assertNotNull(start.playButton.getTexture());
		assertTrue(start.sliders[0].model.isVisible());
		// onLoaded has loaded the first ad by now.
		assertTrue(start.interstitial.isLoaded());
	}
}
