/*
 * Offline-services page with three tiles: TV dating, a matchmaker and an expect tile. Clicking the
 * TV-dating or matchmaker tile records offlineSelected as 1 or 2 in the shared application and
 * replaces the main content with TVDatingShowFragment or ArtificalMatchFragment. When the page
 * resumes with a nonzero offlineSelected, mHandler calls setFocus to focus that tile again.
 * onCreateView binds the tiles and sets up the focus border, onActivityCreated attaches click
 * listeners, and mOnKeyDown, registered by ParentFragment while resumed, moves focus out of the
 * row to the header or MainActivity.offlineLayout.
 */
package tv.huan.huanlove.fragment;

import android.annotation.SuppressLint;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.androidtv.view.FocusRelativeLayout;
import com.androidtv.view.ReflectionRelativeLayout;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import tv.huan.huanlove.activity.MainActivity;
import tv.huan.huanlove.utils.AppUtil;
import tv.huan.huanlove.utils.BIInterface;
import tv.huan.huanlove2ndPhase.R;

@SuppressLint("NewApi")
public class OfflineFragment extends ParentFragment implements View.OnClickListener {
	/**
	 * This static field hides ParentFragment's instance TAG, so mOnKeyDown gets the id
	 * "OfflineFragment" rather than "ParentFragment".
	 */
	private static final String TAG = OfflineFragment.class.getSimpleName();
	@ViewInject(R.id.tv_dating_layout)
	private ReflectionRelativeLayout myTVLayout;
	@ViewInject(R.id.artifical_matchmaker_layout)
	private ReflectionRelativeLayout hongniangLayout;
	@ViewInject(R.id.expect_layout)
	private ReflectionRelativeLayout expectLayout;
	private FocusRelativeLayout focusView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated fresh on each call and not attached; the framework adds it to container.
		View view = inflater.inflate(R.layout.fragment_offline, container, false);
		mBIInterface.reportPageEvent("线下服务", "线下服务");
		ViewUtils.inject(this, view);
		initFocusView(view, container);
		return view;
	}


	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Listeners are attached here, after onCreateView has injected the tiles.
		initView();
	}
	
	@SuppressLint("NewApi")
	private void initFocusView(View v, ViewGroup container){
		focusView = (FocusRelativeLayout) v.findViewById(R.id.offline_layout);
		focusView.setBorderViewBg(R.drawable.rank_focus);
		focusView.setViewGroup(container);
		focusView.setBorderScale(1.05f,1.05f);
		// Width 25; height is the focus_h dimension in pixels, truncated to int.
		focusView.setBorderViewSize(25,(int)getResources().getDimension(R.dimen.focus_h));
		focusView.setBorderTV(false);
		focusView.setBorderShow(true);

		myTVLayout.setFlection(true);
		hongniangLayout.setFlection(true);
		expectLayout.setFlection(true);
	}
	
	private void initView() {
		myTVLayout.setOnClickListener(this);
		hongniangLayout.setOnClickListener(this);
		expectLayout.setOnClickListener(this);
	}

	/**
	 * Reads offlineSelected when the message runs, not the value onResume checked.
	 */
	private Handler mHandler = new Handler(){
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			setFocus(jyapplication.getOfflineSelected());
		};
	};

    @Override
    public void onResume() {
        super.onResume();
        BIInterface.onPageStart("线下服务");
        // Zero means no tile was chosen, so focus is left alone; otherwise the main buttons are
        // cleared and setFocus is queued, running after onResume returns.
        if(jyapplication.getOfflineSelected()!=0){
			AppUtil.clearMainBtnsFocus();
			mHandler.sendEmptyMessage(0);
		}
    }
    @Override
    public void onPause() {
        super.onPause();
        BIInterface.onPageEnd("线下服务");
    }

    @Override
	public OnKeyDown onKeyDown() {
		return mOnKeyDown;
	}
    
    OnKeyDown mOnKeyDown = new OnKeyDown(TAG) {
		
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			switch (keyCode) {
			case KeyEvent.KEYCODE_DPAD_DOWN:
				// Down from any tile hides the border and focuses offlineLayout but returns false,
				// so the key still counts as unhandled; Up below does the same toward the header
				// and returns true.
				if(myTVLayout.hasFocus() || hongniangLayout.hasFocus() || expectLayout.hasFocus()){
					focusView.getBorderView().setVisibility(View.GONE);
					MainActivity.offlineLayout.setFocusable(true);
					MainActivity.offlineLayout.requestFocus();
				}
				break;
			case KeyEvent.KEYCODE_DPAD_UP:
				if(myTVLayout.hasFocus() || hongniangLayout.hasFocus() || expectLayout.hasFocus()){
					focusView.getBorderView().setVisibility(View.GONE);
					MainActivity.header.setFocusable(true);
					MainActivity.header.requestFocus();
					return true;
				}
				break;
			// Left on the first tile and Right on expectLayout return true, consuming the key at
			// the two ends of the row.
			case KeyEvent.KEYCODE_DPAD_LEFT:
				if(myTVLayout.hasFocus())
					return true;
				break;
			case KeyEvent.KEYCODE_DPAD_RIGHT:
				if(expectLayout.hasFocus())
					return true;
				break;
			default:
				break;
			}
			return false;
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_dating_layout:
			// The TV-dating path also sets TVdatingSelected to 1 and clears the stored TV list
			// with null before switching fragments.
			jyapplication.setTVdatingSelected(1);
			jyapplication.setTvLists(null);
			jyapplication.setOfflineSelected(1);
			FragmentManager fm = getActivity().getFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			ft.replace(R.id.jy_main_content, new TVDatingShowFragment());
			ft.commit();
			break;
		case R.id.artifical_matchmaker_layout:
			jyapplication.setOfflineSelected(2);
			FragmentManager fm_arti = getActivity().getFragmentManager();
			FragmentTransaction ft_arti = fm_arti.beginTransaction();
			ft_arti.replace(R.id.jy_main_content, new ArtificalMatchFragment());
			ft_arti.commit();
			break;
		default:
			break;
		}
	}
	/**
	 * Hides the border first. For 1, if myTVLayout already has focus the border is animated onto
	 * it directly at 1.05, since requesting focus again would not change focus; otherwise focus is
	 * requested. For 2 focus goes to hongniangLayout; any other value only restores the main
	 * buttons.
	 */
	private void setFocus(int index){
		focusView.getBorderView().setVisibility(View.GONE);
		switch(index){
			case 1:
				if(myTVLayout.hasFocus()){
					focusView.getBorderView().runTranslateAnimation(myTVLayout, 1.05f, 1.05f);
					focusView.onFocusChildAnimator(myTVLayout, 1.05f, 1.05f);
				}else{
					myTVLayout.setFocusable(true);
					myTVLayout.requestFocus();
				}
				break;
			case 2:
				hongniangLayout.setFocusable(true);
				hongniangLayout.requestFocus();
				break;
		}
		AppUtil.setMainBtnsFocus();
	}
}
