// Stand-in for the AndEngine engine: an image's size (nothing is uploaded, so loading changes nothing).
package org.andengine.opengl.texture;

public abstract class Texture {
	protected int mWidth, mHeight;

	protected Texture(TextureManager pTextureManager, TextureOptions pTextureOptions) {}

	public int getWidth() { return mWidth; }
	public int getHeight() { return mHeight; }
	public void load() {}
	public void unload() {}
}
