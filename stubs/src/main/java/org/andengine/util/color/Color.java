// Stand-in for the AndEngine engine: an RGBA colour, components 0..1; nothing is drawn, so only its alpha is kept.
package org.andengine.util.color;

public class Color {
	private final float mAlpha;

	public Color(float pRed, float pGreen, float pBlue) {
		this(pRed, pGreen, pBlue, 1);
	}

	public Color(float pRed, float pGreen, float pBlue, float pAlpha) {
		mAlpha = pAlpha;
	}

	public float getAlpha() { return mAlpha; }
}
