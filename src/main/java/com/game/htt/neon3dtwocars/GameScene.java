/*
 * Runs the game's screens as a state machine keyed on GameConfig.state: 0 splash and loading, 1
 * main menu, 2 play, 3 options, 4 game over. updateState is called once per frame to draw the
 * current screen, and in play it calls drawGame, which calls updateGame and then checkMisses.
 * onTouch sends each touch to the handler for the current state. Handlers set
 * activity.selectedButton so the draw methods can enlarge the pressed button, and they act only on
 * ACTION_UP. Screen changes set the state first and then call the old screen's draw method with
 * false, which hides it because the draw methods read visibility from the state.
 */
package com.game.htt.neon3dtwocars;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.support.v4.view.MotionEventCompat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import engine.scene.Model;

public class GameScene {

	
	/**
	 * Set by updateTouchZone: 1 to 4 for the 170-pixel corner squares, 5 and 6 for the left and
	 * right edge bands, and 0 after a finger lifts.
	 */
	int touchZone=0;
	/**
	 * Counts calls to updateState; used for splash timing, the speed increase every 20 frames and
	 * the menu logo spin.
	 */
	int frameCount=0;
	
	int roundCount=0;
	int auxCounter=0;
	int auxState=0;
	float offset = 0f;
	final int limit = 100;
	/**
	 * Owner of every model, slider, item, score and selectedButton that these methods read and
	 * write.
	 */
	GameActivity activity;
	public GameScene(GameActivity activity)
	{
		this.activity = activity;
	}
	
	/**
	 * Items are drawn only while their miss count is a multiple of ten. An item already missed
	 * stops moving once the round ends and gains a miss every frame, so it shows one frame in ten
	 * and blinks.
	 */
	void drawGame(boolean flag) { //draw the game scene
		
		for (int i = 0; i < activity.lines.length; i++) {
			activity.lines[i].setVisible(flag);//draw or hide lines
		}
		for (int i = 0; i < activity.sliders.length; i++) { 
			activity.sliders[i].draw(flag); //draw or hide sliders
		}

		for (int i = 0; i < activity.leftItems.length; i++) {
			// visible only while the miss count is a multiple of 10
			activity.leftItems[i].draw((activity.leftItems[i].misses % 10 == 0 ? flag : false));

		}
		for (int i = 0; i < activity.rightItems.length; i++) {
			activity.rightItems[i].draw((activity.rightItems[i].misses % 10 == 0 ? flag : false));

		}

		// The -51 degree tilt matches the play camera's pitch, so the icon faces the viewer.
		activity.scoreIcon.setRotation(-51, 180, 0);
		placeModel(activity.scoreIcon, -.859f, 3.679f, .519f, flag);
		// draw text
		activity.drawScoreText(activity.score + "", -.819f, 3.219f, .379f, -51f,
				1, Paint.Align.CENTER, flag);

		// checkMisses sets the state to 4 before calling drawGame(false), so this guard keeps that
		// hide pass from running updateGame again.
		if (GameConfig.state == 2)
			updateGame();

		
		
	}
	/**
	 * Highlights whichever button lies under the finger on every event and acts only when the
	 * finger lifts. A later match overrides an earlier one.
	 */
	boolean handleOptionsTouch(MotionEvent event) {
		activity.selectedButton = 0;

		// check if play is touched
		if (isOverlapping(
				0,
				-0.184f,
				activity.replayButton.getWidth() * .5f,
				activity.replayButton.getHeight() * .5f, normalizeX(event.getX()),
				normalizeY(event.getY()), .1f)) {
			activity.selectedButton = 1;

		}

		// Two buttons at x = -0.27 and 0.27 on the row y = -0.489, mapped to selections 2 and 3.
		for (int i = 0; i < 2; i++) {
			if (isOverlapping(-.27f + i*.54f,
					-.489f,
					activity.playButton.getWidth() * .5f, activity.playButton.getHeight() * .5f,
					normalizeX(event.getX()), normalizeY(event.getY()), .1f)) {
				activity.selectedButton = 2 + i;

			}
		}

		if (event.getAction() == MotionEvent.ACTION_UP) {
			switch (activity.selectedButton) {
			// Goes back into play with the tilted camera, without calling resetGame.
			case 1:
				positionCamera();
				GameConfig.state = 2;
				drawOptionsScene(false);
				if (GameConfig.musicEnabled)
					GameConfig.playMusic(GameActivity.context, R.drawable.bg);

				break;
			case 2:
				GameConfig.state = 1;
				drawOptionsScene(false);
				break;
			
			case 3:
				GameActivity.instance.showLeaderboard();
				break;
			default:
				break;
			}
			// Cleared so the next frame draws every button at normal size.
			activity.selectedButton = 0;
		}

		return true;
	}
	/**
	 * Zones are tested in order, so a later match wins, and a touch outside every zone keeps the
	 * previous value. For a 1280-pixel-high screen, the side bands cover y from 470 to 725.
	 */
	public boolean updateTouchZone(MotionEvent event) {

		if (event.getX() < 170 && event.getY() < 170)
			touchZone = 1;
		if (event.getX() > GameConfig.screenWidth - 170 && event.getY() < 170)
			touchZone = 2;

		if (event.getX() < 170 && event.getY() > (GameConfig.screenHeight - 170))
			touchZone = 3;
		if (event.getX() > (GameConfig.screenWidth - 170) && event.getY() > (GameConfig.screenHeight - 170))
			touchZone = 4;

		if (event.getX() < 170 && event.getY() > (GameConfig.screenHeight - 340) / 2.0f
				&& event.getY() < (GameConfig.screenHeight + 170) / 2.0f)
			touchZone = 5;

		if (event.getX() > GameConfig.screenWidth - 170 && event.getY() > (GameConfig.screenHeight - 340) / 2.0f
				&& event.getY() < (GameConfig.screenHeight + 170) / 2.0f)
			touchZone = 6;

		if (event.getAction() == MotionEvent.ACTION_UP)
			touchZone = 0;

		return true;
	}
	/**
	 * The click sound depends on the handler having just set selectedButton from this same event,
	 * so the handler must run first. The play handler always clears it, so taps during play make
	 * no click.
	 */
	public boolean onTouch(View view, MotionEvent event) {
		switch (GameConfig.state) {
		case 1:
			handleMenuTouch(event);
			break;
		case 2:
			handleMultiTouch(event);
			break;
		case 3:
			handleOptionsTouch(event);
			break;
		case 4:
			handleScoreTouch(event);
			break;
		
		}
		if (event.getAction() == MotionEvent.ACTION_DOWN) {

			if (activity.selectedButton != 0)
				GameConfig.playClickSound(GameActivity.context, R.drawable.click);
		}
		updateTouchZone(event);
		return true;
	}

