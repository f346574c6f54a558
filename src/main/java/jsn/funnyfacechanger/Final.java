/*
 * Shows the edited photo from Glob.bp. On request it writes the photo as a PNG into the app's own
 * external Pictures folder, then toasts the saved path, or a notice when there is no photo or the
 * write fails.
 */
package jsn.funnyfacechanger;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;

public class Final extends Activity
{
	ImageView ivfinal;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.final_activity);
		ivfinal=findViewById(R.id.ivfinal);
		ivfinal.setImageBitmap(Glob.bp);
	}

	public void onsave(View v)
	{
		if (Glob.bp==null)
		{
			Toast.makeText(getApplicationContext(), "Image Not Loaded...", Toast.LENGTH_SHORT).show();
			return;
		}
		try
		{
			// createTempFile adds a random part between prefix and suffix, so every save makes a
			// new file and never overwrites an earlier one.
			File f=File.createTempFile("face", ".png", getExternalFilesDir(Environment.DIRECTORY_PICTURES));
			FileOutputStream out=new FileOutputStream(f);
			Glob.bp.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			Toast.makeText(getApplicationContext(), f.getPath(), Toast.LENGTH_SHORT).show();
		}
		catch (Exception e)
		{
			Toast.makeText(getApplicationContext(), "Not Saved...", Toast.LENGTH_SHORT).show();
		}
	}
}
