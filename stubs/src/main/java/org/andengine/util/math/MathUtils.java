// Stand-in for the AndEngine engine: math helpers.
package org.andengine.util.math;

public final class MathUtils {
	private MathUtils() {}

	public static float radToDeg(float pRad) {
		return (float) Math.toDegrees(pRad);
	}
}