	/**
	 * Tests whether the point (x2, y2) lies in a box centred on (x1, y1) with half-sizes w1 and
	 * h1, each widened by padding, with the edges included. For a half-width of 0.3 and padding of
	 * 0.05, any point with |x2 - x1| <= 0.35 passes on that axis.
	 */
	boolean isOverlapping(double x1, double y1, double w1, double h1, double x2,
			double y2, double padding) { // check two attributes are overlapping
		return Math.abs(x2 - x1) <= (w1 + padding)
				&& Math.abs(y2 - y1) <= (h1 + padding);
	}

	/**
	 * Maps pixels 0..width to -1..1. With a width of 720, x = 540 gives 0.5.
	 */
	float normalizeX(float x) {
		return ((x / GameConfig.screenWidth) - 0.5f) * 2;
	}

	/**
	 * Flips the axis so that the top edge is +1. With a height of 1280, y = 320 gives 0.5.
	 */
	float normalizeY(float y) {
		return -((y / GameConfig.screenHeight) - 0.5f) * 2;
	}

	void placeModel(Model m, float x, float y, float z, boolean flag) {
		m.setPosition(x, y, z);
		m.setVisible(flag);
	}

	void placeScaledModel(Model m, float x, float y, float z, float s,
			boolean flag) {
		m.setPosition(x, y, z);
		m.setScale(s, s, s);
		m.setVisible(flag);
	}

	/**
	 * Looks straight down the z axis from z = 4. Also used for the game-over screen.
	 */
	void positionMenuCamera() {
		activity.getCamera().setPosition(0, 0, 4f);
		activity.getCamera().setRotation(0, 0, 0);
	}
	
