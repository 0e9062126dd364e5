// Stand-in for the AndEngine engine: wake lock option.
package org.andengine.engine.options;

public enum WakeLockOptions {
	SCREEN_ON
}
