/*
 * Start screen: its button opens the system content picker for an image, and a decodable pick goes
 * into Glob.bmp and opens the editor. Back opens the exit screen instead of leaving. The receiver
 * stays registered from creation to destruction, so a broadcast can finish this screen.
 */
package jsn.funnyfacechanger;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import java.io.InputStream;

public class Splash extends Activity
{
	// Exit_Activity's Yes sends ACTION_CLOSE: the app closes
	BroadcastReceiver close=new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			finish();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		// Paired with the unregister in onDestroy; unregistering a receiver that is not registered
		// throws, so the two must stay matched.
		registerReceiver(close, new IntentFilter("ACTION_CLOSE"));
	}

	public void onstart(View v)
	{
		Intent i=new Intent(Intent.ACTION_GET_CONTENT);
		i.setType("image/*");
		startActivityForResult(i, 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		Bitmap bmp=null;
		// A cancelled pick, a missing uri, a stream that fails to open, or data that decodes to
		// null all leave bmp null. Each ends in the toast and leaves Glob.bmp unchanged.
		if (resultCode==RESULT_OK && data!=null && data.getData()!=null)
		{
			try
			{
				InputStream in=getContentResolver().openInputStream(data.getData());
				bmp=BitmapFactory.decodeStream(in);
				in.close();
			}
			catch (Exception e)
			{
			}
		}
		if (bmp!=null)
		{
			Glob.bmp=bmp;
			startActivity(new Intent(getApplicationContext(), Edit_Activity.class));
		}
		else
		{
			Toast.makeText(getApplicationContext(), "Image Not Loaded...", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onBackPressed()
	{
		startActivity(new Intent(getApplicationContext(), Exit_Activity.class));
	}

	@Override
	protected void onDestroy()
	{
		unregisterReceiver(close);
		super.onDestroy();
	}
}
