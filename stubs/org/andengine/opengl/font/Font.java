// Stand-in for AndEngine's Font: a typeface and the texture its glyphs would go to.
package org.andengine.opengl.font;

import android.graphics.Typeface;

import org.andengine.opengl.texture.ITexture;

public class Font {
	private final ITexture mTexture;
	private final Typeface mTypeface;

	public Font(final ITexture pTexture, final Typeface pTypeface) {
		this.mTexture = pTexture;
		this.mTypeface = pTypeface;
	}

	public void load() {
		this.mTexture.load();
	}
}
