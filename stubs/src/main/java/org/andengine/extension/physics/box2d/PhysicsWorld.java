// Stands in for AndEngine's Box2D physics world (org.andengine.extension.physics.box2d.PhysicsWorld); it keeps what is made in it and simulates nothing.
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.JointDef;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJoint;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;

import java.util.ArrayList;
import java.util.Iterator;

import org.andengine.engine.handler.IUpdateHandler;

public class PhysicsWorld implements IUpdateHandler
{
	// Filled by PhysicsFactory.
	final ArrayList<Body> mBodies = new ArrayList<Body>();
	private final ArrayList<Joint> mJoints = new ArrayList<Joint>();
	private final PhysicsConnectorManager mPhysicsConnectorManager = new PhysicsConnectorManager();

	/**
	 * Gravity and sleeping are ignored.
	 */
	public PhysicsWorld(final Vector2 pGravity, final boolean pAllowSleep)
	{
	}

	public void setContinuousPhysics(final boolean pContinuousPhysics)
	{
	}

	public void registerPhysicsConnector(final PhysicsConnector pPhysicsConnector)
	{
		mPhysicsConnectorManager.add(pPhysicsConnector);
	}

	public void clearPhysicsConnectors()
	{
		mPhysicsConnectorManager.clear();
	}

	public PhysicsConnectorManager getPhysicsConnectorManager()
	{
		return mPhysicsConnectorManager;
	}

	public Joint createJoint(final JointDef pJointDef)
	{
		// Non-revolute defs give a plain Joint, unlike Box2D, which builds each def's own type.
		final Joint joint = pJointDef instanceof RevoluteJointDef ? new RevoluteJoint() : new Joint();
		mJoints.add(joint);
		return joint;
	}

	public void destroyJoint(final Joint pJoint)
	{
		mJoints.remove(pJoint);
	}

	public void destroyBody(final Body pBody)
	{
		mBodies.remove(pBody);
	}

	// Both iterate over a copy, so destroying while iterating is safe.
	public Iterator<Body> getBodies()
	{
		return new ArrayList<Body>(mBodies).iterator();
	}

	public Iterator<Joint> getJoints()
	{
		return new ArrayList<Joint>(mJoints).iterator();
	}

	/**
	 * Steps nothing, unlike AndEngine, which advances Box2D and moves connected shapes.
	 */
	@Override
	public void onUpdate(final float pSecondsElapsed)
	{
	}

	@Override
	public void reset()
	{
	}
}
