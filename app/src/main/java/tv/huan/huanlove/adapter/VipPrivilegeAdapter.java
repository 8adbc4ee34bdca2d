/*
 * Binds privilege texts to the rows of a ListView and reuses recycled rows. A new row gets a
 * ViewHolder that finds the row's text view and stores itself as the tag, and every call reads the
 * holder back from that tag.
 */
package tv.huan.huanlove.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import tv.huan.huanlove2ndPhase.R;

/**
 * One row per VIP privilege text. Keeps the caller's list, so entries added to it show after
 * notifyDataSetChanged.
 */
public class VipPrivilegeAdapter extends BaseAdapter {
	private Context context = null;
	private List<String> list = null;

	public VipPrivilegeAdapter(Context context, List<String> privilegeList) {
		this.context = context;
		this.list = privilegeList;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_vip_privilege, null);
			// The holder is kept only through setTag, so the getTag below works for new and
			// recycled rows alike.
			new ViewHolder(convertView);
		}

		ViewHolder holder = (ViewHolder) convertView.getTag();
		holder.privilege.setText(list.get(position));

		return convertView;
	}

	class ViewHolder {
		TextView privilege;

		public ViewHolder(View view) {
			privilege = (TextView) view.findViewById(R.id.text_vip_privilege_item);

			view.setTag(this);
		}

	}
}
