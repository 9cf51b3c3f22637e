// Stand-in for AndEngine's BitmapTextureAtlas: counts as loaded to hardware once load() has run.
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

public class BitmapTextureAtlas implements ITexture {
	private final int mWidth, mHeight;
	private final TextureOptions mTextureOptions;
	private boolean mLoadedToHardware;

	public BitmapTextureAtlas(final TextureManager pTextureManager, final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
		this.mTextureOptions = pTextureOptions;
	}

	/**
	 * Loaded at once here; AndEngine queues it for upload on the GL thread.
	 */
	@Override
	public void load() { this.mLoadedToHardware = true; }

	@Override
	public boolean isLoadedToHardware() { return this.mLoadedToHardware; }
}
