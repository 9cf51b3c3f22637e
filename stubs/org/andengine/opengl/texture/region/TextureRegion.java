// Stand-in for AndEngine's TextureRegion: a place in a texture.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public class TextureRegion implements ITextureRegion {
	protected final ITexture mTexture;
	protected final int mTextureX, mTextureY;

	/**
	 * Takes no width or height, unlike AndEngine's constructor.
	 */
	public TextureRegion(final ITexture pTexture, final int pTextureX, final int pTextureY) {
		this.mTexture = pTexture;
		this.mTextureX = pTextureX;
		this.mTextureY = pTextureY;
	}

	@Override
	public TextureRegion deepCopy() {
		return new TextureRegion(this.mTexture, this.mTextureX, this.mTextureY);
	}
}
