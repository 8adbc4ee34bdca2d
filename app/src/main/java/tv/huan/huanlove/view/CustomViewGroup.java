/*
 * Relative layout that builds its own three children in code. They are a centred text view, a
 * MyImageButton given 500 by 500 params, and a button with a login background that opens a web
 * page through an ACTION_VIEW intent when clicked. No positioning rules are set, so all three sit
 * at the top-left. Because they are added text, then image, then button, the button is drawn over
 * the others. The getters hand out the children so callers can fill them, and a focus change is
 * only logged before normal handling.
 */
package tv.huan.huanlove.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.orhanobut.logger.Logger;

import tv.huan.huanlove2ndPhase.R;

public class CustomViewGroup extends RelativeLayout
{
    private TextView textView;
    private MyImageButton imageView;
    private Button button;
    private EnlargementViewRec enlargementViewRec;
    public CustomViewGroup(Context context)
    {
        super(context);
        textView = new TextView(context);
        imageView = new MyImageButton(context);
        button = new Button(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        
        // The text view and the button share this one params object, so changing its fields for
        // one also changes them for the other.
        textView.setLayoutParams(layoutParams);
        // The image button gets the cover-flow layout's params type instead of RelativeLayout
        // params, with a fixed 500 by 500 size.
        imageView.setLayoutParams(new FancyCoverFlow.LayoutParams(500, 500));
        button.setLayoutParams(layoutParams);
        button.setBackgroundResource(R.drawable.btn_login_in_main_page);
        textView.setGravity(Gravity.CENTER);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageView.setAdjustViewBounds(true);
        
        button.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://developer.example/FancyCoverFlow"));
                v.getContext().startActivity(i);
            }
        });
        this.addView(textView);
        this.addView(imageView);
        this.addView(button);
    }

    public TextView getTextView()
    {
        return textView;
    }

    /**
     * The MyImageButton is returned under its base type ImageButton.
     */
    public ImageButton getImageView()
    {
        return imageView;
    }

    public Button getButton()
    {
        return button;
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction,
            Rect previouslyFocusedRect)
    {
        
        Logger.d("focus");
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    }
    
    
}
