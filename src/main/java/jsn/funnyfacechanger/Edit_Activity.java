/*
 * Shows the shared bitmap from Glob.bmp in an editing screen, lets the user pick sticker images
 * from category grids, and stacks them as PhotoShort123 views inside photosorter123. When the user
 * is done, it captures the relsave layout as a bitmap into Glob.bp and opens Final. onedit stores
 * a category key in pass, and both addEmogies and addSticker read that same key to choose among
 * Glob's thumbnail arrays, so pass must be set before either runs. disableall calls disableAll on
 * every sticker and runs before any dialog, capture or background tap. A banner ad is loaded only
 * when a network is active.
 */
package jsn.funnyfacechanger;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityOptions;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Edit_Activity extends Activity 
{
	ImageView  ivback,bframe;


	RelativeLayout relsave,bdv2,bdv3,rel,photoSorter;
	RelativeLayout photosorter123;
	Animation in,window_in,window_out,out;
	EditText editAddText;
	/**
	 * The sticker most recently created by the picker's click handler; addSticker adds it to
	 * photosorter123 and gives it an id.
	 */
	PhotoShort123 currentSticker;
	LinearLayout llemogies;
	Button bcolor;

	int emojiIndex=0;
	/**
	 * Category key written by onedit and compared in addEmogies and addSticker; it stays null
	 * until a category icon is tapped.
	 */
	String pass=null;

	int frame=101,borderColor = Color.BLUE;

	String font[]={"a.ttf","b.ttf","c.ttf","d.TTF","e.TTF","g.TTF","h.TTF","i.TTF","j.TTF","k.TTF","l.TTF","m.TTF","n.OTF","o.TTF"};

	/**
	 * Next view id handed to a sticker, incremented once per sticker, so the first sticker gets
	 * 1000 and the second gets 1001.
	 */
	int count=1000;
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit_activity);

		ivback=findViewById(R.id.ivimg);

		relsave=findViewById(R.id.relsave);
		photosorter123=findViewById(R.id.photosortr123);
		llemogies=findViewById(R.id.llemoges);
		// With no bitmap the screen still opens, with an empty image and a toast; bdone checks
		// Glob.bmp again and will not move on.
		if (Glob.bmp!=null) 
		{
			ivback.setImageBitmap(Glob.bmp);
			
		}
		else
		{
			Toast.makeText(getApplicationContext(), "Image Not Loaded...", Toast.LENGTH_SHORT).show();
		}
		// The banner is built and added only when online; otherwise its container is hidden so it
		// takes no space in the layout.
		if(isOnline())
		{
			AdView adview=new AdView(getApplicationContext());
			adview.setAdSize(AdSize.SMART_BANNER);
			adview.setAdUnitId(Glob.BANNER_AD_PUB_ID);

			// Add the AdView to the view hierarchy. The view will have no size
			// until the ad is loaded.
			RelativeLayout layout = findViewById(R.id.adView);
			layout.addView(adview);

			AdRequest adRequest = new AdRequest.Builder().build();

			// Start loading the ad in the background.
			adview.loadAd(adRequest);
		}
		else
		{RelativeLayout layout = findViewById(R.id.adView);
		layout.setVisibility(View.GONE);}


		// A tap on the empty area of the sticker container clears the state of every sticker.
		photosorter123.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v) {
				disableall();
			}
		});
	}


	/**
	 * Dispatches on the id of the tapped view: back returns to Splash, bdone captures the result,
	 * and each category icon sets pass and opens the picker.
	 */
	@SuppressLint("NewApi")
	public void onedit(View v)
	{

		switch (v.getId()) 
		{
		case R.id.bback_edit:
		{
			Intent i=new Intent(getApplicationContext(), Splash.class);
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

			ActivityOptions options= ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.animation3,R.anim.animation4);
			startActivity(i, options.toBundle());
		}

		break;

		case R.id.bdone:
		{
			disableall();
			if (Glob.bmp!=null) 
			{
				Intent i=new Intent(getApplicationContext(),Final.class);
				disableall();
				
				// The capture happens after disableall, so every sticker's disableAll has already
				// run; Glob.bp takes relsave's drawing cache, which covers the photo together with
				// the stickers above it.
				relsave.setDrawingCacheEnabled(true);

				Glob.bp=relsave.getDrawingCache();
							
				ActivityOptions options= ActivityOptions.makeCustomAnimation(getApplicationContext(),R.anim.animation1,R.anim.animation2);

				// The interstitial is shown at once only if it is already loaded; otherwise the
				// listener shows it when loading finishes. Final is started right away either way,
				// without waiting for the ad.
				final InterstitialAd interstitialAd = new InterstitialAd(this);
				interstitialAd.setAdUnitId(Glob.AD_UNIT_ID);

				AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)  
				// All emulators
				.addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE")
				.build();

				interstitialAd.loadAd(adRequest);

				if(interstitialAd.isLoaded())
					interstitialAd.show();

				interstitialAd.setAdListener(new AdListener()
				{				


					public void onAdFailedToLoad(int errorCode) 
					{

					}

					public void onAdLoaded() 
					{
						if(interstitialAd.isLoaded())
							interstitialAd.show();
					}

				});

				startActivity(i,options.toBundle());
			}
			else
			{
				Toast.makeText(getApplicationContext(), "Image Not Loaded...", Toast.LENGTH_SHORT).show();
			}

		}
		break;

		case R.id.iveyes:
		{
			pass="eye";
			addEmogies();
		}
		break;

		case R.id.ivlips:
		{
			pass="lip";
			addEmogies();
		}
		break;

		case R.id.ivmuchh:
		{
			pass="muchh";
			addEmogies();
		}
		break;

		case R.id.ivcap:
		{
			pass="cap";
			addEmogies();
		}
		break;

		case R.id.ivhair:
		{
			pass="hair";
			addEmogies();
		}
		break;

		case R.id.ivgoggale:
		{
			pass="goggale";
			addEmogies();
		}
		break;

		case R.id.ivear:
		{
			pass="ear";
			addEmogies();
		}
		break;

		}
	}

	/**
	 * Opens a full-screen translucent dialog whose grid lists the thumbnails for the current pass;
	 * if pass matches no branch, the grid gets no adapter and shows nothing.
	 */
	private void addEmogies() 
	{
		disableall();
		final Dialog dia=new Dialog(this,android.R.style.Theme_Translucent_NoTitleBar);
		dia.setCancelable(true);
		dia.setContentView(R.layout.emogies_tab_dialog);

		GridView list=dia.findViewById(R.id.gvlist);

		if (pass=="cap") {
			ImageAdapter adp=new ImageAdapter(this, Glob.mThumbIds_cap);
			list.setAdapter(adp);

		}
		else if (pass=="goggale") {
			ImageAdapter adp=new ImageAdapter(this, Glob.mThumbIds_goggle);
			list.setAdapter(adp);

		}
		else if (pass=="hair") {
			ImageAdapter adp=new ImageAdapter(this, Glob.mThumbIds_hair);
			list.setAdapter(adp);

		}
		else if (pass=="ear") {
			ImageAdapter adp=new ImageAdapter(this, Glob.mThumbIds_ear);
			list.setAdapter(adp);

		}
		else if (pass=="lip") {
			ImageAdapter adp=new ImageAdapter(this, Glob.mThumbIds_lip);
			list.setAdapter(adp);

		}
		else if (pass=="muchh") {
			ImageAdapter adp=new ImageAdapter(this, Glob.mThumbIds_muchh);
			list.setAdapter(adp);

		}
		else if (pass=="eye") {
			ImageAdapter adp=new ImageAdapter(this, Glob.mThumbIds_eye);
			list.setAdapter(adp);

		}


		// The tapped position indexes the same Glob array the adapter was built from, and
		// addSticker relies on that to pick the matching image.
		list.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
				// The container may be hidden, so it is made visible before the first sticker goes
				// in.
				if (photosorter123.getVisibility()==View.GONE) {
					photosorter123.setVisibility(View.VISIBLE);
				}
				// A fresh sticker view is made for every pick, so each selection adds one more
				// sticker and never replaces an earlier one.
				currentSticker = new PhotoShort123(Edit_Activity.this);
				addSticker(pos);
				dia.cancel();
			}
		});

		dia.show();
	}

	/**
	 * Each branch repeats the same steps for its own array: set the image, add the view, assign
	 * the next id from count, and make a tap clear all stickers. The image is set through the
	 * static PhotoShort123.image, not through currentSticker, and pos must be within the bounds of
	 * the chosen array.
	 */
	private void addSticker(int pos) 
	{
		if (pass=="cap") 
		{
			PhotoShort123.image.setImageResource(Glob.mThumbIds_cap[pos]);
			photosorter123.addView(currentSticker);
			currentSticker.setId(count++);

			currentSticker.setOnClickListener(new OnClickListener() 
			{

				@Override
				public void onClick(View v)
				{
					disableall();

				}
			});

		}

		else if (pass=="goggale") 
		{
			PhotoShort123.image.setImageResource(Glob.mThumbIds_goggle[pos]);
			photosorter123.addView(currentSticker);
			currentSticker.setId(count++);

			currentSticker.setOnClickListener(new OnClickListener() 
			{

				@Override
				public void onClick(View v)
				{
					disableall();

				}
			});
		}

		else if (pass=="hair") {
			PhotoShort123.image.setImageResource(Glob.mThumbIds_hair[pos]);
			photosorter123.addView(currentSticker);
			currentSticker.setId(count++);

			currentSticker.setOnClickListener(new OnClickListener() 
			{

				@Override
				public void onClick(View v)
				{
					disableall();

				}
			});
		}

		else if (pass=="ear") {
			PhotoShort123.image.setImageResource(Glob.mThumbIds_ear[pos]);
			photosorter123.addView(currentSticker);
			currentSticker.setId(count++);

			currentSticker.setOnClickListener(new OnClickListener() 
			{

				@Override
				public void onClick(View v)
				{
					disableall();

				}
			});
		}

		else if (pass=="lip") {
			PhotoShort123.image.setImageResource(Glob.mThumbIds_lip[pos]);
			photosorter123.addView(currentSticker);
			currentSticker.setId(count++);

			currentSticker.setOnClickListener(new OnClickListener() 
			{

				@Override
				public void onClick(View v)
				{
					disableall();

				}
			});
		}

		else if (pass=="muchh") {
			PhotoShort123.image.setImageResource(Glob.mThumbIds_muchh[pos]);
			photosorter123.addView(currentSticker);
			currentSticker.setId(count++);

			currentSticker.setOnClickListener(new OnClickListener() 
			{

				@Override
				public void onClick(View v)
				{
					disableall();

				}
			});
		}

		else if (pass=="eye") {
			PhotoShort123.image.setImageResource(Glob.mThumbIds_eye[pos]);
			photosorter123.addView(currentSticker);
			currentSticker.setId(count++);

			currentSticker.setOnClickListener(new OnClickListener() 
			{

				@Override
				public void onClick(View v)
				{
					disableall();

				}
			});
		}

	}

	/**
	 * Returns true only when an active network exists and is connected or connecting; no active
	 * network gives false.
	 */
	public boolean isOnline() 
	{
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnectedOrConnecting()) 
		{
			return true; 
		} 
		else
			return false;
	}

	public void disableall()
	{
		
		// Only children that are PhotoShort123 are touched; any other view in the container is
		// skipped.
		for (int i = 0; i < photosorter123.getChildCount(); i++)
		{
			if (photosorter123.getChildAt(i) instanceof PhotoShort123)
			{
				PhotoShort123 ps = (PhotoShort123) photosorter123.getChildAt(i);
				ps.disableAll();
			}
		}
	}
	/**
	 * Back opens Splash with the same flags and animation as the on-screen back button, so this
	 * activity is not finished directly here.
	 */
	@SuppressLint("NewApi")
	public void onBackPressed() 
	{

		Intent i=new Intent(getApplicationContext(), Splash.class);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		ActivityOptions options= ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.animation3,R.anim.animation4);
		startActivity(i, options.toBundle());

	}
}