	/**
	 * Raised and pitched down 51 degrees for the play view.
	 */
	void positionCamera()
	{
		
		activity.getCamera().setPosition(0,0.641f,2.772f);
		activity.getCamera().setRotation(-51, 0, 0);  //camera degree
		
	}

	void updateState() {

		switch (GameConfig.state) {
		case 0:

			placeModel(activity.splashModel, 0, 0, -2.579f, true);

			// frameCount passes 10 only once while in state 0, so resources and the scene load a
			// single time.
			if (frameCount == 10) {
				activity.initResources();
				activity.initScene();
			}
			// On frame 61 the splash is hidden and the menu starts. assetsLoaded makes sure
			// onLoaded runs at most once.
			if (frameCount > 60) {
				if (!activity.assetsLoaded) {
					activity.assetsLoaded = true;
					GameActivity.instance.onLoaded();
				}
				placeModel(activity.splashModel, 0, 0, 0, false);
				
				// Reset so the menu logo's spin starts from 0 degrees.
				frameCount = 0;

				GameConfig.state = 1;
			}
			break;
		case 1:

			drawMenuScene(true);

			break;
		case 2:	drawGame(true); break;

		case 3:
			drawOptionsScene(true);

			break;
	

		case 4:

			drawScoreScene(true);
			break;
			
		}
		// Incremented after drawing, so the first call sees 0.
		frameCount++;
	}
	
	/**
	 * Bottom-row buttons sit at x = -0.819 + 0.549k for k = 0..3, giving -0.819, -0.27, 0.279 and
	 * 0.828. The index of the enlarged button matches the selections in handleMenuTouch.
	 */
	void drawMenuScene(boolean flag) {
		// Visibility is taken from the state, not from the argument. See drawOptionsScene.
		flag = GameConfig.state == 1;

		
		placeModel(activity.menuTitle, 0, 0, -3.99f,flag);
		//if drawing the logo then add rotation to it
		if(GameConfig.state==1)
		{
			// The first slider's model doubles as the spinning menu logo, turned one degree per
			// frame around z. Outside the menu only its visibility is set here.
			activity.sliders[0].model.setPosition(0.0d, -0.299f, 1.899f);
			activity.sliders[0].model.setUniformScale(0.01f);
			activity.sliders[0].model.setRotation(69, 0, frameCount%360);
		}
		activity.sliders[0].model.setVisible(flag);
		
		
		placeScaledModel(activity.playButton, 0, .149f, -1.46f, (activity.selectedButton==1?1.2f:1),flag);
		placeScaledModel(activity.leaderboardButton, (-.819f + .549f*0), -1.399f, -1.46f, (activity.selectedButton==2?1.2f:1),flag);
		placeScaledModel(activity.rateButton,  (-.819f + .549f*1), -1.399f, -1.46f, (activity.selectedButton==3?1.2f:1),flag);
		placeScaledModel(activity.musicButton,  (-.819f + .549f*2), -1.399f, -1.46f, (activity.selectedButton==4?1.2f:1),flag);
		placeScaledModel(activity.soundButton,  (-.819f + .549f*3), -1.399f, -1.46f, (activity.selectedButton==5?1.2f:1),flag);
		// The mute icons overlay the music and sound buttons and show only while that channel is
		// off, so a toggle shows on the next frame.
		placeScaledModel(activity.muteIcons[0],(-.819f + .549f*2), -1.399f, -1.46f, (activity.selectedButton==4?1.2f:1),(GameConfig.musicEnabled?false:flag));
		placeScaledModel(activity.muteIcons[1],(-.819f + .549f*3), -1.399f, -1.46f, (activity.selectedButton==5?1.2f:1),(GameConfig.soundEnabled?false:flag));
	
	}
	
