// Stand-in for the AndEngine engine: a part of a texture (here always the whole).
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.Texture;

public class TextureRegion {
	private final float mWidth, mHeight;

	public TextureRegion(Texture pTexture, float pWidth, float pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getWidth() { return mWidth; }
	public float getHeight() { return mHeight; }
}
