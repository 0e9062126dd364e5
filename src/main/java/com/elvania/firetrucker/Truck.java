/*
 * Builds a two-wheeled truck in an AndEngine scene backed by a Box2D physics world. The
 * constructor stores the scene, world and activity, then loads four textures from the app's assets
 * and builds sprites, bodies and joints from them, so the texture regions must exist before any
 * sprite is made. The chassis is a triangulated dynamic body with a pump sprite attached to it.
 * Each side hangs a suspension box on a limited prismatic joint and a wheel on a motor-enabled
 * revolute joint. The chassis, bodies and wheel joints are left in public fields for other code.
 */
package com.elvania.firetrucker;

import android.opengl.GLES20;
import android.util.Log;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.joints.PrismaticJointDef;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJoint;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.extension.physics.box2d.util.triangulation.EarClippingTriangulator;
import org.andengine.extension.physics.box2d.util.triangulation.ITriangulationAlgoritm;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.bitmap.BitmapTexture;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.util.adt.io.in.IInputStreamOpener;

public class Truck {
	/**
	 * Supplies the texture manager, the asset manager and the vertex buffer object manager used
	 * for every texture and sprite.
	 */
	private Main base;
	private PhysicsWorld mPhysicsWorld;
	private Scene scene;

	/**
	 * Filled by LoadResources and read by LoadScene; each region spans a whole texture.
	 */
	public TextureRegion ChassisRegion,SuspensionRegion,WheelRegion,PumpRegion;
	public Sprite Chassis,pump;
	public Body chassisBody,leftAnchorBody,rightAnchorBody;
	/**
	 * Wheel joints with their motors enabled, exposed so callers can change motor settings to
	 * drive or hold the wheels.
	 */
	public RevoluteJoint LWheel,RWheel;

	// ===========================================================
	// Constructors
	// ===========================================================
	private float Height;
	
	/**
	 * Runs LoadResources before LoadScene because the sprites are built from the regions that
	 * LoadResources assigns.
	 */
	public Truck(final Scene s,final PhysicsWorld p,final Main b,final float h) {
		base = b;
		scene = s;
		mPhysicsWorld = p;
		Height = h;
		LoadResources();
		LoadScene();
	}
	 
