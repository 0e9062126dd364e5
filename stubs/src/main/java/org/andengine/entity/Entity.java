// Stand-in for the AndEngine engine: the plain entity, keeping place, size, visibility, alpha, scale, rotation, order and children (nothing is drawn, so colour, blending and culling are not kept).
package org.andengine.entity;

import java.util.ArrayList;
import java.util.Comparator;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.color.Color;

public class Entity implements IEntity {
	private float mX, mY, mWidth, mHeight;
	private boolean mVisible = true;
	private float mAlpha = 1;
	private float mScaleX = 1, mScaleY = 1;
	private float mRotation;
	private int mZIndex, mTag;
	private IEntity mParent;
	private final ArrayList<IEntity> mChildren = new ArrayList<>();
	private final ArrayList<IEntityModifier> mModifiers = new ArrayList<>();
	private final ArrayList<IUpdateHandler> mHandlers = new ArrayList<>();

	public Entity() {}

	public Entity(float pX, float pY) {
		mX = pX;
		mY = pY;
	}

	// Modifiers, then update handlers, then children. Works on copies, so callbacks may change the lists.
	@Override
	public void onUpdate(float pSecondsElapsed) {
		for (IEntityModifier modifier : mModifiers.toArray(new IEntityModifier[0])) {
			if (mModifiers.contains(modifier)) {
				modifier.onUpdate(pSecondsElapsed, this);
				if (modifier.isFinished()) {
					mModifiers.remove(modifier);
				}
			}
		}
		for (IUpdateHandler handler : mHandlers.toArray(new IUpdateHandler[0])) {
			if (mHandlers.contains(handler)) {
				handler.onUpdate(pSecondsElapsed);
			}
		}
		for (IEntity child : mChildren.toArray(new IEntity[0])) {
			child.onUpdate(pSecondsElapsed);
		}
	}

	/**
	 * AndEngine's reset restores defaults such as visibility, rotation and scale and resets the
	 * modifiers and children; in this stub it does nothing.
	 */
	@Override
	public void reset() {}

	@Override public float getX() { return mX; }
	@Override public float getY() { return mY; }

	@Override
	public void setPosition(float pX, float pY) {
		mX = pX;
		mY = pY;
	}

	@Override public float getWidth() { return mWidth; }
	@Override public float getHeight() { return mHeight; }
	@Override public void setWidth(float pWidth) { mWidth = pWidth; }

	@Override
	public void setSize(float pWidth, float pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	@Override public float getWidthScaled() { return mWidth * mScaleX; }
	@Override public float getHeightScaled() { return mHeight * mScaleY; }

	@Override public boolean isVisible() { return mVisible; }
	@Override public void setVisible(boolean pVisible) { mVisible = pVisible; }
	@Override public float getAlpha() { return mAlpha; }
	@Override public void setAlpha(float pAlpha) { mAlpha = pAlpha; }

	@Override
	public void setScale(float pScale) {
		mScaleX = pScale;
		mScaleY = pScale;
	}

	@Override public float getRotation() { return mRotation; }
	@Override public void setRotation(float pRotation) { mRotation = pRotation; }

	/**
	 * The rotation centre is dropped here, while AndEngine keeps it as the point the entity turns
	 * around.
	 */
	@Override
	public void setRotationCenter(float pRotationCenterX, float pRotationCenterY) {}


	// As in the engine, the colour's alpha is the entity's alpha.
	@Override
	public void setColor(Color pColor) {
		mAlpha = pColor.getAlpha();
	}

	@Override
	public void setBlendFunction(int pSourceFactor, int pDestinationFactor) {}

	@Override public void setCullingEnabled(boolean pCullingEnabled) {}
	@Override public int getZIndex() { return mZIndex; }
	@Override public void setZIndex(int pZIndex) { mZIndex = pZIndex; }
	@Override public int getTag() { return mTag; }
	@Override public void setTag(int pTag) { mTag = pTag; }

	@Override public IEntity getParent() { return mParent; }
	@Override public void setParent(IEntity pParent) { mParent = pParent; }

	/**
	 * No parent check: AndEngine throws IllegalStateException for a child that already has a
	 * parent, while this stub re-parents it and adds it again, so it can sit in two lists.
	 */
	@Override
	public void attachChild(IEntity pChild) {
		pChild.setParent(this);
		mChildren.add(pChild);
	}

	@Override
	public void detachChildren() {
		for (IEntity child : mChildren) {
			child.setParent(null);
		}
		mChildren.clear();
	}

	@Override public int getChildCount() { return mChildren.size(); }
	@Override public IEntity getChildByIndex(int pIndex) { return mChildren.get(pIndex); }

	// Stable: children with equal z-index keep their attach order.
	@Override
	public void sortChildren() {
		mChildren.sort(Comparator.comparingInt(IEntity::getZIndex));
	}

	@Override public void registerEntityModifier(IEntityModifier pModifier) { mModifiers.add(pModifier); }
	@Override public void clearEntityModifiers() { mModifiers.clear(); }
	@Override public void registerUpdateHandler(IUpdateHandler pHandler) { mHandlers.add(pHandler); }
	@Override public boolean unregisterUpdateHandler(IUpdateHandler pHandler) { return mHandlers.remove(pHandler); }
	@Override public void clearUpdateHandlers() { mHandlers.clear(); }
}
