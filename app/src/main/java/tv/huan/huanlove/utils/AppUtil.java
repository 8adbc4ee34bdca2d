package tv.huan.huanlove.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import tv.huan.huanlove.activity.MainActivity;

/**
 * Helpers shared by the screens: focus of the left navigation buttons of MainActivity, paging of
 * result lists, the saved mate-search conditions and a few view and bitmap effects.
 */
public class AppUtil {

	private static final String SEARCH_PREFS = "search_info";
	private static final String SEARCH_KEY = "search_bean";
	private static final long GRID_ANIM_DURATION = 200;

	/**
	 * Makes the left navigation buttons unfocusable, so a page can put focus on its own views. A
	 * button that holds focus loses it.
	 */
	public static void clearMainBtnsFocus() {
		setMainBtnsFocusable(false);
	}

	/**
	 * Makes the left navigation buttons focusable again. Also called on every network error,
	 * possibly before MainActivity has created the buttons.
	 */
	public static void setMainBtnsFocus() {
		setMainBtnsFocusable(true);
	}

	private static void setMainBtnsFocusable(boolean focusable) {
		View[] btns = { MainActivity.recommendLayout, MainActivity.loveFirstLayout,
				MainActivity.constellationLayout, MainActivity.headerSearchLayout,
				MainActivity.offlineLayout };
		for (View btn : btns) {
			if (btn != null) {
				btn.setFocusable(focusable);
			}
		}
	}

	public static void requestFocus(View view) {
		view.setFocusable(true);
		view.requestFocus();
	}

	public static void setViewVisible(View view) {
		view.setVisibility(View.VISIBLE);
	}

	/**
	 * Returns a copy of bitmap with its corners rounded by radius pixels.
	 */
	public static Bitmap getRoundCornerImage(Bitmap bitmap, int radius) {
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		canvas.drawRoundRect(new RectF(rect), radius, radius, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return output;
	}

	/**
	 * Scales a grid item up around its centre and keeps it at the end size.
	 */
	public static void FocusAnimBigGrid(View view, float fromX, float toX, float fromY, float toY) {
		scaleGridItem(view, fromX, toX, fromY, toY);
	}

	/**
	 * Scales a grid item back down around its centre and keeps it at the end size.
	 */
	public static void FocusAnimSmallGrid(View view, float fromX, float toX, float fromY, float toY) {
		scaleGridItem(view, fromX, toX, fromY, toY);
	}

	private static void scaleGridItem(View view, float fromX, float toX, float fromY, float toY) {
		ScaleAnimation anim = new ScaleAnimation(fromX, toX, fromY, toY,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		anim.setDuration(GRID_ANIM_DURATION);
		anim.setFillAfter(true);
		view.startAnimation(anim);
	}

	/**
	 * Splits list into consecutive pages of pageSize entries; the last page holds the rest. The
	 * number of pages is the size of the result.
	 */
	public static <T> List<List<T>> subList(List<T> list, int pageSize) {
		List<List<T>> pages = new ArrayList<List<T>>();
		for (int start = 0; start < list.size(); start += pageSize) {
			pages.add(new ArrayList<T>(list.subList(start, Math.min(start + pageSize, list.size()))));
		}
		return pages;
	}

	/**
	 * Returns the saved mate-search conditions, or, when none are saved, conditions with every
	 * field set to "不限" (no limit).
	 */
	public static SearchInfoParameterBean getSearchBean(Context context) {
		String json = searchPrefs(context).getString(SEARCH_KEY, null);
		if (json != null) {
			return JSON.parseObject(json, SearchInfoParameterBean.class);
		}
		SearchInfoParameterBean bean = new SearchInfoParameterBean();
		bean.setSex("1");
		bean.setPageNo("1");
		bean.setPageSize("5");
		bean.setProvince(listBean("0", "不限"));
		bean.setCity(listBean("0", "不限"));
		// -1 is the "不限" key of the salary and education tables in JYApplication.
		bean.setSalaryRequire(listBean("-1", "不限"));
		bean.setEducation(listBean("-1", "不限"));
		bean.setAge("不限");
		bean.setAgeHigh("不限");
		bean.setHeight("不限");
		bean.setHeightHigh("不限");
		bean.setTag(null);
		bean.setTagId(-1);
		return bean;
	}

	public static void saveSearchBean(Context context, SearchInfoParameterBean bean) {
		searchPrefs(context).edit().putString(SEARCH_KEY, JSON.toJSONString(bean)).commit();
	}

	/**
	 * Forgets the saved conditions, so getSearchBean gives the defaults again.
	 */
	public static void clearSearchInfo(Context context) {
		searchPrefs(context).edit().remove(SEARCH_KEY).commit();
	}

	private static SharedPreferences searchPrefs(Context context) {
		return context.getSharedPreferences(SEARCH_PREFS, Context.MODE_PRIVATE);
	}

	private static ListBaseBean listBean(String key, String value) {
		ListBaseBean bean = new ListBaseBean();
		bean.setKey(key);
		bean.setValue(value);
		return bean;
	}
}
