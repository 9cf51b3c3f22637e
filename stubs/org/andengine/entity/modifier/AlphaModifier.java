// Stand-in for AndEngine's AlphaModifier.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class AlphaModifier extends EntityModifier {
	public AlphaModifier(final float pDuration, final float pFromAlpha, final float pToAlpha) {
		super(pDuration, pFromAlpha, pToAlpha, 0, 0, null);
	}

	@Override
	protected void onSetValues(final Entity pEntity, final float pAlpha, final float pUnused) {
		pEntity.setAlpha(pAlpha);
	}
}
