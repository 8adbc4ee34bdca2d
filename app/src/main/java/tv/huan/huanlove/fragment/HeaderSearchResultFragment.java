/*
 * Shows face-search results as pages of up to ten tiles, each with a photo, work city and age, and
 * handles paging and focus with the remote's D-pad. onCreateView inflates or reuses the layout,
 * injects views and gathers the tiles, photos and text views into four parallel lists indexed by
 * slot. onResume splits the result list held by the application into sublists with
 * AppUtil.subList, treats each sublist as a page, restores the page number saved in the
 * application and renders that page. displaySearchInfo fills the slots and then posts a message,
 * so setFocus later restores the focused tile saved in the application. Clicking a tile saves
 * member id, slot and page, then opens DetailInfoFragment on the back stack; Back swaps in a new
 * HeaderSearchFragment.
 */
package tv.huan.huanlove.fragment;

import android.annotation.SuppressLint;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidtv.view.FocusRelativeLayout;
import com.androidtv.view.ReflectionRelativeLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import huan.mianyang.hongniang.data.InfoBean;
import huan.mianyang.hongniang.manager.TrueLovePlatform;

import java.util.ArrayList;
import java.util.List;

import tv.huan.huanlove.activity.MainActivity;
import tv.huan.huanlove.application.JYApplication;
import tv.huan.huanlove.utils.AppUtil;
import tv.huan.huanlove.utils.BIInterface;
import tv.huan.huanlove2ndPhase.R;

@SuppressLint("NewApi")
public class HeaderSearchResultFragment extends ParentFragment {
	private View rootView;
	private JYApplication mJYApplication;
	/**
	 * Photo views in slot order; index i matches the same index in layoutList, infoTextList and
	 * ageTextList, because initImgView adds all four lists in the same order.
	 */
	private List<SimpleDraweeView> headerList = new ArrayList<SimpleDraweeView>();
	@ViewInject(R.id.ImageView01)
	private SimpleDraweeView ImageView01;
	@ViewInject(R.id.ImageView02)
	private SimpleDraweeView ImageView02;
	@ViewInject(R.id.ImageView03)
	private SimpleDraweeView ImageView03;
	@ViewInject(R.id.ImageView04)
	private SimpleDraweeView ImageView04;
	@ViewInject(R.id.ImageView05)
	private SimpleDraweeView ImageView05;
	@ViewInject(R.id.ImageView06)
	private SimpleDraweeView ImageView06;
	@ViewInject(R.id.ImageView07)
	private SimpleDraweeView ImageView07;
	@ViewInject(R.id.ImageView08)
	private SimpleDraweeView ImageView08;
	@ViewInject(R.id.ImageView09)
	private SimpleDraweeView ImageView09;
	@ViewInject(R.id.ImageView10)
	private SimpleDraweeView ImageView10;

	@ViewInject(R.id.text_info_1)
	private TextView text_info_1;
	@ViewInject(R.id.text_info_2)
	private TextView text_info_2;
	@ViewInject(R.id.text_info_3)
	private TextView text_info_3;
	@ViewInject(R.id.text_info_4)
	private TextView text_info_4;
	@ViewInject(R.id.text_info_5)
	private TextView text_info_5;
	@ViewInject(R.id.text_info_6)
	private TextView text_info_6;
	@ViewInject(R.id.text_info_7)
	private TextView text_info_7;
	@ViewInject(R.id.text_info_8)
	private TextView text_info_8;
	@ViewInject(R.id.text_info_9)
	private TextView text_info_9;
	@ViewInject(R.id.text_info_10)
	private TextView text_info_10;

	@ViewInject(R.id.text_age_1)
	private TextView text_age_1;
	@ViewInject(R.id.text_age_2)
	private TextView text_age_2;
	@ViewInject(R.id.text_age_3)
	private TextView text_age_3;
	@ViewInject(R.id.text_age_4)
	private TextView text_age_4;
	@ViewInject(R.id.text_age_5)
	private TextView text_age_5;
	@ViewInject(R.id.text_age_6)
	private TextView text_age_6;
	@ViewInject(R.id.text_age_7)
	private TextView text_age_7;
	@ViewInject(R.id.text_age_8)
	private TextView text_age_8;
	@ViewInject(R.id.text_age_9)
	private TextView text_age_9;
	@ViewInject(R.id.text_age_10)
	private TextView text_age_10;

