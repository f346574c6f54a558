/*
 * Touch handling keeps the finger count, the last raw position and the pinch start between events,
 * and measures each move from the previous event. The static image field always holds the newest
 * sticker's ImageView, so a caller must fill it before creating another sticker.
 */
package jsn.funnyfacechanger;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

// A sticker: one finger drags it within its parent, two fingers pinch it to scale it;
// it shows a frame while it is touched, until disableAll() hides it.
public class PhotoShort123 extends FrameLayout
{
	// the ImageView of the newest sticker
	public static ImageView image;

	GradientDrawable frame=new GradientDrawable();
	float lastX,lastY,startDist,startScale;
	int fingers;

	public PhotoShort123(Context context)
	{
		super(context);
		image=new ImageView(context);
		addView(image);
		setPadding(4,4,4,4);
		frame.setStroke(4,Color.BLUE);
	}

	public void disableAll()
	{
		setBackground(null);
	}

	@Override
	public boolean onTouchEvent(MotionEvent e)
	{
		setBackground(frame);
		int n=e.getPointerCount(),action=e.getActionMasked();
		// the fingers' distance in the parent's measure: local points shrink as the sticker grows
		float dist=n>1 ? (float) Math.hypot(e.getX(0)-e.getX(1),e.getY(0)-e.getY(1))*getScaleX() : 0;
		if (action==MotionEvent.ACTION_POINTER_DOWN)
		{
			startDist=dist;
			startScale=getScaleX();
		}
		else if (action==MotionEvent.ACTION_MOVE && n>1 && startDist>0)
		{
			// Example: fingers 20 apart at scale 1 that spread to 40 give a scale of 1·40/20 = 2;
			// the startDist>0 check avoids dividing by zero.
			setScaleX(startScale*dist/startDist);
			setScaleY(getScaleX());
		}
		else if (action==MotionEvent.ACTION_MOVE && fingers==1)
		{
			View parent=(View) getParent();
			// Clamps the moved position into 0..parent size minus own size; if the sticker is
			// larger than its parent, max pins it at 0.
			setX(Math.max(0,Math.min(getX()+e.getRawX()-lastX,parent.getWidth()-getWidth())));
			setY(Math.max(0,Math.min(getY()+e.getRawY()-lastY,parent.getHeight()-getHeight())));
		}
		// Any lift resets the count to 0, so the next move only re-bases lastX and lastY instead
		// of jumping, since getRawX may then read another finger.
		fingers=action==MotionEvent.ACTION_POINTER_UP || action==MotionEvent.ACTION_UP ? 0 : n;
		lastX=e.getRawX();
		lastY=e.getRawY();
		super.onTouchEvent(e);
		return true;
	}
}
