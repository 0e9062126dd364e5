// Stand-in for the AndEngine engine: audio options (plain holder).
package org.andengine.engine.options;

public class AudioOptions {
	private boolean mNeedsMusic, mNeedsSound;

	public void setNeedsMusic(boolean pNeedsMusic) { mNeedsMusic = pNeedsMusic; }
	public void setNeedsSound(boolean pNeedsSound) { mNeedsSound = pNeedsSound; }
}
