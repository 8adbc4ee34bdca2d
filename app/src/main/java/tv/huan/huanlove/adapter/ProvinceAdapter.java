/*
 * Lists provinces or ListBaseBean values, whichever source the constructor was given, as text rows
 * with one row marked as selected. Counts, items and row text always come from the same source,
 * while the remove methods work on provinces only. setSelectedPosition stores the marked row and
 * redraws, and getView colours that row and shows its point image.
 */
package tv.huan.huanlove.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import huan.mianyang.hongniang.data.Provinces;

import java.util.List;

import tv.huan.huanlove.utils.ListBaseBean;
import tv.huan.huanlove2ndPhase.R;

/**
 * Shows one of two sources: list (ListBaseBean) when it is non-null, otherwise provinces.
 */
public class ProvinceAdapter extends BaseAdapter {
	private Context context = null;
	private List<Provinces.Province> provinces = null;
	private List<ListBaseBean> list = null;
	/**
	 * -1 marks no row.
	 */
	private int selectedPosition = -1;

	public ProvinceAdapter(Context context, List<Provinces.Province> provinces, List<ListBaseBean> list) {
		this.context = context;
		this.provinces = provinces;
		this.list = list;
	}

	@Override
	public int getCount() {
		// When list is null, provinces must be non-null.
		return (list != null) ? list.size() : provinces.size();
	}

	@Override
	public Object getItem(int pos) {
		return (list != null) ? list.get(pos) : provinces.get(pos);
	}

	public void remove(int pos) {
		// Removes from provinces even when list is the source being shown.
		this.provinces.remove(pos);

		notifyDataSetChanged();
	}

	public void removeall() {
		// When list is null, num is 0. The first province is then removed with a notify, when
		// there is one; the rest are cleared, and the list told so.
		int num = this.getCount() - this.provinces.size();
		// With list set, for example 8 values and 5 provinces, num is 3 and province 3 is removed
		// before the clear. With 5 values and 8 provinces, num is -3 and nothing is removed first.
		if (num >= 0 && num < this.provinces.size()) {
			remove(num);
		}

		this.provinces.clear();
		notifyDataSetChanged();
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		final int index = position;
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.tag_search_item, null);
			holder = new ViewHolder();
			convertView.setTag(holder);
			holder.groupItem = (TextView) convertView.findViewById(R.id.tag_search_item_text);
			holder.imgPoint = (ImageView) convertView.findViewById(R.id.tag_search_item_select_point);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		// Both branches set the colour and the point visibility, so a reused row never keeps
		// another row's highlight.
		if (selectedPosition == position) {
			holder.groupItem.setTextColor(context.getResources().getColor(R.color.tag_search_item_textcolor));
			holder.imgPoint.setVisibility(View.VISIBLE);
		}else{
			holder.groupItem.setTextColor(context.getResources().getColor(R.color.white));
			holder.imgPoint.setVisibility(View.INVISIBLE);
		}
		// The text comes from the same source that getCount chose.
		if(list != null ){
			holder.groupItem.setText(list.get(index).getValue());
		}else{
			holder.groupItem.setText(provinces.get(index).getValue());
		}
		return convertView;
	}
	
	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
		notifyDataSetChanged();
	}

	static class ViewHolder {
		LinearLayout layout;
		TextView groupItem;
		ImageView imgPoint;
		
	}

}
