// Stand-in for the AndEngine engine: a node of the scene tree.
package org.andengine.entity;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.color.Color;

/**
 * Declares only the members this game calls; the library's interface has many more, such as
 * detaching a single child.
 */
public interface IEntity extends IUpdateHandler {
	float getX();
	float getY();
	void setPosition(float pX, float pY);

	float getWidth();
	float getHeight();
	void setWidth(float pWidth);
	void setSize(float pWidth, float pHeight);
	float getWidthScaled();
	float getHeightScaled();

	boolean isVisible();
	void setVisible(boolean pVisible);
	float getAlpha();
	void setAlpha(float pAlpha);
	void setScale(float pScale);
	float getRotation();
	void setRotation(float pRotation);
	void setRotationCenter(float pRotationCenterX, float pRotationCenterY);
	void setColor(Color pColor);
	void setBlendFunction(int pSourceFactor, int pDestinationFactor);
	void setCullingEnabled(boolean pCullingEnabled);
	int getZIndex();
	void setZIndex(int pZIndex);
	int getTag();
	void setTag(int pTag);

	IEntity getParent();
	void setParent(IEntity pParent);
	void attachChild(IEntity pChild);
	void detachChildren();
	int getChildCount();
	IEntity getChildByIndex(int pIndex);
	void sortChildren();

	void registerEntityModifier(IEntityModifier pModifier);
	void clearEntityModifiers();
	void registerUpdateHandler(IUpdateHandler pHandler);
	boolean unregisterUpdateHandler(IUpdateHandler pHandler);
	void clearUpdateHandlers();
}
