// Stand-in for the AndEngine engine: fades an entity's alpha.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/**
 * Only the plain constructor is kept; the library's also take a listener or an ease function.
 */
public class AlphaModifier extends DurationEntityModifier {
	private final float mFromAlpha, mToAlpha;

	public AlphaModifier(float pDuration, float pFromAlpha, float pToAlpha) {
		super(pDuration, null);
		mFromAlpha = pFromAlpha;
		mToAlpha = pToAlpha;
	}

	@Override
	protected void onSetValue(IEntity pItem, float pPercentage) {
		pItem.setAlpha(mFromAlpha + (mToAlpha - mFromAlpha) * pPercentage);
	}
}
