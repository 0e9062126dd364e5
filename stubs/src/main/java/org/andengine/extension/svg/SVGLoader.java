// Stands in for the loader of AndEngine's SVG extension (org.andengine.extension.svg.SVGLoader); it parses nothing.
package org.andengine.extension.svg;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.entity.Entity;
import org.andengine.extension.svg.util.exception.SVGLoadException;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class SVGLoader
{
	private final SVGDoc mSVGDoc;

	public SVGLoader(final SVGDoc pSVGDoc, final VertexBufferObjectManager pVertexBufferObjectManager)
	{
		mSVGDoc = pSVGDoc;
	}

	// A readable asset adds one plain entity standing for its drawing.
	public void loadFromAsset(final String pAssetPath) throws SVGLoadException
	{
		try
		{
			final InputStream in = mSVGDoc.mContext.getAssets().open(pAssetPath);
			in.close();
		}
		catch (final IOException e)
		{
			throw new SVGLoadException(e);
		}
		mSVGDoc.attachChild(new Entity());
	}
}
