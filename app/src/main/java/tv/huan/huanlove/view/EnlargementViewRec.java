/*
 * Builds a popup window that shows an enlarged copy of a member view, with shadow and shine layers
 * and a recommendation percentage. It works like EnlargementView, but uses its own popup layout
 * and left offset. The constructor captures the view's image, sizes each layer as the view size
 * plus resource extras and writes the percentage text. showView places the popup over an anchor,
 * and dismiss and isShowing manage it later. With a null context nothing is built and popupWindow
 * stays null.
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
import android.widget.TextView;

import tv.huan.huanlove2ndPhase.R;

public class EnlargementViewRec {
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
	TextView recommendHot;
	Handler mHandler;
	public EnlargementViewRec(Context context ,View iv ,int recommendHots) {
	    mContext=context;
	    // When this check fails, popupWindow stays null. dismiss and isShowing handle that, but
	    // showView dereferences it directly, so showView needs a non-null context at construction.
	    if(mContext!=null){
		    // Width and height are read before the measure call below, so the view must already be
		    // laid out or both read as 0.
		    int h= iv.getHeight();
		    int w= iv.getWidth();
		    popimg=(int) context.getResources().getDimension(R.dimen.pop_img);
		    popbg=(int) context.getResources().getDimension(R.dimen.pop_shadow);
		    pop=(int) context.getResources().getDimension(R.dimen.pop_rec_left);
		    pops=(int) context.getResources().getDimension(R.dimen.pop_shine);
		    popimgtop=(int) context.getResources().getDimension(R.dimen.pop_img_top);
		    popimgleft=(int) context.getResources().getDimension(R.dimen.pop_img_lef);
		    mContext = context;
		    View view = LayoutInflater.from(mContext).inflate(R.layout.popupwindow_members, null);
		    imageView = (ImageView) view.findViewById(R.id.pop);
		    pop_shadow= (ImageView) view.findViewById(R.id.pop_shadow);
		    pop_shine= (ImageView) view.findViewById(R.id.pop_shine);
		    recommendHot = (TextView) view.findViewById(R.id.recommend_hot);
		    Bitmap bd;
	        // Plain ImageViews supply their background bitmap; other views are snapshotted via the drawing cache.
	        if (iv.getClass() != ImageView.class) {  
	            iv.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec  
	                    .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));  
	            iv.buildDrawingCache();  
	         bd = iv.getDrawingCache();  
	  
	        } else {  
	            // The background must be a BitmapDrawable, because any other drawable fails this
	            // cast.
	            bd = ((BitmapDrawable) iv.getBackground()).getBitmap();
	        }
		    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		    pop_shadow.setScaleType(ImageView.ScaleType.FIT_XY);
		    System.out.println(h+"==="+w);
			
			pop_shine.setLayoutParams(new RelativeLayout.LayoutParams(w+pops, h+pops));
			pop_shadow.setLayoutParams(new RelativeLayout.LayoutParams(w+popbg, h+popbg));
			// For example, a 200 by 150 view with a pop_img of 20 gives a 220 by 170 image, offset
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
			// The integer is shown with a percent sign appended, so 85 is displayed as "85%".
			recommendHot.setText(recommendHots+"%");
			popupWindow = new PopupWindow(view);
			popupWindow.setWidth(RelativeLayout.LayoutParams.WRAP_CONTENT);
			popupWindow.setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT); 
			popupWindow.setAnimationStyle(0);
	    }
	}
	
	public void showView(View anchor)
	{
		// The negative offsets move the popup up from below the anchor to pop pixels above its top
		// edge, and left by pop. For example, a 300-high anchor with pop 20 gives a y offset of
		// -320.
		popupWindow.showAsDropDown(anchor, -pop, -(anchor.getHeight()+pop));
	}
	
	public void dismiss()
	{
		 if (popupWindow != null && popupWindow.isShowing()) 
		 {  
	        try {  
	        	// An IllegalArgumentException from dismiss is swallowed, so a detached window
	        	// raises nothing here.
	        	popupWindow.dismiss();}  
	        catch (IllegalArgumentException e) {
	        }
	    }  
	}
    /**
     * Only the displayed bitmap changes, and the background of iv must be a BitmapDrawable.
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
