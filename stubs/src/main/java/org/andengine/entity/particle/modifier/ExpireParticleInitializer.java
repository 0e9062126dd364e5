// Stands in for AndEngine's lifetime initializer (org.andengine.entity.particle.modifier.ExpireParticleInitializer).
package org.andengine.entity.particle.modifier;

import org.andengine.entity.particle.initializer.BaseParticleInitializer;

public class ExpireParticleInitializer<T> extends BaseParticleInitializer<T>
{
	public ExpireParticleInitializer(final float pLifeTime)
	{
	}
}
