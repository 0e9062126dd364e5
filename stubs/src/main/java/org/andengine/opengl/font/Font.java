// Stand-in for the AndEngine engine: a font, known by its size only.
package org.andengine.opengl.font;

public class Font {
	private final float mSize;

	Font(float pSize) {
		mSize = pSize;
	}

	public float getLineHeight() {
		return mSize;
	}

	// Nothing to upload.
	public void load() {}
}
