// Stand-in for the AndEngine engine: a track that keeps whether it plays and loops (nothing sounds).
package org.andengine.audio.music;

public class Music {
	private boolean mPlaying, mLooping;

	Music() {}

	public void play() { mPlaying = true; }
	public void pause() { mPlaying = false; }
	public void stop() { mPlaying = false; }
	public boolean isPlaying() { return mPlaying; }
	public boolean isLooping() { return mLooping; }
	public void setLooping(boolean pLooping) { mLooping = pLooping; }
}
