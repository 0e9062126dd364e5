// Stand-in for the AdMob ad size (com.google.ads.AdSize): a banner's width and height in dp.
package com.google.ads;

public class AdSize
{
	public static final AdSize BANNER = new AdSize(320, 50);

	public final int width;
	public final int height;

	private AdSize(int pWidth, int pHeight)
	{
		width = pWidth;
		height = pHeight;
	}
}
