// Stands in for AndEngine's sprite particle system (org.andengine.entity.particle.SpriteParticleSystem); an entity that keeps its set-up and emits nothing.
package org.andengine.entity.particle;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.emitter.BaseParticleEmitter;
import org.andengine.entity.particle.initializer.BaseParticleInitializer;
import org.andengine.entity.particle.modifier.BaseParticleModifier;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class SpriteParticleSystem extends Entity
{
	protected final BaseParticleEmitter mParticleEmitter;
	protected final float mRateMinimum;
	protected final float mRateMaximum;
	protected final int mParticlesMaximum;
	protected final TextureRegion mTextureRegion;
	protected final ArrayList<BaseParticleInitializer<SpriteParticleSystem>> mParticleInitializers = new ArrayList<BaseParticleInitializer<SpriteParticleSystem>>();
	protected final ArrayList<BaseParticleModifier<SpriteParticleSystem>> mParticleModifiers = new ArrayList<BaseParticleModifier<SpriteParticleSystem>>();

	public SpriteParticleSystem(final BaseParticleEmitter pParticleEmitter, final float pRateMinimum, final float pRateMaximum, final int pParticlesMaximum, final TextureRegion pTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager)
	{
		mParticleEmitter = pParticleEmitter;
		mRateMinimum = pRateMinimum;
		mRateMaximum = pRateMaximum;
		mParticlesMaximum = pParticlesMaximum;
		mTextureRegion = pTextureRegion;
	}

	public void addParticleInitializer(final BaseParticleInitializer<SpriteParticleSystem> pParticleInitializer)
	{
		mParticleInitializers.add(pParticleInitializer);
	}

	public void addParticleModifier(final BaseParticleModifier<SpriteParticleSystem> pParticleModifier)
	{
		mParticleModifiers.add(pParticleModifier);
	}
}
