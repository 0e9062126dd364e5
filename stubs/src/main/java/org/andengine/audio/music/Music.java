// Stand-in for the AndEngine engine: a track that keeps whether it plays (nothing sounds, so looping is not kept).
package org.andengine.audio.music;

public class Music {
	private boolean mPlaying;

	Music() {}

	public void play() { mPlaying = true; }
	public void pause() { mPlaying = false; }
	public void stop() { mPlaying = false; }
	public boolean isPlaying() { return mPlaying; }
	public void setLooping(boolean pLooping) {}
}
