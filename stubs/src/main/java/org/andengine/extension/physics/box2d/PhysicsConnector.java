// Stands in for AndEngine's link between a shape and its body (org.andengine.extension.physics.box2d.PhysicsConnector).
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.physics.box2d.Body;

import org.andengine.entity.IEntity;

// Nothing is simulated, so the link keeps neither end: only its place in the world counts.
public class PhysicsConnector
{
	public PhysicsConnector(final IEntity pShape, final Body pBody, final boolean pUpdatePosition, final boolean pUpdateRotation)
	{
	}
}
