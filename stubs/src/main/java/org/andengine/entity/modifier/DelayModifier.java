// Stand-in for the AndEngine engine: lets time pass, changing nothing.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class DelayModifier extends DurationEntityModifier {
	public DelayModifier(float pDuration) {
		super(pDuration, null);
	}

	@Override
	protected void onSetValue(IEntity pItem, float pPercentage) {}
}
