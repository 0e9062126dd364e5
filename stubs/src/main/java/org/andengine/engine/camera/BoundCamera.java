// Stand-in for the AndEngine engine: a camera whose view stays within bounds.
package org.andengine.engine.camera;

public class BoundCamera extends Camera {
	private float mBoundsXMin, mBoundsXMax, mBoundsYMin, mBoundsYMax;

	public BoundCamera(float pX, float pY, float pWidth, float pHeight, float pBoundMinX, float pBoundMaxX, float pBoundMinY, float pBoundMaxY) {
		super(pX, pY, pWidth, pHeight);
		setBounds(pBoundMinX, pBoundMinY, pBoundMaxX, pBoundMaxY);
	}

	public void setBounds(float pBoundsXMin, float pBoundsYMin, float pBoundsXMax, float pBoundsYMax) {
		mBoundsXMin = pBoundsXMin;
		mBoundsYMin = pBoundsYMin;
		mBoundsXMax = pBoundsXMax;
		mBoundsYMax = pBoundsYMax;
		setCenter(getCenterX(), getCenterY());
	}

	@Override
	public void setCenter(float pCenterX, float pCenterY) {
		super.setCenter(clamp(pCenterX, mBoundsXMin, mBoundsXMax, getWidth()), clamp(pCenterY, mBoundsYMin, mBoundsYMax, getHeight()));
	}

	// Bounds no wider than the view centre it on them.
	private static float clamp(float pCenter, float pMin, float pMax, float pSize) {
		return pMax - pMin <= pSize ? (pMin + pMax) / 2 : Math.max(pMin + pSize / 2, Math.min(pMax - pSize / 2, pCenter));
	}
}
