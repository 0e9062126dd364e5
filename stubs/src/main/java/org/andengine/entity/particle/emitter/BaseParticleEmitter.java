// Stands in for the common base of AndEngine's particle emitters (org.andengine.entity.particle.emitter), where particles would start.
package org.andengine.entity.particle.emitter;

public abstract class BaseParticleEmitter
{
}
