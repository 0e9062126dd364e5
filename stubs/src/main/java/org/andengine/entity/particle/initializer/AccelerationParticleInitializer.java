// Stands in for AndEngine's acceleration initializer (org.andengine.entity.particle.initializer.AccelerationParticleInitializer).
package org.andengine.entity.particle.initializer;

public class AccelerationParticleInitializer<T> extends BaseParticleInitializer<T>
{
	public AccelerationParticleInitializer(final float pAccelerationX, final float pAccelerationY)
	{
	}
}
