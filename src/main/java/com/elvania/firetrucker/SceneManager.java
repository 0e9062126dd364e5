package com.elvania.firetrucker;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Joint;

import java.util.Iterator;

import org.andengine.entity.scene.Scene;
import org.andengine.extension.physics.box2d.PhysicsWorld;

/**
 * Shows the screens on the engine, clears a level's physics world and rebuilds the level being
 * played.
 */
public class SceneManager
{
	private Main base;
	
	public SceneManager(Main b)
	{
		base = b;
	}
	
	public void SetScene(Scene scene)
	{
		base.getEngine().setScene(scene);
	}
	
	// Removes every body, joint and physics connector of a level's world.
	public void UnloadBodies(PhysicsWorld world)
	{
		// Both iterators run over copies, so destroying while iterating is safe.
		Iterator<Joint> joints = world.getJoints();
		while(joints.hasNext())
		{
			world.destroyJoint(joints.next());
		}
		Iterator<Body> bodies = world.getBodies();
		while(bodies.hasNext())
		{
			world.destroyBody(bodies.next());
		}
		world.clearPhysicsConnectors();
	}
	
	// Builds the playing level afresh at the same index. The callers have already unloaded the
	// old one's textures and bodies.
	public void ReloadLevel()
	{
		base.mainMenu.levelChooser.playingLevel = new Level(base, base.res, this, base.mainMenu.levelChooser.playingLevel.level);
	}
}