	/**
	 * Like the other screens, visibility comes only from whether the state is 3, whatever the
	 * argument.
	 */
	void drawOptionsScene(boolean flag) {
		flag = GameConfig.state == 3;

		placeModel(activity.optionsTitle,0,1.789f, -3.6f,flag);
		placeScaledModel(activity.playButton,0, -0.389f, -1.46f, (activity.selectedButton==1?1.2f:1),flag);
		placeScaledModel(activity.backButton, (-0.3f + .6f*0), -1.049f, -1.46f, (activity.selectedButton==2?1.2f:1), flag);
		placeScaledModel(activity.leaderboardButton, (-0.3f + .6f*1), -1.049f, -1.46f, (activity.selectedButton==3?1.2f:1),flag);
		
		
	}
	void drawScoreScene(boolean flag) {
		
		// Visibility is taken from the state, not from the argument. See drawOptionsScene.
		flag = GameConfig.state == 4;
		
		placeModel(activity.gameOverTitle,0,1.789f, -2.1f,flag);
		// Resets the tilt that drawGame gave the shared score icon.
		activity.scoreIcon.setRotation(0, 180f, 0);
		placeModel(activity.scoreIcon, -0.409f, 0.629f, 0, flag);

		activity.drawScoreText(activity.score + "", .569f, 0.579f, 0, 0,
				1, Paint.Align.LEFT, flag);


		placeModel(activity.bestIcon, -0.419f, .139f, 0, flag);

		activity.drawBestText(activity.bestScore + "", .569f, .089f, 0, 0,
				1, Paint.Align.LEFT, flag);
		
		// Selection 1 is replay and 2 to 5 are the row buttons, the same numbering
		// handleScoreTouch uses.
		placeScaledModel(activity.replayButton, 0,-.500f , -1.46f,(activity.selectedButton==1?1.2f:1), flag);
		placeScaledModel(activity.leaderboardButton, (-.819f + .549f*0), -1.399f, -1.46f, (activity.selectedButton==2?1.2f:1),flag);
		placeScaledModel(activity.rateButton,  (-.819f + .549f*1), -1.399f, -1.46f, (activity.selectedButton==3?1.2f:1),flag);
		placeScaledModel(activity.backButton,  (-.819f + .549f*2), -1.399f, -1.46f, (activity.selectedButton==4?1.2f:1),flag);
		placeScaledModel(activity.shareButton,  (-.819f + .549f*3), -1.399f, -1.46f, (activity.selectedButton==5?1.2f:1),flag); //share
	}
	
	

	/**
	 * An untouched item of type 0 below y = -0.35 counts as a miss on every frame it stays there.
	 * Any miss starts the game-over countdown.
	 */
	void checkMisses() {

		// an item that passes untouched is considered a miss
		for (int i = 0; i < activity.leftItems.length; i++)
			if (activity.leftItems[i].y < -.35f&& activity.leftItems[i].hits == 0	&& activity.leftItems[i].type == 0) {

				activity.leftItems[i].misses++; // register miss
				
				GameConfig.playMissSound(GameActivity.context, R.drawable.miss); //play miss sound
				if (activity.gameOverCounter == 0) {
					// start the game-over countdown only once
					activity.gameOverCounter++;
				}
			}

		for (int i = 0; i < activity.rightItems.length; i++)
			if (activity.rightItems[i].y < -.35f&& activity.rightItems[i].hits == 0	&& activity.rightItems[i].type == 0) {

				activity.rightItems[i].misses++; // register miss
				GameConfig.playMissSound(GameActivity.context, R.drawable.miss);
				if (activity.gameOverCounter == 0) {
					// start the game-over countdown only once
					activity.gameOverCounter++;
				}
			}
		
		// Once started, the counter rises by one each frame. The best score is stored and
		// submitted only when it is beaten, so each new best is sent once.
		if (activity.gameOverCounter > 0) {
			activity.gameOverCounter++; 
			
			//update highest score
			if(activity.score > activity.bestScore)
			{
				activity.bestScore = activity.score;
				GameActivity.instance.submitScore(R.string.leaderboard_best_score, activity.bestScore);
			}
			
			// end the round after 60 frames
			if (activity.gameOverCounter > 60) {
				
				// The state becomes 4 before drawGame(false), so that call only hides the play
				// objects and does not run updateGame.
				GameConfig.stopMusic();
				
				positionMenuCamera();
				GameConfig.state = 4; //draw this scene
				drawGame(false);
				GameActivity.instance.onGameOver();
				
				
				roundCount++;
			}
		}
	}

	
	/**
	 * A slider takes a tap only when its velocity is 0, which happens only when updateGame clamps
	 * it at a bound. The first tap moves it one way at 0.03 and the second moves it back and
	 * resets tapCount, so taps made while it moves are ignored.
	 */
	boolean handleMultiTouch(MotionEvent event) {
		activity.selectedButton = 0;
		int maskedAction = MotionEventCompat.getActionMasked(event);

		int ptCount = MotionEventCompat.getPointerCount(event);

		// Only the pointer that has just gone down is taken, choosing the slider on its own half of
		// the screen; fingers already held give no new tap.
		for (int i = 0; i < ptCount; i++) {
			 if((maskedAction==MotionEvent.ACTION_DOWN ||
			 maskedAction==MotionEvent.ACTION_POINTER_DOWN) && i==MotionEventCompat.getActionIndex(event))
			 {
				 // left half of the screen moves the first slider
				 int thisSlider =(MotionEventCompat.getX(event, i)<GameConfig.screenWidth/2.0f?0:1);
				 
				 if(activity.sliders[thisSlider].velocity==0f)
				 {
					 activity.sliders[thisSlider].tapCount++;
					 switch(activity.sliders[thisSlider].tapCount)
					 {
					 case 1:
						 activity.sliders[thisSlider].velocity= (thisSlider==0?-0.03f:0.03f);
						 break;
					 case 2:
						 activity.sliders[thisSlider].velocity= (thisSlider==0?0.03f:-0.03f);
						 activity.sliders[thisSlider].tapCount= 0;
						 break;
					 }
				 }
			 }
		}

		return true;
	}

