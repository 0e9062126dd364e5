// Stand-in for the AndEngine engine: an image's size and whether it is loaded (nothing is uploaded).
package org.andengine.opengl.texture;

public abstract class Texture {
	protected int mWidth, mHeight;
	private boolean mLoadedToHardware;

	protected Texture(TextureManager pTextureManager, TextureOptions pTextureOptions) {}

	public int getWidth() { return mWidth; }
	public int getHeight() { return mHeight; }
	public void load() { mLoadedToHardware = true; }
	public void unload() { mLoadedToHardware = false; }
}
