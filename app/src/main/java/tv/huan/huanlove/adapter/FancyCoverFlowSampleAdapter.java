/*
 * Feeds the cover-flow view with FirstLoveItem entries, one card per item. getCoverFlowItem
 * inflates a card on first use, sizes it from the fancycoverflow dimensions and attaches a
 * ViewHolder. On every bind it then hides the play layer, clears the frame background and shows
 * the item's picture when the item has video info. getCount, getItem and getItemId all tolerate an
 * empty list.
 */
package tv.huan.huanlove.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import tv.huan.huanlove.view.FancyCoverFlow;
import tv.huan.huanlove.view.FancyCoverFlowAdapter;
import tv.huan.huanlove2ndPhase.R;

public class FancyCoverFlowSampleAdapter extends FancyCoverFlowAdapter {
	
	private List<FirstLoveItem> list;
	private Context context;
	
	/**
	 * The constructor stores the holder as the view's tag, so getCoverFlowItem can read it back
	 * from new and reused views alike.
	 */
	class ViewHolder{
		SimpleDraweeView img ;
		RelativeLayout playLayout;
		RelativeLayout bg ;
		TextView noLogin ;
		public ViewHolder(View view){
			this.img =  (SimpleDraweeView) view.findViewById(R.id.layout_photograph_id_iv_middle);
			this.playLayout = (RelativeLayout) view.findViewById(R.id.layout_video_play);
			this.bg = (RelativeLayout) view.findViewById(R.id.layout_photograph_id_ll_middle);
			this.noLogin = (TextView) view.findViewById(R.id.no_login_text_in_first_love);
			view.setTag(this);
		}
	}
	
	public FancyCoverFlowSampleAdapter(Context context ,  List<FirstLoveItem> list) {
		this.context  = context ;
		this.list = list ;
	}


	@Override
	public int getCount() {
		return list != null ? list.size() : 0;
	}

	@Override
	public FirstLoveItem getItem(int position) {
		// Returns null instead of reading from a missing or empty list.
		if(list == null || list.size() == 0){
			return null ;
		}else{
			return list.get(position);
		}
	}

	@Override
	public long getItemId(int position) {
		// Positions double as ids; an empty list gives 0.
		return list.size() == 0 ? 0 : position;
	}
	
	
	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}
	

	@SuppressLint("NewApi")
	@Override
	public View getCoverFlowItem(int position, View reusableView, ViewGroup parent) {
		 
		View view ;
		ViewHolder holder ;
		if(reusableView == null){
			view = View.inflate(context, R.layout.item_voide_first_love, null);
					/* layout of video play */ 
			int width = (int) context.getResources().getDimension(R.dimen.fancycoverflow_layout_w);
			int height = (int) context.getResources().getDimension(R.dimen.fancycoverflow_layout_h);
			// Cover-flow cards need FancyCoverFlow.LayoutParams, here with a fixed size read from
			// dimension resources.
			view.setLayoutParams(new FancyCoverFlow.LayoutParams(width , height));		
			holder = new ViewHolder(view);
		}else{
			view = reusableView ;
		}
		holder  = (ViewHolder) view.getTag();
		// Reset on each bind so that a reused card starts with the play layer hidden and a
		// transparent frame.
		holder.playLayout.setVisibility(View.GONE);
		
		holder.bg.setBackgroundResource(android.R.color.transparent);
		
		if(list.get(position).getVideoInfo() != null){
			// The picture URI string comes from the item's video info, and Fresco's
			// SimpleDraweeView loads it.
			Uri uri = Uri.parse(list.get(position).getVideoInfo().getUriPic());
			holder.img.setImageURI(uri);
		}
		return view;
	}



	private void showLayer(View layer ){
		// Changes visibility only when the view is not already visible.
		if(layer.getVisibility() != View.VISIBLE)
		layer.setVisibility(View.VISIBLE);
	}


}
