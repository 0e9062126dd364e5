// Stand-in for the AndEngine engine: runs its modifiers one after another, telling its listener.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class SequenceEntityModifier implements IEntityModifier {
	private final IEntityModifierListener mListener;
	private final IEntityModifier[] mModifiers;
	private int mCurrent;
	private boolean mStarted;

	public SequenceEntityModifier(IEntityModifierListener pListener, IEntityModifier... pModifiers) {
		mListener = pListener;
		mModifiers = pModifiers;
	}

	@Override
	public boolean isFinished() {
		return mCurrent == mModifiers.length;
	}

	@Override
	public float onUpdate(float pSecondsElapsed, IEntity pItem) {
		if (isFinished()) {
			return 0;
		}
		if (!mStarted) {
			mStarted = true;
			if (mListener != null) {
				mListener.onModifierStarted(this, pItem);
			}
		}
		// Time left over when one modifier ends goes on to the next.
		float used = 0;
		while (!isFinished() && used < pSecondsElapsed) {
			used += mModifiers[mCurrent].onUpdate(pSecondsElapsed - used, pItem);
			if (mModifiers[mCurrent].isFinished()) {
				mCurrent++;
			}
		}
		if (isFinished() && mListener != null) {
			mListener.onModifierFinished(this, pItem);
		}
		return used;
	}
}
