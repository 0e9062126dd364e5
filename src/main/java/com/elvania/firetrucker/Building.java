/*
 * Builds one scenery building in an AndEngine scene with Box2D physics, chosen by a BuildingID.
 * The constructor loads that building's image from the app assets and places its sprite so that
 * posY counts up from the bottom of the camera. It adds static collision bodies and, for every ID
 * except FIRE_DEPARTMENT, a rising orange particle effect and a touch handler. Touching one of
 * those buildings calls Particle, which aims the shared Truck's pump at the finger and hangs a
 * water-jet particle system on the pump until the finger lifts. The state shared with other
 * classes is the static DigitalController.fire flag, the pump's rotation and its child list, and
 * the particleJet flag that keeps one jet per press.
 */
package com.elvania.firetrucker;

import android.opengl.GLES20;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.particle.emitter.RectangleParticleEmitter;
import org.andengine.entity.particle.initializer.AccelerationParticleInitializer;
import org.andengine.entity.particle.initializer.AlphaParticleInitializer;
import org.andengine.entity.particle.initializer.BlendFunctionParticleInitializer;
import org.andengine.entity.particle.initializer.ColorParticleInitializer;
import org.andengine.entity.particle.initializer.RotationParticleInitializer;
import org.andengine.entity.particle.initializer.ScaleParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.AlphaParticleModifier;
import org.andengine.entity.particle.modifier.ColorParticleModifier;
import org.andengine.entity.particle.modifier.ExpireParticleInitializer;
import org.andengine.entity.particle.modifier.ScaleParticleModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.Texture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.bitmap.BitmapTexture;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.util.adt.io.in.IInputStreamOpener;
import org.andengine.util.math.MathUtils;

/**
 * One instance owns one building's sprite, its physics bodies and, while a finger is down, the
 * water jet it has attached to the truck's pump.
 */
public class Building {

    /**
     * Each constant selects one branch of the constructor switch: its image asset and its
     * collision shape. Only FIRE_DEPARTMENT gets no particles and no touch handling.
     */
    public static enum BuildingID {
        FIRE_DEPARTMENT,
        HOSPITAL,
        CHURCH,
        HOUSE1,
        HOUSE2,
        HOUSE3,
        HOUSE4,
        HOUSE5

    }

    /**
     * Created in the constructor for every ID; its width and height come from the loaded image
     * region.
     */
    public Sprite BuildingSprite;
    /**
     * True from the first touch that builds waterJetParticle until the release that detaches it;
     * guards against building a second jet on each move event.
     */
    public boolean particleJet = false;
    /**
     * Replaced by a new system on each fresh press; after release it still points at the detached
     * system.
     */
    public SpriteParticleSystem waterJetParticle;
    private PhysicsWorld mPhysicsWorld;
    private Scene scene;
    /**
     * posX is the sprite's left edge in scene pixels; posY is the height of the sprite's bottom
     * edge above the bottom of the camera.
     */
    private int posX, posY;
    private Main base;
    private BuildingID buildingID;
    /**
     * The truck whose Chassis and pump Particle reads and rotates; it must be non-null before any
     * building with a touch handler is touched.
     */
    private Truck truck;
    /**
     * ParticleRegion and WaterJetRegion stay null for FIRE_DEPARTMENT, which is safe only because
     * that branch registers no touch handler that would reach Particle.
     */
    private TextureRegion BuildingRegion, ParticleRegion, WaterJetRegion;

