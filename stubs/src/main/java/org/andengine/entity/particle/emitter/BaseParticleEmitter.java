// Stands in for the common base of AndEngine's particle emitters (org.andengine.entity.particle.emitter): the centre particles start from.
package org.andengine.entity.particle.emitter;

public abstract class BaseParticleEmitter
{
	protected final float mCenterX;
	protected final float mCenterY;

	protected BaseParticleEmitter(final float pCenterX, final float pCenterY)
	{
		mCenterX = pCenterX;
		mCenterY = pCenterY;
	}
}
