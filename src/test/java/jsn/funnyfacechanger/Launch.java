/*
 * Takes the launcher activity from the package manager's launch intent, so it follows whatever the
 * manifest declares. It runs that activity to the resumed state and draws its decor view into a
 * bitmap of its laid-out size.
 */
package jsn.funnyfacechanger;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The start: Robolectric, as the host, launches the app's launcher activity and writes its screen to target/launch.png.
@RunWith(RobolectricTestRunner.class)
public class Launch
{
	@Test
	public void start() throws Exception
	{
		Context app=RuntimeEnvironment.getApplication();
		Intent launch=app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> main=Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		View screen=Robolectric.buildActivity(main, launch).setup().get().getWindow().getDecorView();
		// createBitmap throws when the laid-out width or height is zero.
		Bitmap shot=Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(shot));
		// The path is relative, so the target folder under the working directory must exist, or
		// this throws.
		try (FileOutputStream out=new FileOutputStream("target/launch.png"))
		{
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
