// Stand-in for AndEngine's LoopEntityModifier: its modifier over and over, never finished.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class LoopEntityModifier extends EntityModifier {
	private final EntityModifier mEntityModifier;

	public LoopEntityModifier(final EntityModifier pEntityModifier) {
		super(Float.POSITIVE_INFINITY);
		this.mEntityModifier = pEntityModifier;
	}

	@Override
	public void reset() {
		this.mEntityModifier.reset();
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final Entity pEntity) {
		float used = this.mEntityModifier.onUpdate(pSecondsElapsed, pEntity);
		while (this.mEntityModifier.isFinished() && this.mEntityModifier.getDuration() > 0) {
			this.mEntityModifier.reset();
			used += this.mEntityModifier.onUpdate(pSecondsElapsed - used, pEntity);
		}
		return used;
	}
}
