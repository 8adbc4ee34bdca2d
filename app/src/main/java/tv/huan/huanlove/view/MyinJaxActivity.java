/*
 * Interface for objects that can return an Activity through addInJaxActivity.
 */
package tv.huan.huanlove.view;

import android.app.Activity;

public interface MyinJaxActivity {
	Activity addInJaxActivity();
}