	/**
	 * Each texture opens its PNG through an anonymous stream opener, is loaded, and then has its
	 * full region extracted. An IOException is logged, and the textures after the failing one are
	 * not loaded.
	 */
	private void LoadResources() {
		try{
		BitmapTexture ChassisTexture = new BitmapTexture(base.getTextureManager(), new IInputStreamOpener()
		{
			@Override
			public InputStream open() throws IOException
			{
				return base.getAssets().open("gfx/vehicle/chassis.png");
			}
		}, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		ChassisTexture.load();
		ChassisRegion = TextureRegionFactory.extractFromTexture(ChassisTexture);

		BitmapTexture SuspensionTexture = new BitmapTexture(base.getTextureManager(), new IInputStreamOpener()
		{
			@Override
			public InputStream open() throws IOException
			{
				return base.getAssets().open("gfx/vehicle/suspension.png");
			}
		}, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		SuspensionTexture.load();
		SuspensionRegion = TextureRegionFactory.extractFromTexture(SuspensionTexture);
		
		BitmapTexture WheelTexture = new BitmapTexture(base.getTextureManager(), new IInputStreamOpener()
		{
			@Override
			public InputStream open() throws IOException
			{
				return base.getAssets().open("gfx/vehicle/wheel.png");
			}
		}, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		WheelTexture.load();
		WheelRegion = TextureRegionFactory.extractFromTexture(WheelTexture);
		
		BitmapTexture PumpTexture = new BitmapTexture(base.getTextureManager(), new IInputStreamOpener()
		{
			@Override
			public InputStream open() throws IOException
			{
				return base.getAssets().open("gfx/vehicle/pump.png");
			}
		}, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		PumpTexture.load();
		PumpRegion = TextureRegionFactory.extractFromTexture(PumpTexture);
		
		}catch (IOException e){
			Log.w("DEBUG",e.getMessage());
		}
	}
	    /**
	     * Creates every sprite, body and joint, then attaches the sprites to the scene.
	     */
	    private void LoadScene(){
	    	Chassis = new Sprite(300,Height ,  ChassisRegion, base.getVertexBufferObjectManager());
	    	Chassis.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
	    	// Density 1, elasticity 0 and friction 1 for the chassis; the suspension boxes get
	    	// friction 0 and the wheels friction 5 for grip.
	    	final FixtureDef objectFixtureDef = PhysicsFactory.createFixtureDef(1f, 0f, 1.0f);
	    	objectFixtureDef.restitution = 0;
	    	final FixtureDef pivotDef = PhysicsFactory.createFixtureDef(1.0f, 0.0f, 0.0f);    
	        pivotDef.restitution = 0;
	    	final FixtureDef wheelDef = PhysicsFactory.createFixtureDef(1.0f, 0f, 5.0f);
	    	wheelDef.restitution = 0;

	    	final ITriangulationAlgoritm triangulationAlgoritm = new EarClippingTriangulator();
	    	// Divides by the AndEngine default ratio of 32 pixels per meter, so the vertex
	    	// fractions below scale with the sprite. For example, a 256-pixel-wide sprite gives
	    	// width 8, and the first vertex x is about -3.34 meters.
	    	final float width = Chassis.getWidthScaled()/32;
	    	final float height = Chassis.getHeightScaled()/32;
	    	
	        // Outline of the chassis in body-local meters, as fractions of the sprite size about
	        // its center.
	        final List<Vector2> mVertices1 = new ArrayList<Vector2>();
	        mVertices1.add(new Vector2(-0.41797F*width, -0.17969F*height));
	        mVertices1.add(new Vector2(0.18555F*width, -0.18359F*height));
	        mVertices1.add(new Vector2(0.39062F*width, -0.14453F*height));
	        mVertices1.add(new Vector2(0.41797F*width, 0.08984F*height));
	        mVertices1.add(new Vector2(0.42773F*width, 0.29688F*height));
	        mVertices1.add(new Vector2(0.29883F*width, 0.30078F*height));
	        mVertices1.add(new Vector2(0.23633F*width, 0.28125F*height));
	        mVertices1.add(new Vector2(0.17383F*width, 0.29688F*height));
	        mVertices1.add(new Vector2(-0.25391F*width, 0.29297F*height));
	        mVertices1.add(new Vector2(-0.39453F*width, 0.28906F*height));
	        mVertices1.add(new Vector2(-0.32031F*width, 0.27344F*height));
	        mVertices1.add(new Vector2(-0.45508F*width, 0.29297F*height));


	       // Box2D fixtures must be convex, so ear clipping splits the possibly concave outline
	       // into triangles, and each triangle becomes a fixture.
	       final List<Vector2> trianglesShape1 = triangulationAlgoritm.computeTriangles(mVertices1);  
	       chassisBody = PhysicsFactory.createTrianglulatedBody(mPhysicsWorld, Chassis, trianglesShape1, BodyType.DynamicBody, objectFixtureDef);
	       // The connector copies the body's position and rotation onto the sprite on every
	       // physics step.
	       mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(Chassis, chassisBody, true, true));
			// Keeps the body awake so that it goes on being simulated when the truck rests.
			chassisBody.setSleepingAllowed(false);
			// Positioned in chassis-local pixels and attached as a child, so it moves and turns
			// with the chassis without a body of its own; rotation turns it about pixel (11,8).
			pump = new Sprite(189,25,PumpRegion,base.getVertexBufferObjectManager());
			pump.setRotationCenter(11, 8);
			Chassis.attachChild(pump);
			Chassis.setZIndex(1000);
	 
	 
	    	// Both suspension sprites sit 102 pixels below the chassis origin, one at 74 and the
	    	// other at 176 pixels across.
	    	final Sprite leftJointShape = new Sprite(Chassis.getX()+74,Chassis.getY()+102,SuspensionRegion, base.getVertexBufferObjectManager());
	    	
	    	leftJointShape.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
	        // Box bodies with zero friction that serve only as mounts between the chassis and the
	        // wheels.
	        leftAnchorBody = PhysicsFactory.createBoxBody(mPhysicsWorld, leftJointShape, BodyType.DynamicBody, pivotDef);
	    	final Sprite rightJointShape = new Sprite(Chassis.getX()+176,Chassis.getY()+102,SuspensionRegion, base.getVertexBufferObjectManager());
	    	rightJointShape.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
	        rightAnchorBody = PhysicsFactory.createBoxBody(mPhysicsWorld, rightJointShape, BodyType.DynamicBody, pivotDef);
	    	 mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(leftJointShape, leftAnchorBody, true, true));
	    	 mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(rightJointShape, rightAnchorBody, true, true));
	    	 leftAnchorBody.setSleepingAllowed(false);
	    	 rightAnchorBody.setSleepingAllowed(false);
	    	 
	    	final Sprite WheelLeft = new Sprite(Chassis.getX()+58,Chassis.getY()+104,WheelRegion, base.getVertexBufferObjectManager());
	    	WheelLeft.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
	    	WheelLeft.setZIndex(1001);
	    		// Circle bodies sized from the wheel sprite, placed 104 pixels below the chassis
	    		// origin.
	    		final Body leftWheelBody = PhysicsFactory.createCircleBody(mPhysicsWorld, WheelLeft, BodyType.DynamicBody, wheelDef);
	    		leftWheelBody.setSleepingAllowed(false);
	    	final Sprite WheelRight = new Sprite(Chassis.getX()+162,Chassis.getY()+104,WheelRegion, base.getVertexBufferObjectManager());
	    	WheelRight.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
	    	WheelRight.setZIndex(1001);
	    		final Body rightWheelBody = PhysicsFactory.createCircleBody(mPhysicsWorld, WheelRight, BodyType.DynamicBody, wheelDef);
	    		rightWheelBody.setSleepingAllowed(false);
	    	
	    	// Wheel rotation reaches the sprites through these connectors.
	    	mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(WheelLeft,leftWheelBody,true,true));
	    	mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(WheelRight,rightWheelBody,true,true));
	    	leftWheelBody.setSleepingAllowed(false);
	    	rightWheelBody.setSleepingAllowed(false);
	    	//Joints
	    	PrismaticJointDef leftPrismaticJointDef = new PrismaticJointDef();
	    	// The prismatic joint lets the suspension box slide only along the chassis's own y
	    	// axis, which gives the wheel vertical travel.
	    	leftPrismaticJointDef.bodyA = chassisBody;
	    	leftPrismaticJointDef.bodyB = leftAnchorBody;
	    	// Anchors are in meters. At 32 pixels per meter, (-2.52, 1.0) is about 81 pixels left
	    	// of and 32 pixels below the chassis center, and the box's anchor is 1 meter (32
	    	// pixels) above its center.
	    	leftPrismaticJointDef.localAnchorA.set(-2.52f,1.0f);
	    	leftPrismaticJointDef.localAnchorB.set(0,-1);
	    	leftPrismaticJointDef.localAxis1.set(0,1);
	    	// Travel is limited to between -0.2 and 0.1 meters, about -6.4 to 3.2 pixels.
	    	leftPrismaticJointDef.lowerTranslation = -0.2f;
	    	leftPrismaticJointDef.upperTranslation = 0.1f;
	    	leftPrismaticJointDef.enableLimit = true;
	    	// Stops the chassis and its suspension box from colliding with each other.
	    	leftPrismaticJointDef.collideConnected = false;
	    	mPhysicsWorld.createJoint(leftPrismaticJointDef);

