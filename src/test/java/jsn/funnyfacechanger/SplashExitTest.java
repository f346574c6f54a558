/*
 * Before any test, a separate server process is started on a free port and made the JVM's HTTP
 * proxy, so every plain HTTP request the app makes is answered by it. The exit screen's grid and
 * icons appear asynchronously, so those tests poll with waitFor while advancing the paused main
 * looper.
 */
package jsn.funnyfacechanger;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

// the start screen and the exit screen
@RunWith(RobolectricTestRunner.class)
public class SplashExitTest
{
	static Process server;

	// the app-list server's stand-in, reached through the JVM's proxy setting
	@BeforeClass
	public static void startServer() throws Exception
	{
		int port;
		try (ServerSocket free=new ServerSocket(0))
		{
			// Port 0 lets the system pick a free port; the socket closes so the server can bind
			// it.
			port=free.getLocalPort();
		}
		server=new ProcessBuilder("java", "stubs/AppServer.java", "" + port).start();
		// Blocks until the server prints its ready line, so no request runs before it listens.
		new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
		System.setProperty("http.proxyHost", "127.0.0.1");
		// Whatever host a URL names, the request goes to this server, which answers by path alone.
		System.setProperty("http.proxyPort", "" + port);
	}

	@AfterClass
	public static void stopServer()
	{
		server.destroy();
		// Clearing the host alone turns the proxy off; the port property stays but has no effect.
		System.clearProperty("http.proxyHost");
	}

	static void waitFor(BooleanSupplier done) throws InterruptedException
	{
		// Runs at most 200 rounds. Each sleeps 50 ms of real time for background threads, then
		// runs 200 ms of main-looper time for what they posted. On timeout it returns quietly,
		// leaving the caller's assert to fail.
		for (int i=0; i<200 && !done.getAsBoolean(); i++)
		{
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		}
	}

	@Test
	public void pickedPhotoOpensEditor()
	{
		Splash s=Robolectric.setupActivity(Splash.class);
		s.findViewById(R.id.bstart).performClick();
		Intent pick=shadowOf(s).getNextStartedActivity();
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		// A cancelled pick with no data must toast and start nothing.
		shadowOf(s).receiveResult(pick, Activity.RESULT_CANCELED, null);
		assertEquals("Image Not Loaded...", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(s).getNextStartedActivity());

		ByteArrayOutputStream png=new ByteArrayOutputStream();
		Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		Uri photo=Uri.parse("content://photos/1");
		// Serves the PNG bytes of a 20×10 bitmap for this uri, so the width check proves the
		// picked photo reached Glob.bmp.
		shadowOf(s.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png.toByteArray()));
		shadowOf(s).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
		assertEquals(20, Glob.bmp.getWidth());
		EditTest.started(s, Edit_Activity.class);
	}

	@Test
	public void backOpensExitScreen()
	{
		Splash s=Robolectric.setupActivity(Splash.class);
		s.onBackPressed();
		EditTest.started(s, Exit_Activity.class);
	}

	@Test
	public void servedListFillsGridAndOpensApp() throws Exception
	{
		Exit_Activity a=Robolectric.setupActivity(Exit_Activity.class);
		GridView grid=a.findViewById(R.id.gridView2);
		waitFor(() -> grid.getAdapter()!=null);
		assertEquals(2, grid.getAdapter().getCount());
		View app=grid.getAdapter().getView(1, null, grid);
		assertEquals("Color Sketch", ((TextView) app.findViewById(R.id.appname1)).getText().toString());
		ImageView icon=app.findViewById(R.id.appicon1);
		// Icons arrive separately from the list, so the test waits again.
		waitFor(() -> icon.getDrawable()!=null);
		assertNotNull(icon.getDrawable());
		grid.performItemClick(app, 1, 1);
		Intent open=shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		// The click must open the store page for the app's package id.
		assertEquals("market://details?id=com.example.colorsketch", open.getDataString());
	}

	@Test
	public void offlineShowsNotice()
	{
		EditTest.offline();
		Exit_Activity a=Robolectric.setupActivity(Exit_Activity.class);
		assertEquals(View.VISIBLE, a.findViewById(R.id.ll_exit).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.gridView2).getVisibility());
	}

	@Test
	public void yesClosesApp()
	{
		Splash s=Robolectric.setupActivity(Splash.class);
		// Splash is set up first, so its close receiver is registered before Yes broadcasts.
		Exit_Activity a=Robolectric.setupActivity(Exit_Activity.class);
		a.findViewById(R.id.btnyes).performClick();
		// Idling delivers the broadcast, after which both screens must be finishing.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(a.isFinishing());
		assertTrue(s.isFinishing());
	}

	@Test
	public void noReturnsToSplash()
	{
		Exit_Activity a=Robolectric.setupActivity(Exit_Activity.class);
		a.findViewById(R.id.btnno).performClick();
		EditTest.started(a, Splash.class);
		assertTrue(a.isFinishing());
	}
}
