/*
 * Plays rounds through GameTestCase and checks the reset at play, the taps that switch cars,
 * circles scored or missed, squares that end a round, the speed ramp and where items respawn.
 */
package com.game.htt.neon3dtwocars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import android.view.MotionEvent;

public class RoundTest extends GameTestCase {

	@Test
	public void playStartsACleanRoundWithMusic() {
		play();
		assertEquals(2, GameConfig.state);
		assertEquals(0, start.score);
		assertEquals(GameConfig.leftSliderBounds[1], start.sliders[0].x, 0);
		assertEquals(GameConfig.rightSliderBounds[1], start.sliders[1].x, 0);
		for (int i = 0; i < start.leftItems.length; i++) {
			assertTrue(start.leftItems[i].y > 1 && start.rightItems[i].y > 1);
			assertEquals(i * 1.345, start.lines[i].getOffset(), 1e-6);
		}
		assertTrue(GameConfig.music.isPlaying());
	}

	@Test
	public void aTapSwitchesTheCarOnItsHalfAndTapsWhileMovingAreIgnored() {
		play();
		tap(-.5f, 0);
		// The second tap comes while the car is still moving, so tapCount stays 1.
		tap(-.5f, 0);
		assertEquals(1, start.sliders[0].tapCount);
		tap(.5f, 0);
		// 12 frames take each car from the inner to the outer lane, .34 apart, and leave it
		// stopped there.
		frames(12);
		assertEquals(GameConfig.leftSliderBounds[0], start.sliders[0].x, 0);
		assertEquals(GameConfig.rightSliderBounds[0], start.sliders[1].x, 0);
		assertEquals(0, start.sliders[0].velocity, 0);

		tap(-.5f, 0);
		frames(12);
		assertEquals(GameConfig.leftSliderBounds[1], start.sliders[0].x, 0);

		touch(MotionEvent.ACTION_DOWN, -.5f, 0);
		frames(13);
		// The held left car has finished its switch within the 13 frames. The new right finger
		// starts the right car inward at -.03 a frame.
		secondFingerDown(-.5f, .5f);
		assertEquals(0, start.sliders[0].velocity, 0);
		assertEquals(-.03f, start.sliders[1].velocity, 0);
	}

	@Test
	public void aCircleThatMeetsACarScoresAndRespawnsAbove() {
		play();
		Item item = dropOnLeftCar(0, .2f);
		frames(1);
		assertEquals(1, start.score);
		assertTrue(item.y >= 7.9f);
		assertTrue(played(R.drawable.collect1) || played(R.drawable.collect2) || played(R.drawable.collect3));
	}

	@Test
	public void aSquareThatMeetsACarEndsTheRoundAndSubmitsTheBest() {
		play();
		start.score = 3;
		dropOnLeftCar(1, .2f);
		frames(1);
		assertTrue(played(R.drawable.wrong));
		// The round is still on 59 frames after the drop and over (4) on the 60th.
		frames(58);
		assertEquals(2, GameConfig.state);
		frames(1);
		assertEquals(4, GameConfig.state);
		assertNull(GameConfig.music);
		assertEquals(3, start.bestScore);
		assertEquals(1, start.interstitial.getShownCount());
		start.showLeaderboard();
		assertEquals("Best score: 3", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aMissedCircleBlinksAndEndsTheRound() {
		play();
		Item item = dropOnLeftCar(0, -.36f);
		// Moving the circle to the outer lane puts it beside the car, which sits in the inner
		// lane, so it passes by.
		item.x = GameConfig.leftLaneX[0];
		frames(2);
		assertTrue(played(R.drawable.miss));
		assertFalse(item.models[0].isVisible());
		frames(9);
		assertTrue(item.models[0].isVisible());
		frames(50);
		assertEquals(4, GameConfig.state);
	}

	@Test
	public void theSpeedRisesEveryTwentyFramesUpToItsCapAndTheLinesWrap() {
		play();
		frames(20);
		assertEquals(.0024f, start.speed, 1e-6);
		start.speed = .071f;
		start.lines[0].setOffset(-1.27);
		frames(20);
		// .071 plus the .0024 step would pass .072, so the speed stops at .072.
		assertEquals(.072f, start.speed, 0);
		assertEquals(start.lines[3].getOffset() + 1.345, start.lines[0].getOffset(), 1e-5);
	}

	@Test
	public void anItemPastTheBottomRespawnsAboveTheHighestOfItsLaneAndAtLeastAtEight() {
		play();
		start.leftItems[1].y = 9;
		Item item = dropOnLeftCar(1, -.7f);
		item.x = GameConfig.leftLaneX[0];
		frames(1);
		// Above 9, the highest in its lane, the item comes back 1.8 to 2.3 higher.
		assertTrue(item.y >= 10.8f && item.y <= 11.3f);

		for (Item other : start.rightItems)
			other.y = 1;
		start.rightItems[0].y = -.7f;
		start.rightItems[0].type = 1;
		frames(1);
		// With every other right item at 1, it comes back near the floor of 8 instead.
		assertTrue(start.rightItems[0].y >= 7.8f && start.rightItems[0].y <= 8.3f);
	}
}
