/*
 * One car. move adds velocity to x on each call, and draw places the model at (x, y, 0), unturned
 * and at scale 1.
 */
package com.game.htt.neon3dtwocars;

import engine.scene.Model;

public class Slider {

	Model model;
	float x, y;
	float velocity = 0f;
	int tapCount = 0;

	public Slider(Model model, float x, float y) {
		this.model = model;
		this.x = x;
		this.y = y;
	}

	void move() {
		x += velocity;
	}

	void draw(boolean flag) {
		// the menu turns and shrinks this model into its logo, so the game puts it back first
		model.setPosition(x, y, 0);
		model.setRotation(0, 0, 0);
		model.setUniformScale(1);
		model.setVisible(flag);
	}
}
