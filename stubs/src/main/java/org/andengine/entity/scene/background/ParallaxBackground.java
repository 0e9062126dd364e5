// Stand-in for the AndEngine engine: a background of entities scrolled by factors (nothing is drawn, so they are not kept).
package org.andengine.entity.scene.background;

import org.andengine.entity.IEntity;

public class ParallaxBackground extends Background {
	public ParallaxBackground(float pRed, float pGreen, float pBlue) {
		super(pRed, pGreen, pBlue);
	}

	public void attachParallaxEntity(ParallaxEntity pParallaxEntity) {}

	public static class ParallaxEntity {
		public ParallaxEntity(float pParallaxFactor, IEntity pEntity) {}
	}
}
