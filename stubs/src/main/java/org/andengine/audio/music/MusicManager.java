// Stand-in for the AndEngine engine: music manager.
package org.andengine.audio.music;

public class MusicManager {}
