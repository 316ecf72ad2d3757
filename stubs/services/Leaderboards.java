/*
 * Stand-in for the online leaderboard service, which is not to be had here. It keeps, in memory,
 * the best score submitted to each leaderboard id, and showing a leaderboard toasts that score.
 */
package services;

import java.util.HashMap;
import java.util.Map;

import android.content.Context;
import android.widget.Toast;

public class Leaderboards {

	private final Map<String, Integer> best = new HashMap<String, Integer>();

	public void submitScore(String leaderboardId, int score) {
		best.merge(leaderboardId, score, Math::max);
	}

	public void show(Context context, String leaderboardId) {
		Toast.makeText(context, "Best score: " + best.getOrDefault(leaderboardId, 0), Toast.LENGTH_SHORT).show();
	}
}
