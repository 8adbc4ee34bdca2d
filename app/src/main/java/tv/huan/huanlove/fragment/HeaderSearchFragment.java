/*
 * Shows a grid of ten face photos, lets the user pick up to three of them, and starts a search for
 * people who look like the picked faces. onResume fills the grid from a list cached in
 * JYApplication, or fetches one through getFaceList, which also stores it there. Each tile click
 * toggles one slot, keeping imgList, imgIsSelectedList and selectMemberIds in step by index. The
 * search button turns the picked ids into an int array, asks TrueLovePlatform for matches and
 * swaps in HeaderSearchResultFragment. The change button clears all picks and fetches a fresh face
 * list.
 */
package tv.huan.huanlove.fragment;

import android.annotation.SuppressLint;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.android.volley.Response;
import com.androidtv.view.FocusRelativeLayout;
import com.androidtv.view.ReflectionRelativeLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.orhanobut.logger.Logger;

import huan.mianyang.hongniang.data.FaceSearchBean;
import huan.mianyang.hongniang.data.FaceSearchFeatureBean;
import huan.mianyang.hongniang.data.InfoBean;
import huan.mianyang.hongniang.manager.TrueLovePlatform;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import tv.huan.huanlove.activity.LoginActivity;
import tv.huan.huanlove.activity.MainActivity;
import tv.huan.huanlove.application.JYApplication;
import tv.huan.huanlove.bean.HeaderImgBean;
import tv.huan.huanlove.utils.BIInterface;
import tv.huan.huanlove.view.CustomToast;
import tv.huan.huanlove2ndPhase.R;

/**
 * Lint is silenced because selectMemberIds is a HashMap with Integer keys, which lint would
 * otherwise flag in favour of SparseArray.
 */
@SuppressLint("UseSparseArrays")
public class HeaderSearchFragment extends ParentFragment implements View.OnClickListener{
	
	/**
	 * The ten selection marks are added to imgIsSelectedList in order by initImageView, so the
	 * mark at list index i belongs to slot i.
	 */
	@ViewInject(R.id.img_selected_in_header_search01)
	private ImageView img_selected_in_header_search01;
	@ViewInject(R.id.img_selected_in_header_search02)
	private ImageView img_selected_in_header_search02;
	@ViewInject(R.id.img_selected_in_header_search03)
	private ImageView img_selected_in_header_search03;
	@ViewInject(R.id.img_selected_in_header_search04)
	private ImageView img_selected_in_header_search04;
	@ViewInject(R.id.img_selected_in_header_search05)
	private ImageView img_selected_in_header_search05;
	@ViewInject(R.id.img_selected_in_header_search06)
	private ImageView img_selected_in_header_search06;
	@ViewInject(R.id.img_selected_in_header_search07)
	private ImageView img_selected_in_header_search07;
	@ViewInject(R.id.img_selected_in_header_search08)
	private ImageView img_selected_in_header_search08;
	@ViewInject(R.id.img_selected_in_header_search09)
	private ImageView img_selected_in_header_search09;
	@ViewInject(R.id.img_selected_in_header_search10)
	private ImageView img_selected_in_header_search10;
	/**
	 * The ten clickable tiles; onClick maps page1_itemN to slot index N-1.
	 */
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
	
	/**
	 * The ten photo views are wrapped in HeaderImgBean objects in imgList, in the same slot order
	 * as the marks.
	 */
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
	
	@ViewInject(R.id.btn_change_in_header_search)
	private Button btn_change_in_header_search;
	@ViewInject(R.id.btn_search_rightnow)
	private Button btn_search_rightnow;
	/**
	 * Kept across onCreateView calls so the inflated layout is reused rather than inflated again.
	 */
	private View rootView;
	private FocusRelativeLayout focusView;
	private List<HeaderImgBean> imgList=new ArrayList<HeaderImgBean>();
	
