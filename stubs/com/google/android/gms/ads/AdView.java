// Stand-in for the Play services banner AdView: a plain View; there is no ad server, so nothing loads.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	private String mAdUnitId;
	private AdSize mAdSize;

	public AdView(final Context context) {
		super(context);
	}

	public void setAdUnitId(final String adUnitId) { this.mAdUnitId = adUnitId; }
	public void setAdSize(final AdSize adSize) { this.mAdSize = adSize; }

	public void loadAd(final AdRequest adRequest) {
	}
}
