// Stand-in for the AndEngine engine: the visible part of the scene, its HUD and the entity it chases.
package org.andengine.engine.camera;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;

public class Camera {
	private float mCenterX, mCenterY;
	private final float mWidth, mHeight;
	private HUD mHUD;
	private IEntity mChaseEntity;

	public Camera(float pX, float pY, float pWidth, float pHeight) {
		mCenterX = pX + pWidth / 2;
		mCenterY = pY + pHeight / 2;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getWidth() { return mWidth; }
	public float getHeight() { return mHeight; }
	public float getCenterX() { return mCenterX; }
	public float getCenterY() { return mCenterY; }
	public float getXMin() { return mCenterX - mWidth / 2; }
	public float getYMin() { return mCenterY - mHeight / 2; }

	public void setCenter(float pCenterX, float pCenterY) {
		mCenterX = pCenterX;
		mCenterY = pCenterY;
	}

	public HUD getHUD() { return mHUD; }
	public void setHUD(HUD pHUD) { mHUD = pHUD; }
	public void setChaseEntity(IEntity pChaseEntity) { mChaseEntity = pChaseEntity; }

	// Centres on the chased entity, then updates the HUD.
	public void onUpdate(float pSecondsElapsed) {
		if (mChaseEntity != null) {
			setCenter(mChaseEntity.getX() + mChaseEntity.getWidth() / 2, mChaseEntity.getY() + mChaseEntity.getHeight() / 2);
		}
		if (mHUD != null) {
			mHUD.onUpdate(pSecondsElapsed);
		}
	}
}
