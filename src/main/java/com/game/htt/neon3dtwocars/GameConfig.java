/*
 * Static state shared by the activity and the scene: the screen code, the music and sound
 * switches, the screen size in pixels, the lane positions, one Random, and the sound pool and
 * music player.
 */
package com.game.htt.neon3dtwocars;

import java.util.Random;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.util.SparseIntArray;

public class GameConfig {

	// 0 splash, 1 menu, 2 playing, 3 pause (options), 4 game over
	static int state = 0;
	static boolean musicEnabled = true;
	static boolean soundEnabled = true;
	static float screenWidth, screenHeight;

	// The two lanes of each car. The slider bounds are those lanes: {min, max} on the left and,
	// reversed, {max, min} on the right, the inner lane last.
	static final float[] leftLaneX = { -.62f, -.28f };
	static final float[] rightLaneX = { .62f, .28f };
	/**
	 * These are the same arrays, not copies. bounds[0] is the outer lane (-.62 or .62) and
	 * bounds[1] the inner one, and changing either also changes the lanes.
	 */
	static final float[] leftSliderBounds = leftLaneX;
	static final float[] rightSliderBounds = rightLaneX;

	static Random random = new Random();

	static final int[] COLLECT_SOUNDS = { R.drawable.collect1, R.drawable.collect2, R.drawable.collect3 };
	static final int[] SOUNDS = { R.drawable.click, R.drawable.miss, R.drawable.wrong, R.drawable.collect1,
			R.drawable.collect2, R.drawable.collect3 };
	static SoundPool soundPool;
	static final SparseIntArray soundIds = new SparseIntArray();
	static MediaPlayer music;

	static float randomRange(float min, float max) {
		// nextFloat is in [0, 1), so the result is in [min, max); for example, randomRange(2, 4)
		// with a draw of .25 gives 2.5.
		return min + random.nextFloat() * (max - min);
	}

	static void loadSounds(Context context) {
		soundPool = new SoundPool.Builder().setMaxStreams(4).build();
		for (int resId : SOUNDS)
			soundIds.put(resId, soundPool.load(context, resId, 1));
	}

	static void playSound(int resId) {
		// Stays silent while sound is off or before loadSounds has made the pool.
		if (soundEnabled && soundPool != null)
			soundPool.play(soundIds.get(resId), 1, 1, 0, 0, 1);
	}

	static void playMusic(Context context, int resId) {
		// Releases any player first, so at most one plays. With music off, the call just leaves it
		// stopped, and create gives null when it fails.
		stopMusic();
		if (!musicEnabled)
			return;
		music = MediaPlayer.create(context, resId);
		if (music != null) {
			music.setLooping(true);
			music.start();
		}
	}

	static void stopMusic() {
		if (music != null) {
			music.release();
			music = null;
		}
	}

	static void playClickSound(Context context, int resId) {
		playSound(resId);
	}

	static void playMissSound(Context context, int resId) {
		playSound(resId);
	}

	static void playWrongSound(Context context, int resId) {
		playSound(resId);
	}

	static void onItemCollected(int index) {
		playSound(COLLECT_SOUNDS[index]);
	}
}
