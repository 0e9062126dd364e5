// Stands in for AndEngine's velocity initializer (org.andengine.entity.particle.initializer.VelocityParticleInitializer).
package org.andengine.entity.particle.initializer;

public class VelocityParticleInitializer<T> extends BaseParticleInitializer<T>
{
	/**
	 * Keeps none of the four bounds, unlike AndEngine's velocity initializer.
	 */
	public VelocityParticleInitializer(final float pMinVelocityX, final float pMaxVelocityX, final float pMinVelocityY, final float pMaxVelocityY)
	{
	}
}
