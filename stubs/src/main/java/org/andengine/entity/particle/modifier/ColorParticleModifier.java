// Stands in for AndEngine's colour modifier (org.andengine.entity.particle.modifier.ColorParticleModifier).
package org.andengine.entity.particle.modifier;

public class ColorParticleModifier<T> extends BaseParticleModifier<T>
{
	/**
	 * Keeps nothing, unlike AndEngine, which fades particle colour over time.
	 */
	public ColorParticleModifier(final float pFromTime, final float pToTime, final float pFromRed, final float pToRed, final float pFromGreen, final float pToGreen, final float pFromBlue, final float pToBlue)
	{
	}
}
