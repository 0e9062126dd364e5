// Stands in for AndEngine's fixed-step physics world (org.andengine.extension.physics.box2d.FixedStepPhysicsWorld).
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;

public class FixedStepPhysicsWorld extends PhysicsWorld
{
	public FixedStepPhysicsWorld(final int pStepsPerSecond, final Vector2 pGravity, final boolean pAllowSleep)
	{
		super(pGravity, pAllowSleep);
	}
}