	    	PrismaticJointDef rightPrismaticJointDef = new PrismaticJointDef();
	    	rightPrismaticJointDef.bodyA = chassisBody;
	    	rightPrismaticJointDef.bodyB = rightAnchorBody;
	    	// Mirrors the left joint with the chassis anchor at 1.87 meters, about 60 pixels right
	    	// of center.
	    	rightPrismaticJointDef.localAnchorA.set(1.87f,1.0f);
	    	rightPrismaticJointDef.localAnchorB.set(0,-1);
	    	rightPrismaticJointDef.localAxis1.set(0,1);
	    	rightPrismaticJointDef.lowerTranslation = -0.2f;
	    	rightPrismaticJointDef.upperTranslation = 0.1f;
	    	rightPrismaticJointDef.enableLimit = true;
	    	rightPrismaticJointDef.collideConnected = false;
	    	mPhysicsWorld.createJoint(rightPrismaticJointDef);

	    	RevoluteJointDef leftRevoluteJointDef = new RevoluteJointDef();
	    	leftRevoluteJointDef.bodyA = leftAnchorBody;
	    	leftRevoluteJointDef.bodyB = leftWheelBody;
	    	// The wheel's center is pinned 0.5 meters (16 pixels) below the center of the
	    	// suspension box, and the wheel spins freely about it unless its motor acts.
	    	leftRevoluteJointDef.localAnchorA.set(0,0.5f);
	    	leftRevoluteJointDef.localAnchorB.set(0,0);
	    	// With the motor enabled, the joint's motor speed and maximum torque govern how the
	    	// wheel turns.
	    	leftRevoluteJointDef.enableMotor = true;
	    	// The cast is needed because createJoint returns the base Joint type.
	    	LWheel = (RevoluteJoint) mPhysicsWorld.createJoint(leftRevoluteJointDef);

	    	RevoluteJointDef rightRevoluteJointDef = new RevoluteJointDef();
	    	rightRevoluteJointDef.bodyA = rightAnchorBody;
	    	rightRevoluteJointDef.bodyB = rightWheelBody;
	    	rightRevoluteJointDef.localAnchorA.set(0,0.5f);
	    	rightRevoluteJointDef.localAnchorB.set(0,0);
	    	rightRevoluteJointDef.enableMotor = true;
	    	RWheel = (RevoluteJoint) mPhysicsWorld.createJoint(rightRevoluteJointDef);
	    	//Joints
	    	
	    	scene.attachChild(Chassis);

	    	scene.attachChild(leftJointShape);
	    	scene.attachChild(rightJointShape);
	    	// The wheels have a higher z-index than the chassis, so they draw above it whenever
	    	// the scene's children are sorted.
	    	scene.attachChild(WheelLeft);
	    	scene.attachChild(WheelRight);

	    }
	
}
