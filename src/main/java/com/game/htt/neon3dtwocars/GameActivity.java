/*
 * Runs the game as a fullscreen activity. onCreate records the screen size in GameConfig, builds
 * the scene, camera and splash model, sends every touch on a plain view to the scene, and starts a
 * loop on the main looper that calls scene.updateState until onDestroy. initResources decodes the
 * ART bitmaps and loads the sounds, and it must run before initScene, whose models take their
 * textures from those bitmaps. resetGame puts the cars, items and lines at their start and starts
 * the music. The back key and onPause turn a running round into the pause screen.
 */
package com.game.htt.neon3dtwocars;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.View;
import android.view.WindowManager;

import engine.scene.Model;
import services.Interstitial;
import services.Leaderboards;

public class GameActivity extends Activity {

	/**
	 * Both are static, so other classes can reach the running activity; onCreate sets them, and a
	 * newer activity replaces an older one.
	 */
	static Context context;
	static GameActivity instance;

	static final int[] ART = { R.drawable.title, R.drawable.options, R.drawable.gameover, R.drawable.play,
			R.drawable.replay, R.drawable.leaderboard, R.drawable.rate, R.drawable.music, R.drawable.sound,
			R.drawable.back, R.drawable.share_button, R.drawable.score, R.drawable.best, R.drawable.mute,
			R.drawable.line, R.drawable.car, R.drawable.circle, R.drawable.square };
	/**
	 * Holds the decoded ART bitmaps keyed by resource id. model() gets null from the SparseArray
	 * for an id that was not loaded, which leaves that model with no texture.
	 */
	final SparseArray<Bitmap> art = new SparseArray<Bitmap>();
	final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	GameScene scene;
	Model camera, splashModel, menuTitle, optionsTitle, gameOverTitle;
	Model playButton, replayButton, leaderboardButton, rateButton, musicButton, soundButton, backButton,
			shareButton, scoreIcon, bestIcon, scoreText, bestText;
	Model[] muteIcons = new Model[2];
	Model[] lines = new Model[4];
	Slider[] sliders = new Slider[2];
	Item[] leftItems = new Item[4];
	Item[] rightItems = new Item[4];

	int score, bestScore, gameOverCounter, selectedButton;
	float speed;
	boolean assetsLoaded;

	final Leaderboards leaderboards = new Leaderboards();
	final Interstitial interstitial = new Interstitial();

