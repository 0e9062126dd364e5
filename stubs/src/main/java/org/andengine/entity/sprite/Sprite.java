// Stand-in for the AndEngine engine: an entity the size of its texture region; a touch area.
package org.andengine.entity.sprite;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Sprite extends Entity implements ITouchArea {
	private final TextureRegion mTextureRegion;

	public Sprite(float pX, float pY, TextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY);
		mTextureRegion = pTextureRegion;
		setSize(pTextureRegion.getWidth(), pTextureRegion.getHeight());
	}

	public TextureRegion getTextureRegion() {
		return mTextureRegion;
	}

	// The unscaled, unrotated box at the position in the scene (own position plus every parent's).
	@Override
	public boolean contains(float pX, float pY) {
		final float[] local = convertSceneToLocalCoordinates(pX, pY);
		return local[0] >= 0 && local[1] >= 0 && local[0] <= getWidth() && local[1] <= getHeight();
	}

	@Override
	public float[] convertSceneToLocalCoordinates(float pX, float pY) {
		for (IEntity entity = this; entity != null; entity = entity.getParent()) {
			pX -= entity.getX();
			pY -= entity.getY();
		}
		return new float[] { pX, pY };
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}
}
