/*
 * Shows TV dating-show programs as a grid of four tiles per page and lets the user page through
 * them with the D-pad. The program list is fetched once through TrueLovePlatform, grouped by
 * AppUtil.subList into pages of up to four, and cached in jyapplication with the page number and
 * page count, so onResume can redraw from the cache instead of fetching again. initValue draws the
 * current page and then posts a Handler message, so that setFocus later restores focus to the tile
 * number stored in jyapplication. Clicking a tile stores its number and replaces the main content
 * with a ProgramDetailFragment. The key handler moves focus out of the grid, turns pages, or goes
 * back to OfflineFragment.
 */
package tv.huan.huanlove.fragment;

import android.annotation.SuppressLint;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.android.volley.Response;
import com.androidtv.view.FocusRelativeLayout;
import com.androidtv.view.ReflectionRelativeLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import huan.mianyang.hongniang.manager.TrueLovePlatform;
import huan.mianyang.hongniang.manager.TvShowListRequest;
import huan.mianyang.hongniang.manager.TvShowListResponse;

import java.util.ArrayList;
import java.util.List;

import tv.huan.huanlove.activity.MainActivity;
import tv.huan.huanlove.utils.AppUtil;
import tv.huan.huanlove.utils.BIInterface;
import tv.huan.huanlove2ndPhase.R;

/**
 * 电视相亲
 * 
 */
