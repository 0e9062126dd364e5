// Stands in for the common base of AndEngine's particle modifiers (org.andengine.entity.particle.modifier), which are initializers too.
package org.andengine.entity.particle.modifier;

import org.andengine.entity.particle.initializer.BaseParticleInitializer;

public abstract class BaseParticleModifier<T> extends BaseParticleInitializer<T>
{
}
