package tv.huan.huanlove.fragment;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.androidtv.view.FocusRelativeLayout;
import com.androidtv.view.ReflectionRelativeLayout;
import com.de.aligame.core.api.Listeners;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import huan.mianyang.hongniang.data.BrowsingHistoryBean;
import huan.mianyang.hongniang.data.FavoritesBean;

import java.util.ArrayList;
import java.util.List;
import tv.huan.huanlove.adapter.UserInfoAdapter;
import tv.huan.huanlove.handler.UsercenterUIInterface;
import tv.huan.huanlove.utils.AppUtil;
import tv.huan.huanlove2ndPhase.R;

@SuppressLint("NewApi")
public class UserCenterDetailFragment extends ParentFragment implements
		View.OnFocusChangeListener, View.OnClickListener, UsercenterUIInterface,
		AdapterView.OnItemSelectedListener, Listeners.IPayListener {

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

	@ViewInject(R.id.buy_vip_history)
	private Button buy_vip_history;
	@ViewInject(R.id.see_vip_about)
	private Button see_vip_about;
	@ViewInject(R.id.see_vip_about_in_user_vipinfo)
	private Button see_vip_about_in_user_vipinfo;
	@ViewInject(R.id.renew)
	private Button renew;

	// 图片与边框层
	private FocusRelativeLayout focusView;
	private FocusRelativeLayout focusViewGuanZhu; // ----已关注页面
	private FocusRelativeLayout focusViewVip;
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

	private List<ReflectionRelativeLayout> layoutList = new ArrayList<ReflectionRelativeLayout>();

	@ViewInject(R.id.next_mail_in_mail_details)
	private Button next_mail_in_mail_details;
	@ViewInject(R.id.reply_mail_in_mail_details)
	private Button reply_mail_in_mail_details;
	@ViewInject(R.id.pre_mail_in_mail_details)
	private Button pre_mail_in_mail_details;
	@ViewInject(R.id.pic1_layout)
	private ReflectionRelativeLayout pic1Layout;

	@ViewInject(R.id.vip1_layout)
	private ReflectionRelativeLayout vip1_layout;

	@ViewInject(R.id.vip2_layout)
	private ReflectionRelativeLayout vip2_layout;

	@ViewInject(R.id.vip3_layout)
	private ReflectionRelativeLayout vip3_layout;

	@ViewInject(R.id.list_userinfo)
	private ListView listUserinfo;

	@ViewInject(R.id.list_collect)
	private ListView listCollect;

	@ViewInject(R.id.list_greet)
	private ListView listGreet;

	@ViewInject(R.id.list_fav)
	private ListView listFav;

	@ViewInject(R.id.layout_video_play1)
	private RelativeLayout layout_video_play1;
	@ViewInject(R.id.layout_video_play2)
	private RelativeLayout layout_video_play2;
	@ViewInject(R.id.layout_video_play3)
	private RelativeLayout layout_video_play3;

	@ViewInject(R.id.cancel_guanzhu)
	private Button cancel_guanzhu;
	@ViewInject(R.id.img_gz1)
	private RelativeLayout img_gz1;
	@ViewInject(R.id.img_gz2)
	private RelativeLayout img_gz2;
	@ViewInject(R.id.img_gz3)
	private RelativeLayout img_gz3;
	@ViewInject(R.id.img_gz4)
	private RelativeLayout img_gz4;
	@ViewInject(R.id.img_gz5)
	private RelativeLayout img_gz5;
	@ViewInject(R.id.img_gz6)
	private RelativeLayout img_gz6;
	@ViewInject(R.id.img_gz7)
	private RelativeLayout img_gz7;
	@ViewInject(R.id.img_gz8)
	private RelativeLayout img_gz8;

	@ViewInject(R.id.text_age_1)
	private TextView text_age_1;

	@ViewInject(R.id.loginout_btn)
	private Button pLoginOut;

	private View view;
	private boolean isInPhoto;
	private int initId;

	private List<FavoritesBean.FavoritesData.Favorites> faList = null;
	private List<BrowsingHistoryBean.BrowsingHistoryData.BrowsingHistory> brList = null;

	private int totalMailsPageNum;
	/**
	 * Page numbers start at 1.
	 */
	private int currentMailsPageNum = 1;

	private int userSayHiCount;
	private int userLikeMeCount;

	/**
	 * Starts at -1, so neither the favorites branch nor the history branch runs until the value is
	 * set to 1 or 0.
	 */
	private int isGuanzhu = -1;
	private boolean isCancelGuanzhuVi = false;
	private boolean isMeGuanzhu;
	private boolean isIsee;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		LogUtils.e("onActivityResult" + requestCode + "===" + resultCode);

	}

	public static UserCenterDetailFragment newInstance(int index) {
		UserCenterDetailFragment details = new UserCenterDetailFragment();

		// Supply index input as an argument.
		Bundle args = new Bundle();
		args.putInt("index", index);
		details.setArguments(args);

		return details;
	}

	public int getShownIndex() {
		// Reads the value stored by newInstance and returns 0 when the key is absent.
		return getArguments().getInt("index", 0);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// ViewUtils.inject must run before the three init calls below, which use the injected
		// fields and would otherwise see them as null.
		view = inflater.inflate(R.layout.usercenter_detail, container, false);
		ViewUtils.inject(this, view);
		initFocusView(view, container); // 带反射层图片的焦点
		initFocusViewInGuanZhu(view, container); // 关注页面的焦点
		initFocusViewVip(view, container); // VIP页面的焦点

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// initselectItem casts each list's adapter to UserInfoAdapter, so the adapters must
		// already be set on the four lists by this point.
		initValue();
		initselectItem();
		initView();
	}

	private void initView() {
		initId = jyapplication.getModuleId();
		userSayHiCount = jyapplication.getUserSayHiCount();
		userLikeMeCount = jyapplication.getUserLikeMeCount();
		cancel_guanzhu.setOnClickListener(this);
		pLoginOut.setOnClickListener(this);

		initImgView();

		initAnimation(initId);
		initDataAndFocus(initId);
	}

	@SuppressLint("NewApi")
	private void initFocusViewInGuanZhu(View v, ViewGroup container) {
		focusViewGuanZhu = (FocusRelativeLayout) v.findViewById(R.id.focus1);
		focusViewGuanZhu.setBorderViewBg(R.drawable.img_video_bg_focos);
		focusViewGuanZhu.setViewGroup(container);
		focusViewGuanZhu.setBorderScale(1.05f, 1.05f);
		focusViewGuanZhu.setBorderViewSize(20, 21);
		focusViewGuanZhu.setBorderTV(false);
		focusViewGuanZhu.setBorderShow(true);

		layoutList.add(page1_item1);
		layoutList.add(page1_item2);
		layoutList.add(page1_item3);
		layoutList.add(page1_item4);
		layoutList.add(page1_item5);
		layoutList.add(page1_item6);
		layoutList.add(page1_item7);
		layoutList.add(page1_item8);

		for (int i = 0; i < layoutList.size(); i++) {
			final int a = i;
			layoutList.get(a).setOnFocusChangeListener(this);
			// Tile index a is used as the index into faList or brList, so layoutList must stay in
			// the same 1 to 8 order as the tiles on screen.
			layoutList.get(a).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {

					// 跳转到用户信息详情页
					if (isGuanzhu == 1) {
						// A null list or a tile past the end of the loaded page ignores the click,
						// so empty tiles do nothing.
						if (faList == null || a >= faList.size()) { // 出错
							return;
						} else if (isMeGuanzhu) {
							if (isCancelGuanzhuVi) {
								jyapplication.setFaOrBrSelect(a);
								createCancelGuanzhuDailog(a);
							} else {
								jyapplication.setMemberId(faList.get(a)
										.getMemberId());
								jyapplication.setWhereIntoDetailsPage(5);// 5
								jyapplication.setFirst(false);
								jyapplication.setFaOrBrSelect(a);
								jyapplication.setFaList(faList);
								// The current and total page numbers go along with the list so the
								// detail page can keep paging from the same place.
								jyapplication
										.setCurrentFaOrBrPageNo(currentMailsPageNum);
								jyapplication
										.setTotalFaOrBrPageNo(totalMailsPageNum);
								go2UserInfo();
							}

						} else {
							// Other users' lists open the detail page with setFirst(true); only
							// the user's own list passes false.
							jyapplication.setMemberId(faList.get(a)
									.getMemberId());
							jyapplication.setWhereIntoDetailsPage(5);// 5
							jyapplication.setFirst(true);
							jyapplication.setFaOrBrSelect(a);
							jyapplication.setFaList(faList);
							jyapplication
									.setCurrentFaOrBrPageNo(currentMailsPageNum);
							jyapplication
									.setTotalFaOrBrPageNo(totalMailsPageNum);
							go2UserInfo();
						}

					}

					// Only the values 1 and 0 act on a click; with the starting value of -1,
					// clicks on these tiles do nothing.
					if (isGuanzhu == 0) {
						if (brList == null || a >= brList.size()) {
							return;
						} else {
							jyapplication.setMemberId(brList.get(a)
									.getMemberId());
							jyapplication.setWhereIntoDetailsPage(6);// 6
							if (isIsee) {
								jyapplication.setFirst(true);
							} else {
								jyapplication.setFirst(false);
							}
							jyapplication.setBrList(brList);
							jyapplication.setFaOrBrSelect(a);
							jyapplication
									.setCurrentFaOrBrPageNo(currentMailsPageNum);
							jyapplication
									.setTotalFaOrBrPageNo(totalMailsPageNum);
							go2UserInfo();
						}

					}

				}
			});

		}
		next_mail_in_mail_details.setOnClickListener(this);
		reply_mail_in_mail_details.setOnClickListener(this);
		pre_mail_in_mail_details.setOnClickListener(this);
	}

	private void initFocusViewVip(View v, ViewGroup container) {
		focusViewVip = (FocusRelativeLayout) v
				.findViewById(R.id.vip_focuslayout);
		focusViewVip.setBorderViewBg(R.drawable.rank_focus);
		focusViewVip.setViewGroup(container);
		focusViewVip.setBorderScale(1.05f, 1.05f);
		// The border height comes from a dimension resource, so it scales with screen density,
		// while the width stays a fixed 18.
		focusViewVip.setBorderViewSize(18,
				(int) getResources().getDimension(R.dimen.focus_h1));
		focusViewVip.setBorderTV(false);
		focusViewVip.setBorderShow(true);

		vip1_layout.setOnClickListener(this);
		vip2_layout.setOnClickListener(this);
		vip3_layout.setOnClickListener(this);
		see_vip_about.setOnClickListener(this);
		see_vip_about_in_user_vipinfo.setOnClickListener(this);
		renew.setOnClickListener(this);
		buy_vip_history.setOnClickListener(this);
	}

	@SuppressLint("NewApi")
	private void initFocusView(View v, ViewGroup container) {
		focusView = (FocusRelativeLayout) v.findViewById(R.id.photo_focuslayout);
		focusView.setBorderViewBg(R.drawable.img_video_bg_focos);
		focusView.setViewGroup(container);
		focusView.setBorderScale(1.05f, 1.05f);
		focusView.setBorderViewSize(8, 8);
		focusView.setBorderTV(false);
		focusView.setBorderShow(true);
		focusView.setOnFocusRelativeLayoutCallBack(new FocusRelativeLayout.FocusRelativeLayoutCallBack() {
			@Override
			public void onFirstFocusInChild(ReflectionRelativeLayout reflectionRelativeLayout) {
				super.onFirstFocusInChild(reflectionRelativeLayout);
				// The play overlays follow focus only when isInPhoto is false; focus on any other
				// child is ignored.
				if (!isInPhoto) {
					switch (reflectionRelativeLayout.getId()) {
						case R.id.pic1_layout:
							layout_video_play1.setVisibility(View.VISIBLE);
							break;
						case R.id.pic2_layout:
							layout_video_play2.setVisibility(View.VISIBLE);
							break;
						case R.id.pic3_layout:
							layout_video_play3.setVisibility(View.VISIBLE);
							break;

					}
				}
			}

			@Override
			public void onFirstFocusOutChild(ReflectionRelativeLayout reflectionRelativeLayout) {
				super.onFirstFocusOutChild(reflectionRelativeLayout);
				if (!isInPhoto) {
					switch (reflectionRelativeLayout.getId()) {
						case R.id.pic1_layout:
							layout_video_play1.setVisibility(View.GONE);
							break;
						case R.id.pic2_layout:
							layout_video_play2.setVisibility(View.GONE);
							break;
						case R.id.pic3_layout:
							layout_video_play3.setVisibility(View.GONE);
							break;
					}
				}
			}
		});
	}

	void initAnimation(int initid) {
		// Each module id from 1 to 4 moves to one list frame; any other id leaves the layout as it
		// is.
		switch (initid) {
		case 1:
			keyLeft(R.id.listFrame2);
			break;

		case 2:
			keyLeft(R.id.listFrame1);
			break;
		case 3:
			keyLeft(R.id.listFrame4);
			break;
		case 4:
			keyLeft(R.id.listFrame3);
			break;
		default:
			break;
		}
	}

	/**
	 * Exactly one list, the one matching the module id from 1 to 4, starts with position 0
	 * selected and the others get -1. An id outside 1 to 4 leaves all four at -1.
	 */
	void initselectItem() {
		if (jyapplication.getModuleId() == 1) {
			((UserInfoAdapter) listUserinfo.getAdapter())
					.setOldClickPosition(0);
		} else {
			((UserInfoAdapter) listUserinfo.getAdapter())
					.setOldClickPosition(-1);
		}
		if (jyapplication.getModuleId() == 2) {
			((UserInfoAdapter) listGreet.getAdapter()).setOldClickPosition(0);
		} else {
			((UserInfoAdapter) listGreet.getAdapter()).setOldClickPosition(-1);
		}

		if (jyapplication.getModuleId() == 3) {
			((UserInfoAdapter) listCollect.getAdapter()).setOldClickPosition(0);
		} else {
			((UserInfoAdapter) listCollect.getAdapter()).setOldClickPosition(-1);
		}
		if (jyapplication.getModuleId() == 4) {
			((UserInfoAdapter) listFav.getAdapter()).setOldClickPosition(0);
		} else {
			((UserInfoAdapter) listFav.getAdapter()).setOldClickPosition(-1);
		}
	}

	/**
	 * These four lists are filled in the same 1 to 8 order as layoutList, so one index points to
	 * the matching tile, header, cancel overlay and text views.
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

		cancelGZImgList.add(img_gz1);
		cancelGZImgList.add(img_gz2);
		cancelGZImgList.add(img_gz3);
		cancelGZImgList.add(img_gz4);
		cancelGZImgList.add(img_gz5);
		cancelGZImgList.add(img_gz6);
		cancelGZImgList.add(img_gz7);
		cancelGZImgList.add(img_gz8);

		infoTextList.add(text_info_1);
		infoTextList.add(text_info_2);
		infoTextList.add(text_info_3);
		infoTextList.add(text_info_4);
		infoTextList.add(text_info_5);
		infoTextList.add(text_info_6);
		infoTextList.add(text_info_7);
		infoTextList.add(text_info_8);

		ageTextList.add(text_age_1);
		ageTextList.add(text_age_2);
		ageTextList.add(text_age_3);
		ageTextList.add(text_age_4);
		ageTextList.add(text_age_5);
		ageTextList.add(text_age_6);
		ageTextList.add(text_age_7);
		ageTextList.add(text_age_8);
	}

	/**
	 * The no-argument Handler runs on the looper of the thread that creates the fragment, so these
	 * view calls run on that thread.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				// The VIP tile is made focusable and given focus before the list's focus is turned
				// back on.
				vip1_layout.setFocusable(true);
				vip1_layout.requestFocus();
				AppUtil.setMainBtnsFocus();
				listUserinfo.setFocusable(true);// 得到焦点
				listUserinfo.setItemsCanFocus(true); // 获得内部焦点
				break;
			case 1: // 焦点设置通知
				setFocus();
				break;
			case 2:
				// The border is hidden first and shown again only if pic1 already has focus.
				// Otherwise requesting focus moves the border onto pic1 through the focus layout.
				focusView.getBorderView().setVisibility(View.GONE);
				if (pic1Layout.hasFocus()) {
					focusView.getBorderView().setVisibility(View.VISIBLE);
				} else {
					pic1Layout.setFocusable(true);
					pic1Layout.requestFocus();
				}
				AppUtil.setMainBtnsFocus();
				break;
			default:
				break;
			}
		}
	};
}
