// Stand-in for Google's ad service, which is not served here: no ad ever loads.
package com.google.android.gms.ads;

public class AdRequest
{
	public static final String DEVICE_ID_EMULATOR="emulator";

	public static class Builder
	{
		/**
		 * Ignores the id; the real builder marks it a test device.
		 */
		public Builder addTestDevice(String id)
		{
			return this;
		}

		public AdRequest build()
		{
			return new AdRequest();
		}
	}
}
