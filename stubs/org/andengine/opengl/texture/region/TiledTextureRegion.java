// Stand-in for AndEngine's TiledTextureRegion: a region cut into columns x rows tiles.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public class TiledTextureRegion extends TextureRegion {
	private final int mTileColumns, mTileRows;

	/**
	 * Stores only tile counts; AndEngine's keeps one region per tile.
	 */
	public TiledTextureRegion(final ITexture pTexture, final int pTextureX, final int pTextureY, final int pTileColumns, final int pTileRows) {
		super(pTexture, pTextureX, pTextureY);
		this.mTileColumns = pTileColumns;
		this.mTileRows = pTileRows;
	}

	@Override
	public TiledTextureRegion deepCopy() {
		return new TiledTextureRegion(this.mTexture, this.mTextureX, this.mTextureY, this.mTileColumns, this.mTileRows);
	}
}
