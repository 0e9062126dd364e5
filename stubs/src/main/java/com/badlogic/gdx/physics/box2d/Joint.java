// Stands in for the Box2D joint bundled with AndEngine's physics extension (com.badlogic.gdx.physics.box2d.Joint).
package com.badlogic.gdx.physics.box2d;

public class Joint
{
}
