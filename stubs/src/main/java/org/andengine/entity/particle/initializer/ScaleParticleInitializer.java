// Stands in for AndEngine's scale initializer (org.andengine.entity.particle.initializer.ScaleParticleInitializer).
package org.andengine.entity.particle.initializer;

public class ScaleParticleInitializer<T> extends BaseParticleInitializer<T>
{
	public ScaleParticleInitializer(final float pScale)
	{
	}
}
