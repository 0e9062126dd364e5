// Stand-in for the AndEngine engine: the root of a screen, with touch areas, a background and a child scene.
package org.andengine.entity.scene;

import java.util.ArrayList;
import java.util.HashMap;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.Background;
import org.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
	private final ArrayList<ITouchArea> mTouchAreas = new ArrayList<>();
	// Pointer id -> the area that took that finger's down (or move); survives clearTouchAreas.
	private final HashMap<Integer, ITouchArea> mBoundAreas = new HashMap<>();
	private boolean mBindingOnActionDown, mBindingOnActionMove;
	private Scene mChildScene, mParentScene;
	private boolean mChildSceneModalUpdate, mChildSceneModalTouch;

	// A child scene set with modal update stops this scene's own modifiers, handlers and children.
	@Override
	public void onUpdate(float pSecondsElapsed) {
		final Scene child = mChildScene;
		if (child == null || !mChildSceneModalUpdate) {
			super.onUpdate(pSecondsElapsed);
		}
		if (child != null) {
			child.onUpdate(pSecondsElapsed);
		}
	}

	// The child scene gets the touch first (only it, when modal). Then a bound area, else the first
	// registered area whose box holds the point and that takes it.
	public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
		if (mChildScene != null && (mChildScene.onParentSceneTouchEvent(pSceneTouchEvent) || mChildSceneModalTouch)) {
			return true;
		}
		final int pointer = pSceneTouchEvent.getPointerID();
		final ITouchArea bound = pSceneTouchEvent.isActionDown() ? null : mBoundAreas.get(pointer);
		if (pSceneTouchEvent.isActionUp()) {
			mBoundAreas.remove(pointer);
		}
		if (bound != null) {
			touch(bound, pSceneTouchEvent);
			return true;
		}
		for (ITouchArea area : mTouchAreas.toArray(new ITouchArea[0])) {
			if (area.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY()) && touch(area, pSceneTouchEvent)) {
				if (pSceneTouchEvent.isActionDown() && mBindingOnActionDown || pSceneTouchEvent.isActionMove() && mBindingOnActionMove) {
					mBoundAreas.put(pointer, area);
				}
				return true;
			}
		}
		return false;
	}

	// How a touch reaches this scene as a child scene: in its parent's units (MenuScene converts).
	protected boolean onParentSceneTouchEvent(TouchEvent pSceneTouchEvent) {
		return onSceneTouchEvent(pSceneTouchEvent);
	}

	private static boolean touch(ITouchArea pArea, TouchEvent pSceneTouchEvent) {
		final float[] local = pArea.convertSceneToLocalCoordinates(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
		return pArea.onAreaTouched(pSceneTouchEvent, local[0], local[1]);
	}

	public void registerTouchArea(ITouchArea pTouchArea) {
		mTouchAreas.add(pTouchArea);
	}

	public void clearTouchAreas() {
		mTouchAreas.clear();
	}

	public void setTouchAreaBindingOnActionDownEnabled(boolean pEnabled) {
		mBindingOnActionDown = pEnabled;
	}

	public void setTouchAreaBindingOnActionMoveEnabled(boolean pEnabled) {
		mBindingOnActionMove = pEnabled;
	}

	// Nothing is drawn, so the background is not kept.
	public void setBackground(Background pBackground) {}

	public void setBackgroundEnabled(boolean pEnabled) {}

	public Scene getChildScene() {
		return mChildScene;
	}

	// pModalDraw is kept by nothing: nothing is drawn.
	public void setChildScene(Scene pChildScene, boolean pModalDraw, boolean pModalUpdate, boolean pModalTouch) {
		pChildScene.mParentScene = this;
		mChildScene = pChildScene;
		mChildSceneModalUpdate = pModalUpdate;
		mChildSceneModalTouch = pModalTouch;
	}

	public void clearChildScene() {
		mChildScene = null;
	}

	// Takes this scene (and its own child) off its parent.
	public void back() {
		clearChildScene();
		if (mParentScene != null) {
			mParentScene.clearChildScene();
			mParentScene = null;
		}
	}
}