	@ViewInject(R.id.text_hearder_search_result)
	private TextView text_hearder_search_result;

	@ViewInject(R.id.left_header_search_result)
	private RelativeLayout left_header_search_result;

	@ViewInject(R.id.right_in_header_search_result)
	private RelativeLayout right_in_header_search_result;

	// 页面上的十个可选框

	@ViewInject(R.id.page1_item1)
	private ReflectionRelativeLayout page1_item1;
	@ViewInject(R.id.page1_item2)
	private ReflectionRelativeLayout page1_item2;
	@ViewInject(R.id.page1_item3)
	private ReflectionRelativeLayout page1_item3;
	@ViewInject(R.id.page1_item4)
	private ReflectionRelativeLayout page1_item4;
	@ViewInject(R.id.page1_item5)
	private ReflectionRelativeLayout page1_item5;
	@ViewInject(R.id.page1_item6)
	private ReflectionRelativeLayout page1_item6;
	@ViewInject(R.id.page1_item7)
	private ReflectionRelativeLayout page1_item7;
	@ViewInject(R.id.page1_item8)
	private ReflectionRelativeLayout page1_item8;
	@ViewInject(R.id.page1_item9)
	private ReflectionRelativeLayout page1_item9;
	@ViewInject(R.id.page1_item10)
	private ReflectionRelativeLayout page1_item10;

	// 保存控件的集合，便于后续处理
	private List<ReflectionRelativeLayout> layoutList = new ArrayList<ReflectionRelativeLayout>();

	// 所有用户信息的集合
	private List<List<InfoBean>> infoLists = null;
	// 焦点聚焦框的对象
	private FocusRelativeLayout focusView;
	// 当前页码 和总页码
	private int currentPageNum = 1;
	/**
	 * Number of sublists built in onResume; displaySearchInfo compares currentPageNum against it
	 * to show or hide the paging arrows.
	 */
	private int totalPageNum;
	// 保存所有要设置配置的TextView对象
	private List<TextView> infoTextList = new ArrayList<TextView>();
	private List<TextView> ageTextList = new ArrayList<TextView>();

	private TrueLovePlatform mTrueLovePlatform;

	/**
	 * Runs setFocus as a later message on the thread that created this Handler, so the focus
	 * request comes after the display pass that posted it has finished.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			super.handleMessage(msg);
			HeaderSearchResultFragment.this.setFocus();
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// The inflated view is kept across onCreateView calls, so a fragment that is shown again
		// reuses the same views.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_header_search_result,
					null);
		}
		// A view can have only one parent, so a reused rootView is detached from its old container
		// before it is returned.
		ViewGroup p = (ViewGroup) rootView.getParent();
		if (p != null) {// 防止被添加两次
			p.removeView(rootView);
		}
		mBIInterface.reportPageEvent("人像搜索", "人像搜索结果页");
		// 注册注解
		ViewUtils.inject(this, rootView);
		// 初始化焦点框对象
		initFocusView(rootView, container);
		// 初始化控件集合
		initImgView();

		mTrueLovePlatform = TrueLovePlatform.getInstance(getActivity());

		// 获取应用类中的数据
		mJYApplication = (JYApplication) getActivity().getApplication();

		return rootView;
	}

	@Override
	public void onResume() {
		// Clears focus from the shared header in MainActivity before this page places focus on its
		// own tiles.
		MainActivity.header.clearFocus();
		super.onResume();
		BIInterface.onPageStart("人像搜索结果页");

		// Without a stored result nothing is rendered and infoLists stays as it was.
		if (mJYApplication.getHeaderSearchResult() != null) {
			AppUtil.clearMainBtnsFocus();

			infoLists = AppUtil.subList(mJYApplication.getHeaderSearchResult()
					.getList(), 10);
			// Page numbers are 1-based; a saved page 2 renders infoLists.get(1). The saved value
			// must lie between 1 and totalPageNum.
			currentPageNum = mJYApplication.getCurrentHeaderDetailsPageNo();
			totalPageNum = infoLists.size();

			displaySearchInfo(infoLists.get(currentPageNum - 1));

			// The count shown is the size of the whole result list, not the size of the current
			// page.
			text_hearder_search_result.setText("根据您的选择，我们为您搜寻到"
					+ mJYApplication.getHeaderSearchResult().getList().size()
					+ "位与ta相像的用户");
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		BIInterface.onPageEnd("人像搜索结果页");
	}

	/**
	 * Sets up the moving focus border from the focus1 view: it scales by 1.1 on both axes, uses a
	 * border size of 20 by 21, and draws in the container passed to onCreateView.
	 */
	@SuppressLint("NewApi")
	private void initFocusView(View v, ViewGroup container) {
		focusView = (FocusRelativeLayout) v.findViewById(R.id.focus1);
		focusView.setBorderViewBg(R.drawable.img_video_bg_focos);
		focusView.setViewGroup(container);
		focusView.setBorderScale(1.1f, 1.1f);
		focusView.setBorderViewSize(20, 21);
		focusView.setBorderTV(false);
		focusView.setBorderShow(true);
	}

