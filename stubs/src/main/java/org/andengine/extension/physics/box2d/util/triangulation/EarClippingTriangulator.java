// Stands in for AndEngine's ear-clipping triangulator (org.andengine.extension.physics.box2d.util.triangulation.EarClippingTriangulator); it returns the outline as given.
package org.andengine.extension.physics.box2d.util.triangulation;

import com.badlogic.gdx.math.Vector2;

import java.util.List;

public class EarClippingTriangulator implements ITriangulationAlgoritm
{
	@Override
	public List<Vector2> computeTriangles(final List<Vector2> pVertices)
	{
		return pVertices;
	}
}
