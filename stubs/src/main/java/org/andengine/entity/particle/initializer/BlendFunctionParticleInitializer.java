// Stands in for AndEngine's blend function initializer (org.andengine.entity.particle.initializer.BlendFunctionParticleInitializer).
package org.andengine.entity.particle.initializer;

public class BlendFunctionParticleInitializer<T> extends BaseParticleInitializer<T>
{
	public BlendFunctionParticleInitializer(final int pSourceBlendFunction, final int pDestinationBlendFunction)
	{
	}
}
