// Stand-in for the AndEngine engine: the camera's overlay scene, in screen units.
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.Scene;

public class HUD extends Scene {}
