/*
 * Builds a popup window that shows an enlarged copy of a view with shadow and shine layers around
 * it. The constructor reads the source view's size, captures its image, and sizes each layer as
 * that size plus an extra amount from resources. showView then places the popup over an anchor,
 * and dismiss and isShowing manage it afterwards. The constructor must run after the source view
 * has been laid out, or its width and height read as 0.
 */
package tv.huan.huanlove.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import tv.huan.huanlove2ndPhase.R;

public class EnlargementView {
	int popimg=0;
	int popimgtop=0;
	int popimgleft=0;
	int popbg=0;
	int pops=0;
	int pop=0;
	Context mContext;
	PopupWindow popupWindow;
	ImageView pop_shadow;
	ImageView pop_shine;
	ImageView imageView;
	Handler mHandler;
	public EnlargementView(Context context ,View iv) {
		mContext = context;
		// h and w are read before the measure call below, so the layers follow the laid-out size,
		// not the measured one.
		int h=  iv.getHeight();
		int w=  iv.getWidth();
		popimg=(int) context.getResources().getDimension(R.dimen.pop_img);
		popbg=(int) context.getResources().getDimension(R.dimen.pop_shadow);
		pop=(int) context.getResources().getDimension(R.dimen.pop_left);
		pops=(int) context.getResources().getDimension(R.dimen.pop_shine);
		popimgtop=(int) context.getResources().getDimension(R.dimen.pop_img_top);
		popimgleft=(int) context.getResources().getDimension(R.dimen.pop_img_lef);
		mContext = context;
		View view = LayoutInflater.from(mContext).inflate(R.layout.popupwindow, null);
		imageView = (ImageView) view.findViewById(R.id.pop);
		pop_shadow= (ImageView) view.findViewById(R.id.pop_shadow);
		pop_shine= (ImageView) view.findViewById(R.id.pop_shine);
		Bitmap bd;
        // Plain ImageViews supply their background bitmap; other views are snapshotted via the drawing cache.
        if (iv.getClass() != ImageView.class) {  
            iv.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec  
                    .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));  
            iv.buildDrawingCache();  
         bd = iv.getDrawingCache();  
  
        } else {  
            // The background must be a BitmapDrawable, because any other drawable fails this cast.
            bd = ((BitmapDrawable) iv.getBackground()).getBitmap();
        }
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		pop_shadow.setScaleType(ImageView.ScaleType.FIT_XY);
		System.out.println(h+"==="+w);
		
		pop_shine.setLayoutParams(new RelativeLayout.LayoutParams(w+pops, h+pops));
		pop_shadow.setLayoutParams(new RelativeLayout.LayoutParams(w+popbg, h+popbg));
		// Worked example: a 200 by 150 view with a pop_img of 20 gives a 220 by 170 image, shifted
		// by the top and left margins.
		RelativeLayout.LayoutParams lpimg=new RelativeLayout.LayoutParams(w+popimg, h+popimg);
		lpimg.topMargin=popimgtop;
		lpimg.leftMargin=popimgleft;
		imageView.setLayoutParams(lpimg);
		if(bd==null)
		{
			imageView.setImageBitmap(null);
		}else
		{
		imageView.setImageBitmap(bd);
		}
		popupWindow = new PopupWindow(view);
		popupWindow.setWidth(RelativeLayout.LayoutParams.WRAP_CONTENT);
		popupWindow.setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT); 
		// Animation style 0 turns off the popup's enter and exit animation.
		popupWindow.setAnimationStyle(0);
	}
	
	public void showView(View anchor)
	{
		// showAsDropDown places the popup below the anchor. The negative offsets move it up by the
		// anchor height plus pop and left by pop. For example, a 300-high anchor with pop 20 gives
		// a y offset of -320, so the popup starts 20 pixels above and 20 pixels left of the
		// anchor.
		popupWindow.showAsDropDown(anchor, -pop, -(anchor.getHeight()+pop));
	}
	
	public void dismiss()
	{
		 if (popupWindow != null && popupWindow.isShowing()) 
		 {  
	        // An IllegalArgumentException from dismiss is swallowed, so dismissing a window that
	        // is no longer attached raises nothing.
	        try {  
	        	popupWindow.dismiss();}  
	        catch (IllegalArgumentException e) {
	        }
	    }  
	}
    /**
     * Only the bitmap changes; the layer sizes set in the constructor stay the same. The
     * background of iv must be a BitmapDrawable.
     */
    public void setimageView(ImageView iv)
    {
    	    BitmapDrawable bd = (BitmapDrawable) iv.getBackground();
			imageView.setImageBitmap(bd.getBitmap());
    }
	public boolean  isShowing()
	{
		if(popupWindow != null)
		{
			return popupWindow.isShowing();
		}else{
			return false;
		}
	}
}
