// Stand-in for the AndEngine engine: a scene's background colour (nothing is drawn, so it is not kept).
package org.andengine.entity.scene.background;

import org.andengine.util.color.Color;

public class Background {
	public Background(Color pColor) {}

	public Background(float pRed, float pGreen, float pBlue) {}
}
