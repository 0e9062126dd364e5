// Stand-in for the AndEngine engine: touch options (every finger is always handed on, so none is kept).
package org.andengine.engine.options;

public class TouchOptions {
	public void setNeedsMultiTouch(boolean pNeedsMultiTouch) {}
}
