/*
 * Base for the Robolectric game tests. Before each test it turns music and sound on, gives every
 * media source a fake length so MediaPlayer can start, builds Start, and runs 62 frames to reach
 * the menu. The helpers then step the main looper's clock, send touches in -1..1 units, and read
 * which sounds the pool played.
 */
package com.game.htt.neon3dtwocars;

import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;

/** Launches the game to its menu; taps reach the game view's touch listener at places in -1..1 screen units. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestCase {

	ActivityController<Start> controller;
	Start start;

	@Before
	public void launchToMenu() {
		GameConfig.musicEnabled = true;
		GameConfig.soundEnabled = true;
		// Every source becomes a 1000 ms track with no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		controller = Robolectric.buildActivity(Start.class).setup();
		start = controller.get();
		frames(62);
	}

	void frames(int count) {
		// 16 ms per frame matches the 1000 / 60 delay of the game's frame loop, so each step runs
		// that loop once.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16L * count));
	}

	void dispatch(MotionEvent event) {
		((ViewGroup) start.findViewById(android.R.id.content)).getChildAt(0).dispatchTouchEvent(event);
	}

	void touch(int action, float x, float y) {
		// Maps -1..1 to pixels with y pointing up; for example, (-.5, .5) lands a quarter of the
		// width from the left and a quarter of the height from the top.
		dispatch(MotionEvent.obtain(0, 0, action, (x / 2 + .5f) * GameConfig.screenWidth,
				(.5f - y / 2) * GameConfig.screenHeight, 0));
	}

	/** A second finger touches down at x2 while the first is still held at x1. */
	void secondFingerDown(float x1, float x2) {
		MotionEvent.PointerProperties[] properties = { new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties() };
		MotionEvent.PointerCoords[] coords = { new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords() };
		float[] xs = { x1, x2 };
		for (int i = 0; i < 2; i++) {
			properties[i].id = i;
			coords[i].x = (xs[i] / 2 + .5f) * GameConfig.screenWidth;
			coords[i].y = .5f * GameConfig.screenHeight;
		}
		// Pointer index 1 goes into the action's index bits, and both pointers sit at mid height.
		dispatch(MotionEvent.obtain(0, 0, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
				2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		frames(1);
	}

	void play() {
		tap(0, .06f);
	}

	boolean played(int resId) {
		return shadowOf(GameConfig.soundPool).wasResourcePlayed(resId);
	}

	/** Puts the first left item, of the given type, in the left car's lane at height y. */
	Item dropOnLeftCar(int type, float y) {
		start.leftItems[0].respawn(start.sliders[0].x, y, 0, type);
		return start.leftItems[0];
	}

	void endRound() {
		dropOnLeftCar(1, .2f);
		frames(62);
	}
}
