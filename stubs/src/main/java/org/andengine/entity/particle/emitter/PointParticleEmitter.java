// Stands in for AndEngine's point emitter (org.andengine.entity.particle.emitter.PointParticleEmitter).
package org.andengine.entity.particle.emitter;

public class PointParticleEmitter extends BaseParticleEmitter
{
	public PointParticleEmitter(final float pCenterX, final float pCenterY)
	{
	}
}
