// Stand-in for the AndEngine engine: keeps the view at a ratio (nothing is measured here).
package org.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy {
	public RatioResolutionPolicy(float pWidthRatio, float pHeightRatio) {}
}
