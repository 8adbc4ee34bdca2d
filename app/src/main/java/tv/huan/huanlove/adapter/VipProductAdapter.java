/*
 * Shows a list of VIP products as rows, each with a duration and unit, a price ending in "元", and
 * a button. Rows are inflated once and reused through a holder kept as the view's tag. The button
 * passes the row position to a handler, which must first be set through setmHandler.
 */
package tv.huan.huanlove.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import huan.mianyang.hongniang.data.ProductBean;

import java.util.List;

import tv.huan.huanlove.handler.UsercenterUIInterface;
import tv.huan.huanlove2ndPhase.R;

public class VipProductAdapter extends BaseAdapter {
	private Context context = null;
	private List<ProductBean.Products.Product> list = null;
	private UsercenterUIInterface mHandler = null;

	/**
	 * Keeps the caller's list itself, not a copy, so the caller's later changes show once
	 * notifyDataSetChanged is called.
	 */
	public VipProductAdapter(Context context, List<ProductBean.Products.Product> productList) {
		this.context = context;
		this.list = productList;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for positions past the end instead of throwing.
		if (list.size() < position + 1) {
			return null;
		}
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids do not stay tied to a product when the list
		// changes.
		return position;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_vip_productlist, null);
			// The constructor stores the holder as the view's tag, so getTag below finds it.
			new ViewHolder(convertView);
		}

		final ViewHolder holder = (ViewHolder) convertView.getTag();

		// 赋值
		holder.month.setText(list.get(position).getMonthStr() + list.get(position).getUnit());
		holder.price.setText(list.get(position).getRealPrice() + "元");

		// A new listener is set on each bind and replaces the old one, so a recycled row sends its
		// current position.
		holder.kaitong.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Clicks do nothing until setmHandler has been called. The handler gets the VIP
				// layout id and the row position.
				if (mHandler != null)
					mHandler.showMessage(null, R.layout.user_private_vip, position);
			}
		});

		return convertView;
	}

	public void setmHandler(UsercenterUIInterface mHandler) {
		this.mHandler = mHandler;
	}

	class ViewHolder {
		TextView month;
		TextView price;
		Button kaitong;

		public ViewHolder(View view) {
			month = (TextView) view.findViewById(R.id.text_vip_prodouct_mouth_item);
			price = (TextView) view.findViewById(R.id.text_vip_prodouct_price_item);

			kaitong = (Button) view.findViewById(R.id.btn_vip_product_kaitong);

			view.setTag(this);
		}

	}
}