public class TVDatingShowFragment extends ParentFragment implements
		View.OnFocusChangeListener, View.OnClickListener {
	/**
	 * Shared instance that getInstance creates lazily; newInstance does not touch it.
	 */
	private static TVDatingShowFragment mTVDatingShowFragment;
	/**
	 * Tiles 1 to 4, filled by ViewUtils.inject in onCreateView. Their order matches the numbers
	 * passed to setTVdatingSelected and the positions in layoutList.
	 */
	@ViewInject(R.id.tv_dating1)
	private ReflectionRelativeLayout TV_dating1_layout;
	@ViewInject(R.id.tv_dating2)
	private ReflectionRelativeLayout TV_dating2_layout;
	@ViewInject(R.id.tv_dating3)
	private ReflectionRelativeLayout TV_dating3_layout;
	@ViewInject(R.id.tv_dating4)
	private ReflectionRelativeLayout TV_dating4_layout;

	/**
	 * Images for tiles 1 to 4, in the same order as the tile layouts.
	 */
	@ViewInject(R.id.tv_dating_img1)
	private SimpleDraweeView TV_dating_show1;
	@ViewInject(R.id.tv_dating_img2)
	private SimpleDraweeView TV_dating_show2;
	@ViewInject(R.id.tv_dating_img3)
	private SimpleDraweeView TV_dating_show3;
	@ViewInject(R.id.tv_dating_img4)
	private SimpleDraweeView TV_dating_show4;
	/**
	 * Draws the moving, scaled focus border. It is looked up in initFocusView rather than
	 * injected.
	 */
	private FocusRelativeLayout focusView;

	/**
	 * Paging arrows, shown or hidden by initValue according to currentPageNo and totalsize.
	 */
	@ViewInject(R.id.left)
	private RelativeLayout leftPoint;

	@ViewInject(R.id.right)
	private RelativeLayout rightPoint;

	/**
	 * Assigned in onResume before getTVProgramList can run, so a fetch depends on that order.
	 */
	private TrueLovePlatform mTrueLovePlatform;

	/**
	 * 1-based page number; the page's programs are read as tvLists.get(currentPageNo - 1).
	 */
	private int currentPageNo = 1;

	/**
	 * Outer list is pages; each inner list holds the programs of one page.
	 */
	private List<List<TvShowListResponse.TvShowLists.TvShowList>> tvLists;
	/**
	 * Number of pages, equal to tvLists.size() after a fetch or restored from jyapplication.
	 */
	private int totalsize;

	/**
	 * Filled in tile order by initView, so that initValue can reach tile i + 1 as index i.
	 */
	private List<ReflectionRelativeLayout> layoutList = new ArrayList<ReflectionRelativeLayout>();
	private List<SimpleDraweeView> imgList = new ArrayList<SimpleDraweeView>();

	static public TVDatingShowFragment getInstance() {

		if (mTVDatingShowFragment == null) {
			mTVDatingShowFragment = new TVDatingShowFragment();
		}
		return mTVDatingShowFragment;
	}

	/**
	 * Each call builds a new fragment carrying an "index" argument, which getShownIndex reads back
	 * with 0 as the default.
	 */
	public static TVDatingShowFragment newInstance(int index) {
		TVDatingShowFragment details = new TVDatingShowFragment();

		// Supply index input as an argument.
		Bundle args = new Bundle();
		args.putInt("index", index);
		details.setArguments(args);

		return details;
	}

	public int getShownIndex() {
		return getArguments().getInt("index", 0);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater
				.inflate(R.layout.tv_dating_show, container, false);
		// Reports the page view each time the view is created.
		mBIInterface.reportPageEvent("线下服务", "电视相亲节目");

		// Must run before initView, which uses the injected tile and image fields.
		ViewUtils.inject(this, view);
		initFocusView(view, container);
		initView();
		return view;
	}

	@SuppressLint("NewApi")
	private void initFocusView(View v, ViewGroup container) {
		// Border grows tiles by 1.05 in each direction and uses a padding of 15 by 15 around the
		// focused child.
		focusView = (FocusRelativeLayout) v.findViewById(R.id.tv_dating_layout);
		focusView.setBorderViewBg(R.drawable.img_usercenter_focus_bg);
		focusView.setViewGroup(container);
		focusView.setBorderScale(1.05f, 1.05f);
		focusView.setBorderViewSize(15, 15);
		focusView.setBorderTV(false);// 是否不缩放
		focusView.setBorderShow(true);

	}

	private void initView() {
		TV_dating1_layout.setOnClickListener(this);
		TV_dating2_layout.setOnClickListener(this);
		TV_dating3_layout.setOnClickListener(this);
		TV_dating4_layout.setOnClickListener(this);

		layoutList.add(TV_dating1_layout);
		layoutList.add(TV_dating2_layout);
		layoutList.add(TV_dating3_layout);
		layoutList.add(TV_dating4_layout);

		imgList.add(TV_dating_show1);
		imgList.add(TV_dating_show2);
		imgList.add(TV_dating_show3);
		imgList.add(TV_dating_show4);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * Shows the progress dialog, then requests the list. On an empty or null result the dialog is
	 * dismissed and nothing else changes, so the grid keeps whatever it showed before.
	 */
	private void getTVProgramList() {
		mCustomProgressDialog.show();

		mTrueLovePlatform.getTvShowList(new TvShowListRequest(),
				new Response.Listener<TvShowListResponse>() {

					@Override
					public void onResponse(TvShowListResponse response) {
						mCustomProgressDialog.dismiss();

						if (response == null
								|| response.getResult() == null
								|| response.getResult().getData() == null
								|| response.getResult().getData().size() == 0) {
							return;
						}

						// 每页显示4个节目
						tvLists = AppUtil.subList(response.getResult()
								.getData(), 4);
						// Caching here lets onResume skip the network request the next time.
						jyapplication.setTvLists(tvLists);
						if (tvLists != null) {
							totalsize = tvLists.size();
						}
						// Saved with the cached pages, so a resume before any click reads them back.
						jyapplication.setTVdatingCurrentPageNo(currentPageNo);
						jyapplication.setTVdatingTotalPageNo(totalsize);

						// Draws page currentPageNo from the newly grouped list.
						initValue();

					}

				});

	}

	/**
	 * Nothing is drawn without pages. The four checks set both arrows: with 3 pages, page 1 hides
	 * the left arrow and shows the right, page 3 shows the left and hides the right, and with a
	 * single page both are hidden.
	 */
	private void initValue() {

		if (tvLists == null || tvLists.size() == 0) {
			return;
		}

		// 当前页小于等于1的时候
		if (currentPageNo <= 1) {
			leftPoint.setVisibility(View.INVISIBLE);
		}
		// 当前页等于总也数的时候
		if (currentPageNo == totalsize) {
			rightPoint.setVisibility(View.INVISIBLE);

		}
		// 当前页大于1的时候
		if (1 < currentPageNo) {
			leftPoint.setVisibility(View.VISIBLE);
		}
		// 当前页小于总也数的时候
		if (currentPageNo < totalsize) {
			rightPoint.setVisibility(View.VISIBLE);
		}

		// This clamp runs after the arrow checks, so a page number below 1 sets the arrows as for
		// page 1 and is then corrected before any list access.
		if (currentPageNo < 1) {// 当页面滚动到之前时置为第一页
			currentPageNo = 1;
		}

		int i = 0;
		// A program without a picture address shows the placeholder.
		for (i = 0; i < tvLists.get(currentPageNo - 1).size(); i++) {
			layoutList.get(i).setVisibility(View.VISIBLE);
			String picUri = tvLists.get(currentPageNo - 1).get(i).getPicUri();
			imgList.get(i).setImageURI(picUri == null ? null : Uri.parse(picUri));
		}

		// Hides the unused tiles. For example, a last page of 2 programs shows tiles 1 and 2 and
		// hides tiles 3 and 4.
		for (i = tvLists.get(currentPageNo - 1).size(); i < 4; i++) {
			layoutList.get(i).setVisibility(View.INVISIBLE);
		}

		// Focus is restored through the message queue, so setFocus runs after this call returns
		// and after the tile visibility changes.
		mHandler.sendEmptyMessage(0);
	}

	/**
	 * Created without a Looper argument, so it is bound to the thread that constructs the
	 * fragment.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Uses the tile number last stored in jyapplication, from a click or a page turn.
			setFocus(jyapplication.getTVdatingSelected());

		}
	};

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();
		BIInterface.onPageStart("电视相亲节目");
		// Fetched on every resume so that mTrueLovePlatform is set before getTVProgramList runs.
		mTrueLovePlatform = TrueLovePlatform.getInstance(getActivity());
		// setFocus calls AppUtil.setMainBtnsFocus again once the tile focus is settled.
		AppUtil.clearMainBtnsFocus();
		// With cached pages, this also restores the page that was showing before a detail screen
		// opened.
		if (jyapplication.getTvLists() != null) {
			tvLists = jyapplication.getTvLists();
			totalsize = jyapplication.getTVdatingTotalPageNo();
			currentPageNo = jyapplication.getTVdatingCurrentPageNo();
			initValue();
		} else {
			getTVProgramList();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		BIInterface.onPageEnd("电视相亲节目");
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onDetach() {

		super.onDetach();

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Hides the border first. If the tile already has focus, the border is shown again (tile 1
	 * also animates the border to it and scales it by 1.05); otherwise focus is requested and the
	 * border stays hidden here. An index outside 1 to 4 only reaches the two calls after the
	 * switch.
	 */
	private void setFocus(int index) {
		focusView.getBorderView().setVisibility(View.GONE);
		switch (index) {
		case 1:
			if (TV_dating1_layout.hasFocus()) {
				focusView.getBorderView().runTranslateAnimation(
						TV_dating1_layout, 1.05f, 1.05f);// 移动
				focusView.onFocusChildAnimator(TV_dating1_layout, 1.05f, 1.05f);// 放大
				focusView.getBorderView().setVisibility(View.VISIBLE);
			} else {
				TV_dating1_layout.setFocusable(true);
				TV_dating1_layout.requestFocus();
			}
			break;
		case 2:
			if (TV_dating2_layout.hasFocus()) {
				focusView.getBorderView().setVisibility(View.VISIBLE);
			} else {
				TV_dating2_layout.setFocusable(true);
				TV_dating2_layout.requestFocus();
			}
			break;
		case 3:
			if (TV_dating3_layout.hasFocus()) {
				focusView.getBorderView().setVisibility(View.VISIBLE);
			} else {
				TV_dating3_layout.setFocusable(true);
				TV_dating3_layout.requestFocus();
			}
			break;
		case 4:
			if (TV_dating4_layout.hasFocus()) {
				focusView.getBorderView().setVisibility(View.VISIBLE);
			} else {
				TV_dating4_layout.setFocusable(true);
				TV_dating4_layout.requestFocus();
			}
			break;
		default:
			break;
		}
		// Runs whatever the index was.
		AppUtil.setViewVisible(focusView);
		AppUtil.setMainBtnsFocus();
	}

	@Override
	public void onClick(View v) {

		// Ignored until pages are loaded or restored.
		if (tvLists == null) {
			return;
		}
		if (currentPageNo < 1) {// 当页面滚动到之前时置为第一页
			currentPageNo = 1;
		}
		// Saved before the tile checks, so even a rejected click updates the cached page state
		// that onResume reads.
		jyapplication.setTVdatingCurrentPageNo(currentPageNo);
		jyapplication.setTVdatingTotalPageNo(totalsize);
		switch (v.getId()) {
		case R.id.tv_dating1:
			// A tile with no program or no picture address does nothing.
			if (tvLists.size() == 0 || tvLists.get(currentPageNo - 1) == null
					|| tvLists.get(currentPageNo - 1).get(0) == null
					|| tvLists.get(currentPageNo - 1).get(0).getPicUri() == null)
				return;
			// Stored before leaving, so that setFocus targets this tile when the grid returns.
			jyapplication.setTVdatingSelected(1);
			Bundle bundle1 = new Bundle();
			// ProgramDetailFragment receives the program id as "tvID" and its picture address as
			// "pic_PATH".
			bundle1.putInt("tvID", tvLists.get(currentPageNo - 1).get(0)
					.getTvId());
			bundle1.putString("pic_PATH", tvLists.get(currentPageNo - 1)
					.get(0).getPicUri());
			FragmentTransaction transaction_first = getFragmentManager()
					.beginTransaction();
			ProgramDetailFragment mProgramDetailFragment1 = new ProgramDetailFragment();
			mProgramDetailFragment1.setArguments(bundle1);
			// Replaces the current content of jy_main_content, so this fragment's view goes away
			// until the grid is shown again.
			transaction_first.replace(R.id.jy_main_content,
					mProgramDetailFragment1);
			transaction_first.commit();
			break;
		case R.id.tv_dating2:
			if (tvLists.get(currentPageNo - 1) == null || tvLists.get(currentPageNo - 1).size() < 2
					|| tvLists.get(currentPageNo - 1).get(1) == null
					|| tvLists.get(currentPageNo - 1).get(1).getPicUri() == null)
				return;
			jyapplication.setTVdatingSelected(2);
			Bundle bundle2 = new Bundle();
			bundle2.putInt("tvID", tvLists.get(currentPageNo - 1).get(1)
					.getTvId());
			bundle2.putString("pic_PATH", tvLists.get(currentPageNo - 1)
					.get(1).getPicUri());
			FragmentTransaction transaction_second = getFragmentManager()
					.beginTransaction();
			ProgramDetailFragment mProgramDetailFragment2 = new ProgramDetailFragment();
			mProgramDetailFragment2.setArguments(bundle2);
			transaction_second.replace(R.id.jy_main_content,
					mProgramDetailFragment2);
			transaction_second.commit();
			break;
		case R.id.tv_dating3:
			if (tvLists.get(currentPageNo - 1) == null || tvLists.get(currentPageNo - 1).size() < 3
					|| tvLists.get(currentPageNo - 1).get(2) == null
					|| tvLists.get(currentPageNo - 1).get(2).getPicUri() == null)
				return;
			jyapplication.setTVdatingSelected(3);
			Bundle bundle3 = new Bundle();
			bundle3.putInt("tvID", tvLists.get(currentPageNo - 1).get(2)
					.getTvId());
			bundle3.putString("pic_PATH", tvLists.get(currentPageNo - 1)
					.get(2).getPicUri());
			FragmentTransaction transaction_third = getFragmentManager()
					.beginTransaction();
			ProgramDetailFragment mProgramDetailFragment3 = new ProgramDetailFragment();
			mProgramDetailFragment3.setArguments(bundle3);
			transaction_third.replace(R.id.jy_main_content,
					mProgramDetailFragment3);
			transaction_third.commit();
			break;
		case R.id.tv_dating4:
			if (tvLists.get(currentPageNo - 1) == null || tvLists.get(currentPageNo - 1).size() < 4
					|| tvLists.get(currentPageNo - 1).get(3) == null
					|| tvLists.get(currentPageNo - 1).get(3).getPicUri() == null)
				return;
			jyapplication.setTVdatingSelected(4);
			Bundle bundle4 = new Bundle();
			bundle4.putInt("tvID", tvLists.get(currentPageNo - 1).get(3)
					.getTvId());
			bundle4.putString("pic_PATH", tvLists.get(currentPageNo - 1)
					.get(3).getPicUri());
			FragmentTransaction transaction_four = getFragmentManager()
					.beginTransaction();
			ProgramDetailFragment mProgramDetailFragment4 = new ProgramDetailFragment();
			mProgramDetailFragment4.setArguments(bundle4);
			transaction_four.replace(R.id.jy_main_content,
					mProgramDetailFragment4);
			transaction_four.commit();
			break;
		default:
			break;
		}

	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {

	}

	/**
	 * Returned by onKeyDown(). A true result consumes the key; false leaves it to other handlers.
	 */
	OnKeyDown mOnKeyDown = new ParentFragment.OnKeyDown(TAG) {
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			switch (keyCode) {
			// Up from any tile hides the border and moves focus to MainActivity.header.
			case KeyEvent.KEYCODE_DPAD_UP:

				if (TV_dating1_layout.hasFocus()
						|| TV_dating2_layout.hasFocus()
						|| TV_dating3_layout.hasFocus()
						|| TV_dating4_layout.hasFocus()) {
					focusView.getBorderView().setVisibility(View.GONE);
					MainActivity.header.setFocusable(true);
					MainActivity.header.requestFocus();

				}
				break;

			// Down from any tile hides the border and moves focus to MainActivity.offlineLayout.
			case KeyEvent.KEYCODE_DPAD_DOWN:
				if (TV_dating1_layout.hasFocus()
						|| TV_dating2_layout.hasFocus()
						|| TV_dating3_layout.hasFocus()
						|| TV_dating4_layout.hasFocus()) {
					focusView.getBorderView().setVisibility(View.GONE);
					MainActivity.offlineLayout.setFocusable(true);
					MainActivity.offlineLayout.requestFocus();
				}
				break;
			// Back always shows OfflineFragment and consumes the key.
			case KeyEvent.KEYCODE_BACK:
				FragmentManager fm = getActivity().getFragmentManager();
				FragmentTransaction ft = fm.beginTransaction();
				ft.replace(R.id.jy_main_content, new OfflineFragment());
				ft.commit();
				return true;
			case KeyEvent.KEYCODE_DPAD_LEFT:
				// Left on tile 1 is consumed even on page 1, so focus cannot leave the grid to the
				// left. On a later page it goes back one page (page 2 to 1 hides the left arrow),
				// selects tile 1 and redraws.
				if (TV_dating1_layout.hasFocus()) {
					if (currentPageNo > 1) {
						currentPageNo--;
						AppUtil.clearMainBtnsFocus();
						jyapplication.setTVdatingSelected(1);
						initValue();
					}
					return true;
				}
				break;
			case KeyEvent.KEYCODE_DPAD_RIGHT:
				// Right on tile 4 with more pages goes to the next page and selects tile 1.
				// Otherwise, right on the last filled tile is consumed: on a page of 2 programs
				// that is layoutList.get(1), tile 2.
				if (TV_dating4_layout.hasFocus()
						&& currentPageNo < totalsize) {
					currentPageNo++;
					AppUtil.clearMainBtnsFocus();
					jyapplication.setTVdatingSelected(1);
					initValue();
					return true;
				} else if (tvLists != null && tvLists.size() != 0
						&& layoutList
								.get(tvLists.get(currentPageNo - 1).size() - 1)
								.hasFocus()) {
					// 当前页最后一项时拦截右键
					return true;
				}
				break;
			default:
				break;
			}
			// Keys not handled above fall through here unconsumed.
			return false;
		}
	};

	/**
	 * Gives the parent fragment access to this fragment's key handler.
	 */
	@Override
	public OnKeyDown onKeyDown() {
		return mOnKeyDown;
	}
}
