// Stands in for the Box2D joint definition bundled with AndEngine's physics extension (com.badlogic.gdx.physics.box2d.JointDef).
package com.badlogic.gdx.physics.box2d;

public class JointDef
{
	public Body bodyA;
	public Body bodyB;
}
