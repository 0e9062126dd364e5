// Stands in for the Box2D revolute joint definition bundled with AndEngine's physics extension (com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef).
package com.badlogic.gdx.physics.box2d.joints;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.JointDef;

public class RevoluteJointDef extends JointDef
{
	public final Vector2 localAnchorA = new Vector2();
	public final Vector2 localAnchorB = new Vector2();
	public boolean enableMotor;
}
