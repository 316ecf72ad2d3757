/*
 * The activity the tests launch: GameActivity unchanged, plus a static reference to itself.
 */
package com.game.htt.neon3dtwocars;

import android.os.Bundle;

public class Start extends GameActivity {

	static Start instance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
	}
}
