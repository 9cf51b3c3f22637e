// Stand-in for the Play services InterstitialAd: there is no ad server, so it never loads and showing it shows nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	private String mAdUnitId;
	private boolean mLoaded;

	public InterstitialAd(final Context context) {
	}

	public void setAdUnitId(final String adUnitId) { this.mAdUnitId = adUnitId; }

	public void loadAd(final AdRequest adRequest) {
	}

	public boolean isLoaded() { return this.mLoaded; }

	public void show() {
	}
}
