// Stands in for the Box2D body definition bundled with AndEngine's physics extension (com.badlogic.gdx.physics.box2d.BodyDef).
package com.badlogic.gdx.physics.box2d;

public class BodyDef
{
	public enum BodyType
	{
		StaticBody, DynamicBody
	}
}
