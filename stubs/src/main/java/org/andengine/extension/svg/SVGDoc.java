// Stands in for the SVG level document of AndEngine's SVG extension (org.andengine.extension.svg.SVGDoc): an entity holding what loads attach.
package org.andengine.extension.svg;

import android.content.Context;

import org.andengine.entity.Entity;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.texture.TextureManager;

public class SVGDoc extends Entity
{
	// Read by SVGLoader to open assets.
	final Context mContext;

	public SVGDoc(final Context pContext, final PhysicsWorld pPhysicsWorld, final TextureManager pTextureManager)
	{
		mContext = pContext;
	}

	// Only loads attach children to the doc.
	public void removeElements()
	{
		detachChildren();
	}
}
