/*
 * Stand-in for xUtils' ViewUtils (com.lidroid.xutils, not served by any registry): inject(handler, root)
 * sets the handler's @ViewInject fields, static ones included, to the views of root with those ids, and
 * makes each @OnFocusChange method the focus listener of its views.
 */
package com.lidroid.xutils;

import android.view.View;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnFocusChange;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ViewUtils {

	public static void inject(Object handler, View root) {
		Class<?> type = handler.getClass();
		for (Field field : type.getDeclaredFields()) {
			ViewInject inject = field.getAnnotation(ViewInject.class);
			if (inject == null) {
				continue;
			}
			field.setAccessible(true);
			try {
				// For a static field the handler is ignored and the class's field is set.
				field.set(handler, root.findViewById(inject.value()));
			} catch (Exception e) {
				throw new IllegalStateException("cannot inject " + field, e);
			}
		}
		for (final Method method : type.getDeclaredMethods()) {
			OnFocusChange focus = method.getAnnotation(OnFocusChange.class);
			if (focus == null) {
				continue;
			}
			method.setAccessible(true);
			for (int id : focus.value()) {
				View view = root.findViewById(id);
				if (view != null) {
					view.setOnFocusChangeListener(new FocusListener(handler, method));
				}
			}
		}
	}

	private static class FocusListener implements View.OnFocusChangeListener {
		private final Object handler;
		private final Method method;

		FocusListener(Object handler, Method method) {
			this.handler = handler;
			this.method = method;
		}

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			try {
				method.invoke(handler, v, hasFocus);
			} catch (InvocationTargetException e) {
				throw new RuntimeException(e.getCause());
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
	}
}
