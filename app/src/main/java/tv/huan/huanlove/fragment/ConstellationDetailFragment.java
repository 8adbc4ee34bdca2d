/*
 * Shows one constellation's member search results as a paged two-row grid of up to ten cards, with
 * the total count, the constellation name and left/right page arrows. onResume either requests the
 * list from TrueLovePlatform, which splits it into pages of ten, or restores the list, page number
 * and focus slot that JYApplication kept when a card was opened. displaySearchInfo fills the cards
 * for one page and then posts to mHandler, so setFocus runs afterwards and puts focus on the
 * stored slot. Arrow keys move between pages at the grid edges and between the rows, while Back
 * swaps in ConstellationFragment. Clicking a card saves the page state and opens
 * DetailInfoFragment.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.androidtv.view.FocusRelativeLayout;
import com.androidtv.view.ReflectionRelativeLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import huan.mianyang.hongniang.data.InfoBean;
import huan.mianyang.hongniang.data.ViewConstellationRecommendBean;
import huan.mianyang.hongniang.manager.TrueLovePlatform;

import java.util.ArrayList;
import java.util.List;

import tv.huan.huanlove.activity.MainActivity;
import tv.huan.huanlove.application.JYApplication;
import tv.huan.huanlove.utils.AppUtil;
import tv.huan.huanlove.utils.BIInterface;
import tv.huan.huanlove2ndPhase.R;

/**
 * 
 * 类名称：ConstellationDetailFragment
 * 类描述：星座搜索结果
 */
