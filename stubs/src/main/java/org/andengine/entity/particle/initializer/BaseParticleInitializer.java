// Stands in for the common base of AndEngine's particle initializers (org.andengine.entity.particle.initializer), which sets nothing here.
package org.andengine.entity.particle.initializer;

public abstract class BaseParticleInitializer<T>
{
}
