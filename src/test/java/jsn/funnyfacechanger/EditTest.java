/*
 * Each test puts a photo into Glob.bmp or Glob.bp before starting a screen, because the screens
 * read those static fields while being created. The static helpers wrap Robolectric shadows so a
 * test reads as user steps, then checks the started intent, the latest toast, the views or the
 * saved files.
 */
package jsn.funnyfacechanger;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.MotionEvent.PointerCoords;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

// the editor and its result screen, Final
@RunWith(RobolectricTestRunner.class)
public class EditTest
{
	static Edit_Activity open(boolean photo)
	{
		// A blank 200×150 bitmap is enough as a photo; false clears it to test the no-photo path.
		Glob.bmp=photo ? Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888) : null;
		// setupActivity runs create, start and resume, so the editor has read Glob.bmp when it
		// returns.
		return Robolectric.setupActivity(Edit_Activity.class);
	}

	static Intent started(Activity a, Class<?> screen)
	{
		// getNextStartedActivity consumes one recorded start, so repeated calls read different
		// starts; with none recorded this line throws.
		Intent i=shadowOf(a).getNextStartedActivity();
		assertEquals(screen.getName(), i.getComponent().getClassName());
		return i;
	}

	static void offline()
	{
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	static GridView pick(Edit_Activity a, int category, int sticker)
	{
		a.findViewById(category).performClick();
		GridView grid=ShadowDialog.getLatestDialog().findViewById(R.id.gvlist);
		// Fires the grid's item-click listener with that position and id; no view is needed.
		grid.performItemClick(null, sticker, sticker);
		shadowOf(Looper.getMainLooper()).idle();
		return grid;
	}

	static void assertShows(View image, int id)
	{
		Bitmap shown=((BitmapDrawable) ((ImageView) image).getDrawable()).getBitmap();
		// sameAs compares size, config and pixels, so two separately decoded copies of one
		// drawable match.
		assertTrue(shown.sameAs(BitmapFactory.decodeResource(image.getResources(), id)));
	}

	static MotionEvent touch(int action, float... xy)
	{
		int n=xy.length/2;
		int[] ids=new int[n];
		PointerCoords[] c=new PointerCoords[n];
		for (int i=0; i<n; i++)
		{
			ids[i]=i;
			c[i]=new PointerCoords();
			c[i].x=xy[2*i];
			c[i].y=xy[2*i+1];
		}
		// Precision is 1 on both axes and every other field is 0; raw and local coordinates start
		// equal, which the drag test relies on.
		return MotionEvent.obtain(0, 0, action, n, ids, c, 0, 1, 1, 0, 0, 0, 0);
	}

	@Test
	public void categoryDialogPutsPickedStickers()
	{
		Edit_Activity a=open(true);
		// With Robolectric's default connected network, the adView container must hold exactly one
		// child.
		assertEquals(1, ((ViewGroup) a.findViewById(R.id.adView)).getChildCount());
		GridView eyes=pick(a, R.id.iveyes, 1);
		assertEquals(Glob.mThumbIds_eye.length, eyes.getAdapter().getCount());
		assertShows(eyes.getAdapter().getView(0, null, eyes), R.drawable.eye1);
		pick(a, R.id.ivlips, 0);
		ViewGroup stickers=a.findViewById(R.id.photosortr123);
		// Each pick adds one sticker in pick order, and each sticker's first child is its image;
		// position 1 above is why the first shows eye2.
		assertEquals(2, stickers.getChildCount());
		assertShows(((ViewGroup) stickers.getChildAt(0)).getChildAt(0), R.drawable.eye2);
		assertShows(((ViewGroup) stickers.getChildAt(1)).getChildAt(0), R.drawable.lip1);
	}

	@Test
	public void dragMovesPinchScalesTapDeselects()
	{
		Edit_Activity a=open(true);
		pick(a, R.id.ivcap, 0);
		View sticker=((ViewGroup) a.findViewById(R.id.photosortr123)).getChildAt(0);
		sticker.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10));
		sticker.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 40, 30));
		// Down at (10,10), then a move to (40,30): the raw delta (30,20) moves the sticker from
		// (0,0) to (30,20).
		assertEquals(30, sticker.getX(), 0.1);
		assertEquals(20, sticker.getY(), 0.1);
		// Pointer index 1 goes into the action's upper bits; the two fingers start 20 px apart.
		sticker.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 40, 30, 60, 30));
		sticker.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 40, 30, 80, 30));
		// Spreading them to 40 px doubles the distance, so the scale goes from 1 to 2.
		assertEquals(2, sticker.getScaleX(), 0.01);
		assertNotNull(sticker.getBackground());
		a.findViewById(R.id.photosortr123).performClick();
		// Clicking the sticker container must clear the frame the touches showed.
		assertNull(sticker.getBackground());
	}

	@Test
	public void doneCapturesPhotoForFinal()
	{
		Edit_Activity a=open(true);
		a.findViewById(R.id.bdone).performClick();
		// Done must leave in Glob.bp a bitmap as tall as the relsave view, and then start Final.
		assertEquals(a.findViewById(R.id.relsave).getHeight(), Glob.bp.getHeight());
		started(a, Final.class);
		Final f=Robolectric.setupActivity(Final.class);
		assertSame(Glob.bp, ((BitmapDrawable) ((ImageView) f.findViewById(R.id.ivfinal)).getDrawable()).getBitmap());
	}

	@Test
	public void noPhotoShowsToastAndNoFinal()
	{
		Edit_Activity a=open(false);
		assertEquals("Image Not Loaded...", ShadowToast.getTextOfLatestToast());
		a.findViewById(R.id.bdone).performClick();
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void backButtonAndKeyReturnToSplash()
	{
		Edit_Activity a=open(true);
		a.findViewById(R.id.bback_edit).performClick();
		a.onBackPressed();
		// Two starts were recorded, one from the button and one from the key, so the loop reads
		// each, and both need FLAG_ACTIVITY_CLEAR_TOP.
		for (int i=0; i<2; i++)
		{
			assertTrue((started(a, Splash.class).getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP)!=0);
		}
	}

	@Test
	public void offlineHidesBanner()
	{
		offline();
		assertEquals(View.GONE, open(true).findViewById(R.id.adView).getVisibility());
	}

	@Test
	public void saveWritesOnePngEach()
	{
		Glob.bp=Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
		Final f=Robolectric.setupActivity(Final.class);
		f.findViewById(R.id.bsave).performClick();
		f.findViewById(R.id.bsave).performClick();
		File[] saved=f.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
		// Two clicks give two files, since every save picks a fresh name; the latest toast carries
		// the second file's path.
		assertEquals(2, saved.length);
		assertTrue(new File(ShadowToast.getTextOfLatestToast()).isFile());
		// listFiles gives no set order, but both files hold the same 30×20 image, so either one
		// serves.
		assertEquals(30, BitmapFactory.decodeFile(saved[0].getPath()).getWidth());
	}

	@Test
	public void saveWithoutImageWritesNothing()
	{
		Glob.bp=null;
		Final f=Robolectric.setupActivity(Final.class);
		f.findViewById(R.id.bsave).performClick();
		assertEquals("Image Not Loaded...", ShadowToast.getTextOfLatestToast());
		assertEquals(0, f.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles().length);
	}
}
