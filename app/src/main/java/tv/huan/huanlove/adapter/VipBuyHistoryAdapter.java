/*
 * Binds VIP purchase records to the rows of a ListView. getView inflates the row layout only when
 * no recycled view is passed in. The ViewHolder constructor looks up the three text views once and
 * stores itself as the row's tag, so a recycled row skips the lookups.
 */
package tv.huan.huanlove.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import huan.mianyang.hongniang.data.VIPMemberBean;

import java.util.List;

import tv.huan.huanlove2ndPhase.R;

/**
 * One row per VIP purchase: product, time paid and price. Keeps the caller's list, so refilling
 * it and calling notifyDataSetChanged shows the new purchases.
 */
public class VipBuyHistoryAdapter extends BaseAdapter {
	private Context context = null;
	private List<VIPMemberBean.VIPMemberData.VIPMember> list = null;

	public VipBuyHistoryAdapter(Context context, List<VIPMemberBean.VIPMemberData.VIPMember> buyList) {
		this.context = context;
		this.list = buyList;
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
			convertView = View.inflate(context, R.layout.item_vip_buy_history, null);
			// The new holder is not kept in a local. Its constructor calls setTag, and the getTag
			// below then serves new and recycled rows the same way.
			new ViewHolder(convertView);
		}

		ViewHolder holder = (ViewHolder) convertView.getTag();

		VIPMemberBean.VIPMemberData.VIPMember member = list.get(position);
		holder.name.setText(member.getProductName());
		holder.time.setText(member.getPayTime());
		// The price is shown as it is given, followed by the yuan sign 元.
		holder.price.setText(member.getPrice() + "元");

		return convertView;
	}

	class ViewHolder {
		TextView name;
		TextView time;
		TextView price;

		public ViewHolder(View view) {
			name = (TextView) view.findViewById(R.id.text_vip_buy_history_name);
			time = (TextView) view.findViewById(R.id.text_vip_buy_history_time);
			price = (TextView) view.findViewById(R.id.text_vip_buy_history_price);

			view.setTag(this);
		}

	}
}
