/*
 * Holds app-wide static state that screens share instead of passing it in intents: the photos, the
 * ad unit ids, and the drawable ids for each sticker category.
 */
package jsn.funnyfacechanger;

import android.graphics.Bitmap;

public class Glob
{
	// bmp: the picked photo; bp: the edited photo that Final shows and saves
	public static Bitmap bmp,bp;

	public static String BANNER_AD_PUB_ID="ca-app-pub-0000000000000000/0000000001";
	public static String AD_UNIT_ID="ca-app-pub-0000000000000000/0000000002";

	/**
	 * Each array is one category's stickers; ImageAdapter shows it as a grid whose count is the
	 * array's length.
	 */
	public static int[] mThumbIds_cap={R.drawable.cap1,R.drawable.cap2};
	public static int[] mThumbIds_goggle={R.drawable.goggle1,R.drawable.goggle2};
	public static int[] mThumbIds_hair={R.drawable.hair1,R.drawable.hair2};
	public static int[] mThumbIds_ear={R.drawable.ear1,R.drawable.ear2};
	public static int[] mThumbIds_lip={R.drawable.lip1,R.drawable.lip2};
	public static int[] mThumbIds_muchh={R.drawable.muchh1,R.drawable.muchh2};
	public static int[] mThumbIds_eye={R.drawable.eye1,R.drawable.eye2};
}
