/*
 * Stand-in for ReflectionRelativeLayout of the TV view library com.androidtv.view (not served by any
 * registry): a RelativeLayout that is one focusable item of a FocusRelativeLayout. The enclosing
 * FocusRelativeLayout scales it when it gains focus and, while reflection is on (layout attribute
 * waterreflection or setFlection), draws its mirror image below it.
 */
package com.androidtv.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.widget.RelativeLayout;

public class ReflectionRelativeLayout extends RelativeLayout {
	private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

	private boolean reflection;
	private int reflectHeight;

	public ReflectionRelativeLayout(Context context) {
		this(context, null);
	}

	public ReflectionRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		// An item takes focus unless its layout says android:focusable.
		if (attrs == null || attrs.getAttributeValue(ANDROID_NS, "focusable") == null) {
			setFocusable(true);
		}
		if (attrs != null) {
			// The attribute is looked up by name, whatever namespace prefix the layout gives it.
			for (int i = 0; i < attrs.getAttributeCount(); i++) {
				if ("waterreflection".equals(attrs.getAttributeName(i))) {
					reflection = attrs.getAttributeBooleanValue(i, false);
				}
			}
		}
	}

	public void setFlection(boolean reflection) {
		this.reflection = reflection;
		invalidateParentLayout();
	}

	public boolean isReflection() {
		return reflection;
	}

	public void setReflectHeight(int height) {
		this.reflectHeight = height;
		invalidateParentLayout();
	}

	/** The height of the mirrored strip: the set height, else a quarter of this view's height. */
	int getReflectHeight() {
		return reflectHeight > 0 ? Math.min(reflectHeight, getHeight()) : getHeight() / 4;
	}

	private void invalidateParentLayout() {
		for (ViewParent p = getParent(); p instanceof View; p = p.getParent()) {
			if (p instanceof FocusRelativeLayout) {
				((View) p).invalidate();
				return;
			}
		}
	}
}
