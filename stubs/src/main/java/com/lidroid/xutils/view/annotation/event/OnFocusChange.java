/*
 * Stand-in for xUtils' @OnFocusChange (com.lidroid.xutils, not served by any registry): marks a method
 * (View, boolean) that ViewUtils.inject sets as the focus listener of the views with the given ids.
 */
package com.lidroid.xutils.view.annotation.event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface OnFocusChange {
	int[] value();
}
