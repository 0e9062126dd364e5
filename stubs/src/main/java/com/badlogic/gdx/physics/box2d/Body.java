// Stands in for the Box2D body bundled with AndEngine's physics extension (com.badlogic.gdx.physics.box2d.Body).
package com.badlogic.gdx.physics.box2d;

public class Body
{
	private float mTorque;

	// Nothing is simulated, so sleeping is not kept.
	public void setSleepingAllowed(final boolean pSleepingAllowed)
	{
	}

	// Without a simulation the torque is never consumed: it adds up.
	public void applyTorque(final float pTorque)
	{
		mTorque += pTorque;
	}

	public float getTorque()
	{
		return mTorque;
	}
}
