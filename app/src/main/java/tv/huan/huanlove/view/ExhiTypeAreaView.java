package tv.huan.huanlove.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The two-level choice lists of the search-conditions screen (province and city, or lower and
 * upper bound of age and height). A plain ListView: D-pad moves fire its item-selected listener.
 */
public class ExhiTypeAreaView extends ListView {

	public ExhiTypeAreaView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
