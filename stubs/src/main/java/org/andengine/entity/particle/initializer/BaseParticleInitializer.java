// Stands in for the common base of AndEngine's particle initializers (org.andengine.entity.particle.initializer): it holds its constructor's values.
package org.andengine.entity.particle.initializer;

public abstract class BaseParticleInitializer<T>
{
	protected final float[] mValues;

	protected BaseParticleInitializer(final float... pValues)
	{
		mValues = pValues;
	}
}
