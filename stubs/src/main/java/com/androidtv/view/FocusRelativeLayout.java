/*
 * Stand-in for FocusRelativeLayout of the TV view library com.androidtv.view (not served by any registry):
 * a RelativeLayout that shows which of its ReflectionRelativeLayout items holds focus. When an item gains
 * focus it is scaled up and drawn above its siblings, and a border view (background set by
 * setBorderViewBg) is moved around it; when it loses focus it returns to its size. A callback hears each
 * item's focus change before and after the animation. Items with reflection on get a faded mirror image
 * drawn below them. Layout and focus movement are RelativeLayout's own.
 */
package com.androidtv.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

public class FocusRelativeLayout extends RelativeLayout {
	private static final long ANIM_MS = 150;
	private static final float FOCUSED_Z = 1f;
	private static final float BORDER_Z = 2f;

	private final BorderView borderView;
	private float scaleX = 1f;
	private float scaleY = 1f;
	private boolean borderTV;
	private boolean borderShow = true;
	private int reflectPadding;
	private FocusRelativeLayoutCallBack callBack = new FocusRelativeLayoutCallBack();
	private final Paint fadePaint = new Paint();

	private final ViewTreeObserver.OnGlobalFocusChangeListener focusListener = new ViewTreeObserver.OnGlobalFocusChangeListener() {
		@Override
		public void onGlobalFocusChanged(View oldFocus, View newFocus) {
			ReflectionRelativeLayout oldItem = itemOf(oldFocus);
			ReflectionRelativeLayout newItem = itemOf(newFocus);
			if (oldItem != null && oldItem != newItem) {
				focusOut(oldItem);
			}
			if (newItem != null && newItem != oldItem) {
				focusIn(newItem);
			} else if (newItem == null && (isInside(oldFocus) || isInside(newFocus))) {
				// Focus left the items: on another view of this layout or outside it, no border.
				borderView.setVisibility(View.GONE);
			}
		}
	};

	public FocusRelativeLayout(Context context) {
		this(context, null);
	}

