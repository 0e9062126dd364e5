// Stands in for AndEngine's rectangle emitter (org.andengine.entity.particle.emitter.RectangleParticleEmitter).
package org.andengine.entity.particle.emitter;

public class RectangleParticleEmitter extends BaseParticleEmitter
{
	public RectangleParticleEmitter(final float pCenterX, final float pCenterY, final float pWidth, final float pHeight)
	{
	}
}