	/**
	 * Play is centred at (0, 0.06). The four row buttons are at x = -0.659 + 0.4i, giving -0.659,
	 * -0.259, 0.141 and 0.541, all at y = -0.62, and all use the play button's size for the hit
	 * box.
	 */
	boolean handleMenuTouch(MotionEvent event) {
		activity.selectedButton = 0;

		// check if play is touched
		if (isOverlapping(
				0,
				0.06f,
						activity.playButton.getWidth() * .5f, activity.playButton.getHeight() * .5f,
				normalizeX(event.getX()), normalizeY(event.getY()), .05f)) {
			activity.selectedButton = 1;

		}

		// check for other touches
		for (int i = 0; i < 4; i++) {
			if (isOverlapping(
					-.659f + i
							* .4f,
					-.62f,
					activity.playButton.getWidth()*.5f, activity.playButton.getHeight() * .5f,
					normalizeX(event.getX()), normalizeY(event.getY()), .05f)) {
				activity.selectedButton = 2 + i;

			}
		}

		if (event.getAction() == MotionEvent.ACTION_UP) {
			switch (activity.selectedButton) {
			// The state is set to 2 before drawMenuScene(false), and that state is what hides the
			// menu.
			case 1:
				positionCamera();
				GameConfig.state = 2;
				activity.resetGame();
				drawMenuScene(false);

				break;
			case 2:
				GameActivity.instance.showLeaderboard();
				break;
			case 3:
				rateApp();
				break;
			case 4:
				// Only the flags flip here. The mute icons follow them on the next menu frame.
				GameConfig.musicEnabled = !GameConfig.musicEnabled;
				break;
			case 5:
				GameConfig.soundEnabled = !GameConfig.soundEnabled;
				
				break;
			default:
				break;
			}
			activity.selectedButton = 0;
		}

		return true;
	}

	

	/**
	 * Opens the store page for this class's package name and shows a toast when no app can handle
	 * the intent.
	 */
	void rateApp()
	{
		Intent intent = new Intent(Intent.ACTION_VIEW);
		 intent.setData(Uri.parse("market://details?id=" +getClass().getPackage().getName()));
		 try {
			 Start.instance.startActivity(intent);
		 } catch (ActivityNotFoundException ex) {
			 Toast.makeText(GameActivity.instance,
					 "There is no app store installed.", Toast.LENGTH_SHORT)
					 .show();
		 }
	}
	
