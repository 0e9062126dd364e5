// Stand-in for the AndEngine engine: a texture read from an image stream (its size only).
package org.andengine.opengl.texture.bitmap;

import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.Texture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.util.adt.io.in.IInputStreamOpener;

public class BitmapTexture extends Texture {
	public BitmapTexture(TextureManager pTextureManager, IInputStreamOpener pInputStreamOpener) throws IOException {
		this(pTextureManager, pInputStreamOpener, TextureOptions.DEFAULT);
	}

	// Opens the stream at once (a missing asset throws) and reads the image's width and height.
	public BitmapTexture(TextureManager pTextureManager, IInputStreamOpener pInputStreamOpener, TextureOptions pTextureOptions) throws IOException {
		super(pTextureManager, pTextureOptions);
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try (InputStream in = pInputStreamOpener.open()) {
			BitmapFactory.decodeStream(in, null, options);
		}
		mWidth = options.outWidth;
		mHeight = options.outHeight;
	}
}