public class ConstellationDetailFragment extends ParentFragment
		implements View.OnClickListener {
	@ViewInject(R.id.left_header_search_result)
	private RelativeLayout left_header_search_result;
	@ViewInject(R.id.right_in_header_search_result)
	private RelativeLayout right_in_header_search_result;
	@ViewInject(R.id.text_layout)
	private LinearLayout text_layout;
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

	@ViewInject(R.id.count_txt)
	private TextView count_txt;
	@ViewInject(R.id.constellation_txt)
	private TextView constellation_txt;

	@ViewInject(R.id.pic1)
	private SimpleDraweeView ImageView01;
	@ViewInject(R.id.pic2)
	private SimpleDraweeView ImageView02;
	@ViewInject(R.id.pic3)
	private SimpleDraweeView ImageView03;
	@ViewInject(R.id.pic4)
	private SimpleDraweeView ImageView04;
	@ViewInject(R.id.pic5)
	private SimpleDraweeView ImageView05;
	@ViewInject(R.id.pic6)
	private SimpleDraweeView ImageView06;
	@ViewInject(R.id.pic7)
	private SimpleDraweeView ImageView07;
	@ViewInject(R.id.pic8)
	private SimpleDraweeView ImageView08;
	@ViewInject(R.id.pic9)
	private SimpleDraweeView ImageView09;
	@ViewInject(R.id.pic10)
	private SimpleDraweeView ImageView10;

	/**
	 * Container that draws the focus border around the focused card; its border view is hidden
	 * whenever focus leaves the grid or the page is empty.
	 */
	private FocusRelativeLayout focusView;

	/** 列表中的每个视图组件 */
	private List<SimpleDraweeView> headerList = new ArrayList<SimpleDraweeView>();
	/**
	 * These four lists share one index order, set in initImgView: index i is card i+1 on the
	 * current page, 0 to 4 in the top row and 5 to 9 in the bottom row.
	 */
	private List<ReflectionRelativeLayout> layoutList = new ArrayList<ReflectionRelativeLayout>();
	/** 唯一标示，用来记录是哪个页面跳转过来的 */
	private String tag;
	/**
	 * Inflated once and kept, so a fragment that is re-attached reuses the same view tree.
	 */
	private View rootView;

	/**
	 * Name shown in the header, read from JYApplication on each onResume.
	 */
	private String constellation;
	/** 每个列表中，每个子item里面的信息 */
	private List<TextView> infoTextList = new ArrayList<TextView>();
	private List<TextView> ageTextList = new ArrayList<TextView>();
	/** 当前页 */
	private int currentPageNum = 1;
	/** 总页数，每10个item一页 */
	private int totalPageNum = 5;
	/**
	 * Total records across every page, not the size of the current page.
	 */
	private int count = 0;
	/**
	 * Member id for each card slot of the shown page, written by displaySearchInfo and read by
	 * onClick by slot index.
	 */
	private int[] itemmemberIDs = new int[10];
	/**
	 * Null until the first response arrives or the cached list is restored; each inner list is one
	 * page.
	 */
	private List<List<InfoBean>> infoList = null;
	private TrueLovePlatform mTrueLovePlatform;
	private JYApplication mJYApplication;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.xingzuo_detail, null);
		}

		// 缓存的rootView需要判断是否已经被加过parent，
		// 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
		ViewGroup parent = (ViewGroup) rootView.getParent();
		// A cached rootView may still be attached to the previous container, and adding it again
		// would fail.
		if (parent != null) {
			parent.removeView(rootView);
		}
		mBIInterface.reportPageEvent("星座情缘", "星座情缘搜索结果页");
		// 注解视图
		ViewUtils.inject(this, rootView);
		initFocusView(rootView, container);
		initImgView();
		mTrueLovePlatform = TrueLovePlatform.getInstance(getActivity());
		mJYApplication = (JYApplication) getActivity().getApplication();
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		BIInterface.onPageStart("星座搜索结果页");
		AppUtil.clearMainBtnsFocus();
		constellation = mJYApplication.getConstellationName();
		// No cached list means there is no earlier visit to return to, so page 1 is requested.
		// Otherwise the list stored by go2UserInfo is shown again on the page the user left.
		if (mJYApplication.getConstellationInfoList() == null) {
			getConstellationRecommandation(1);
		} else {
			infoList = mJYApplication.getConstellationInfoList();
			currentPageNum = mJYApplication
					.getCurrentConstellationDetailsPageNo();
			totalPageNum = infoList.size();
			// Reset before summing, because the fragment can resume more than once. For example,
			// pages of 10, 10 and 3 give a count of 23.
			count = 0;
			for (List<InfoBean> list : infoList) {
				// 计算共多少条记录
				count += list.size();
			}
			AppUtil.setViewVisible(focusView);
			// Clamp so that the get(currentPageNum - 1) call below never uses index -1.
			if (currentPageNum < 1) {
				currentPageNum = 1;
			}
			displaySearchInfo(infoList.get(currentPageNum - 1));
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		BIInterface.onPageEnd("星座搜索结果页");
	}

	/**
	 * 初始化焦点
	 * 
	 */
	@SuppressLint("NewApi")
	private void initFocusView(View v, ViewGroup container) {
		focusView = (FocusRelativeLayout) v.findViewById(R.id.focus1);

		focusView.setBorderViewBg(R.drawable.img_video_bg_focos);
		focusView.setViewGroup(container);
		focusView.setBorderScale(1.05f, 1.05f);
		focusView.setBorderViewSize(22, 23);
		focusView.setBorderTV(false);
		focusView.setBorderShow(true);

		// All ten cards share onClick, which tells them apart by view id.
		page1_item1.setOnClickListener(this);
		page1_item2.setOnClickListener(this);
		page1_item3.setOnClickListener(this);
		page1_item4.setOnClickListener(this);
		page1_item5.setOnClickListener(this);
		page1_item6.setOnClickListener(this);
		page1_item7.setOnClickListener(this);
		page1_item8.setOnClickListener(this);
		page1_item9.setOnClickListener(this);
		page1_item10.setOnClickListener(this);
	}

	/**
	 * 初始化列表的视图组件
	 */
	private void initImgView() {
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
		// 将各个字段放入到LIST列表里面
	}

	/**
	 * Shows the default background and blank text on every slot before a page change, so nothing
	 * from the previous page stays visible.
	 */
	private void clearInfo() {
		for (SimpleDraweeView imgview : headerList) {
			imgview.setBackgroundResource(R.drawable.img_recommd_deafult_bg);
		}
		for (TextView text : infoTextList) {
			text.setText("");
		}
		for (TextView textage : ageTextList) {
			textage.setText("");
		}
	}

	/**
	 * The stored position is 1-based: 1 is item1 and, for example, 7 is layoutList index 6, item7.
	 * A value below 1 moves no focus. If item1 already has focus, requestFocus would not refocus
	 * it, so only the border is shown again.
	 */
	private void setFocus() {
		focusView.getBorderView().setVisibility(View.GONE);
		int pos = mJYApplication.getCurentConstellationDetailsFocus();
		if (pos == 1) {
			if (page1_item1.hasFocus()) {
				focusView.getBorderView().setVisibility(View.VISIBLE);
			} else {
				page1_item1.setFocusable(true);
				page1_item1.requestFocus();
			}
		} else if (pos > 1) {
			layoutList.get(pos - 1).setFocusable(true);
			layoutList.get(pos - 1).requestFocus();
		}
		// The main buttons are made focusable again once the grid focus is placed.
		AppUtil.setMainBtnsFocus();
	}

	/**
	 * Every message just runs setFocus. Posting it, instead of calling setFocus directly, runs it
	 * later from the message queue, after displaySearchInfo has returned.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			setFocus();
		}
	};

	/**
	 * The page must hold at most ten entries, because each index addresses one of the ten fixed
	 * slots. The arrows follow the page position: on a single page both stay hidden, and on page 2
	 * of 3 both are shown.
	 */
	private void displaySearchInfo(List<InfoBean> list) {
		if (currentPageNum == 1) {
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
		count_txt.setText(count + "位");
		constellation_txt.setText(constellation);
		for (int i = 0; i < list.size(); i++) {
			layoutList.get(i).setVisibility(View.VISIBLE);
			itemmemberIDs[i] = list.get(i).getMemberId();
			infoTextList.get(i).setText(" " + list.get(i).getWorkCity());
			ageTextList.get(i).setText(" || " + list.get(i).getAge() + "岁");
			// The photo address is converted by TrueLovePlatform.getOtherSizePhoto with size
			// argument 6 before being loaded into the slot.
			headerList.get(i).setImageURI(
					Uri.parse(TrueLovePlatform.getOtherSizePhoto(6, list
							.get(i).getPhoto())));
		}
		// Slots past the end of the page are hidden. For example, a page of 3 hides items 4 to 10.
		for (int i = list.size(); i < 10; i++) {
			layoutList.get(i).setVisibility(View.INVISIBLE);
		}
		if (list.size() == 0) {
			focusView.getBorderView().setVisibility(View.GONE);
		}
		text_layout.setVisibility(View.VISIBLE);
		// -----------------------设置焦点位置------------------------
		mHandler.sendEmptyMessage(0);
	}

	/**
	 * 
	 * 功能描述:得到星座推荐
	 * 
	 */
	@SuppressWarnings("unused")
	private void getConstellationRecommandation(int pagenum) {
		tag = mJYApplication.getConstellationTag();
		// 加载圈
		mCustomProgressDialog.show();
		// Asks for the given page with a size of 10, and passes the callback that receives the
		// parsed bean.
		mTrueLovePlatform.getConstellationRecommandation(mJYApplication.getConstellationID(), 
				pagenum,10, 
				new Response.Listener<ViewConstellationRecommendBean>() {
			@Override
			public void onResponse(ViewConstellationRecommendBean response) {
				
				// 加载圈消失
				mCustomProgressDialog.dismiss();
				// If the response is null, its status is not 1, or its data or list is null or
				// empty, only the dialog is dismissed and the grid stays as it was.
				if (response != null) {
					if (response.getStatus() == 1) {
						if (response.getData() != null) {
							if (response.getData().getList() != null) {
								if (response.getData().getList().size() != 0) {
									// The full result list is split into pages of ten. For
									// example, 23 results give three pages of 10, 10 and 3, with a
									// count of 23.
									infoList = AppUtil.subList(response.getData().getList(), 10);
									count = response.getData().getList().size();
									totalPageNum = infoList.size();
									displaySearchInfo(infoList.get(currentPageNum - 1));
								} 
							}
						} 
					} 
				}
			}
		});
	}

	/**
	 * 按键处理
	 * 
	 */
	public OnKeyDown onKeyDown() {
		// Returns the key handler; the fragment does not receive keys itself, so the host must
		// forward them here.
		return mOnKeyDown;
	}

	OnKeyDown mOnKeyDown = new OnKeyDown(TAG) {

		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			switch (keyCode) {
			// Up from the top row leaves the grid, so the border is hidden and the key is not
			// consumed.
			case KeyEvent.KEYCODE_DPAD_UP:
				// 第一排往上按时，焦点移出列表，隐藏焦点框
				if (page1_item1.hasFocus() || page1_item2.hasFocus()
						|| page1_item3.hasFocus() || page1_item4.hasFocus()
						|| page1_item5.hasFocus()) {
					focusView.getBorderView().setVisibility(View.GONE);
				}
				break;
			case KeyEvent.KEYCODE_DPAD_DOWN:
				// Clamp so that the page lookups below never use index -1.
				if (currentPageNum < 1) {
					currentPageNum = 1;
				}
				// The grid is two rows of five: items 1 to 5 on top, 6 to 10 below. No list yet, or
				// a page of five or fewer, has no second row, so pressing down from the top row
				// leaves the list for MainActivity.constellationLayout.
				if (infoList == null || infoList.get(currentPageNum - 1).size() <= 5) {
					// 去往超链接部分
					if (page1_item1.hasFocus() || page1_item2.hasFocus()
							|| page1_item3.hasFocus() || page1_item4.hasFocus()
							|| page1_item5.hasFocus()) {
						focusView.getBorderView().setVisibility(View.GONE);
						MainActivity.constellationLayout.requestFocus();
						return true;
					}
					break;
				} else if (page1_item6.hasFocus() || page1_item7.hasFocus()
						|| page1_item8.hasFocus()
						|| page1_item9.hasFocus()
						|| page1_item10.hasFocus()) {
					// 第二排往下按，去往超链接部分
					focusView.getBorderView().setVisibility(View.GONE);
					MainActivity.constellationLayout.requestFocus();
					return true;
				} else if (infoList.get(currentPageNum - 1).size() == 6) {
					if (page1_item2.hasFocus() || page1_item3.hasFocus()
						|| page1_item4.hasFocus() || page1_item5.hasFocus()) {
						page1_item6.requestFocus();
						return true;
					}
				} else if (infoList.get(currentPageNum - 1).size() == 7) {
					if (page1_item3.hasFocus() || page1_item4.hasFocus()
							|| page1_item5.hasFocus()) {
						page1_item7.requestFocus();
						return true;
					}
				} else if (infoList.get(currentPageNum - 1).size() == 8) {
					if (page1_item4.hasFocus() || page1_item5.hasFocus()) {
						page1_item8.requestFocus();
						return true;
					}
				} else if (infoList.get(currentPageNum - 1).size() == 9) {
					if (page1_item5.hasFocus()) {
						page1_item9.requestFocus();
						return true;
					}
				}
				break;
			// Left from the leftmost column does nothing on page 1. On later pages it shows the
			// previous page with focus on item1, via the stored slot 1 that setFocus reads.
			case KeyEvent.KEYCODE_DPAD_LEFT:
				// 最左边一列
				if (page1_item1.hasFocus() || page1_item6.hasFocus()) {

					// 判断当前是否是第一页
					if (currentPageNum == 1) {
						return true;
					} else {
						mJYApplication.setCurentConstellationDetailsFocus(1);
						currentPageNum--;
						AppUtil.clearMainBtnsFocus();
						clearInfo();
						displaySearchInfo(infoList.get(currentPageNum - 1));
						return true;
					}
				}
				break;
			// Right from the rightmost column is consumed on the last page, and on other pages it
			// shows the next page with focus on item1.
			case KeyEvent.KEYCODE_DPAD_RIGHT:
				if (currentPageNum < 1) {
					currentPageNum = 1;
				}
				// 最右边一列
				if (page1_item5.hasFocus() || page1_item10.hasFocus()) {
					// 判断当前是否是最后一页
					if (currentPageNum == totalPageNum) {
						return true;
					} else {
						mJYApplication.setCurentConstellationDetailsFocus(1);
						AppUtil.clearMainBtnsFocus();
						currentPageNum++;
						clearInfo();
						displaySearchInfo(infoList.get(currentPageNum - 1));
						return true;
					}

				} else if (infoList == null
						|| infoList.get(currentPageNum - 1) == null
						|| infoList.get(currentPageNum - 1).size() == 0
						|| infoList.get(currentPageNum - 1).size() == 5
						|| infoList.get(currentPageNum - 1).size() == 10) {
					break;
				} else if (layoutList
						.get(infoList.get(currentPageNum - 1).size() - 1)
						.hasFocus()) {
					return true;
				}
				break;
			// Back is handled only while this fragment is visible. It replaces the content with
			// ConstellationFragment and records "constellationDetail" as the constellation tag.
			case KeyEvent.KEYCODE_BACK:
				if (isVisible()) {
					FragmentManager manager = getActivity()
							.getFragmentManager();
					FragmentTransaction transaction = manager
							.beginTransaction();
					transaction.replace(R.id.jy_main_content,
							new ConstellationFragment());
					mJYApplication.setConstellationTag("constellationDetail");
					transaction.commit();
					return true;
				}
				break;
			default:
				break;
			}
			return false;
		}
	};

	@Override
	public void onClick(View v) {
		// The page number is saved before the switch, so onResume can reopen this page. Each case
		// stores the slot's member id (item n uses itemmemberIDs[n - 1]), the entry source 3 and
		// the 1-based focus slot n. For example, item4 stores itemmemberIDs[3] and focus 4.
		mJYApplication.setCurrentConstellationDetailsPageNo(currentPageNum);
		switch (v.getId()) {
		case R.id.page1_item1:
			mJYApplication.setMemberId(itemmemberIDs[0]);
			mJYApplication.setWhereIntoDetailsPage(3);
			mJYApplication.setCurentConstellationDetailsFocus(1);
			go2UserInfo();
			break;
		case R.id.page1_item2:
			mJYApplication.setMemberId(itemmemberIDs[1]);
			mJYApplication.setWhereIntoDetailsPage(3);
			mJYApplication.setCurentConstellationDetailsFocus(2);
			go2UserInfo();
			break;
		case R.id.page1_item3:
			mJYApplication.setMemberId(itemmemberIDs[2]);
			mJYApplication.setWhereIntoDetailsPage(3);
			mJYApplication.setCurentConstellationDetailsFocus(3);
			go2UserInfo();
			break;
		case R.id.page1_item4:
			mJYApplication.setMemberId(itemmemberIDs[3]);
			mJYApplication.setWhereIntoDetailsPage(3);
			mJYApplication.setCurentConstellationDetailsFocus(4);
			go2UserInfo();
			break;
		case R.id.page1_item5:
			mJYApplication.setMemberId(itemmemberIDs[4]);
			mJYApplication.setWhereIntoDetailsPage(3);
			mJYApplication.setCurentConstellationDetailsFocus(5);
			go2UserInfo();
			break;
		case R.id.page1_item6:
			mJYApplication.setMemberId(itemmemberIDs[5]);
			mJYApplication.setWhereIntoDetailsPage(3);
			mJYApplication.setCurentConstellationDetailsFocus(6);
			go2UserInfo();
			break;
		case R.id.page1_item7:
			mJYApplication.setMemberId(itemmemberIDs[6]);
			mJYApplication.setWhereIntoDetailsPage(3);
			mJYApplication.setCurentConstellationDetailsFocus(7);
			go2UserInfo();
			break;
		case R.id.page1_item8:
			mJYApplication.setMemberId(itemmemberIDs[7]);
			mJYApplication.setWhereIntoDetailsPage(3);
			mJYApplication.setCurentConstellationDetailsFocus(8);
			go2UserInfo();
			break;
		case R.id.page1_item9:
			mJYApplication.setMemberId(itemmemberIDs[8]);
			mJYApplication.setWhereIntoDetailsPage(3);
			mJYApplication.setCurentConstellationDetailsFocus(9);
			go2UserInfo();
			break;
		case R.id.page1_item10:
			mJYApplication.setMemberId(itemmemberIDs[9]);
			mJYApplication.setWhereIntoDetailsPage(3);
			mJYApplication.setCurentConstellationDetailsFocus(10);
			go2UserInfo();
			break;
		default:
			break;
		}
	}

	public void go2UserInfo() {
		// Storing the list is what makes onResume take the cached branch when the user returns,
		// instead of requesting again.
		mJYApplication.setConstellationInfoList(infoList);
		FragmentManager manager = getActivity().getFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		mJYApplication.setWhereIntoDetailsPage(3);
		AppUtil.clearMainBtnsFocus();
		// A new DetailInfoFragment replaces this one in jy_main_content; it reads the member id
		// and entry source set in onClick from JYApplication.
		DetailInfoFragment detailInfoFragment = new DetailInfoFragment();
		transaction.replace(R.id.jy_main_content, detailInfoFragment);
		transaction.commit();
	}
}