	/**
	 * Replay is centred at (0, -0.21), and the row uses the same positions as the menu.
	 */
	boolean handleScoreTouch(MotionEvent event) {
		activity.selectedButton = 0;

		// check if play is touched
		if (isOverlapping(
				0,
				-0.21f,
						activity.replayButton.getWidth() * .5f, activity.replayButton.getHeight() * .5f,
				normalizeX(event.getX()), normalizeY(event.getY()), .05f)) {
			activity.selectedButton = 1;

		}

		// check for other touches
		for (int i = 0; i < 4; i++) {
			if (isOverlapping(
					-.659f + i
							* .4f,
					-.62f,
					activity.playButton.getWidth()*.5f, activity.playButton.getHeight() * .5f,
					normalizeX(event.getX()), normalizeY(event.getY()), .05f)) {
				activity.selectedButton = 2 + i;

			}
		}

		if (event.getAction() == MotionEvent.ACTION_UP) {
			switch (activity.selectedButton) {
			case 1:
				
				GameConfig.state = 2;
				activity.resetGame();
				positionCamera();
				drawScoreScene(false);

				break;
			case 2:
				GameActivity.instance.showLeaderboard();
				break;
			case 3:
				rateApp();
				break;
			// Going back keeps the menu camera that checkMisses set, and the state change hides
			// the score screen.
			case 4://back
				GameConfig.state = 1;
				drawScoreScene(false);
				break;
			case 5:
				onShare();
				break;
			default:
				break;
			}
			activity.selectedButton = 0;
		}

		return true;
	}
	
