// Stand-in for AndEngine's Sprite: a box showing a texture region, not drawn; flips are kept.
package org.andengine.entity.sprite;

import org.andengine.entity.Entity;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Sprite extends Entity {
	private final ITextureRegion mTextureRegion;
	private boolean mFlippedHorizontal, mFlippedVertical;

	public Sprite(final float pX, final float pY, final float pWidth, final float pHeight, final ITextureRegion pTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight);
		this.mTextureRegion = pTextureRegion;
	}

	public boolean isFlippedHorizontal() { return this.mFlippedHorizontal; }
	/**
	 * The flip is only stored, since nothing is drawn, whereas AndEngine's Sprite mirrors its
	 * texture on screen.
	 */
	public void setFlippedHorizontal(final boolean pFlippedHorizontal) { this.mFlippedHorizontal = pFlippedHorizontal; }
	public void setFlippedVertical(final boolean pFlippedVertical) { this.mFlippedVertical = pFlippedVertical; }
}
