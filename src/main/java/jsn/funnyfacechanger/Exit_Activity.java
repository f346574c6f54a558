/*
 * Exit screen that, when online, fetches a JSON list of apps on a background task and shows them
 * in a grid; offline, it shows ll_exit and hides the grid. GetApps fills Data_List off the UI
 * thread, then onPostExecute wraps that same list in Gv_Adapter, so grid positions and click
 * lookups share one index. Yes broadcasts ACTION_CLOSE and finishes, and No returns to Splash. The
 * back key is ignored, so one of the buttons must be used.
 */
package jsn.funnyfacechanger;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityOptions;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Exit_Activity extends Activity
{
	Button btnyes,btnno;
	ImageView iv1;
	LinearLayout ll_exit;
	Gv_Adapter adapter1;
	GridView gv;
	private ProgressDialog pDialog;
	/**
	 * One map per app, keyed by TAG_NAME, TAG_LINK and TAG_IMAGES; it stays empty until GetApps
	 * has parsed a response.
	 */
	ArrayList<HashMap<String, String>> Data_List;

	private String url = "http://apps.example/json_data/jsn_e3.php";

	/**
	 * TAG_POST names the array in the response object; the other three keys are read from each
	 * entry in it and reused as map keys.
	 */
	String TAG_POST = "post";
	String TAG_NAME = "app_name";
	String TAG_LINK = "app_link";
	String TAG_IMAGES = "app_icon";
	JSONArray apps = null;

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ad_exit_layout);

		Data_List = new ArrayList<HashMap<String, String>>();

		btnyes=findViewById(R.id.btnyes);
		btnno=findViewById(R.id.btnno);
		iv1=findViewById(R.id.iv_exit);
		ll_exit=findViewById(R.id.ll_exit);
		gv=findViewById(R.id.gridView2);

		Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);

		btnyes.startAnimation(animation);
		btnno.startAnimation(animation);

		if(isOnline())
		{
			new GetApps().execute();
			ll_exit.setVisibility(View.GONE);
		}
		else
		{
			ll_exit.setVisibility(View.VISIBLE);
			gv.setVisibility(View.GONE);	
		}

		gv.setOnItemClickListener(new OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,int position, long arg3)
			{
				// The position maps straight into Data_List. A missing link, an unparsable link,
				// or no app to open it all end in the toast.
				try
				{
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Data_List.get(position).get(TAG_LINK))));
				}

				catch(Exception e)
				{
					Toast.makeText(getApplicationContext(), "Link Not Opened...", Toast.LENGTH_SHORT).show();
				}
			}
		});


		btnyes.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View arg0) 
			{
				sendBroadcast(new Intent("ACTION_CLOSE"));
				finish();
			}
		});

		btnno.setOnClickListener(new OnClickListener()
		{

			@SuppressLint("NewApi")
			@Override
			public void onClick(View arg0) 
			{
				ActivityOptions options= ActivityOptions.makeCustomAnimation(getApplicationContext(),R.anim.animation1,R.anim.animation2);
				Intent i=new Intent(getApplicationContext(), Splash.class);
				finish();
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i, options.toBundle());

			}
		});

	}

	/**
	 * getItem returns null and getItemId returns 0, so callers read Data_List directly. getView
	 * inflates a new row on every call and does not reuse convertView.
	 */
	public class Gv_Adapter extends BaseAdapter
	{
		Context context;
		LayoutInflater inflater;
		HashMap<String, String> resultp = new HashMap<String, String>();
		HashMap<String, String> more = new HashMap<String, String>();
		ArrayList<HashMap<String, String>> data;
		public Gv_Adapter(Context context1, ArrayList<HashMap<String, String>> arraylist)
		{

			context=context1;
			data = arraylist;
		}

		@Override
		public int getCount()
		{
			return data.size();
		}

		@Override
		public Object getItem(int position)
		{
			return null;
		}

		@Override
		public long getItemId(int position)
		{
			return 0;
		}

		@Override
		public View getView(int position,View convertView,ViewGroup parent)
		{
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			View itemView = inflater.inflate(R.layout.ad_start_exit_list,parent, false);

			// Any failure while filling a row is swallowed, and the inflated row is returned
			// blank.
			try
			{
				resultp = data.get(position);
				more = data.get(0);

				String imageUrl = resultp.get(TAG_IMAGES);

				TextView title = itemView.findViewById(R.id.appname1);
				ImageView img = itemView.findViewById(R.id.appicon1);

				title.setText(resultp.get(TAG_NAME));
				Picasso.with(getApplicationContext()).load(imageUrl).into(img);

			}

			catch(Exception e)
			{

			}

			return itemView;
		}
	}

	private class GetApps extends AsyncTask<Void, Void, Void>
	{

		@Override
		protected void onPreExecute() 
		{
			super.onPreExecute();

			pDialog = new ProgressDialog(Exit_Activity.this);
		}

		@Override
		protected Void doInBackground(Void... arg0) 
		{
			ServiceHandler sh = new ServiceHandler();

			// A null response is only logged, so Data_List stays empty and the grid shows nothing.
			String jsonStr = sh.makeServiceCall(url, 1);

			Log.d("Response: ", "> " + jsonStr);

			if (jsonStr != null)
			{                    
				try
				{
					// Each entry must have all three string fields; a missing one throws
					// JSONException and stops the loop, but earlier entries stay added. For
					// example, if the third entry lacks app_icon, the first two are kept.
					JSONObject jsonObj = new JSONObject(jsonStr);              
					apps = jsonObj.getJSONArray(TAG_POST);

					for (int i = 0; i < apps.length(); i++) 
					{
						JSONObject c = apps.getJSONObject(i);

						HashMap<String, String> app = new HashMap<String, String>();

						app.put(TAG_NAME, c.getString(TAG_NAME));
						app.put(TAG_LINK, c.getString(TAG_LINK));
						app.put(TAG_IMAGES, c.getString(TAG_IMAGES));

						Data_List.add(app);
					}
				}

				catch (JSONException e)
				{
					e.printStackTrace();
				}

			} 
			else 
			{

				Log.e("ServiceHandler", "Couldn't get any data from the url");
			}

			return null;

		}

		@SuppressWarnings("deprecation")
		@Override
		protected void onPostExecute(Void result)
		{
			super.onPostExecute(result);

			// Runs on the UI thread once the background work ends, so the adapter sees the
			// finished list; an empty list gives an empty grid.
			pDialog.dismiss();

			try
			{
				adapter1 = new Gv_Adapter(Exit_Activity.this, Data_List);
				gv.setAdapter(adapter1);
			}

			catch(Exception ie)
			{

			}
		}

	}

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

	/**
	 * Left empty so the back key does nothing on this screen.
	 */
	@Override
	public void onBackPressed()
	{

	}

}
