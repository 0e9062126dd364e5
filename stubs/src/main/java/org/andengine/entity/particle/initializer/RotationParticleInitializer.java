// Stands in for AndEngine's rotation initializer (org.andengine.entity.particle.initializer.RotationParticleInitializer).
package org.andengine.entity.particle.initializer;

public class RotationParticleInitializer<T> extends BaseParticleInitializer<T>
{
	public RotationParticleInitializer(final float pMinRotation, final float pMaxRotation)
	{
	}
}
