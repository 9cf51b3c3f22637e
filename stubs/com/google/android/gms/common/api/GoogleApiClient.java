// Stand-in for the Play services GoogleApiClient, a sign-in stand-in: connect signs in at once.
package com.google.android.gms.common.api;

import android.content.Context;

public class GoogleApiClient {
	private boolean mConnected;

	private GoogleApiClient() {
	}

	public void connect() { this.mConnected = true; }
	public boolean isConnected() { return this.mConnected; }

	public static class Builder {
		public Builder(final Context context) {
		}

		public GoogleApiClient build() {
			return new GoogleApiClient();
		}
	}
}
