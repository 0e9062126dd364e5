// Stand-in for the AndEngine engine: calls back each time its seconds have passed (once unless auto-reset).
package org.andengine.engine.handler.timer;

import org.andengine.engine.handler.IUpdateHandler;

public class TimerHandler implements IUpdateHandler {
	// Ticks of 0.02f add up a little short of whole seconds; a tenth of a millisecond is let pass.
	private static final float EPSILON = 0.0001f;

	private final float mTimerSeconds;
	private final boolean mAutoReset;
	private final ITimerCallback mCallback;
	private float mSecondsPassed;
	private boolean mDone;

	public TimerHandler(float pTimerSeconds, boolean pAutoReset, ITimerCallback pCallback) {
		mTimerSeconds = pTimerSeconds;
		mAutoReset = pAutoReset;
		mCallback = pCallback;
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		if (mDone) {
			return;
		}
		mSecondsPassed += pSecondsElapsed;
		while (!mDone && mSecondsPassed >= mTimerSeconds - EPSILON) {
			mSecondsPassed -= mTimerSeconds;
			mDone = !mAutoReset;
			mCallback.onTimePassed(this);
		}
	}

	@Override
	public void reset() {
		mSecondsPassed = 0;
		mDone = false;
	}
}
