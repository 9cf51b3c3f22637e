// Stand-in for AndEngine's Scene: an entity with a background, touch areas and a child scene.
package org.andengine.entity.scene;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.Background;
import org.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
	private Background mBackground;
	private boolean mBackgroundEnabled = true;
	private final ArrayList<Entity> mTouchAreas = new ArrayList<Entity>();
	private Scene mChildScene;
	private boolean mChildSceneModalDraw, mChildSceneModalUpdate, mChildSceneModalTouch;

	public void setBackground(final Background pBackground) { this.mBackground = pBackground; }
	public void setBackgroundEnabled(final boolean pEnabled) { this.mBackgroundEnabled = pEnabled; }
	public void registerTouchArea(final Entity pTouchArea) { this.mTouchAreas.add(pTouchArea); }
	public void unregisterTouchArea(final Entity pTouchArea) { this.mTouchAreas.remove(pTouchArea); }
	public void clearTouchAreas() { this.mTouchAreas.clear(); }
	public boolean hasChildScene() { return this.mChildScene != null; }
	public void clearChildScene() { this.mChildScene = null; }

	public void setChildScene(final Scene pChildScene, final boolean pModalDraw, final boolean pModalUpdate, final boolean pModalTouch) {
		this.mChildScene = pChildScene;
		this.mChildSceneModalDraw = pModalDraw;
		this.mChildSceneModalUpdate = pModalUpdate;
		this.mChildSceneModalTouch = pModalTouch;
	}

	/** Under a modal-update child scene only the child scene updates. */
	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		final Scene childScene = this.mChildScene;
		if (childScene == null || !this.mChildSceneModalUpdate) {
			super.onManagedUpdate(pSecondsElapsed);
		}
		if (childScene != null) {
			childScene.onUpdate(pSecondsElapsed);
		}
	}

	/** The child scene first (alone when modal), then the touch areas in order until one takes the touch. */
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		if (this.mChildScene != null) {
			final boolean handled = this.mChildScene.onSceneTouchEvent(pSceneTouchEvent);
			if (handled || this.mChildSceneModalTouch) {
				return handled;
			}
		}
		final float x = pSceneTouchEvent.getX(), y = pSceneTouchEvent.getY();
		for (final Entity area : this.mTouchAreas.toArray(new Entity[0])) {
			// The local point handed on ignores the area's and its parents' scale and rotation,
			// unlike AndEngine, which converts the touch through the full transformation.
			if (area.contains(x, y) && area.onAreaTouched(pSceneTouchEvent, x - area.getSceneX() + area.getWidth() / 2, y - area.getSceneY() + area.getHeight() / 2)) {
				return true;
			}
		}
		return false;
	}
}
