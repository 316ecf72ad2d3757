/*
 * Taps the menu, game over and pause screens at fixed -1..1 points and checks what each button
 * does: rate, leaderboard, music, sound, share, replay, back, resume and leave.
 */
package com.game.htt.neon3dtwocars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;

public class ScreensTest extends GameTestCase {

	static final String PLAY_PAGE = "market://details?id=com.game.htt.neon3dtwocars";

	@Test
	public void menuButtonsRateShowTheBoardAndTurnMusicAndSoundOff() {
		// This spot holds no button: nothing starts, nothing toasts, and the menu stays.
		tap(0, .5f);
		assertEquals(1, GameConfig.state);
		assertNull(shadowOf(start).getNextStartedActivity());
		assertNull(ShadowToast.getLatestToast());

		touch(MotionEvent.ACTION_DOWN, -.259f, -.62f);
		frames(1);
		// While held, the rate button is scaled to 1.2 and the click has sounded; the store page
		// opens only on release.
		assertEquals(1.2, start.rateButton.getScale()[0], 1e-6);
		assertTrue(played(R.drawable.click));
		touch(MotionEvent.ACTION_UP, -.259f, -.62f);
		assertEquals(PLAY_PAGE, shadowOf(start).getNextStartedActivity().getDataString());

		tap(-.659f, -.62f);
		assertEquals("Best score: 0", ShadowToast.getTextOfLatestToast());

		// On the menu, .141 toggles music and .541 toggles sound. With both off, a round starts
		// silent yet still scores.
		tap(.141f, -.62f);
		tap(.541f, -.62f);
		assertTrue(start.muteIcons[0].isVisible() && start.muteIcons[1].isVisible());
		// Forgets the click sounds of these taps so that only the round's sounds are checked.
		shadowOf(GameConfig.soundPool).clearPlayed();
		play();
		assertEquals(2, GameConfig.state);
		assertNull(GameConfig.music);
		dropOnLeftCar(0, .2f);
		frames(1);
		assertEquals(1, start.score);
		for (int sound : GameConfig.SOUNDS)
			assertFalse(played(sound));
	}

	@Test
	public void gameOverShowsTheScoresSharesThemAndReplaysOrGoesBack() {
		play();
		start.score = 5;
		endRound();
		assertTrue(start.scoreIcon.isVisible() && start.bestIcon.isVisible());
		assertTrue(start.scoreText.isVisible() && start.bestText.isVisible());

		tap(.541f, -.62f);
		// The share tap starts a chooser that wraps the SEND intent in EXTRA_INTENT.
		Intent share = shadowOf(start).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("My Score is 5 in"));
		assertEquals(Uri.parse("android.resource://com.game.htt.neon3dtwocars/drawable/share"),
				share.getParcelableExtra(Intent.EXTRA_STREAM));
		tap(-.259f, -.62f);
		assertEquals(PLAY_PAGE, shadowOf(start).getNextStartedActivity().getDataString());
		tap(-.659f, -.62f);
		assertEquals("Best score: 5", ShadowToast.getTextOfLatestToast());

		// Replay at (0, -.21) starts a fresh round with score 0 and music.
		tap(0, -.21f);
		assertEquals(2, GameConfig.state);
		assertEquals(0, start.score);
		assertTrue(GameConfig.music.isPlaying());
		endRound();
		// On the game over screen, .141 goes back to the menu.
		tap(.141f, -.62f);
		assertEquals(1, GameConfig.state);
		assertTrue(start.menuTitle.isVisible());
		assertFalse(start.gameOverTitle.isVisible());
	}

	@Test
	public void shareOrRateWithNoAppToastsThatNoneIsInstalled() {
		play();
		endRound();
		// From here on, a start with no activity to handle it fails, so each button toasts instead
		// while the game over screen stays.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		tap(.541f, -.62f);
		assertEquals("There are no email clients installed.", ShadowToast.getTextOfLatestToast());
		tap(-.259f, -.62f);
		assertEquals("There is no app store installed.", ShadowToast.getTextOfLatestToast());
		assertEquals(4, GameConfig.state);
	}

	@Test
	public void backOrLeavingDuringARoundPausesAndThePauseButtonsResumeOrLeave() {
		play();
		start.score = 2;
		start.onBackPressed();
		assertEquals(3, GameConfig.state);
		assertNull(GameConfig.music);
		// pauseGame hides the cars at once; the options title shows after the next frame.
		assertFalse(start.sliders[0].model.isVisible());
		frames(1);
		assertTrue(start.optionsTitle.isVisible());
		// The round has not ended, so no score was submitted and the best is still 0.
		tap(.27f, -.489f);
		assertEquals("Best score: 0", ShadowToast.getTextOfLatestToast());

		tap(0, -.184f);
		assertEquals(2, GameConfig.state);
		assertEquals(2, start.score);
		assertTrue(GameConfig.music.isPlaying());

		// Leaving the activity pauses a round through onPause. After leaving to the menu, back
		// finishes the activity.
		controller.pause();
		assertEquals(3, GameConfig.state);
		tap(-.27f, -.489f);
		assertEquals(1, GameConfig.state);
		start.onBackPressed();
		assertTrue(start.isFinishing());
	}
}
