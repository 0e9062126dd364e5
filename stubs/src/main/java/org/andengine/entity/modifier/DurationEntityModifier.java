// Stand-in for the AndEngine engine: a modifier that runs for a set number of seconds.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public abstract class DurationEntityModifier implements IEntityModifier {
	// Ticks of 0.02f add up a little short of whole seconds; a tenth of a millisecond is let pass.
	private static final float EPSILON = 0.0001f;

	private final float mDuration;
	private final IEaseFunction mEaseFunction;
	private float mSecondsElapsed;
	private boolean mFinished;

	protected DurationEntityModifier(float pDuration, IEaseFunction pEaseFunction) {
		mDuration = pDuration;
		mEaseFunction = pEaseFunction;
	}

	@Override public boolean isFinished() { return mFinished; }

	@Override
	public float onUpdate(float pSecondsElapsed, IEntity pItem) {
		if (mFinished) {
			return 0;
		}
		final float left = mDuration - mSecondsElapsed;
		mFinished = pSecondsElapsed >= left - EPSILON;
		final float used = mFinished ? left : pSecondsElapsed;
		mSecondsElapsed = mFinished ? mDuration : mSecondsElapsed + used;
		onSetValue(pItem, mEaseFunction == null ? mSecondsElapsed / mDuration : mEaseFunction.getPercentage(mSecondsElapsed, mDuration));
		return used;
	}

	// pPercentage: share of the change done, 0..1 (eased).
	protected abstract void onSetValue(IEntity pItem, float pPercentage);
}
