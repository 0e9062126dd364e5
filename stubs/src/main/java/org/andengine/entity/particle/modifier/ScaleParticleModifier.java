// Stands in for AndEngine's scale modifier (org.andengine.entity.particle.modifier.ScaleParticleModifier).
package org.andengine.entity.particle.modifier;

public class ScaleParticleModifier<T> extends BaseParticleModifier<T>
{
	public ScaleParticleModifier(final float pFromTime, final float pToTime, final float pFromScale, final float pToScale)
	{
	}
}