	/**
	 * Must run after ViewUtils.inject, because the injected fields are null until then. The order
	 * of the add calls sets each tile's slot index from 0 to 9.
	 */
	private void initImgView() {
		layoutList.add(page1_item1);
		layoutList.add(page1_item2);
		layoutList.add(page1_item3);
		layoutList.add(page1_item4);
		layoutList.add(page1_item5);
		layoutList.add(page1_item6);
		layoutList.add(page1_item7);
		layoutList.add(page1_item8);
		layoutList.add(page1_item9);
		layoutList.add(page1_item10);
		for (int i = 0; i < layoutList.size(); i++) {
			// The loop index is copied into a final local so each anonymous listener keeps its own
			// slot.
			final int position = i;
			layoutList.get(i).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {

					// currentPageNum is read when the click happens, so the listener follows later
					// paging. The member id, slot and page saved here let onResume and setFocus
					// return to the same tile after the detail page.
					mJYApplication.setMemberId(infoLists.get(currentPageNum - 1)
							.get(position).getMemberId());
					mJYApplication.setCurrentHeaderDetailsFocus(position);
					mJYApplication.setCurrentHeaderDetailsPageNo(currentPageNum);
					go2UserInfo();
				}
			});
		}
		headerList.add(ImageView01);
		headerList.add(ImageView02);
		headerList.add(ImageView03);
		headerList.add(ImageView04);
		headerList.add(ImageView05);
		headerList.add(ImageView06);
		headerList.add(ImageView07);
		headerList.add(ImageView08);
		headerList.add(ImageView09);
		headerList.add(ImageView10);
		infoTextList.add(text_info_1);
		infoTextList.add(text_info_2);
		infoTextList.add(text_info_3);
		infoTextList.add(text_info_4);
		infoTextList.add(text_info_5);
		infoTextList.add(text_info_6);
		infoTextList.add(text_info_7);
		infoTextList.add(text_info_8);
		infoTextList.add(text_info_9);
		infoTextList.add(text_info_10);
		ageTextList.add(text_age_1);
		ageTextList.add(text_age_2);
		ageTextList.add(text_age_3);
		ageTextList.add(text_age_4);
		ageTextList.add(text_age_5);
		ageTextList.add(text_age_6);
		ageTextList.add(text_age_7);
		ageTextList.add(text_age_8);
		ageTextList.add(text_age_9);
		ageTextList.add(text_age_10);
	}

	// 用于清空原本的数据
	private void clearInfo() {
		// Called before a new page is drawn, so slots the new page does not fill lose their old
		// text. Only the background of each photo is reset; the image URI is not touched.
		for (SimpleDraweeView view : headerList) {
			view.setBackgroundResource(R.drawable.img_recommd_deafult_bg);
		}
		for (TextView view : infoTextList) {
			view.setText("");
		}
		for (TextView view : ageTextList) {
			view.setText("");
		}

	}

	// 用于设置焦点的设置
	private void setFocus() {
		// The border is hidden first. A tile that already has focus gets no new focus change, so
		// the border is shown directly; any other tile is made focusable and asked for focus. Slot
		// 0 is page1_item1, the first entry added to layoutList.
		focusView.getBorderView().setVisibility(View.GONE);
		int index = mJYApplication.getCurrentHeaderDetailsFocus();
		if (index == 0) {
			if (page1_item1.hasFocus()) {
				focusView.getBorderView().setVisibility(View.VISIBLE);
			} else {
				page1_item1.setFocusable(true);
				page1_item1.requestFocus();
			}
		} else {
			if (layoutList.get(index).hasFocus()) {
				focusView.getBorderView().setVisibility(View.VISIBLE);
			} else {
				layoutList.get(index).setFocusable(true);
				layoutList.get(index).requestFocus();
			}
		}
		// Pairs with the AppUtil.clearMainBtnsFocus calls made before each render.
		AppUtil.setMainBtnsFocus();
	}

	// 用于显示查询到的结果
	private void displaySearchInfo(List<InfoBean> list) {
		// 设置页面箭头的状态
		if (currentPageNum == 1) {
			// Example: on page 1 of 3 the left arrow is hidden and the right one is shown. With a
			// single page both checks hide both arrows.
			left_header_search_result.setVisibility(View.INVISIBLE);
		}
		if (currentPageNum == totalPageNum) {
			right_in_header_search_result.setVisibility(View.INVISIBLE);
		}
		if (currentPageNum > 1) {
			left_header_search_result.setVisibility(View.VISIBLE);
		}
		if (currentPageNum < totalPageNum) {
			right_in_header_search_result.setVisibility(View.VISIBLE);
		}
		// Fills only the first list.size() slots; the photo URL comes from
		// TrueLovePlatform.getOtherSizePhoto with size code 6.
		for (int i = 0; i < list.size(); i++) {
			layoutList.get(i).setVisibility(View.VISIBLE);
			infoTextList.get(i).setText(" " + list.get(i).getWorkCity());
			ageTextList.get(i).setText("  ||  " + list.get(i).getAge() + "岁");
			TrueLovePlatform.getInstance(getActivity());
			headerList.get(i)
					.setImageURI(
							Uri.parse(TrueLovePlatform.getOtherSizePhoto(6,
									list.get(i).getPhoto())));
		}
		// Slots past the page's length are hidden; a page of 3 hides slots 3 through 9.
		for (int i = list.size(); i < 10; i++) {
			layoutList.get(i).setVisibility(View.INVISIBLE);
		}
		// An empty page has no tile to focus, so the border is hidden.
		if (list.size() == 0) {
			focusView.getBorderView().setVisibility(View.GONE);
		}
		// Defers setFocus until the view updates above have been applied.
		mHandler.sendEmptyMessage(0);
	}

	/**
	 * Returning true consumes the key; returning false leaves it to default focus movement. Slots
	 * 1 to 5 are treated as the top row and 6 to 10 as the bottom row.
	 */
	OnKeyDown mOnKeyDown = new OnKeyDown(TAG) {

		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {

			switch (keyCode) {
			case KeyEvent.KEYCODE_DPAD_RIGHT:
				// Right from the last column of either row moves to the next page and resets the
				// saved focus to slot 0. On the last page the key is consumed, so focus stays put.
				if (page1_item5.hasFocus() || page1_item10.hasFocus()) {
					if (currentPageNum == totalPageNum) {// 已经是最后一页
						return true;
					}
					currentPageNum++;
					mJYApplication.setCurrentHeaderDetailsFocus(0);
					AppUtil.clearMainBtnsFocus();
					clearInfo();
					displaySearchInfo(infoLists.get(currentPageNum - 1));
					return true;
				}
				// A page with 5 or 10 tiles has no gap to the right, so default movement is
				// allowed. Otherwise Right on the last filled tile is consumed so focus cannot
				// move to a hidden tile; with 7 tiles, tile 7 keeps focus.
				if (infoLists != null
						&& infoLists.get(currentPageNum - 1) != null
						&& infoLists.get(currentPageNum - 1).size() != 0) {
					if (infoLists.get(currentPageNum - 1).size() == 5
							|| infoLists.get(currentPageNum - 1).size() == 10) {
						return false;
					} else if (layoutList.get(
							infoLists.get(currentPageNum - 1).size() - 1)
							.hasFocus()) {
						return true;
					}
				}

				break;
			case KeyEvent.KEYCODE_DPAD_LEFT:
				// Left from the first column of either row moves to the previous page and is
				// consumed on page 1.
				if (page1_item1.hasFocus() || page1_item6.hasFocus()) {
					if (currentPageNum == 1) {// 已经是第一页
						return true;
					}
					currentPageNum--;
					mJYApplication.setCurrentHeaderDetailsFocus(0);
					AppUtil.clearMainBtnsFocus();
					clearInfo();
					displaySearchInfo(infoLists.get(currentPageNum - 1));
					return true;
				}
				break;
			case KeyEvent.KEYCODE_DPAD_UP:
				// Up from the top row leaves the grid, so the border is hidden. The key still
				// returns false so focus moves normally.
				if (page1_item1.hasFocus() || page1_item2.hasFocus()
						|| page1_item3.hasFocus() || page1_item4.hasFocus()
						|| page1_item5.hasFocus()) {
					focusView.getBorderView().setVisibility(View.GONE);
				}
				break;
			case KeyEvent.KEYCODE_DPAD_DOWN:
				// A page of up to five tiles has only a top row; Down from it sends focus to
				// MainActivity.headerSearchLayout.
				if (infoLists.get(currentPageNum - 1).size() <= 5) {
					if (page1_item1.hasFocus() || page1_item2.hasFocus()
							|| page1_item3.hasFocus() || page1_item4.hasFocus()
							|| page1_item5.hasFocus()) {
						focusView.getBorderView().setVisibility(View.GONE);
						MainActivity.headerSearchLayout.requestFocus();
						return true;
					}
				} else {
					if (page1_item6.hasFocus() || page1_item7.hasFocus()
							|| page1_item8.hasFocus() || page1_item9.hasFocus()
							|| page1_item10.hasFocus()) {
						focusView.getBorderView().setVisibility(View.GONE);
						MainActivity.headerSearchLayout.requestFocus();
						return true;
					} else {
						// Top-row tiles with no tile below them redirect Down to the last
						// bottom-row tile; with 7 tiles, Down from tiles 3 to 5 goes to tile 7.
						if (infoLists.get(currentPageNum - 1).size() == 6) {
							if (page1_item2.hasFocus() || page1_item3.hasFocus()
									|| page1_item4.hasFocus()
									|| page1_item5.hasFocus()) {
								page1_item6.requestFocus();
								return true;
							}
						} else if (infoLists.get(currentPageNum - 1).size() == 7) {
							if (page1_item3.hasFocus() || page1_item4.hasFocus()
									|| page1_item5.hasFocus()) {
								page1_item7.requestFocus();
								return true;
							}
						} else if (infoLists.get(currentPageNum - 1).size() == 8) {
							if (page1_item4.hasFocus()
									|| page1_item5.hasFocus()) {
								page1_item8.requestFocus();
								return true;
							}
						} else if (infoLists.get(currentPageNum - 1).size() == 9) {
							if ( page1_item5.hasFocus()) {
								page1_item9.requestFocus();
								return true;
							}
						}
					}
				}

				break;
			case KeyEvent.KEYCODE_BACK:
				// Back removes this fragment and puts a new HeaderSearchFragment in
				// jy_main_content with an empty "param"; this change is not added to the back
				// stack.
				FragmentManager fm = getActivity().getFragmentManager();
				HeaderSearchFragment headerFragment = new HeaderSearchFragment();
				Bundle bundle = new Bundle();
				String defaultSearchInfo = "";
				bundle.putString("param", defaultSearchInfo);
				headerFragment.setArguments(bundle);

				FragmentTransaction ft = fm.beginTransaction();
				ft.remove(HeaderSearchResultFragment.this);
				ft.replace(R.id.jy_main_content, headerFragment);
				ft.commit();
				return true;
			default:
				break;
			}
			return false;
		}
	};

	@Override
	public OnKeyDown onKeyDown() {
		return mOnKeyDown;
	}

	/**
	 * Records 4 through setWhereIntoDetailsPage before opening the detail page. addToBackStack
	 * lets Back return here, where onResume restores the saved page.
	 */
	private void go2UserInfo() {
		mJYApplication.setWhereIntoDetailsPage(4);
		FragmentManager fm = getActivity().getFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		AppUtil.clearMainBtnsFocus();
		DetailInfoFragment detailInfoFragment = new DetailInfoFragment();
		ft.replace(R.id.jy_main_content, detailInfoFragment);
		ft.addToBackStack(null);
		ft.commit();
	}
}
