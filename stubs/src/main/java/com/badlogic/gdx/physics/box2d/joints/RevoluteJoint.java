// Stands in for the Box2D revolute joint bundled with AndEngine's physics extension (com.badlogic.gdx.physics.box2d.joints.RevoluteJoint).
package com.badlogic.gdx.physics.box2d.joints;

import com.badlogic.gdx.physics.box2d.Joint;

public class RevoluteJoint extends Joint
{
	private float mMaxMotorTorque;
	private float mMotorSpeed;

	public void setMaxMotorTorque(final float pMaxMotorTorque)
	{
		mMaxMotorTorque = pMaxMotorTorque;
	}

	public float getMaxMotorTorque()
	{
		return mMaxMotorTorque;
	}

	public void setMotorSpeed(final float pMotorSpeed)
	{
		mMotorSpeed = pMotorSpeed;
	}

	public float getMotorSpeed()
	{
		return mMotorSpeed;
	}
}