	final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Reposts itself after 1000 / 60 ms, which integer division makes 16, so the scene updates
	 * about 62 times a second. It runs on the main thread, where touches also arrive.
	 */
	final Runnable frame = new Runnable() {
		public void run() {
			scene.updateState();
			handler.postDelayed(this, 1000 / 60);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		context = this;
		instance = this;
		// state is static and outlives an activity, so a new activity starts again at the splash
		// (0).
		GameConfig.state = 0;
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		GameConfig.screenWidth = metrics.widthPixels;
		GameConfig.screenHeight = metrics.heightPixels;

		scene = new GameScene(this);
		camera = new Model(null, 0, 0);
		splashModel = new Model(BitmapFactory.decodeResource(getResources(), R.drawable.splash), 2, 2);

		View view = new View(this);
		view.setOnTouchListener(scene::onTouch);
		setContentView(view);
		handler.post(frame);
	}

	@Override
	protected void onDestroy() {
		// Without this, the self-reposting frame would keep driving the scene after the activity
		// is gone.
		handler.removeCallbacks(frame);
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// Only a running round (2) is paused; the other screens are left as they are.
		if (GameConfig.state == 2)
			pauseGame();
		super.onPause();
	}

	@Override
	public void onBackPressed() {
		// During a round, back pauses instead of closing; on any other screen it finishes the
		// activity as usual.
		if (GameConfig.state == 2)
			pauseGame();
		else
			super.onBackPressed();
	}

	/**
	 * Music stops before the state turns to 3. The scene then moves the camera to the menu and
	 * draws the game with its flag false, and the tests find the cars hidden right after.
	 */
	void pauseGame() {
		GameConfig.stopMusic();
		GameConfig.state = 3;
		scene.positionMenuCamera();
		scene.drawGame(false);
	}

	void initResources() {
		for (int resId : ART)
			art.put(resId, BitmapFactory.decodeResource(getResources(), resId));
		GameConfig.loadSounds(this);
	}

	Model model(int resId, float width, float height) {
		return new Model(art.get(resId), width, height);
	}

	void initScene() {
		menuTitle = model(R.drawable.title, 1.6f, .4f);
		optionsTitle = model(R.drawable.options, 1.6f, .4f);
		gameOverTitle = model(R.drawable.gameover, 1.6f, .4f);
		playButton = model(R.drawable.play, .25f, .16f);
		replayButton = model(R.drawable.replay, .25f, .16f);
		leaderboardButton = model(R.drawable.leaderboard, .25f, .16f);
		rateButton = model(R.drawable.rate, .25f, .16f);
		musicButton = model(R.drawable.music, .25f, .16f);
		soundButton = model(R.drawable.sound, .25f, .16f);
		backButton = model(R.drawable.back, .25f, .16f);
		shareButton = model(R.drawable.share_button, .25f, .16f);
		scoreIcon = model(R.drawable.score, .2f, .2f);
		bestIcon = model(R.drawable.best, .2f, .2f);
		// The two text models own blank 256 by 64 bitmaps, which drawText repaints with the white
		// 48 px textPaint set below.
		scoreText = new Model(Bitmap.createBitmap(256, 64, Bitmap.Config.ARGB_8888), .5f, .125f);
		bestText = new Model(Bitmap.createBitmap(256, 64, Bitmap.Config.ARGB_8888), .5f, .125f);
		textPaint.setColor(Color.WHITE);
		textPaint.setTextSize(48);
		for (int i = 0; i < muteIcons.length; i++)
			muteIcons[i] = model(R.drawable.mute, .16f, .16f);
		for (int i = 0; i < lines.length; i++)
			lines[i] = model(R.drawable.line, .02f, 1f);
		// Both cars start on bounds[1], the inner lane: -.28 on the left and .28 on the right.
		sliders[0] = new Slider(model(R.drawable.car, .2f, .4f), GameConfig.leftSliderBounds[1], 0f);
		sliders[1] = new Slider(model(R.drawable.car, .2f, .4f), GameConfig.rightSliderBounds[1], 0f);
		for (int i = 0; i < leftItems.length; i++) {
			leftItems[i] = new Item(model(R.drawable.circle, .15f, .15f), model(R.drawable.square, .15f, .15f));
			rightItems[i] = new Item(model(R.drawable.circle, .15f, .15f), model(R.drawable.square, .15f, .15f));
		}
	}

	void resetGame() {
		score = 0;
		speed = 0;
		gameOverCounter = 0;
		sliders[0].x = GameConfig.leftSliderBounds[1];
		sliders[1].x = GameConfig.rightSliderBounds[1];
		// Clearing velocity keeps a car that was caught mid-switch from moving on into the new
		// round.
		for (Slider slider : sliders) {
			slider.velocity = 0;
			slider.tapCount = 0;
		}
		// items start above the view, 2.1 apart, in random lanes and of random types
		for (int i = 0; i < leftItems.length; i++) {
			// Start heights come out as 2, 4.1, 6.2 and 8.3. Lane index 0 is the outer lane and 1
			// the inner one.
			leftItems[i].respawn(GameConfig.leftLaneX[GameConfig.random.nextInt(2)], 2f + i * 2.1f, 0,
					GameConfig.random.nextInt(2));
			rightItems[i].respawn(GameConfig.rightLaneX[GameConfig.random.nextInt(2)], 2f + i * 2.1f, 0,
					GameConfig.random.nextInt(2));
		}
		// The offsets come out as 0, 1.345, 2.69 and 4.035.
		for (int i = 0; i < lines.length; i++)
			lines[i].setOffset(i * 1.345f);
		GameConfig.playMusic(this, R.drawable.bg);
	}

	void drawScoreText(String text, float x, float y, float z, float angle, float scale, Paint.Align align,
			boolean flag) {
		drawText(scoreText, text, x, y, z, angle, scale, align, flag);
	}

	void drawBestText(String text, float x, float y, float z, float angle, float scale, Paint.Align align,
			boolean flag) {
		drawText(bestText, text, x, y, z, angle, scale, align, flag);
	}

	void drawText(Model m, String text, float x, float y, float z, float angle, float scale, Paint.Align align,
			boolean flag) {
		Bitmap bitmap = m.getTexture();
		// Clearing first keeps the previous text from showing through the new one.
		bitmap.eraseColor(Color.TRANSPARENT);
		textPaint.setTextAlign(align);
		// LEFT, CENTER and RIGHT anchor the text at the left edge, the middle and the right edge
		new Canvas(bitmap).drawText(text, 128 * align.ordinal(), 48, textPaint);
		// The text is drawn into the model's own bitmap, which is then set back on it; the
		// position, rotation about x, scale and visibility follow.
		m.setTexture(bitmap);
		m.setPosition(x, y, z);
		m.setRotation(angle, 0, 0);
		m.setUniformScale(scale);
		m.setVisible(flag);
	}

	Model getCamera() {
		return camera;
	}

	void showLeaderboard() {
		leaderboards.show(this, getString(R.string.leaderboard_best_score));
	}

	/**
	 * leaderboardRes is a string resource that holds the leaderboard id.
	 */
	void submitScore(int leaderboardRes, int score) {
		leaderboards.submitScore(getString(leaderboardRes), score);
	}

	/**
	 * Loads the first interstitial; the launch test finds one loaded by the time the menu shows.
	 */
	void onLoaded() {
		interstitial.load();
	}

	void onGameOver() {
		// Shows an ad only if one is ready, then always loads another so the next game over can
		// show one.
		if (interstitial.isLoaded())
			interstitial.show();
		interstitial.load();
	}
}
