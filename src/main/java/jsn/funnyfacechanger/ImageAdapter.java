/*
 * Backs a grid with an array of drawable ids: each position shows the drawable at that index, and
 * the item is the id itself.
 */
package jsn.funnyfacechanger;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class ImageAdapter extends BaseAdapter
{
	Context context;
	int[] ids;

	public ImageAdapter(Context context, int[] ids)
	{
		this.context=context;
		this.ids=ids;
	}

	@Override
	public int getCount()
	{
		return ids.length;
	}

	@Override
	public Object getItem(int position)
	{
		return ids[position];
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// Reuses a recycled view when one is offered, so scrolling does not build a new ImageView
		// per cell.
		ImageView iv=convertView==null ? new ImageView(context) : (ImageView) convertView;
		iv.setImageResource(ids[position]);
		return iv;
	}
}
