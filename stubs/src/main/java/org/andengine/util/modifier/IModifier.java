// Stand-in for the AndEngine engine: a change applied to an item over time.
package org.andengine.util.modifier;

public interface IModifier<T> {
	boolean isFinished();

	// Advances by up to pSecondsElapsed and returns the seconds it used.
	float onUpdate(float pSecondsElapsed, T pItem);
}
