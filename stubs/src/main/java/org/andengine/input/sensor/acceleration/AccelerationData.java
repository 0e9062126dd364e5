// Stand-in for the AndEngine engine: one accelerometer reading.
package org.andengine.input.sensor.acceleration;

public class AccelerationData {
	private final float[] mValues;

	public AccelerationData(float[] pValues) {
		mValues = pValues.clone();
	}

	public float getX() {
		return mValues[0];
	}
}
