// Stand-in for the Play games services: no server; a leaderboard keeps the highest score submitted to it.
package com.google.android.gms.games;

import java.util.HashMap;
import java.util.Map;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public final class Games {
	public static final class Leaderboards {
		public static final String EXTRA_LEADERBOARD_ID = "com.google.android.gms.games.LEADERBOARD_ID";
		private static final Map<String, Long> sBestScores = new HashMap<String, Long>();

		public static void submitScore(final GoogleApiClient apiClient, final String leaderboardId, final long score) {
			// Ignores the client and keeps each board's top score in memory; Play games uploads
			// it.
			sBestScores.merge(leaderboardId, score, Math::max);
		}

		public static Intent getLeaderboardIntent(final GoogleApiClient apiClient, final String leaderboardId) {
			return new Intent("com.google.android.gms.games.VIEW_LEADERBOARDS").putExtra(EXTRA_LEADERBOARD_ID, leaderboardId);
		}
	}
}
