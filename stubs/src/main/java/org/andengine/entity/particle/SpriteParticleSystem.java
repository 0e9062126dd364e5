// Stands in for AndEngine's sprite particle system (org.andengine.entity.particle.SpriteParticleSystem); an entity that emits nothing, so it keeps none of its set-up.
package org.andengine.entity.particle;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.emitter.BaseParticleEmitter;
import org.andengine.entity.particle.initializer.BaseParticleInitializer;
import org.andengine.entity.particle.modifier.BaseParticleModifier;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class SpriteParticleSystem extends Entity
{
	public SpriteParticleSystem(final BaseParticleEmitter pParticleEmitter, final float pRateMinimum, final float pRateMaximum, final int pParticlesMaximum, final TextureRegion pTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager)
	{
	}

	public void addParticleInitializer(final BaseParticleInitializer<SpriteParticleSystem> pParticleInitializer)
	{
	}

	public void addParticleModifier(final BaseParticleModifier<SpriteParticleSystem> pParticleModifier)
	{
	}
}
