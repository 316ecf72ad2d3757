/*
 * Stand-in for the ad service's interstitial. It displays nothing: load() marks an ad as loaded,
 * and show() counts the showing and unloads it.
 */
package services;

public class Interstitial {

	private boolean loaded;
	private int shown;

	public void load() {
		loaded = true;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		shown++;
		loaded = false;
	}

	public int getShownCount() {
		return shown;
	}
}
