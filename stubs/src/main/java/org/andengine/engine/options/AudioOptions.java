// Stand-in for the AndEngine engine: audio options (nothing sounds, so none is kept).
package org.andengine.engine.options;

public class AudioOptions {
	public void setNeedsMusic(boolean pNeedsMusic) {}
	public void setNeedsSound(boolean pNeedsSound) {}
}