    /**
     * Stores the collaborators, then builds the sprite, bodies, effects and touch area for the
     * given ID in one pass; the scene and physics world must already exist, because children and
     * bodies are added to them right away.
     */
    public Building(Scene scn, PhysicsWorld physicsWorld, Main activity, int x, int y, BuildingID ID, Truck truck) {
        this.scene = scn;
        this.mPhysicsWorld = physicsWorld;
        this.base = activity;
        this.posX = x;
        this.posY = y;
        this.buildingID = ID;
        this.truck = truck;
        // Density 1, elasticity 0 and friction 0.5. Every body of this building shares this
        // definition, and density does not matter for static bodies.
        final FixtureDef fixtureDef = PhysicsFactory.createFixtureDef(1, 0, 0.5f);
        // Keeps restitution at zero so bodies that hit the building do not bounce off it.
        fixtureDef.restitution = 0.0f;

        // Every enum constant has a case. A null ID would throw NullPointerException here, as Java
        // switches on enums do.
        switch (this.buildingID) {
            case FIRE_DEPARTMENT:
                try {
                    // The anonymous opener lets the texture open the asset stream itself; the path
                    // is fixed per case.
                    Texture BuildingTexture = new BitmapTexture(base.getTextureManager(), new IInputStreamOpener() {
                        @Override
                        public InputStream open() throws IOException {
                            return base.getAssets().open("gfx/buildings/fire_department.png");
                        }
                    }, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
                    // Registers the texture with the engine's texture manager, which puts it on
                    // the GPU before the sprite can draw it.
                    BuildingTexture.load();
                    // The region covers the whole texture, so its width and height equal the
                    // image's pixel size, which the placement below depends on.
                    BuildingRegion = TextureRegionFactory.extractFromTexture(BuildingTexture);
                } catch (IOException e) {
                }
                // The y origin is the top of the screen, so subtracting the image height and posY
                // lifts the sprite until its bottom edge sits posY above the bottom. With a camera
                // height of 480, a 300 px image and posY 20, the top is at 160 and the bottom at
                // 460.
                BuildingSprite = new Sprite(this.posX, Main.CAMERA_HEIGHT - BuildingRegion.getHeight() - this.posY, BuildingRegion, base.getVertexBufferObjectManager());
                // A large z-index makes this sprite draw above siblings with lower indices, once
                // the scene sorts its children.
                BuildingSprite.setZIndex(10000);
                scene.attachChild(BuildingSprite);

                // A 355 by 25 floor strip that starts 114 px in from the sprite's left and lies on
                // its bottom 25 px. For a sprite at (0, 160) that is 300 tall, it spans x 114 to
                // 469 and y 435 to 460. The rectangle is never attached to the scene, so it exists
                // only as a collision shape.
                Rectangle rect2 = new Rectangle(BuildingSprite.getX() + 114, BuildingSprite.getY() + BuildingSprite.getHeight() - 25, 355, 25, base.getVertexBufferObjectManager());
                // The static body takes the rectangle's position and size, so for this building
                // only the strip and the wall below collide, not the whole image.
                final Body myBody = PhysicsFactory.createBoxBody(this.mPhysicsWorld, rect2, BodyType.StaticBody, fixtureDef);
                // Ties the rectangle to the body for position and rotation; a static body never
                // moves, so the pair stays where it was placed.
                mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(rect2, myBody, true, true));


                // A 2 px wide, 180 px tall wall 120 px from the sprite's left, six pixels inside
                // the floor strip's start. It runs from 280 to 100 px above the sprite's bottom,
                // which is local y 20 to 200 on a 300 px image.
                Rectangle rect22 = new Rectangle(BuildingSprite.getX() + 120, BuildingSprite.getY() + BuildingSprite.getHeight() - 280, 2, 180, base.getVertexBufferObjectManager());
                final Body myBody22 = PhysicsFactory.createBoxBody(mPhysicsWorld, rect22, BodyType.StaticBody, fixtureDef);
                mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(rect22, myBody22, true, true));
                // FIRE_DEPARTMENT ends without registering a touch area, so touching it never
                // calls Particle.
                break;

            // HOSPITAL and the cases after it also load the shared particle and water-jet images.
            // Each building makes its own texture objects for them.
            case HOSPITAL:
                try {
                    Texture BuildingTexture = new BitmapTexture(base.getTextureManager(), new IInputStreamOpener() {
                        @Override
                        public InputStream open() throws IOException {
                            return base.getAssets().open("gfx/buildings/hospital.png");
                        }
                    }, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
                    BuildingTexture.load();
                    BuildingRegion = TextureRegionFactory.extractFromTexture(BuildingTexture);

                    // Texture for the rising orange particles attached to this building.
                    Texture ParticleTexture = new BitmapTexture(base.getTextureManager(), new IInputStreamOpener() {
                        @Override
                        public InputStream open() throws IOException {
                            return base.getAssets().open("gfx/buildings/particle.png");
                        }
                    }, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
                    ParticleTexture.load();
                    ParticleRegion = TextureRegionFactory.extractFromTexture(ParticleTexture);

                    // Texture for the water jet. It is not drawn here; Particle uses
                    // WaterJetRegion when a touch starts the jet.
                    Texture WaterJetTexture = new BitmapTexture(base.getTextureManager(), new IInputStreamOpener() {
                        @Override
                        public InputStream open() throws IOException {
                            return base.getAssets().open("gfx/vehicle/water_jet.png");
                        }
                    }, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
                    WaterJetTexture.load();
                    WaterJetRegion = TextureRegionFactory.extractFromTexture(WaterJetTexture);

                } catch (IOException e) {

                }
                // An anonymous Sprite subclass, so the touch handler can call this Building's
                // private Particle method.
                BuildingSprite = new Sprite(this.posX, Main.CAMERA_HEIGHT - BuildingRegion.getHeight() - this.posY, BuildingRegion, base.getVertexBufferObjectManager()) {
                    @Override
                    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                        // Down and move both pass true. The first event builds the jet and each
                        // later move only re-aims the pump, because Particle checks particleJet.
                        if (pSceneTouchEvent.isActionDown() || pSceneTouchEvent.isActionMove()) {
                            Particle(true, pSceneTouchEvent);
                        }
                        // Release passes false, which clears the fire flag and detaches the jet. A
                        // cancelled gesture matches neither branch and leaves the jet as it is.
                        if (pSceneTouchEvent.isActionUp()) {
                            Particle(false, pSceneTouchEvent);
                        }
                        // Returning true marks every touch on this sprite as handled, including
                        // ones that matched no branch.
                        return true;
                    }
                };
                // Unlike FIRE_DEPARTMENT, the static body here covers the sprite's full bounds, so
                // the whole image is solid.
                final Body myBody3 = PhysicsFactory.createBoxBody(mPhysicsWorld, BuildingSprite, BodyType.StaticBody, fixtureDef);
                mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(BuildingSprite, myBody3, true, true));


                // The emitter point is in the sprite's local frame: horizontally centred and 50 px
                // below the vertical centre. It spawns 6 to 10 particles a second with a cap of
                // 200. At 10 a second and a 5 s life, at most about 50 are alive, so the cap is
                // not reached.
                final SpriteParticleSystem particleSystem9 = new SpriteParticleSystem(new PointParticleEmitter(BuildingSprite.getWidth() / 2, BuildingSprite.getHeight() / 2 + 50), 6, 10, 200, ParticleRegion, base.getVertexBufferObjectManager());
                // Additive blending (source alpha, one), so overlapping particles brighten each
                // other instead of covering one another.
                particleSystem9.addParticleInitializer(new BlendFunctionParticleInitializer<SpriteParticleSystem>(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE));
                // Horizontal speed of 1 to 5 and vertical speed of -60 to -90 px per second. With
                // y pointing down, particles rise with a slight rightward drift.
                particleSystem9.addParticleInitializer(new VelocityParticleInitializer<SpriteParticleSystem>(1, 5, -60, -90));
                // A constant downward acceleration of 15 slows the rise. A particle that starts at
                // -60 stops climbing after 4 s; one that starts at -90 is still rising at -15 when
                // it expires at 5 s.
                particleSystem9.addParticleInitializer(new AccelerationParticleInitializer<SpriteParticleSystem>(2, 15));
                // A random starting angle anywhere in the full circle, so the particle images
                // don't all line up.
                particleSystem9.addParticleInitializer(new RotationParticleInitializer<SpriteParticleSystem>(0.0f, 360.0f));
                // Red 1, green 0.31, blue 0 gives the orange tint.
                particleSystem9.addParticleInitializer(new ColorParticleInitializer<SpriteParticleSystem>(1f, 0.31f, 0));
                // A 5 s life; every modifier window below falls within 0 to 5 s.
                particleSystem9.addParticleInitializer(new ExpireParticleInitializer<SpriteParticleSystem>(5));
                // Shrinks each particle from double size to normal size over its whole life.
                particleSystem9.addParticleModifier(new ScaleParticleModifier<SpriteParticleSystem>(0, 5, 2, 1));
                // There is no alpha initializer, so particles start opaque. They fade from 1 to
                // 0.7 between 2.5 and 3.5 s of age.
                particleSystem9.addParticleModifier(new AlphaParticleModifier<SpriteParticleSystem>(2.5f, 3.5f, 1, 0.7f));
                // Then from 0.7 to 0.5 between 3.5 and 4 s, and they stay at 0.5 until they expire
                // at 5 s.
                particleSystem9.addParticleModifier(new AlphaParticleModifier<SpriteParticleSystem>(3.5f, 4.0f, 0.7f, 0.5f));
                particleSystem9.addParticleModifier(new ColorParticleModifier<SpriteParticleSystem>(0, 5, 1, 1, 0.31f, 0.31f, 0.0f, 0.0f));
                // As a child of the sprite, the emitter uses the sprite's coordinates and is drawn
                // with it.
                BuildingSprite.attachChild(particleSystem9);


                // Attaching to the scene is what makes the sprite and its particle child visible.
                scene.attachChild(BuildingSprite);
                // Without registering the touch area, the scene never calls onAreaTouched and
                // touches would not reach Particle.
                scene.registerTouchArea(BuildingSprite);

                break;

            // CHURCH matches HOSPITAL except for its image and a fixed emitter point.
            case CHURCH:
                try {
                    Texture BuildingTexture = new BitmapTexture(base.getTextureManager(), new IInputStreamOpener() {
                        @Override
                        public InputStream open() throws IOException {
                            return base.getAssets().open("gfx/buildings/church.png");
                        }
                    }, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
                    BuildingTexture.load();
                    BuildingRegion = TextureRegionFactory.extractFromTexture(BuildingTexture);

                    Texture ParticleTexture = new BitmapTexture(base.getTextureManager(), new IInputStreamOpener() {
                        @Override
                        public InputStream open() throws IOException {
                            return base.getAssets().open("gfx/buildings/particle.png");
                        }
                    }, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
                    ParticleTexture.load();
                    ParticleRegion = TextureRegionFactory.extractFromTexture(ParticleTexture);

                    Texture WaterJetTexture = new BitmapTexture(base.getTextureManager(), new IInputStreamOpener() {
                        @Override
                        public InputStream open() throws IOException {
                            return base.getAssets().open("gfx/vehicle/water_jet.png");
                        }
                    }, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
                    WaterJetTexture.load();
                    WaterJetRegion = TextureRegionFactory.extractFromTexture(WaterJetTexture);

                } catch (IOException e) {

                }
                // Same touch routing as HOSPITAL: down or move aims and starts the jet, up stops
                // it.
                BuildingSprite = new Sprite(this.posX, Main.CAMERA_HEIGHT - BuildingRegion.getHeight() - this.posY, BuildingRegion, base.getVertexBufferObjectManager()) {
                    @Override
                    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                        if (pSceneTouchEvent.isActionDown() || pSceneTouchEvent.isActionMove()) {
                            Particle(true, pSceneTouchEvent);
                        }
                        if (pSceneTouchEvent.isActionUp()) {
                            Particle(false, pSceneTouchEvent);
                        }

                        return true;
                    }
                };
                // The body uses the church sprite's full bounds.
                final Body myBody5 = PhysicsFactory.createBoxBody(mPhysicsWorld, BuildingSprite, BodyType.StaticBody, fixtureDef);
                mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(BuildingSprite, myBody5, true, true));

                // Unlike the other buildings, the emitter is at a fixed (120, 324) in the sprite's
                // local frame, not derived from the image size; a different church image would
                // need this point moved.
                final SpriteParticleSystem particleSystem0 = new SpriteParticleSystem(new PointParticleEmitter(120, 324), 6, 10, 200, ParticleRegion, base.getVertexBufferObjectManager());
                // The rest of the setup is the same as the HOSPITAL particles: additive blend,
                // rising velocity, downward pull, 5 s life and a fade to half alpha.
                particleSystem0.addParticleInitializer(new BlendFunctionParticleInitializer<SpriteParticleSystem>(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE));
                particleSystem0.addParticleInitializer(new VelocityParticleInitializer<SpriteParticleSystem>(1, 5, -60, -90));
                particleSystem0.addParticleInitializer(new AccelerationParticleInitializer<SpriteParticleSystem>(2, 15));
                particleSystem0.addParticleInitializer(new RotationParticleInitializer<SpriteParticleSystem>(0.0f, 360.0f));
                particleSystem0.addParticleInitializer(new ColorParticleInitializer<SpriteParticleSystem>(1f, 0.31f, 0));
                particleSystem0.addParticleInitializer(new ExpireParticleInitializer<SpriteParticleSystem>(5));
                particleSystem0.addParticleModifier(new ScaleParticleModifier<SpriteParticleSystem>(0, 5, 2, 1));
                particleSystem0.addParticleModifier(new AlphaParticleModifier<SpriteParticleSystem>(2.5f, 3.5f, 1, 0.7f));
                particleSystem0.addParticleModifier(new AlphaParticleModifier<SpriteParticleSystem>(3.5f, 4.0f, 0.7f, 0.5f));
                particleSystem0.addParticleModifier(new ColorParticleModifier<SpriteParticleSystem>(0, 5, 1, 1, 0.31f, 0.31f, 0.0f, 0.0f));
                // Attached to the church sprite, so the fixed point above is measured from the
                // sprite's top-left corner.
                BuildingSprite.attachChild(particleSystem0);


                // Attached and registered in the same order as the other touchable buildings.
                scene.attachChild(BuildingSprite);
                scene.registerTouchArea(BuildingSprite);
                break;

            // HOUSE1 through HOUSE5 differ only in the image asset. Each uses a centre-based
            // emitter point, so the particles follow the image size.
            case HOUSE1:
                try {
                    Texture BuildingTexture = new BitmapTexture(base.getTextureManager(), new IInputStreamOpener() {
                        @Override
                        public InputStream open() throws IOException {
                            return base.getAssets().open("gfx/buildings/house1.png");
                        }
                    }, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
                    BuildingTexture.load();
                    BuildingRegion = TextureRegionFactory.extractFromTexture(BuildingTexture);

                    Texture ParticleTexture = new BitmapTexture(base.getTextureManager(), new IInputStreamOpener() {
                        @Override
                        public InputStream open() throws IOException {
                            return base.getAssets().open("gfx/buildings/particle.png");
                        }
                    }, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
                    ParticleTexture.load();
                    ParticleRegion = TextureRegionFactory.extractFromTexture(ParticleTexture);

                    Texture WaterJetTexture = new BitmapTexture(base.getTextureManager(), new IInputStreamOpener() {
                        @Override
                        public InputStream open() throws IOException {
                            return base.getAssets().open("gfx/vehicle/water_jet.png");
                        }
                    }, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
                    WaterJetTexture.load();
                    WaterJetRegion = TextureRegionFactory.extractFromTexture(WaterJetTexture);


                } catch (IOException e) {

                }
                // The sprite uses the same bottom-anchored placement, so a taller house image
                // reaches higher while its base stays at posY.
                BuildingSprite = new Sprite(this.posX, Main.CAMERA_HEIGHT - BuildingRegion.getHeight() - this.posY, BuildingRegion, base.getVertexBufferObjectManager()) {
                    @Override
                    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                        if (pSceneTouchEvent.isActionDown() || pSceneTouchEvent.isActionMove()) {
                            Particle(true, pSceneTouchEvent);
                        }
                        if (pSceneTouchEvent.isActionUp()) {
                            Particle(false, pSceneTouchEvent);
                        }
                        return true;
                    }
                };
                // A full-bounds static body, as for HOSPITAL.
                final Body myBody7 = PhysicsFactory.createBoxBody(mPhysicsWorld, BuildingSprite, BodyType.StaticBody, fixtureDef);
                mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(BuildingSprite, myBody7, true, true));


                // The centre-based emitter point: a 200 by 160 image puts it at (100, 130) in the
                // sprite's frame.
                final SpriteParticleSystem particleSystem1 = new SpriteParticleSystem(new PointParticleEmitter(BuildingSprite.getWidth() / 2, BuildingSprite.getHeight() / 2 + 50), 6, 10, 200, ParticleRegion, base.getVertexBufferObjectManager());
                particleSystem1.addParticleInitializer(new BlendFunctionParticleInitializer<SpriteParticleSystem>(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE));
                particleSystem1.addParticleInitializer(new VelocityParticleInitializer<SpriteParticleSystem>(1, 5, -60, -90));
                particleSystem1.addParticleInitializer(new AccelerationParticleInitializer<SpriteParticleSystem>(2, 15));
                particleSystem1.addParticleInitializer(new RotationParticleInitializer<SpriteParticleSystem>(0.0f, 360.0f));
                particleSystem1.addParticleInitializer(new ColorParticleInitializer<SpriteParticleSystem>(1f, 0.31f, 0));
                particleSystem1.addParticleInitializer(new ExpireParticleInitializer<SpriteParticleSystem>(5));
                particleSystem1.addParticleModifier(new ScaleParticleModifier<SpriteParticleSystem>(0, 5, 2, 1));
                particleSystem1.addParticleModifier(new AlphaParticleModifier<SpriteParticleSystem>(2.5f, 3.5f, 1, 0.7f));
                particleSystem1.addParticleModifier(new AlphaParticleModifier<SpriteParticleSystem>(3.5f, 4.0f, 0.7f, 0.5f));
                particleSystem1.addParticleModifier(new ColorParticleModifier<SpriteParticleSystem>(0, 5, 1, 1, 0.31f, 0.31f, 0.0f, 0.0f));
                // Children of the house sprite share its position and draw order.
                BuildingSprite.attachChild(particleSystem1);


                // The touch area is registered after the sprite joins the scene, as in every
                // touchable case.
                scene.attachChild(BuildingSprite);
                scene.registerTouchArea(BuildingSprite);
                break;

            // HOUSE2 loads house2.png; everything else matches HOUSE1.
            case HOUSE2:

                try {
                    Texture BuildingTexture = new BitmapTexture(base.getTextureManager(), new IInputStreamOpener() {
                        @Override
                        public InputStream open() throws IOException {
                            return base.getAssets().open("gfx/buildings/house2.png");
                        }
                    }, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
                    BuildingTexture.load();
                    BuildingRegion = TextureRegionFactory.extractFromTexture(BuildingTexture);

                    Texture ParticleTexture = new BitmapTexture(base.getTextureManager(), new IInputStreamOpener() {
                        @Override
                        public InputStream open() throws IOException {
                            return base.getAssets().open("gfx/buildings/particle.png");
                        }
                    }, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
                    ParticleTexture.load();
                    ParticleRegion = TextureRegionFactory.extractFromTexture(ParticleTexture);

                    Texture WaterJetTexture = new BitmapTexture(base.getTextureManager(), new IInputStreamOpener() {
                        @Override
                        public InputStream open() throws IOException {
                            return base.getAssets().open("gfx/vehicle/water_jet.png");
                        }
                    }, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
                    WaterJetTexture.load();
                    WaterJetRegion = TextureRegionFactory.extractFromTexture(WaterJetTexture);

                } catch (IOException e) {


                }
                // Same handler as the other houses; each sprite instance has its own handler, but
                // they all drive the one shared truck pump.
                BuildingSprite = new Sprite(this.posX, Main.CAMERA_HEIGHT - BuildingRegion.getHeight() - this.posY, BuildingRegion, base.getVertexBufferObjectManager()) {
                    @Override
                    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                        if (pSceneTouchEvent.isActionDown() || pSceneTouchEvent.isActionMove()) {
                            Particle(true, pSceneTouchEvent);
                        }
                        if (pSceneTouchEvent.isActionUp()) {
                            Particle(false, pSceneTouchEvent);
                        }
                        return true;
                    }
                };
                // A static body over the full house2 image bounds.
                final Body myBody9 = PhysicsFactory.createBoxBody(mPhysicsWorld, BuildingSprite, BodyType.StaticBody, fixtureDef);
                mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(BuildingSprite, myBody9, true, true));

                // The emitter is centred and 50 px below the middle of house2's image.
                final SpriteParticleSystem particleSystem2 = new SpriteParticleSystem(new PointParticleEmitter(BuildingSprite.getWidth() / 2, BuildingSprite.getHeight() / 2 + 50), 6, 10, 200, ParticleRegion, base.getVertexBufferObjectManager());
                particleSystem2.addParticleInitializer(new BlendFunctionParticleInitializer<SpriteParticleSystem>(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE));
                particleSystem2.addParticleInitializer(new VelocityParticleInitializer<SpriteParticleSystem>(1, 5, -60, -90));
                particleSystem2.addParticleInitializer(new AccelerationParticleInitializer<SpriteParticleSystem>(2, 15));
                particleSystem2.addParticleInitializer(new RotationParticleInitializer<SpriteParticleSystem>(0.0f, 360.0f));
                particleSystem2.addParticleInitializer(new ColorParticleInitializer<SpriteParticleSystem>(1f, 0.31f, 0));
                particleSystem2.addParticleInitializer(new ExpireParticleInitializer<SpriteParticleSystem>(5));
                particleSystem2.addParticleModifier(new ScaleParticleModifier<SpriteParticleSystem>(0, 5, 2, 1));
                particleSystem2.addParticleModifier(new AlphaParticleModifier<SpriteParticleSystem>(2.5f, 3.5f, 1, 0.7f));
                particleSystem2.addParticleModifier(new AlphaParticleModifier<SpriteParticleSystem>(3.5f, 4.0f, 0.7f, 0.5f));
                particleSystem2.addParticleModifier(new ColorParticleModifier<SpriteParticleSystem>(0, 5, 1, 1, 0.31f, 0.31f, 0.0f, 0.0f));
                BuildingSprite.attachChild(particleSystem2);

                // Adds the sprite and makes it touchable.
                scene.attachChild(BuildingSprite);
                scene.registerTouchArea(BuildingSprite);
                break;

            // HOUSE3 loads house3.png with the same setup.
            case HOUSE3:

                try {
                    Texture BuildingTexture = new BitmapTexture(base.getTextureManager(), new IInputStreamOpener() {
                        @Override
                        public InputStream open() throws IOException {
                            return base.getAssets().open("gfx/buildings/house3.png");
                        }
                    }, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
                    BuildingTexture.load();
                    BuildingRegion = TextureRegionFactory.extractFromTexture(BuildingTexture);

                    Texture ParticleTexture = new BitmapTexture(base.getTextureManager(), new IInputStreamOpener() {
                        @Override
                        public InputStream open() throws IOException {
                            return base.getAssets().open("gfx/buildings/particle.png");
                        }
                    }, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
                    ParticleTexture.load();
                    ParticleRegion = TextureRegionFactory.extractFromTexture(ParticleTexture);

                    Texture WaterJetTexture = new BitmapTexture(base.getTextureManager(), new IInputStreamOpener() {
                        @Override
                        public InputStream open() throws IOException {
                            return base.getAssets().open("gfx/vehicle/water_jet.png");
                        }
                    }, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
                    WaterJetTexture.load();
                    WaterJetRegion = TextureRegionFactory.extractFromTexture(WaterJetTexture);

                } catch (IOException e) {


                }
                // The bottom edge is placed posY above the camera bottom, as for every building.
                BuildingSprite = new Sprite(this.posX, Main.CAMERA_HEIGHT - BuildingRegion.getHeight() - this.posY, BuildingRegion, base.getVertexBufferObjectManager()) {
                    @Override
                    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                        if (pSceneTouchEvent.isActionDown() || pSceneTouchEvent.isActionMove()) {
                            Particle(true, pSceneTouchEvent);
                        }
                        if (pSceneTouchEvent.isActionUp()) {
                            Particle(false, pSceneTouchEvent);
                        }

                        return true;
                    }
                };
                // A full-bounds static body.
                final Body myBody11 = PhysicsFactory.createBoxBody(mPhysicsWorld, BuildingSprite, BodyType.StaticBody, fixtureDef);
                mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(BuildingSprite, myBody11, true, true));

                // A centre-based emitter with the same rate, cap and modifiers as the other
                // houses.
                final SpriteParticleSystem particleSystem3 = new SpriteParticleSystem(new PointParticleEmitter(BuildingSprite.getWidth() / 2, BuildingSprite.getHeight() / 2 + 50), 6, 10, 200, ParticleRegion, base.getVertexBufferObjectManager());
                particleSystem3.addParticleInitializer(new BlendFunctionParticleInitializer<SpriteParticleSystem>(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE));
                particleSystem3.addParticleInitializer(new VelocityParticleInitializer<SpriteParticleSystem>(1, 5, -60, -90));
                particleSystem3.addParticleInitializer(new AccelerationParticleInitializer<SpriteParticleSystem>(2, 15));
                particleSystem3.addParticleInitializer(new RotationParticleInitializer<SpriteParticleSystem>(0.0f, 360.0f));
                particleSystem3.addParticleInitializer(new ColorParticleInitializer<SpriteParticleSystem>(1f, 0.31f, 0));
                particleSystem3.addParticleInitializer(new ExpireParticleInitializer<SpriteParticleSystem>(5));
                particleSystem3.addParticleModifier(new ScaleParticleModifier<SpriteParticleSystem>(0, 5, 2, 1));
                particleSystem3.addParticleModifier(new AlphaParticleModifier<SpriteParticleSystem>(2.5f, 3.5f, 1, 0.7f));
                particleSystem3.addParticleModifier(new AlphaParticleModifier<SpriteParticleSystem>(3.5f, 4.0f, 0.7f, 0.5f));
                particleSystem3.addParticleModifier(new ColorParticleModifier<SpriteParticleSystem>(0, 5, 1, 1, 0.31f, 0.31f, 0.0f, 0.0f));
                BuildingSprite.attachChild(particleSystem3);

                // Adds the sprite and makes it touchable.
                scene.attachChild(BuildingSprite);
                scene.registerTouchArea(BuildingSprite);
                break;

            // HOUSE4 loads house4.png with the same setup.
            case HOUSE4:
                try {
                    Texture BuildingTexture = new BitmapTexture(base.getTextureManager(), new IInputStreamOpener() {
                        @Override
                        public InputStream open() throws IOException {
                            return base.getAssets().open("gfx/buildings/house4.png");
                        }
                    }, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
                    BuildingTexture.load();
                    BuildingRegion = TextureRegionFactory.extractFromTexture(BuildingTexture);

                    Texture ParticleTexture = new BitmapTexture(base.getTextureManager(), new IInputStreamOpener() {
                        @Override
                        public InputStream open() throws IOException {
                            return base.getAssets().open("gfx/buildings/particle.png");
                        }
                    }, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
                    ParticleTexture.load();
                    ParticleRegion = TextureRegionFactory.extractFromTexture(ParticleTexture);

                    Texture WaterJetTexture = new BitmapTexture(base.getTextureManager(), new IInputStreamOpener() {
                        @Override
                        public InputStream open() throws IOException {
                            return base.getAssets().open("gfx/vehicle/water_jet.png");
                        }
                    }, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
                    WaterJetTexture.load();
                    WaterJetRegion = TextureRegionFactory.extractFromTexture(WaterJetTexture);

                } catch (IOException e) {


                }
                // Touch down or move aims and starts the jet; up stops it.
                BuildingSprite = new Sprite(this.posX, Main.CAMERA_HEIGHT - BuildingRegion.getHeight() - this.posY, BuildingRegion, base.getVertexBufferObjectManager()) {
                    @Override
                    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                        if (pSceneTouchEvent.isActionDown() || pSceneTouchEvent.isActionMove()) {
                            Particle(true, pSceneTouchEvent);
                        }
                        if (pSceneTouchEvent.isActionUp()) {
                            Particle(false, pSceneTouchEvent);
                        }
                        return true;
                    }
                };
                // A full-bounds static body.
                final Body myBody13 = PhysicsFactory.createBoxBody(mPhysicsWorld, BuildingSprite, BodyType.StaticBody, fixtureDef);
                mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(BuildingSprite, myBody13, true, true));


                // The same rising orange particle setup, tied to house4's image size.
                final SpriteParticleSystem particleSystem4 = new SpriteParticleSystem(new PointParticleEmitter(BuildingSprite.getWidth() / 2, BuildingSprite.getHeight() / 2 + 50), 6, 10, 200, ParticleRegion, base.getVertexBufferObjectManager());
                particleSystem4.addParticleInitializer(new BlendFunctionParticleInitializer<SpriteParticleSystem>(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE));
                particleSystem4.addParticleInitializer(new VelocityParticleInitializer<SpriteParticleSystem>(1, 5, -60, -90));
                particleSystem4.addParticleInitializer(new AccelerationParticleInitializer<SpriteParticleSystem>(2, 15));
                particleSystem4.addParticleInitializer(new RotationParticleInitializer<SpriteParticleSystem>(0.0f, 360.0f));
                particleSystem4.addParticleInitializer(new ColorParticleInitializer<SpriteParticleSystem>(1f, 0.31f, 0));
                particleSystem4.addParticleInitializer(new ExpireParticleInitializer<SpriteParticleSystem>(5));
                particleSystem4.addParticleModifier(new ScaleParticleModifier<SpriteParticleSystem>(0, 5, 2, 1));
                particleSystem4.addParticleModifier(new AlphaParticleModifier<SpriteParticleSystem>(2.5f, 3.5f, 1, 0.7f));
                particleSystem4.addParticleModifier(new AlphaParticleModifier<SpriteParticleSystem>(3.5f, 4.0f, 0.7f, 0.5f));
                particleSystem4.addParticleModifier(new ColorParticleModifier<SpriteParticleSystem>(0, 5, 1, 1, 0.31f, 0.31f, 0.0f, 0.0f));
                BuildingSprite.attachChild(particleSystem4);

                // Adds the sprite and makes it touchable.
                scene.attachChild(BuildingSprite);
                scene.registerTouchArea(BuildingSprite);
                break;

            // HOUSE5 loads house5.png with the same setup.
            case HOUSE5:
                try {
                    Texture BuildingTexture = new BitmapTexture(base.getTextureManager(), new IInputStreamOpener() {
                        @Override
                        public InputStream open() throws IOException {
                            return base.getAssets().open("gfx/buildings/house5.png");
                        }
                    }, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
                    BuildingTexture.load();
                    BuildingRegion = TextureRegionFactory.extractFromTexture(BuildingTexture);

                    Texture ParticleTexture = new BitmapTexture(base.getTextureManager(), new IInputStreamOpener() {
                        @Override
                        public InputStream open() throws IOException {
                            return base.getAssets().open("gfx/buildings/particle.png");
                        }
                    }, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
                    ParticleTexture.load();
                    ParticleRegion = TextureRegionFactory.extractFromTexture(ParticleTexture);

                    Texture WaterJetTexture = new BitmapTexture(base.getTextureManager(), new IInputStreamOpener() {
                        @Override
                        public InputStream open() throws IOException {
                            return base.getAssets().open("gfx/vehicle/water_jet.png");
                        }
                    }, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
                    WaterJetTexture.load();
                    WaterJetRegion = TextureRegionFactory.extractFromTexture(WaterJetTexture);

                } catch (IOException e) {


                }
                // A sprite with the shared touch routing to Particle.
                BuildingSprite = new Sprite(this.posX, Main.CAMERA_HEIGHT - BuildingRegion.getHeight() - this.posY, BuildingRegion, base.getVertexBufferObjectManager()) {
                    @Override
                    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                        if (pSceneTouchEvent.isActionDown() || pSceneTouchEvent.isActionMove()) {
                            Particle(true, pSceneTouchEvent);
                        }
                        if (pSceneTouchEvent.isActionUp()) {
                            Particle(false, pSceneTouchEvent);
                        }
                        return true;
                    }
                };
                // A full-bounds static body.
                final Body myBody15 = PhysicsFactory.createBoxBody(mPhysicsWorld, BuildingSprite, BodyType.StaticBody, fixtureDef);
                mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(BuildingSprite, myBody15, true, true));


                // The same particle setup, centred on house5's image.
                final SpriteParticleSystem particleSystem5 = new SpriteParticleSystem(new PointParticleEmitter(BuildingSprite.getWidth() / 2, BuildingSprite.getHeight() / 2 + 50), 6, 10, 200, ParticleRegion, base.getVertexBufferObjectManager());
                particleSystem5.addParticleInitializer(new BlendFunctionParticleInitializer<SpriteParticleSystem>(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE));
                particleSystem5.addParticleInitializer(new VelocityParticleInitializer<SpriteParticleSystem>(1, 5, -60, -90));
                particleSystem5.addParticleInitializer(new AccelerationParticleInitializer<SpriteParticleSystem>(2, 15));
                particleSystem5.addParticleInitializer(new RotationParticleInitializer<SpriteParticleSystem>(0.0f, 360.0f));
                particleSystem5.addParticleInitializer(new ColorParticleInitializer<SpriteParticleSystem>(1f, 0.31f, 0));
                particleSystem5.addParticleInitializer(new ExpireParticleInitializer<SpriteParticleSystem>(5));
                particleSystem5.addParticleModifier(new ScaleParticleModifier<SpriteParticleSystem>(0, 5, 2, 1));
                particleSystem5.addParticleModifier(new AlphaParticleModifier<SpriteParticleSystem>(2.5f, 3.5f, 1, 0.7f));
                particleSystem5.addParticleModifier(new AlphaParticleModifier<SpriteParticleSystem>(3.5f, 4.0f, 0.7f, 0.5f));
                particleSystem5.addParticleModifier(new ColorParticleModifier<SpriteParticleSystem>(0, 5, 1, 1, 0.31f, 0.31f, 0.0f, 0.0f));
                BuildingSprite.attachChild(particleSystem5);

                // Adds the sprite and makes it touchable; this is the last case, so the switch
                // needs no default.
                scene.attachChild(BuildingSprite);
                scene.registerTouchArea(BuildingSprite);
                break;
        }
    }

    // Aims the truck's pump at the touch point and starts or stops the water jet.
    private void Particle(boolean fire, TouchEvent pSceneTouchEvent) {
        // Called with true for every down and move event and with false on release, so this branch
        // runs many times during one press.
        if (fire) {
            // A static flag shared with DigitalController; it stays true until the release branch
            // clears it.
            DigitalController.fire = true;
            // Touch x in scene coordinates.
            float bulletX = pSceneTouchEvent.getX();
            float bulletY = Main.CAMERA_HEIGHT - pSceneTouchEvent.getY();
            // The pump's x is relative to the chassis, so adding the two gives the pump's scene x
            // as long as the chassis is not rotated.
            float xx = bulletX - (truck.Chassis.getX() + truck.pump.getX());
            float yy = (Main.CAMERA_HEIGHT - bulletY) - (truck.Chassis.getY() + truck.pump.getY());
            // atan2 gives the angle from the pump to the touch in radians, between -π and π.
            float c = (float) Math.atan2(yy, xx);
            // Example: pump at (100, 300) and touch at (200, 200) give xx = 100, yy = -100 and
            // -45°. With y pointing down, that turns the pump's local +x axis up and to the right,
            // toward the finger.
            truck.pump.setRotation(MathUtils.radToDeg(c));

            // Builds the jet only on the first event of a press; later moves fall through after
            // re-aiming.
            if (!particleJet) {
                // The emitter rectangle is centred at (71, 2) in the pump's local frame, 5 px wide
                // and 12 px tall, so it turns with the pump when setRotation aims it. At up to 50
                // particles a second the 16 s lifetime keeps no more than the cap of 800 alive.
                waterJetParticle = new SpriteParticleSystem(new RectangleParticleEmitter(71, 2, 5, 12), 20, 50, 800, WaterJetRegion, base.getVertexBufferObjectManager());
                // Additive blending, as for the building particles, so dense water looks brighter.
                waterJetParticle.addParticleInitializer(new BlendFunctionParticleInitializer<SpriteParticleSystem>(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE));
                // Each jet particle starts at double size.
                waterJetParticle.addParticleInitializer(new ScaleParticleInitializer<SpriteParticleSystem>(2f));
                // Speed is mostly along the pump's local +x axis (60 to 90 px per second) with a
                // small y component (1 to 5), so after the rotation above the water leaves toward
                // the touch point.
                waterJetParticle.addParticleInitializer(new VelocityParticleInitializer<SpriteParticleSystem>(60, 90, 1, 5));
                // A constant acceleration of 25 along the local x axis and 2 along y, also in the
                // pump's frame, so the jet speeds up away from the nozzle.
                waterJetParticle.addParticleInitializer(new AccelerationParticleInitializer<SpriteParticleSystem>(25, 2));
                // A random alpha between 0.5 and 0.7, so the jet is see-through and uneven.
                waterJetParticle.addParticleInitializer(new AlphaParticleInitializer<SpriteParticleSystem>(0.5f, 0.7f));
                // Each jet particle lives 16 s, so at most the 800 cap are alive and the jet keeps
                // emitting while it is held.
                waterJetParticle.addParticleInitializer(new ExpireParticleInitializer<SpriteParticleSystem>(16));
                // As a child of the pump, the emitter and its live particles turn with every later
                // setRotation call.
                truck.pump.attachChild(waterJetParticle);
                // Set only after the system is attached, so the next move event skips the block
                // above.
                particleJet = true;
            }
        } else {
            // Cleared on every release, whether or not a jet was built.
            DigitalController.fire = false;
            // Only a press that built a jet has something to detach; a release with no earlier
            // down skips this.
            if (particleJet) {
                // Reset first, so the next down event builds a fresh system.
                particleJet = false;
                // Removes every child of the pump, not just the jet, and all live water particles
                // vanish at once even though their 16 s lives have not run out.
                truck.pump.detachChildren();
            }
        }
    }
}
