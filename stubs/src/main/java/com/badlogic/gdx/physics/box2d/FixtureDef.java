// Stands in for the Box2D fixture definition bundled with AndEngine's physics extension (com.badlogic.gdx.physics.box2d.FixtureDef).
package com.badlogic.gdx.physics.box2d;

public class FixtureDef
{
	public float density;
	public float friction;
	public float restitution;
}
