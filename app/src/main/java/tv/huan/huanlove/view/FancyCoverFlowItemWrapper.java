/*
 * Lets the cover flow grey one item view: setItem swaps the single child, setSaturation builds a
 * colour filter and asks for a redraw, and dispatchDraw paints the child through that filter in an
 * offscreen layer. Measuring and layout pass straight to the child, so setItem must run before the
 * wrapper is measured.
 */
package tv.huan.huanlove.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

/**
 * Holds one item view of a FancyCoverFlow, takes its size and draws it with the saturation the
 * cover flow sets: 1 in full colour, 0 in grey.
 */
class FancyCoverFlowItemWrapper extends ViewGroup {

	private View item;
	private float saturation = 1;
	private final Paint saturationPaint = new Paint();

	FancyCoverFlowItemWrapper(Context context) {
		super(context);
	}

	View getItem() {
		return item;
	}

	void setItem(View view) {
		// Returning here keeps a reused child attached instead of removing and adding it again.
		if (view == item) {
			return;
		}
		removeAllViews();
		item = view;
		addView(view);
	}

	void setSaturation(float saturation) {
		if (saturation == this.saturation) {
			return;
		}
		this.saturation = saturation;
		ColorMatrix matrix = new ColorMatrix();
		matrix.setSaturation(saturation);
		saturationPaint.setColorFilter(new ColorMatrixColorFilter(matrix));
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		measureChild(item, widthMeasureSpec, heightMeasureSpec);
		setMeasuredDimension(item.getMeasuredWidth(), item.getMeasuredHeight());
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		item.layout(0, 0, r - l, b - t);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// At 1 or above the filter would change nothing, so the child is drawn directly without
		// the extra layer.
		if (saturation >= 1) {
			super.dispatchDraw(canvas);
			return;
		}
		int count = canvas.saveLayer(0, 0, getWidth(), getHeight(), saturationPaint);
		super.dispatchDraw(canvas);
		canvas.restoreToCount(count);
	}
}
