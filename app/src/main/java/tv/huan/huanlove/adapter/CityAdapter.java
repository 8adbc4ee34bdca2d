package tv.huan.huanlove.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import huan.mianyang.hongniang.data.Citys;

import java.util.List;

import tv.huan.huanlove.utils.ListBaseBean;
import tv.huan.huanlove2ndPhase.R;

/**
 * The second-level list of the search screen, beside ProvinceAdapter and in the same rows: the
 * cities of a province, or the upper bounds of an age or height range. Shows list (ListBaseBean)
 * when it is non-null, otherwise the cities.
 */
public class CityAdapter extends BaseAdapter {
	private Context context = null;
	private List<Citys.City> cities = null;
	private List<ListBaseBean> list = null;
	/**
	 * -1 means no row is highlighted.
	 */
	private int selectedPosition = -1;

	/**
	 * parentPosition is the first-level row this list was opened from; the rows do not depend on
	 * it.
	 */
	public CityAdapter(Context context, List<Citys.City> cities, List<ListBaseBean> list, int parentPosition) {
		this.context = context;
		this.cities = cities;
		this.list = list;
	}

	@Override
	public int getCount() {
		return (list != null) ? list.size() : cities.size();
	}

	@Override
	public Object getItem(int pos) {
		return (list != null) ? list.get(pos) : cities.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.tag_search_item, null);
			holder = new ViewHolder();
			convertView.setTag(holder);
			holder.itemText = (TextView) convertView.findViewById(R.id.tag_search_item_text);
			holder.imgPoint = (ImageView) convertView.findViewById(R.id.tag_search_item_select_point);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		if (selectedPosition == position) {
			holder.itemText.setTextColor(context.getResources().getColor(R.color.tag_search_item_textcolor));
			holder.imgPoint.setVisibility(View.VISIBLE);
		} else {
			holder.itemText.setTextColor(context.getResources().getColor(R.color.white));
			holder.imgPoint.setVisibility(View.INVISIBLE);
		}
		if (list != null) {
			holder.itemText.setText(list.get(position).getValue());
		} else {
			holder.itemText.setText(cities.get(position).getValue());
		}
		return convertView;
	}

	/**
	 * Refreshes the list immediately so the highlight moves.
	 */
	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
		notifyDataSetChanged();
	}

	static class ViewHolder {
		TextView itemText;
		ImageView imgPoint;
	}

}
