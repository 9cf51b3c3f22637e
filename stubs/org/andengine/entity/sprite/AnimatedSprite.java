// Stand-in for AndEngine's AnimatedSprite: shows one tile of a tiled region and steps through frames in its update.
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * This stub extends Sprite, not TiledSprite as in AndEngine, so the current tile is only an int
 * kept here and no tiled region is switched or drawn.
 */
public class AnimatedSprite extends Sprite {
	private int mCurrentTileIndex;
	private long[] mFrameDurations;
	private int[] mFrames;
	private boolean mLoop, mAnimationRunning;
	private int mCurrentFrame;
	private float mFrameMillisElapsed;

	public AnimatedSprite(final float pX, final float pY, final float pWidth, final float pHeight, final TiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public int getCurrentTileIndex() { return this.mCurrentTileIndex; }
	public void setCurrentTileIndex(final int pCurrentTileIndex) { this.mCurrentTileIndex = pCurrentTileIndex; }
	public boolean isAnimationRunning() { return this.mAnimationRunning; }
	public void stopAnimation() { this.mAnimationRunning = false; }

	public void animate(final long[] pFrameDurations, final int pFirstTileIndex, final int pLastTileIndex, final boolean pLoop) {
		final int[] frames = new int[pLastTileIndex - pFirstTileIndex + 1];
		for (int i = 0; i < frames.length; i++) {
			frames[i] = pFirstTileIndex + i;
		}
		this.animate(pFrameDurations, frames, pLoop);
	}

	/** One duration in milliseconds for each frame; a non-looping animation stops on its last frame. */
	public void animate(final long[] pFrameDurations, final int[] pFrames, final boolean pLoop) {
		if (pFrameDurations.length != pFrames.length) {
			throw new IllegalArgumentException("pFrameDurations must have the same length as pFrames.");
		}
		this.mFrameDurations = pFrameDurations;
		this.mFrames = pFrames;
		this.mLoop = pLoop;
		this.mCurrentFrame = 0;
		this.mFrameMillisElapsed = 0;
		this.mCurrentTileIndex = pFrames[0];
		this.mAnimationRunning = true;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		if (this.mAnimationRunning) {
			this.mFrameMillisElapsed += pSecondsElapsed * 1000;
			while (this.mAnimationRunning && this.mFrameMillisElapsed >= this.mFrameDurations[this.mCurrentFrame]) {
				this.mFrameMillisElapsed -= this.mFrameDurations[this.mCurrentFrame];
				if (this.mCurrentFrame + 1 < this.mFrames.length) {
					this.mCurrentFrame++;
				} else if (this.mLoop) {
					this.mCurrentFrame = 0;
				} else {
					this.mAnimationRunning = false;
				}
				this.mCurrentTileIndex = this.mFrames[this.mCurrentFrame];
			}
		}
		super.onManagedUpdate(pSecondsElapsed);
	}
}
