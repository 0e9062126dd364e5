// Stands in for AndEngine's alpha initializer (org.andengine.entity.particle.initializer.AlphaParticleInitializer).
package org.andengine.entity.particle.initializer;

public class AlphaParticleInitializer<T> extends BaseParticleInitializer<T>
{
	public AlphaParticleInitializer(final float pMinAlpha, final float pMaxAlpha)
	{
	}
}