	private List<ImageView> imgIsSelectedList=new ArrayList<ImageView>();
	private JYApplication mJYApplication;
	/**
	 * Keys are member ids and values the same ids as decimal strings; setSelectedMemberIds keeps
	 * the size at three or fewer.
	 */
	private HashMap<Integer, String> selectMemberIds = new HashMap<Integer, String>();
	private TrueLovePlatform mTrueLovePlatform;
	/**
	 * Face list behind the grid, where entry i belongs to slot i; it stays null until a list
	 * arrives, and tile clicks and searches do nothing while it is null.
	 */
	private List<InfoBean> headerList;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_header_search, null);

		}
		// 缓存的rootView需要判断是否已经被加过parent，
		// 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		mBIInterface.reportPageEvent("人像搜索", "人像搜索");
		// Injection has to come before initFocusView and initImageView, because both read the
		// annotated view fields.
		ViewUtils.inject(this, rootView);
		mTrueLovePlatform=TrueLovePlatform.getInstance(getActivity());
		mJYApplication=(JYApplication) getActivity().getApplication();
		initFocusView(rootView, container);
		initImageView();
		
		return rootView;
	}

	@SuppressLint("NewApi")
	private void initFocusView(View v, ViewGroup container) {
		// Sets up the moving focus border: a background drawable, 1.05 scale and a 24 by 20 size
		// adjustment.
		focusView = (FocusRelativeLayout) v.findViewById(R.id.focus1);
		focusView.setBorderViewBg(R.drawable.img_video_bg_focos);
		focusView.setViewGroup(container);
		focusView.setBorderScale(1.05f, 1.05f);// 边框放大倍值
		focusView.setBorderViewSize(24, 20);// 调整聚焦框的宽高
		focusView.setBorderTV(false);
		focusView.setBorderShow(true);// 显示聚焦框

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
		btn_change_in_header_search.setOnClickListener(this);
		btn_search_rightnow.setOnClickListener(this);
	}
	
	/**
	 * Pairs each photo view with an unselected HeaderImgBean and collects the marks, so that index
	 * i in both lists means the same slot.
	 */
	private void initImageView() {
		HeaderImgBean bean01 = new HeaderImgBean();
		HeaderImgBean bean02 = new HeaderImgBean();
		HeaderImgBean bean03 = new HeaderImgBean();
		HeaderImgBean bean04 = new HeaderImgBean();
		HeaderImgBean bean05 = new HeaderImgBean();
		HeaderImgBean bean06 = new HeaderImgBean();
		HeaderImgBean bean07 = new HeaderImgBean();
		HeaderImgBean bean08 = new HeaderImgBean();
		HeaderImgBean bean09 = new HeaderImgBean();
		HeaderImgBean bean10 = new HeaderImgBean();
		bean01.setImg(ImageView01);
		bean01.setSelected(false);
		bean02.setImg(ImageView02);
		bean02.setSelected(false);
		bean03.setImg(ImageView03);
		bean03.setSelected(false);
		bean04.setImg(ImageView04);
		bean04.setSelected(false);
		bean05.setImg(ImageView05);
		bean05.setSelected(false);
		bean06.setImg(ImageView06);
		bean06.setSelected(false);
		bean07.setImg(ImageView07);
		bean07.setSelected(false);
		bean08.setImg(ImageView08);
		bean08.setSelected(false);
		bean09.setImg(ImageView09);
		bean09.setSelected(false);
		bean10.setImg(ImageView10);
		bean10.setSelected(false);
		imgList.add(bean01);
		imgList.add(bean02);
		imgList.add(bean03);
		imgList.add(bean04);
		imgList.add(bean05);
		imgList.add(bean06);
		imgList.add(bean07);
		imgList.add(bean08);
		imgList.add(bean09);
		imgList.add(bean10);
		imgIsSelectedList.add(img_selected_in_header_search01);
		imgIsSelectedList.add(img_selected_in_header_search02);
		imgIsSelectedList.add(img_selected_in_header_search03);
		imgIsSelectedList.add(img_selected_in_header_search04);
		imgIsSelectedList.add(img_selected_in_header_search05);
		imgIsSelectedList.add(img_selected_in_header_search06);
		imgIsSelectedList.add(img_selected_in_header_search07);
		imgIsSelectedList.add(img_selected_in_header_search08);
		imgIsSelectedList.add(img_selected_in_header_search09);
		imgIsSelectedList.add(img_selected_in_header_search10);
	}

	@Override
	public void onResume() {
		super.onResume();
		BIInterface.onPageStart("人像搜索");
		MainActivity.header.clearFocus();
		// A "param" argument sends the first focus to the search button.
		if (getArguments() != null) {
			if (getArguments().getString("param", null) != null) {
				btn_search_rightnow.requestFocus();
			}
		}
		// A list cached in the application is reused, so returning to this page does not fetch new
		// faces.
		if (mJYApplication.getHeaderSearchList() != null) {
			headerList=mJYApplication.getHeaderSearchList();
			displayImg(mJYApplication.getHeaderSearchList());
		}else {
			getFaceList();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		BIInterface.onPageEnd("人像搜索");
	}
	
	private void getFaceList() {
		int sex=0;
		// A member id of 0 means no one is logged in, and the request then passes -1 instead of 0.
		if (TrueLovePlatform.getMemberId()==0) {
			sex=-1;// 未登录时memberId为0
		}
		// Asks for ten faces, matching the ten slots in the grid.
		mTrueLovePlatform.getFaceSearchKey(sex, 10, new Response.Listener<FaceSearchFeatureBean>() {
			
			@Override
			public void onResponse(FaceSearchFeatureBean arg0) {
				// Dismissed here because the change button shows the progress dialog before
				// calling this method.
				mCustomProgressDialog.dismiss();
				Logger.json(arg0.toString());
				// Only status 1 replaces headerList and the cache; any other status keeps the old
				// faces and shows a toast.
				if (arg0.getStatus()==1) {
					headerList=arg0.getData();
					mJYApplication.setHeaderSearchList(arg0.getData());
					displayImg(arg0.getData());
				}else {
					new CustomToast(jyapplication.getApplicationContext(), "未查询到结果").show();
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_search_rightnow:
			// With no face list loaded the button does nothing.
			if (headerList!=null) {
				// A guest is sent to LoginActivity before any search runs.
				if (TrueLovePlatform.getMemberId()==0) {
					Intent intent=new Intent(getActivity(), LoginActivity.class);
					startActivity(intent);
				}else {
					if (selectMemberIds.size()==0) {
						new CustomToast(jyapplication.getApplicationContext(), "请选择至少一位哟！").show();
					}else {
						mBIInterface.reportUserClickEvent("3", "人像搜索", "人像搜索");
						mCustomProgressDialog.show();
						// The string values are parsed back to ints in HashMap iteration order;
						// for example, picks with ids 101 and 205 give a two-element array holding
						// both ids.
						Collection<String> values = selectMemberIds.values();
						Object[] array = values.toArray();
				         int[] memberIds=new int[array.length];
				         for (int i = 0; i < array.length; i++) {
							memberIds[i]=Integer.parseInt((String) array[i]);
						}
				         
					// The ids are stored in the application as well as sent with the request.
					mJYApplication.setHeaderSearchMemberIds(memberIds);
					// Requests page 1 with up to 100 results.
					mTrueLovePlatform.getFaceSearchResult(memberIds, 1, 100, new Response.Listener<FaceSearchBean>() {
						
						@Override
						public void onResponse(FaceSearchBean arg0) {
							mCustomProgressDialog.dismiss();
							if (arg0!=null) {
								if (arg0.getStatus()==1) {
									// An empty match list gets the same toast as a failed status,
									// and the page does not change.
									if (arg0.getData().getList().size()==0) {
										new CustomToast(jyapplication.getApplicationContext(), "未找到匹配的人像信息！").show();
									}else {
										Logger.json(arg0.toString());
										// Each new result set starts on page 1 with detail focus at index 0.
										mJYApplication.setCurrentHeaderDetailsFocus(0);
										mJYApplication.setCurrentHeaderDetailsPageNo(1);
										mJYApplication.setHeaderSearchResult(arg0.getData());
										// The result replaces this fragment in the main content
										// area, and that fragment reads its data from the values
										// stored above.
										FragmentManager fm=getActivity().getFragmentManager();
										FragmentTransaction ft=fm.beginTransaction();
										ft.replace(R.id.jy_main_content, new HeaderSearchResultFragment());
										ft.commit();
									}
									
								}else {
									new CustomToast(jyapplication.getApplicationContext(), "未找到匹配的人像信息！").show();
								}
							}
						}
					});
						}
					}
				}
					break;
			case R.id.btn_change_in_header_search:
				// Old picks are cleared before the new list loads, so no stale id can point at a
				// slot that now holds a different face.
				mCustomProgressDialog.show();
				clearImg();
				getFaceList();
				mBIInterface.reportUserClickEvent("4", "人像搜索", "人像搜索");
				break;	
			// Each tile passes its zero-based slot index; page1_item1 is slot 0 and page1_item10
			// is slot 9.
			case R.id.page1_item1:
					setSelectedMemberIds(0);
				break;	
			case R.id.page1_item8:
				setSelectedMemberIds(7);
				break;
			case R.id.page1_item2:
					setSelectedMemberIds(1);
				break;
			case R.id.page1_item3:
					setSelectedMemberIds(2);
				break;
			case R.id.page1_item4:
					setSelectedMemberIds(3);
				break;
			case R.id.page1_item5:
					setSelectedMemberIds(4);
				break;
			case R.id.page1_item6:
					setSelectedMemberIds(5);
				break;
			case R.id.page1_item7:
					setSelectedMemberIds(6);
				break;
			case R.id.page1_item9:
					setSelectedMemberIds(8);
				break;
			case R.id.page1_item10:
					setSelectedMemberIds(9);
				break;
			default:
				break;
			}
		
	}

	@Override
	public OnKeyDown onKeyDown() {
		return mOnKeyDown;
	}
	
	/**
	 * Remote-key handling for the grid; returning true consumes a key, false leaves it to the
	 * default focus search.
	 */
	ParentFragment.OnKeyDown mOnKeyDown=new ParentFragment.OnKeyDown(TAG) {
		
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			switch (keyCode) {
			case KeyEvent.KEYCODE_DPAD_DOWN:
				// Moving down from these tiles hides the focus border and hands focus to the
				// header search layout in MainActivity.
				if (page1_item2.hasFocus() || page1_item3.hasFocus() || page1_item4.hasFocus() || page1_item6.hasFocus() || page1_item7.hasFocus() ||page1_item8.hasFocus()) {
					focusView.getBorderView().setVisibility(View.GONE);
					MainActivity.headerSearchLayout.setFocusable(true);
					MainActivity.headerSearchLayout.requestFocus();
				}
				break;
			case KeyEvent.KEYCODE_DPAD_UP:
				// Moving up from these tiles only hides the border, and focus moves as usual.
				if (page1_item1.hasFocus() || page1_item5.hasFocus() || page1_item4.hasFocus() || page1_item10.hasFocus() || page1_item9.hasFocus() ||page1_item8.hasFocus()) {
					focusView.getBorderView().setVisibility(View.GONE);
				}
				break;
			case KeyEvent.KEYCODE_DPAD_RIGHT:
				// Right is swallowed on tiles 7 and 10, so focus stays where it is.
				if (page1_item7.hasFocus() || page1_item10.hasFocus()) {
					return true;
				}
				break;
			}
			return false;
		}
	};

	/**
	 * Resets every mark, every bean's selected flag and the id map together, keeping all three in
	 * agreement.
	 */
	private void clearImg() {
		for (ImageView s:imgIsSelectedList) {
			s.setVisibility(View.INVISIBLE);
		}
		for (HeaderImgBean bean:imgList) {
			bean.setSelected(false);
		}
		selectMemberIds.clear();
	}

	/**
	 * 显示人像搜索列表
	 */
	private void displayImg(List<InfoBean> list) {
		// Fills at most ten slots; for example, a list of 12 stops after index 9.
		for (int i = 0; i < list.size(); i++) {
			if (i>9) {
				break;
			}
			// Each stored photo path is turned into a resized photo URL through getOtherSizePhoto
			// before it is loaded.
			Uri uri=Uri.parse(TrueLovePlatform.getOtherSizePhoto(2,
					list.get(i).getPhoto()));
			imgList.get(i).getImg().setImageURI(uri);
		}
		// Slots past a shorter list show the placeholder, not the faces of an earlier list.
		for (int i = list.size(); i < 10; i++) {
			imgList.get(i).getImg().setImageURI(null);
		}
	}
	/**
	 * 切换指定位置人像的选中状态，最多选中三位
	 * @param index 人像位置
	 */
	private void setSelectedMemberIds(int index) {
		// Returns when nothing is loaded, so a tap before the list arrives changes nothing.
		if (headerList == null || headerList.size() == 0) {
			return;
		}
		// 防止数组越界
		if (index >= headerList.size()) {
			// A slot past the end of headerList holds no face, so tapping it toggles nothing.
			return;
		}
		if (index < 0) {
			return;
		}
		// A second tap on a picked slot unpicks it, even when three faces are already picked.
		if (imgList.get(index).isSelected()) {
			// Integer.valueOf makes the argument match the map's Integer keys.
			selectMemberIds.remove(Integer.valueOf(headerList.get(index).getMemberId()));
			imgList.get(index).setSelected(false);
			imgIsSelectedList.get(index).setVisibility(View.INVISIBLE);
		} else {
			// A fourth pick is refused with a toast, and the slot stays unpicked.
			if (selectMemberIds.size() >= 3) {
				new CustomToast(jyapplication.getApplicationContext(), "最多只能选择三位哟！").show();
			} else {
				// The map key is the member id, so each id appears in it at most once.
				selectMemberIds.put(headerList.get(index).getMemberId(),
						Integer.toString(headerList.get(index).getMemberId()));
				imgList.get(index).setSelected(true);
				imgIsSelectedList.get(index).setVisibility(View.VISIBLE);
			}
		}
	}

}
