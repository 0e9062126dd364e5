// Stands in for the Box2D body bundled with AndEngine's physics extension (com.badlogic.gdx.physics.box2d.Body).
package com.badlogic.gdx.physics.box2d;

public class Body
{
	private final BodyDef.BodyType mType;
	private final FixtureDef mFixtureDef;
	private boolean mSleepingAllowed = true;
	private float mTorque;

	public Body(final BodyDef.BodyType pType, final FixtureDef pFixtureDef)
	{
		mType = pType;
		mFixtureDef = pFixtureDef;
	}

	public void setSleepingAllowed(final boolean pSleepingAllowed)
	{
		mSleepingAllowed = pSleepingAllowed;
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
