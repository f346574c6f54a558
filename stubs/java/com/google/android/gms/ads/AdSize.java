// Stand-in for Google's ad service, which is not served here: no ad ever loads.
package com.google.android.gms.ads;

public class AdSize
{
	/**
	 * Carries no size; the real SMART_BANNER spans the screen's width.
	 */
	public static final AdSize SMART_BANNER=new AdSize();
}
