// Stands in for the Box2D prismatic joint definition bundled with AndEngine's physics extension (com.badlogic.gdx.physics.box2d.joints.PrismaticJointDef).
package com.badlogic.gdx.physics.box2d.joints;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.JointDef;

public class PrismaticJointDef extends JointDef
{
	public final Vector2 localAnchorA = new Vector2();
	public final Vector2 localAnchorB = new Vector2();
	public final Vector2 localAxis1 = new Vector2();
	public float lowerTranslation;
	public float upperTranslation;
	public boolean enableLimit;
	public boolean collideConnected;
}
