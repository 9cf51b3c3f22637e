package cybetro.android.game.poltron.google.service;

import android.app.Activity;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Holds the activity's connection to the Play games services; signed in means connected.
 */
public class GameHelper {
	private final GoogleApiClient mGoogleApiClient;

	public GameHelper(final Activity pActivity) {
		this.mGoogleApiClient = new GoogleApiClient.Builder(pActivity).build();
	}

	public GoogleApiClient getApiClient() {
		return this.mGoogleApiClient;
	}

	public boolean isSignedIn() {
		return this.mGoogleApiClient.isConnected();
	}

	public void beginUserInitiatedSignIn() {
		this.mGoogleApiClient.connect();
	}
}
