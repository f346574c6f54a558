// Stand-in for Google's ad service, which is not served here: no ad ever loads.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View
{
	public AdView(Context context)
	{
		super(context);
	}

	// no ad loads, so the view keeps no size
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		setMeasuredDimension(0, 0);
	}

	public void setAdSize(AdSize size)
	{
	}

	public void setAdUnitId(String id)
	{
	}

	/**
	 * Does nothing; the real loadAd fetches an ad.
	 */
	public void loadAd(AdRequest request)
	{
	}
}
