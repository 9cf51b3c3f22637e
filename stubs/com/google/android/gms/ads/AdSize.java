// Stand-in for the Play services AdSize: the smart banner, 50 dp high.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
	public static final AdSize SMART_BANNER = new AdSize(50);

	private final int mHeightDp;

	private AdSize(final int heightDp) {
		this.mHeightDp = heightDp;
	}

	public int getHeightInPixels(final Context context) {
		return Math.round(this.mHeightDp * context.getResources().getDisplayMetrics().density);
	}
}
