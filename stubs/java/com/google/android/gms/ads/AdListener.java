// Stand-in for Google's ad service, which is not served here: no ad ever loads.
package com.google.android.gms.ads;

/**
 * Declares none of the real class's callbacks, such as onAdLoaded.
 */
public abstract class AdListener
{
}
