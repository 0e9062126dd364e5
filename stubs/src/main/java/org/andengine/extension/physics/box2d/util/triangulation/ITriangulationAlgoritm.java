// Stands in for AndEngine's triangulation interface (org.andengine.extension.physics.box2d.util.triangulation.ITriangulationAlgoritm).
package org.andengine.extension.physics.box2d.util.triangulation;

import com.badlogic.gdx.math.Vector2;

import java.util.List;

public interface ITriangulationAlgoritm
{
	List<Vector2> computeTriangles(List<Vector2> pVertices);
}
