// Stand-in for AndEngine's Entity, in GLES2 "anchor centre" terms: (x, y) is the centre in the parent's space, y points up; nothing is drawn.
package org.andengine.entity;

import java.util.ArrayList;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.EntityModifier;
import org.andengine.input.touch.TouchEvent;

/**
 * Dispose keeps no state here, so a second call does nothing.
 */
public class Entity {
	protected float mX, mY, mWidth, mHeight;
	private float mScaleX = 1, mScaleY = 1, mRotation, mAlpha = 1, mRed = 1, mGreen = 1, mBlue = 1;
	private float mRotationCenterX = 0.5f, mRotationCenterY = 0.5f, mScaleCenterY = 0.5f;
	private boolean mVisible = true, mIgnoreUpdate, mCullingEnabled;
	private Entity mParent;
	private final ArrayList<Entity> mChildren = new ArrayList<Entity>();
	private final ArrayList<EntityModifier> mEntityModifiers = new ArrayList<EntityModifier>();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();

	public Entity() {
	}

	public Entity(final float pX, final float pY, final float pWidth, final float pHeight) {
		this.mX = pX;
		this.mY = pY;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public float getX() { return this.mX; }
	public float getY() { return this.mY; }
	public float getWidth() { return this.mWidth; }
	public float getHeight() { return this.mHeight; }
	public void setX(final float pX) { this.mX = pX; }
	public void setY(final float pY) { this.mY = pY; }

	public void setPosition(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	/** The centre in scene coordinates: a parent's space starts at its bottom-left corner. */
	public float getSceneX() {
		// Ignores every parent's scale and rotation, unlike AndEngine's scene conversion, which
		// goes through the full transformation; a child at x 10 in a parent 100 wide centred at
		// scene x 200 lands at 200 - 50 + 10 = 160.
		return this.mParent == null ? this.mX : this.mParent.getSceneX() - this.mParent.mWidth / 2 + this.mX;
	}

	public float getSceneY() {
		return this.mParent == null ? this.mY : this.mParent.getSceneY() - this.mParent.mHeight / 2 + this.mY;
	}

	public float getScaleX() { return this.mScaleX; }
	public void setScale(final float pScale) { this.setScale(pScale, pScale); }

	public void setScale(final float pScaleX, final float pScaleY) {
		this.mScaleX = pScaleX;
		this.mScaleY = pScaleY;
	}

	public void setRotation(final float pRotation) { this.mRotation = pRotation; }
	public void setRotationCenterX(final float pRotationCenterX) { this.mRotationCenterX = pRotationCenterX; }
	public void setRotationCenterY(final float pRotationCenterY) { this.mRotationCenterY = pRotationCenterY; }
	public void setScaleCenterY(final float pScaleCenterY) { this.mScaleCenterY = pScaleCenterY; }
	public float getAlpha() { return this.mAlpha; }
	public void setAlpha(final float pAlpha) { this.mAlpha = pAlpha; }

	public void setColor(final float pRed, final float pGreen, final float pBlue) {
		this.mRed = pRed;
		this.mGreen = pGreen;
		this.mBlue = pBlue;
	}

	public boolean isVisible() { return this.mVisible; }
	public void setVisible(final boolean pVisible) { this.mVisible = pVisible; }
	public void setIgnoreUpdate(final boolean pIgnoreUpdate) { this.mIgnoreUpdate = pIgnoreUpdate; }
	public void setCullingEnabled(final boolean pCullingEnabled) { this.mCullingEnabled = pCullingEnabled; }

	/**
	 * Detaches the entity from any old parent first, unlike AndEngine, which throws
	 * IllegalStateException when the entity already has a parent.
	 */
	public void attachChild(final Entity pEntity) {
		pEntity.detachSelf();
		pEntity.mParent = this;
		this.mChildren.add(pEntity);
	}

	public boolean detachSelf() {
		if (this.mParent == null) {
			return false;
		}
		this.mParent.mChildren.remove(this);
		this.mParent = null;
		return true;
	}

	/** Frees the drawing buffers, of which the stand-in has none. */
	public void dispose() {
	}

	public void registerEntityModifier(final EntityModifier pEntityModifier) { this.mEntityModifiers.add(pEntityModifier); }
	public void clearEntityModifiers() { this.mEntityModifiers.clear(); }
	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) { this.mUpdateHandlers.add(pUpdateHandler); }
	public void unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) { this.mUpdateHandlers.remove(pUpdateHandler); }
	public void clearUpdateHandlers() { this.mUpdateHandlers.clear(); }

	public void onUpdate(final float pSecondsElapsed) {
		if (!this.mIgnoreUpdate) {
			this.onManagedUpdate(pSecondsElapsed);
		}
	}

	/** Modifiers, then handlers, then children; each over a copy, skipping what a callback removed. */
	protected void onManagedUpdate(final float pSecondsElapsed) {
		for (final EntityModifier modifier : this.mEntityModifiers.toArray(new EntityModifier[0])) {
			if (this.mEntityModifiers.contains(modifier)) {
				modifier.onUpdate(pSecondsElapsed, this);
				if (modifier.isFinished()) {
					this.mEntityModifiers.remove(modifier);
				}
			}
		}
		for (final IUpdateHandler handler : this.mUpdateHandlers.toArray(new IUpdateHandler[0])) {
			if (this.mUpdateHandlers.contains(handler)) {
				handler.onUpdate(pSecondsElapsed);
			}
		}
		for (final Entity child : this.mChildren.toArray(new Entity[0])) {
			if (child.mParent == this) {
				child.onUpdate(pSecondsElapsed);
			}
		}
	}

	/** Overlap of the two scaled boxes in scene coordinates. */
	public boolean collidesWith(final Entity pOther) {
		// Rotation is ignored here, unlike AndEngine, whose collision check uses each shape's
		// transformed corners.
		return Math.abs(this.getSceneX() - pOther.getSceneX()) * 2 < this.mWidth * Math.abs(this.mScaleX) + pOther.mWidth * Math.abs(pOther.mScaleX)
				&& Math.abs(this.getSceneY() - pOther.getSceneY()) * 2 < this.mHeight * Math.abs(this.mScaleY) + pOther.mHeight * Math.abs(pOther.mScaleY);
	}

	/** Whether the scaled box holds the point, in scene coordinates. */
	public boolean contains(final float pX, final float pY) {
		return Math.abs(pX - this.getSceneX()) * 2 < this.mWidth * Math.abs(this.mScaleX)
				&& Math.abs(pY - this.getSceneY()) * 2 < this.mHeight * Math.abs(this.mScaleY);
	}

	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return false;
	}
}
