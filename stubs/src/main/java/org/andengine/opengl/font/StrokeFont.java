// Stand-in for the AndEngine engine: an outlined font.
package org.andengine.opengl.font;

public class StrokeFont extends Font {
	StrokeFont(float pSize) {
		super(pSize);
	}
}
