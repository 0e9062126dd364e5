// Stand-in for the AdMob banner view (com.google.ads.AdView): an empty view of the banner's size that serves no ads.
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View
{
	private final AdSize mAdSize;

	public AdView(Activity pActivity, AdSize pAdSize, String pAdUnitId)
	{
		super(pActivity);
		mAdSize = pAdSize;
	}

	public void loadAd(AdRequest pAdRequest)
	{
	}

	@Override
	protected void onMeasure(int pWidthMeasureSpec, int pHeightMeasureSpec)
	{
		final float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension(Math.round(mAdSize.width * density), Math.round(mAdSize.height * density));
	}
}
