// Stand-in for the AndEngine engine: touch options (plain holder).
package org.andengine.engine.options;

public class TouchOptions {
	private boolean mNeedsMultiTouch;

	public void setNeedsMultiTouch(boolean pNeedsMultiTouch) { mNeedsMultiTouch = pNeedsMultiTouch; }
}
