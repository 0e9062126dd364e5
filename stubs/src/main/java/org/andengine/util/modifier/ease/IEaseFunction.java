// Stand-in for the AndEngine engine: maps time passed to the share of a change done.
package org.andengine.util.modifier.ease;

public interface IEaseFunction {
	float getPercentage(float pSecondsElapsed, float pDuration);
}
