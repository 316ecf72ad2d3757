/*
 * A falling circle or square in one lane. move lowers y by the speed, respawn places it anew and
 * zeroes its counts, and draw shows only the model of its type.
 */
package com.game.htt.neon3dtwocars;

import engine.scene.Model;

public class Item {

	// type 0 is a circle to collect, type 1 a square to avoid
	final Model[] models;
	float x, y, z;
	int type;
	int hits = 0;
	int misses = 0;

	public Item(Model circle, Model square) {
		models = new Model[] { circle, square };
	}

	void move(float speed) {
		y -= speed;
	}

	void respawn(float x, float y, float z, int type) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.type = type;
		hits = 0;
		misses = 0;
	}

	void draw(boolean flag) {
		for (int i = 0; i < models.length; i++) {
			models[i].setPosition(x, y, z);
			models[i].setVisible(i == type && flag);
		}
	}
}
