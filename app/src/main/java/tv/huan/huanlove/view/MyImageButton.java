/*
 * Image button whose only change is logging a fixed message on each focus change before the normal
 * focus handling runs.
 */
package tv.huan.huanlove.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.Log;
import android.widget.ImageButton;

public class MyImageButton  extends ImageButton {

	/**
	 * Only the code constructor exists, so this button cannot be inflated from an XML layout.
	 */
	public MyImageButton(Context context) {
		super(context);
	}

	@Override
	protected void onFocusChanged(boolean gainFocus, int direction,
			Rect previouslyFocusedRect) {
		Log.i("", "xxxxxxx");
		super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
	}
	

}