	/**
	 * Opens the store developer page with an ACTION_VIEW intent.
	 */
	void developerPage()
	{
		Intent webIntent= new Intent(Intent.ACTION_VIEW);
			webIntent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio" ));
		Start.instance.startActivity(webIntent);
	}
	
	
	/**
	 * Movement happens only while no game-over countdown runs. Collisions, respawns and misses are
	 * checked every frame, so stalled items keep being tested.
	 */
	void updateGame() {

		if (activity.gameOverCounter == 0) {

			// Each 20th frame adds 0.0024, up to a cap of 0.072.
			if (frameCount % 20 == 0)
				activity.speed += 0.0024f; // increase to make lines move faster
			if (activity.speed > 0.072f)
				activity.speed = 0.072f;

			for (int i = 0; i < activity.lines.length; i++) { // move all lines

				float c = (float) activity.lines[i].getOffset();

				activity.lines[i].setOffset(c - activity.speed);

			}
			for (int i = 0; i < activity.lines.length; i++) {

				// wrap a line that left the view behind the previous one
				if ((float) activity.lines[i].getOffset() < -1.28f)
					activity.lines[i].setOffset(activity.lines[(i == 0 ? activity.lines.length - 1
							: i - 1)].getOffset() + 1.345f);

			}

			// keep sliders within their bounds
			if (activity.sliders[0].x < GameConfig.leftSliderBounds[0]) {
				activity.sliders[0].velocity = 0f;
				activity.sliders[0].x = GameConfig.leftSliderBounds[0];

			}

			if (activity.sliders[0].x > GameConfig.leftSliderBounds[1]) {
				activity.sliders[0].velocity = 0f;
				activity.sliders[0].x = GameConfig.leftSliderBounds[1];
			}
			
			
			
			

			if (activity.sliders[1].x > GameConfig.rightSliderBounds[0]) {
				activity.sliders[1].velocity = 0f;
				activity.sliders[1].x = GameConfig.rightSliderBounds[0];

			}

			if (activity.sliders[1].x < GameConfig.rightSliderBounds[1]) {
				activity.sliders[1].velocity = 0f;
				activity.sliders[1].x = GameConfig.rightSliderBounds[1];
			}

			for (int i = 0; i < activity.sliders.length; i++) {
				activity.sliders[i].move(); 
				
			} // move sliders

			// Uses the left array's length for both arrays, so rightItems must be at least as
			// long.
			for (int i = 0; i < activity.leftItems.length; i++) { // advance items
				activity.leftItems[i].move(activity.speed);
				activity.rightItems[i].move(activity.speed);
			}

		}

		// check for collisions
		for (int i = 0; i < activity.leftItems.length; i++) {

			// The slider's box has half-sizes 0.1 and 0.2, widened by 0.05, so an item hits when
			// its centre is within 0.15 across and 0.25 along.
			if (isOverlapping(activity.sliders[0].x, activity.sliders[0].y, .1f, .2f,
					activity.leftItems[i].x, activity.leftItems[i].y, 0.05f)) { 
				// type 1 items end the round
				if (activity.leftItems[i].type == 1) {
				
					if (activity.gameOverCounter == 0) {
					
						activity.gameOverCounter++;
						GameConfig.playWrongSound(GameActivity.context, R.drawable.wrong);
					}
					
				} else {
				
					activity.leftItems[i].hits++;
					activity.score++;
					// Sending it to y = -1.5 makes the respawn loop below reuse it in this same
					// frame, and hits = 1 keeps it from counting as a miss.
					activity.leftItems[i].y = -1.5f; // move out of view
					activity.leftItems[i].x = 10f; // move out of view
					GameConfig.onItemCollected(GameConfig.random.nextInt(3));
				}
				
			}
		}

		for (int i = 0; i < activity.rightItems.length; i++) {

			if (isOverlapping(activity.sliders[1].x, activity.sliders[1].y, .1f, .2f,
					activity.rightItems[i].x, activity.rightItems[i].y, 0.05f)) {
				if (activity.rightItems[i].type == 1) {

					if (activity.gameOverCounter == 0) {
					
						activity.gameOverCounter++;
						GameConfig.playWrongSound(GameActivity.context, R.drawable.wrong);
					}
				} else {
				
					activity.rightItems[i].hits++;
					activity.score++;
					activity.rightItems[i].y = -1.5f; // move out of view
					activity.rightItems[i].x = 10f; // move out of view
					GameConfig.onItemCollected(GameConfig.random.nextInt(3));

				}
			}
		}

		for (int i = 0; i < activity.leftItems.length; i++) {

			// Respawns the item at one of the lane's two x positions, above the highest item by
			// 1.9 to 2.3. If the highest item is at 6.4 and the draw is 2.0, the new y is 8.4.
			if (activity.leftItems[i].y < -.68f) {

				// respawn above the highest item in the lane
				activity.leftItems[i].respawn(GameConfig.leftLaneX[GameConfig.random.nextBoolean()?0:1], getMaxLaneY(0)
						+ GameConfig.randomRange(1.9f, 2.3f), 0, GameConfig.random.nextInt(2));
				
				

			}
		}

		for (int i = 0; i < activity.rightItems.length; i++) {

			if (activity.rightItems[i].y < -.68f) {

				// respawn above the highest item in the lane
				activity.rightItems[i].respawn(GameConfig.rightLaneX[GameConfig.random.nextBoolean()?0:1], getMaxLaneY(1)
						+ GameConfig.randomRange(1.9f, 2.3f), 0, GameConfig.random.nextInt(2));

			}
		}

		checkMisses(); // check for misses happened
	}
	/**
	 * Starts at 6, so respawns land at y = 7.9 or higher even when every item is low. Lane 0 is
	 * the left lane and any other value means the right.
	 */
	float getMaxLaneY(int lane)   //highest y coordinate in the given lane, at least 6
	{
		float yCoord =6f;
		
		if(lane==0) //left lane
		{
			for(int i=0;i<activity.leftItems.length;i++)
			{
				if(activity.leftItems[i].y>yCoord)
				{
					yCoord=activity.leftItems[i].y;
				}
			}
		}
		else
		{
			for(int i=0;i<activity.rightItems.length;i++)
			{
				if(activity.rightItems[i].y>yCoord)
				{
					yCoord=activity.rightItems[i].y;
				}
			}
		}
		
		return yCoord;
	}
	
	void onShare()
	{
			shareScore();
	}
	
	/**
	 * Sends the packaged share image and a text with the score and app name through a chooser, and
	 * shows a toast when no app can take it.
	 */
	void shareScore() {
		// Share intent
		Uri imageUri = Uri.parse("android.resource://"
				+ getClass().getPackage().getName() + "/drawable/share");
		Intent share = new Intent();
		share.setType("image/png");
		share.setAction(Intent.ACTION_SEND);
		share.putExtra(Intent.EXTRA_STREAM, imageUri);
		share.putExtra(
				Intent.EXTRA_TEXT,
				"My Score is "
						+ activity.score + " in "
						+ " "
						+ GameActivity.context.getResources().getString(R.string.app_name)
						+ "  Can you beat me..."
						+ "Download Latest new game & enjoy!!!!      https://play.google.com/store/apps/details?id="
						+ getClass().getPackage().getName());
		try {
			GameActivity.context.startActivity(Intent.createChooser(share, "Share from"));
		} catch (ActivityNotFoundException ex) {
			Toast.makeText(GameActivity.instance,
					"There are no email clients installed.", Toast.LENGTH_SHORT)
					.show();
		}
	}
}
