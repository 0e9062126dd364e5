// Stands in for AndEngine's body and fixture factory (org.andengine.extension.physics.box2d.PhysicsFactory); bodies get no shapes.
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import java.util.List;

import org.andengine.entity.IEntity;

public class PhysicsFactory
{
	public static FixtureDef createFixtureDef(final float pDensity, final float pElasticity, final float pFriction)
	{
		final FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.density = pDensity;
		fixtureDef.restitution = pElasticity;
		fixtureDef.friction = pFriction;
		return fixtureDef;
	}

	/**
	 * Shape, body type and fixture are ignored by all three makers: each body is bare and only
	 * listed in the world, unlike AndEngine, which places and shapes it.
	 */
	public static Body createBoxBody(final PhysicsWorld pPhysicsWorld, final IEntity pShape, final BodyType pBodyType, final FixtureDef pFixtureDef)
	{
		return createBody(pPhysicsWorld);
	}

	public static Body createCircleBody(final PhysicsWorld pPhysicsWorld, final IEntity pShape, final BodyType pBodyType, final FixtureDef pFixtureDef)
	{
		return createBody(pPhysicsWorld);
	}

	public static Body createTrianglulatedBody(final PhysicsWorld pPhysicsWorld, final IEntity pShape, final List<Vector2> pTriangleVertices, final BodyType pBodyType, final FixtureDef pFixtureDef)
	{
		return createBody(pPhysicsWorld);
	}

	private static Body createBody(final PhysicsWorld pPhysicsWorld)
	{
		final Body body = new Body();
		pPhysicsWorld.mBodies.add(body);
		return body;
	}
}
