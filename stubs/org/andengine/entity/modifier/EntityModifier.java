// Stand-in for AndEngine's entity modifiers: values go from their start to their end over a duration, eased, and end exactly at the end.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;
import org.andengine.util.modifier.ease.IEaseFunction;

/**
 * Takes no modifier listeners, unlike AndEngine's modifiers, so nothing is told when a modifier
 * starts or finishes.
 */
public abstract class EntityModifier {
	protected final float mDuration;
	private final float mFromA, mToA, mFromB, mToB;
	private final IEaseFunction mEaseFunction;
	private float mSecondsElapsed;
	protected boolean mFinished;

	protected EntityModifier(final float pDuration) {
		this(pDuration, 0, 0, 0, 0, null);
	}

	protected EntityModifier(final float pDuration, final float pFromA, final float pToA, final float pFromB, final float pToB, final IEaseFunction pEaseFunction) {
		this.mDuration = pDuration;
		this.mFromA = pFromA;
		this.mToA = pToA;
		this.mFromB = pFromB;
		this.mToB = pToB;
		this.mEaseFunction = pEaseFunction;
	}

	public float getDuration() { return this.mDuration; }
	public boolean isFinished() { return this.mFinished; }

	public void reset() {
		this.mSecondsElapsed = 0;
		this.mFinished = false;
	}

	/** Advances by at most pSecondsElapsed and returns the seconds used. */
	public float onUpdate(final float pSecondsElapsed, final Entity pEntity) {
		if (this.mFinished) {
			return 0;
		}
		final float used = Math.min(pSecondsElapsed, this.mDuration - this.mSecondsElapsed);
		this.mSecondsElapsed += used;
		if (this.mSecondsElapsed >= this.mDuration) {
			this.mFinished = true;
			this.onSetValues(pEntity, this.mToA, this.mToB);
		} else {
			final float percentage = this.mEaseFunction == null ? this.mSecondsElapsed / this.mDuration : this.mEaseFunction.getPercentage(this.mSecondsElapsed, this.mDuration);
			this.onSetValues(pEntity, this.mFromA + (this.mToA - this.mFromA) * percentage, this.mFromB + (this.mToB - this.mFromB) * percentage);
		}
		return used;
	}

	protected void onSetValues(final Entity pEntity, final float pValueA, final float pValueB) {
	}
}
