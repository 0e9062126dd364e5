// Stand-in for the AndEngine engine: makes texture regions.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.Texture;

public final class TextureRegionFactory {
	private TextureRegionFactory() {}

	public static TextureRegion extractFromTexture(Texture pTexture) {
		return new TextureRegion(pTexture, pTexture.getWidth(), pTexture.getHeight());
	}
}
