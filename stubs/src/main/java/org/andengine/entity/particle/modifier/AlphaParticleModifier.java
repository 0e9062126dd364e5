// Stands in for AndEngine's alpha modifier (org.andengine.entity.particle.modifier.AlphaParticleModifier).
package org.andengine.entity.particle.modifier;

public class AlphaParticleModifier<T> extends BaseParticleModifier<T>
{
	public AlphaParticleModifier(final float pFromTime, final float pToTime, final float pFromAlpha, final float pToAlpha)
	{
	}
}
