// Stand-in for AndEngine's Camera: the visible rectangle of the scene, which can follow an entity and carries the HUD.
package org.andengine.engine.camera;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.Entity;

public class Camera {
	private float mXMin, mYMin;
	private final float mWidth, mHeight;
	private HUD mHUD;
	private Entity mChaseEntity;

	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
		this.mXMin = pX;
		this.mYMin = pY;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public float getXMin() { return this.mXMin; }
	public float getYMin() { return this.mYMin; }
	public float getWidth() { return this.mWidth; }
	public float getHeight() { return this.mHeight; }
	public float getCenterX() { return this.mXMin + this.mWidth / 2; }
	public float getCenterY() { return this.mYMin + this.mHeight / 2; }
	public HUD getHUD() { return this.mHUD; }
	public void setHUD(final HUD pHUD) { this.mHUD = pHUD; }
	public void setChaseEntity(final Entity pChaseEntity) { this.mChaseEntity = pChaseEntity; }

	/** Updates the HUD, then centres on the chased entity's scene position. */
	public void onUpdate(final float pSecondsElapsed) {
		if (this.mHUD != null) {
			this.mHUD.onUpdate(pSecondsElapsed);
		}
		if (this.mChaseEntity != null) {
			this.mXMin = this.mChaseEntity.getSceneX() - this.mWidth / 2;
			this.mYMin = this.mChaseEntity.getSceneY() - this.mHeight / 2;
		}
	}
}