	public FocusRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Scaled items and the border reach past the items' bounds.
		setClipChildren(false);
		setClipToPadding(false);
		setWillNotDraw(false);
		borderView = new BorderView(context);
		borderView.setVisibility(View.GONE);
		borderView.setOutlineProvider(null);
		borderView.setTranslationZ(BORDER_Z);
		// A 0 x 0 size keeps the border out of this layout's measuring; onLayout places it.
		addView(borderView, new LayoutParams(0, 0));
	}

	public void setBorderViewBg(int res) {
		borderView.setBackgroundResource(res);
	}

	/** The group holding this layout; it must not clip the scaled items and the border either. */
	public void setViewGroup(ViewGroup group) {
		group.setClipChildren(false);
		group.setClipToPadding(false);
	}

	/** The scale of a focused item and of the border around it. */
	public void setBorderScale(float scaleX, float scaleY) {
		this.scaleX = scaleX;
		this.scaleY = scaleY;
	}

	/** How far the border reaches past the focused item on the left and right, and on the top and bottom. */
	public void setBorderViewSize(int width, int height) {
		borderView.extraWidth = width;
		borderView.extraHeight = height;
	}

	/** True keeps a focused item at its size (no scaling); false scales it by setBorderScale. */
	public void setBorderTV(boolean borderTV) {
		this.borderTV = borderTV;
	}

	public void setBorderShow(boolean show) {
		this.borderShow = show;
		if (!show) {
			borderView.setVisibility(View.GONE);
		}
	}

	/** The gap between an item and its reflection. */
	public void setReflectPadding(int padding) {
		this.reflectPadding = padding;
		invalidate();
	}

	public BorderView getBorderView() {
		return borderView;
	}

	public void setOnFocusRelativeLayoutCallBack(FocusRelativeLayoutCallBack callBack) {
		this.callBack = callBack;
	}

	/** Scales child to (scaleX, scaleY); above 1 it is also drawn above its siblings. */
	public void onFocusChildAnimator(View child, float scaleX, float scaleY) {
		child.setTranslationZ(scaleX > 1f || scaleY > 1f ? FOCUSED_Z : 0f);
		child.animate().scaleX(scaleX).scaleY(scaleY).setDuration(ANIM_MS).start();
	}

	private void focusIn(ReflectionRelativeLayout item) {
		callBack.onFirstFocusInChild(item);
		float sx = borderTV ? 1f : scaleX;
		float sy = borderTV ? 1f : scaleY;
		borderView.runTranslateAnimation(item, sx, sy);
		if (borderShow) {
			borderView.setVisibility(View.VISIBLE);
		}
		onFocusChildAnimator(item, sx, sy);
		callBack.onLastFocusInChild(item);
	}

	private void focusOut(ReflectionRelativeLayout item) {
		callBack.onFirstFocusOutChild(item);
		onFocusChildAnimator(item, 1f, 1f);
		callBack.onLastFocusOutChild(item);
	}

	/** The item of this layout that holds view v (or is v), or null. */
	private ReflectionRelativeLayout itemOf(View v) {
		ReflectionRelativeLayout item = null;
		for (View cur = v; cur != null; ) {
			if (cur == this) {
				return item;
			}
			if (item == null && cur instanceof ReflectionRelativeLayout) {
				item = (ReflectionRelativeLayout) cur;
			}
			ViewParent p = cur.getParent();
			cur = p instanceof View ? (View) p : null;
		}
		return null;
	}

	private boolean isInside(View v) {
		for (View cur = v; cur != null; ) {
			if (cur == this) {
				return true;
			}
			ViewParent p = cur.getParent();
			cur = p instanceof View ? (View) p : null;
		}
		return false;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		getViewTreeObserver().addOnGlobalFocusChangeListener(focusListener);
	}

	@Override
	protected void onDetachedFromWindow() {
		getViewTreeObserver().removeOnGlobalFocusChangeListener(focusListener);
		super.onDetachedFromWindow();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		Rect frame = borderView.frame;
		borderView.layout(frame.left, frame.top, frame.right, frame.bottom);
	}

	@Override
	public void onDescendantInvalidated(View child, View target) {
		super.onDescendantInvalidated(child, target);
		// Reflections are drawn by this layout, so they are redrawn when an item changes.
		invalidate();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		drawReflections(canvas, this);
		super.dispatchDraw(canvas);
	}

	private void drawReflections(Canvas canvas, ViewGroup group) {
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			if (child.getVisibility() != View.VISIBLE) {
				continue;
			}
			if (child instanceof ReflectionRelativeLayout && ((ReflectionRelativeLayout) child).isReflection()) {
				drawReflection(canvas, (ReflectionRelativeLayout) child);
			} else if (child instanceof ViewGroup) {
				drawReflections(canvas, (ViewGroup) child);
			}
		}
	}

	// Draws the bottom strip of item upside down below it, fading out downwards.
	private void drawReflection(Canvas canvas, ReflectionRelativeLayout item) {
		int height = item.getReflectHeight();
		if (height <= 0 || item.getWidth() <= 0) {
			return;
		}
		Rect r = new Rect(0, 0, item.getWidth(), item.getHeight());
		offsetDescendantRectToMyCoords(item, r);
		int top = r.bottom + reflectPadding;
		int layer = canvas.saveLayer(r.left, top, r.right, top + height, null);
		canvas.save();
		canvas.translate(r.left, top + item.getHeight());
		canvas.scale(1f, -1f);
		canvas.clipRect(0, item.getHeight() - height, item.getWidth(), item.getHeight());
		item.draw(canvas);
		canvas.restore();
		fadePaint.setShader(new LinearGradient(0, top, 0, top + height, 0x66000000, 0x00000000, Shader.TileMode.CLAMP));
		fadePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
		canvas.drawRect(r.left, top, r.right, top + height, fadePaint);
		canvas.restoreToCount(layer);
	}

	/** The border that follows the focused item. */
	public static class BorderView extends View {
		private final Rect frame = new Rect();
		private int extraWidth;
		private int extraHeight;

		public BorderView(Context context) {
			super(context);
		}

		/** Moves the border around target as it looks scaled by (scaleX, scaleY) about its centre. */
		public void runTranslateAnimation(final View target, final float scaleX, final float scaleY) {
			ViewGroup parent = (ViewGroup) getParent();
			if (target.getWidth() == 0 && !target.isLaidOut()) {
				// Not laid out yet: place the border once it is.
				target.post(new Runnable() {
					@Override
					public void run() {
						if (target.isLaidOut()) {
							runTranslateAnimation(target, scaleX, scaleY);
						}
					}
				});
				return;
			}
			Rect r = new Rect(0, 0, target.getWidth(), target.getHeight());
			parent.offsetDescendantRectToMyCoords(target, r);
			int w = Math.round(r.width() * scaleX) + 2 * extraWidth;
			int h = Math.round(r.height() * scaleY) + 2 * extraHeight;
			int left = r.centerX() - w / 2;
			int top = r.centerY() - h / 2;
			int oldLeft = getLeft() + Math.round(getTranslationX());
			int oldTop = getTop() + Math.round(getTranslationY());
			boolean slide = getVisibility() == View.VISIBLE && !frame.isEmpty();
			frame.set(left, top, left + w, top + h);
			layout(frame.left, frame.top, frame.right, frame.bottom);
			animate().cancel();
			if (slide) {
				setTranslationX(oldLeft - left);
				setTranslationY(oldTop - top);
				animate().translationX(0).translationY(0).setDuration(ANIM_MS).start();
			} else {
				setTranslationX(0);
				setTranslationY(0);
			}
		}
	}

	/** Hears each item's focus change, first before and last after the scaling. */
	public static class FocusRelativeLayoutCallBack {
		public void onFirstFocusInChild(ReflectionRelativeLayout child) {
		}

		public void onLastFocusInChild(ReflectionRelativeLayout child) {
		}

		public void onFirstFocusOutChild(ReflectionRelativeLayout child) {
		}

		public void onLastFocusOutChild(ReflectionRelativeLayout child) {
		}
	}
}
