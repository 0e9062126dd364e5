// Stands in for AndEngine's colour initializer (org.andengine.entity.particle.initializer.ColorParticleInitializer).
package org.andengine.entity.particle.initializer;

public class ColorParticleInitializer<T> extends BaseParticleInitializer<T>
{
	public ColorParticleInitializer(final float pRed, final float pGreen, final float pBlue)
	{
	}
}
