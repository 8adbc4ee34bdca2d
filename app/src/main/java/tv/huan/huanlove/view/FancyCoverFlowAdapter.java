package tv.huan.huanlove.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Adapter of a FancyCoverFlow. Subclasses build the item views in getCoverFlowItem; each is put
 * in a wrapper that lets the cover flow fade the colours of unselected items.
 */
public abstract class FancyCoverFlowAdapter extends BaseAdapter {

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FancyCoverFlowItemWrapper wrapper;
		View reusableView = null;
		if (convertView instanceof FancyCoverFlowItemWrapper) {
			wrapper = (FancyCoverFlowItemWrapper) convertView;
			reusableView = wrapper.getItem();
		} else {
			wrapper = new FancyCoverFlowItemWrapper(parent.getContext());
		}
		wrapper.setItem(getCoverFlowItem(position, reusableView, parent));
		return wrapper;
	}

	/**
	 * Returns the view of the item at position. reusableView is a view this method returned
	 * before and may be filled again, or null.
	 */
	public abstract View getCoverFlowItem(int position, View reusableView, ViewGroup parent);
}
