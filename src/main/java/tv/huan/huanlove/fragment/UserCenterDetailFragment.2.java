package tv.huan.huanlove.fragment;
import android.annotation.SuppressLint;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import com.androidtv.view.FocusRelativeLayout;
import com.androidtv.view.ReflectionRelativeLayout;
import com.de.aligame.core.api.Listeners;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import tv.huan.huanlove.activity.MainActivity;
import tv.huan.huanlove.handler.UsercenterUIInterface;
import tv.huan.huanlove2ndPhase.R;

/**
 * Key handling for the user center detail screen. The focus target for each D-pad key depends on
 * which content panel is visible and which view holds focus.
 */
@SuppressLint("NewApi")
public class UserCenterDetailFragment extends ParentFragment implements View.OnFocusChangeListener, View.OnClickListener, UsercenterUIInterface, AdapterView.OnItemSelectedListener, Listeners.IPayListener {

	@ViewInject(R.id.usercenter_content_photolist)
	private LinearLayout usercenter_content_photolist;

	@ViewInject(R.id.usercenter_content_privateinfo)
	private LinearLayout usercenter_content_privateinfo;

	@ViewInject(R.id.usercenter_content_privatereq)
	private LinearLayout usercenter_content_privatereq;

	@ViewInject(R.id.usercenter_content_tag)
	private LinearLayout usercenter_content_tag;

	@ViewInject(R.id.usercenter_content_buy_vip_history)
	private LinearLayout usercenter_content_buy_vip_history;

	@ViewInject(R.id.usercenter_content_vip_privilege)
	private LinearLayout usercenter_content_vip_privilege;

	@ViewInject(R.id.usercenter_content_user_vip_info)
	private RelativeLayout usercenter_content_user_vip_info;

	@ViewInject(R.id.usercenter_content_vip)
	private RelativeLayout usercenter_content_vip;

	@ViewInject(R.id.usercenter_content_guanzhu)
	private RelativeLayout usercenter_content_guanzhu;

	@ViewInject(R.id.usercenter_content_vip_pay)
	private RelativeLayout usercenter_content_vip_pay;

	@ViewInject(R.id.usercenter_content_mail_details)
	public static RelativeLayout usercenter_content_mail_details;

	@ViewInject(R.id.usercenter_content_loginout)
	private RelativeLayout usercenter_content_loginout;

	@ViewInject(R.id.list_userinfo)
	private ListView listUserinfo;

	@ViewInject(R.id.list_fav)
	private ListView listFav;

	@ViewInject(R.id.list_collect)
	private ListView listCollect;

	@ViewInject(R.id.list_greet)
	private ListView listGreet;

	@ViewInject(R.id.mail_list)
	public static ListView mailListView;

	@ViewInject(R.id.listFrame1)
	private LinearLayout listFrame1;

	@ViewInject(R.id.listFrame2)
	private LinearLayout listFrame2;

	@ViewInject(R.id.listFrame3)
	private LinearLayout listFrame3;

	@ViewInject(R.id.listFrame4)
	private LinearLayout listFrame4;

	// 公共控件
	@ViewInject(R.id.pic1_layout)
	private ReflectionRelativeLayout pic1Layout;

	@ViewInject(R.id.pic2_layout)
	private ReflectionRelativeLayout pic2Layout;

	@ViewInject(R.id.pic3_layout)
	private ReflectionRelativeLayout pic3Layout;

	@ViewInject(R.id.vip1_layout)
	private ReflectionRelativeLayout vip1_layout;

	@ViewInject(R.id.vip2_layout)
	private ReflectionRelativeLayout vip2_layout;

	@ViewInject(R.id.vip3_layout)
	private ReflectionRelativeLayout vip3_layout;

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

	@ViewInject(R.id.loginout_btn)
	private Button pLoginOut;

	@ViewInject(R.id.renew)
	private Button renew;

	@ViewInject(R.id.buy_vip_history)
	private Button buy_vip_history;

	@ViewInject(R.id.see_vip_about_in_user_vipinfo)
	private Button see_vip_about_in_user_vipinfo;
	
	@ViewInject(R.id.reply_mail_in_mail_details)
	private Button reply_mail_in_mail_details;

	@ViewInject(R.id.see_vip_about)
	private Button see_vip_about;

	@ViewInject(R.id.cancel_guanzhu)
	private Button cancel_guanzhu;

	@ViewInject(R.id.linearLayout4)
	private RelativeLayout l4;

	@ViewInject(R.id.vip_buy_history_listview)
	private ListView vip_buy_history_listview;

	/**
	 * The upper page bound for every paged view here: photos, videos, both grids and the mail
	 * list. They all share currentMailsPageNum, so the two must be reloaded together when the
	 * panel changes.
	 */
	private int totalMailsPageNum;

	private static final String TAGS = UserCenterDetailFragment.class.getSimpleName();

	/**
	 * The mail list row that is reselected when BACK closes the mail details panel.
	 */
	private int mailSelected;
	private boolean isMeGuanzhu;
	private boolean isIsee;
	private boolean isInPhoto;
	private boolean isSendMail;

	private FocusRelativeLayout focusView;
	private FocusRelativeLayout focusViewVip;
	private FocusRelativeLayout focusViewGuanZhu;

	@ViewInject(R.id.say_hi_like)
	public static RelativeLayout say_hi_like;
	/**
	 * Static, so it is shared by every instance. DOWN pages the mail list only while this is set,
	 * and clears it once the last page has been passed.
	 */
	public static boolean lastBtnFocus = false;

	/**
	 * Returning true consumes the key. Returning false lets the default focus search move focus.
	 */
	ParentFragment.OnKeyDown mOnKeyDown = new ParentFragment.OnKeyDown(TAGS) {

		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {

			switch (keyCode) {

			case KeyEvent.KEYCODE_BACK:
				// BACK closes the innermost visible panel first. Each branch returns, so one press
				// unwinds only one level. The fragment is replaced only when no panel matches.
				if (usercenter_content_mail_details.getVisibility() == View.VISIBLE) {
					// 从信件详情返回信件列表
					say_hi_like.setVisibility(View.VISIBLE);
					usercenter_content_mail_details.setVisibility(View.GONE);
					// The adapter is refreshed before the list takes focus back, and the row that
					// was open gets selected again.
					mMailAdapter.notifyDataSetChanged();
					mailListView.setFocusable(true);
					mailListView.requestFocus();
					mailListView.setSelection(mailSelected);
					return true;
				}
				if (usercenter_content_vip_pay.getVisibility() == View.VISIBLE) {
					usercenter_content_vip_pay.setVisibility(View.GONE);
					usercenter_content_vip.setVisibility(View.VISIBLE);
					return true;
				}
				// The VIP panel goes back to the VIP info panel only when vipBuyList has entries.
				// With an empty list, BACK falls through and leaves the user center.
				if (usercenter_content_vip.getVisibility() == View.VISIBLE && vipBuyList.size() != 0) {
					usercenter_content_vip.setVisibility(View.GONE);
					usercenter_content_user_vip_info.setVisibility(View.VISIBLE);
					renew.requestFocus();
					return true;
				}
				// whereIntoVipList decides which panel the privilege page returns to and which
				// button gets focus back.
				if (usercenter_content_vip_privilege.getVisibility() == View.VISIBLE && !whereIntoVipList) {
					usercenter_content_vip_privilege.setVisibility(View.GONE);
					usercenter_content_vip.setVisibility(View.VISIBLE);
					see_vip_about.setFocusable(true);
					see_vip_about.requestFocus();
					return true;
				}
				if (usercenter_content_vip_privilege.getVisibility() == View.VISIBLE && whereIntoVipList) {
					usercenter_content_vip_privilege.setVisibility(View.GONE);
					usercenter_content_user_vip_info.setVisibility(View.VISIBLE);
					see_vip_about_in_user_vipinfo.setFocusable(true);
					see_vip_about_in_user_vipinfo.requestFocus();
					return true;
				}
				if (usercenter_content_buy_vip_history.getVisibility() == View.VISIBLE) {
					usercenter_content_buy_vip_history.setVisibility(View.GONE);
					usercenter_content_user_vip_info.setVisibility(View.VISIBLE);
					buy_vip_history.requestFocus();
					return true;
				}
				// 返回用户中心
				FragmentManager fm = getActivity().getFragmentManager();
				FragmentTransaction ft = fm.beginTransaction();
				// Removal and replacement go in one transaction, so the user center fragment takes
				// the content slot in a single commit.
				ft.remove(UserCenterDetailFragment.this);
				ft.replace(R.id.jy_main_content, new UserCenterFragment());
				ft.commit();
				return true;

			case KeyEvent.KEYCODE_DPAD_LEFT:
				LogUtils.i(UserCenterDetailFragment.this.TAG + "onKeyDown...LEFT");
				
				// The VIP border is hidden before focus leaves the tiles. Otherwise it would stay
				// drawn on a tile that no longer has focus.
				if (vip1_layout.hasFocus()) {
					focusViewVip.getBorderView().setVisibility(View.GONE);
					setListViewFocus();
					return true;
				}
				if (see_vip_about.hasFocus() || renew.hasFocus() || pLoginOut.hasFocus() || MainActivity.header.hasFocus()) {
					// nowFrameId picks the side list that gets focus. If none of the four frames
					// matches, the key falls through to the checks below.
					if (nowFrameId == R.id.listFrame1) {
						listUserinfo.requestFocus(4);
						return true;
					} else if (nowFrameId == R.id.listFrame2) {
						listFav.requestFocus();
						return true;
					} else if (nowFrameId == R.id.listFrame3) {
						listCollect.requestFocus();
						return true;
					} else if (nowFrameId == R.id.listFrame4) {
						listGreet.requestFocus();
						return true;
					}
				}
				// pic1Layout is the leftmost tile. Past page 1, LEFT loads the previous page. On
				// page 1 it hides the border and returns focus to the side list without returning
				// here, so the later LEFT checks still run.
				if (pic1Layout.hasFocus() && usercenter_content_photolist.getVisibility() == View.VISIBLE) {
					// 上一页
					if (currentMailsPageNum > 1) {
						currentMailsPageNum--;
						if (isInPhoto) {
							requestUserPrivatePhotoList(currentMailsPageNum);
						} else {
							requestUserPrivateVideoList(currentMailsPageNum);
						}
						return true;
					}
					focusView.getBorderView().setVisibility(View.GONE);
					setListViewFocus();
				}
				// page1_item1 and page1_item5 start the two rows of four. Selection 0 is set
				// before either list reloads. Note that the flags map in opposite ways:
				// isMeGuanzhu true sends 0, but isIsee true sends 1.
				if ((page1_item1.hasFocus() || page1_item5.hasFocus()) && usercenter_content_guanzhu.getVisibility() == View.VISIBLE) {
					// 上一页
					if (currentMailsPageNum > 1) {
						currentMailsPageNum--;
						jyapplication.setFaOrBrSelect(0);
						if (isGuanzhu == 1) {
							requestFavoritesList(isMeGuanzhu ? 0 : 1, currentMailsPageNum);
						}
						if (isGuanzhu == 0) {
							requestBrowsingHistoryList(isIsee ? 1 : 0, currentMailsPageNum);
						}
					} else {
						focusViewGuanZhu.getBorderView().setVisibility(View.GONE);
						setListViewFocus();
					}
					return true;
				}
				if (reply_mail_in_mail_details.hasFocus()) {
					// 信件
					l4.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
					listGreet.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
					listGreet.setFocusable(true);
					listGreet.getSelectedView().requestFocus();
					return true;
				}
				if (vip_product_privilege_list.hasFocus()) {
					// The selector is cleared whenever focus leaves a VIP list, and set to
					// msg_point_color whenever focus enters one. This way only the focused list
					// shows a highlight.
					vip_product_privilege_list.setSelector(android.R.color.transparent);
					if (nowFrameId == R.id.listFrame1) {
						listUserinfo.requestFocus(4);
						return true;
					} else if (nowFrameId == R.id.listFrame2) {
						listFav.requestFocus();
						return true;
					} else if (nowFrameId == R.id.listFrame3) {
						listCollect.requestFocus();
						return true;
					} else if (nowFrameId == R.id.listFrame4) {
						listGreet.requestFocus();
						return true;
					}
				}
				if (vip_buy_history_listview.hasFocus()) {
					vip_buy_history_listview.setSelector(android.R.color.transparent);
					if (nowFrameId == R.id.listFrame1) {
						listUserinfo.requestFocus(4);
						return true;
					} else if (nowFrameId == R.id.listFrame2) {
						listFav.requestFocus();
						return true;
					} else if (nowFrameId == R.id.listFrame3) {
						listCollect.requestFocus();
						return true;
					} else if (nowFrameId == R.id.listFrame4) {
						listGreet.requestFocus();
						return true;
					}
				}
				// With 1 to 3 items, the button sits after a partial first row, so LEFT goes to
				// the last tile (index size - 1). With 4 or more items, the key falls through.
				if (cancel_guanzhu.hasFocus() && faList.size() > 0 && faList.size() < 4) {
					layoutList.get(faList.size() - 1).requestFocus();
					return true;
				}
				break;

			case KeyEvent.KEYCODE_DPAD_RIGHT:

				// RIGHT from these buttons is consumed so focus cannot leave them.
				if (pLoginOut.hasFocus() || buy_vip_history.hasFocus()) {
					return true;
				}

				// When a side list has focus, the visible panel decides where RIGHT lands. The
				// panels are checked in this order.
				if ((listUserinfo.hasFocus() || listCollect.hasFocus() || listFav.hasFocus() || listGreet.hasFocus()) && usercenter_content_vip_privilege.getVisibility() == View.VISIBLE) {
					vip_product_privilege_list.setSelector(R.color.msg_point_color);
					vip_product_privilege_list.requestFocus();
				} else if ((listUserinfo.hasFocus() || listCollect.hasFocus() || listFav.hasFocus() || listGreet.hasFocus()) && usercenter_content_photolist.getVisibility() == View.VISIBLE) {
					// An INVISIBLE pic1Layout takes no focus, but the key is still consumed below.
					if (pic1Layout.getVisibility() != View.INVISIBLE) {
						pic1Layout.requestFocus();
					}
				} else if ((listUserinfo.hasFocus() || listCollect.hasFocus() || listFav.hasFocus() || listGreet.hasFocus()) && usercenter_content_buy_vip_history.getVisibility() == View.VISIBLE) {
					vip_buy_history_listview.setSelector(R.color.msg_point_color);
					vip_buy_history_listview.requestFocus();
				} else if ((listUserinfo.hasFocus() || listCollect.hasFocus() || listFav.hasFocus() || listGreet.hasFocus()) && usercenter_content_user_vip_info.getVisibility() == View.VISIBLE) {
					renew.requestFocus();
				} else if (pic3Layout.hasFocus() && usercenter_content_photolist.getVisibility() == View.VISIBLE) {
					// 下一页
					if (currentMailsPageNum < totalMailsPageNum) {
						currentMailsPageNum++;
						focusView.getBorderView().setVisibility(View.GONE);
						if (isInPhoto) {
							requestUserPrivatePhotoList(currentMailsPageNum);
						} else {
							requestUserPrivateVideoList(currentMailsPageNum);
						}
					}
				} else if (pic1Layout.hasFocus() && pic2Layout.getVisibility() == View.INVISIBLE || pic2Layout.hasFocus() && pic3Layout.getVisibility() == View.INVISIBLE) {
					// 跳转到上面Buttion
					MainActivity.header.setFocusable(true);
					MainActivity.header.requestFocus();
					focusView.getBorderView().setVisibility(View.GONE);
				} else if ((page1_item4.hasFocus() || page1_item8.hasFocus()) && usercenter_content_guanzhu.getVisibility() == View.VISIBLE) {
					// 下一页
					if (currentMailsPageNum != totalMailsPageNum) {
						currentMailsPageNum++;
						jyapplication.setFaOrBrSelect(0);
						if (isGuanzhu == 1) {
							requestFavoritesList(isMeGuanzhu ? 0 : 1, currentMailsPageNum);
						}
						if (isGuanzhu == 0) {
							requestBrowsingHistoryList(isIsee ? 1 : 0, currentMailsPageNum);
						}
					}
				} else if (usercenter_content_vip.getVisibility() == View.VISIBLE && (listUserinfo.hasFocus() || listCollect.hasFocus() || listFav.hasFocus() || listGreet.hasFocus())) {
					focusViewVip.getBorderView().setVisibility(View.GONE);
					mHandler.sendEmptyMessage(0);
				} else if (usercenter_content_mail_details.getVisibility() == View.VISIBLE && (listUserinfo.hasFocus() || listCollect.hasFocus() || listFav.hasFocus() || listGreet.hasFocus())) {
					reply_mail_in_mail_details.requestFocus();

				} else if (usercenter_content_privateinfo.getVisibility() == View.VISIBLE && listUserinfo.hasFocus()) {
				} else if (usercenter_content_privatereq.getVisibility() == View.VISIBLE && listUserinfo.hasFocus()) {
				} else if (usercenter_content_tag.getVisibility() == View.VISIBLE && listUserinfo.hasFocus()) {
				} else if (usercenter_content_photolist.getVisibility() == View.VISIBLE && listUserinfo.hasFocus()) {
					pic1Layout.setFocusable(true);
					pic1Layout.requestFocus();

				} else if (vip3_layout.hasFocus()) {
					
				} else if (faList != null && isGuanzhu == 1 && faList.size() != 4 && faList.size() != 8 && faList.size() >= 1 && layoutList.get(faList.size() -1).hasFocus()) {
					
					// Sizes 4 and 8 are excluded because the last row is then full. For a partial
					// row, RIGHT from its last tile goes to the cancel button if that is shown,
					// and to the header otherwise.
					focusViewGuanZhu.getBorderView().setVisibility(View.GONE);
					//取消关注
					if(cancel_guanzhu.getVisibility() == View.VISIBLE){
						cancel_guanzhu.requestFocus();
					}else{
						MainActivity.header.setFocusable(true);
						MainActivity.header.requestFocus();
					}
				} else if(brList != null && isGuanzhu == 0 && brList.size() != 4 && brList.size() != 8 && brList.size() >= 1 && layoutList.get(brList.size() -1).hasFocus()){
					
					focusViewGuanZhu.getBorderView().setVisibility(View.GONE);
					MainActivity.header.setFocusable(true);
					MainActivity.header.requestFocus();
					
				} else if (!vip_product_privilege_list.hasFocus() && !vip_buy_history_listview.hasFocus()) {
					// Only this branch lets the system move focus. If a VIP list holds focus,
					// RIGHT is consumed so focus stays in the list.
					break;
				}
				// Every matched branch above consumes the key, including the empty ones for
				// privateinfo, privatereq, tag and vip3_layout.
				return true;

			case KeyEvent.KEYCODE_DPAD_UP:

				if (pLoginOut.hasFocus() || renew.hasFocus() || see_vip_about_in_user_vipinfo.hasFocus() || buy_vip_history.hasFocus()) {
					MainActivity.header.requestFocus();
					return true;
				}

				// listCurrentSelect 0 is the first row. UP from it goes to the header and clears
				// the highlight.
				if (listCurrentSelect == 0 && usercenter_content_vip_privilege.getVisibility() == View.VISIBLE) {
					MainActivity.header.requestFocus();
					vip_product_privilege_list.setSelector(android.R.color.transparent);
					return true;
				}

				if (listCurrentSelect == 0 && usercenter_content_buy_vip_history.getVisibility() == View.VISIBLE) {
					MainActivity.header.requestFocus();
					vip_buy_history_listview.setSelector(android.R.color.transparent);
					return true;
				}

				// These layouts are where DOWN from a list's last row lands. UP from them goes
				// back into the visible VIP list.
				if ((MainActivity.loveFirstLayout.hasFocus() || MainActivity.constellationLayout.hasFocus() || MainActivity.headerSearchLayout.hasFocus() || MainActivity.offlineLayout
						.hasFocus()) && usercenter_content_vip_privilege.getVisibility() == View.VISIBLE) {
					vip_product_privilege_list.setSelector(R.color.msg_point_color);
					vip_product_privilege_list.requestFocus();
					return true;
				} else if ((MainActivity.loveFirstLayout.hasFocus() || MainActivity.constellationLayout.hasFocus() || MainActivity.headerSearchLayout.hasFocus() || MainActivity.offlineLayout
						.hasFocus()) && usercenter_content_buy_vip_history.getVisibility() == View.VISIBLE) {
					vip_buy_history_listview.setSelector(R.color.msg_point_color);
					vip_buy_history_listview.requestFocus();
					return true;
				}

				if (vip1_layout.hasFocus() || vip2_layout.hasFocus() || vip3_layout.hasFocus()) {
					focusViewVip.getBorderView().setVisibility(View.GONE);
				}

				if (pic1Layout.hasFocus() || pic2Layout.hasFocus() || pic3Layout.hasFocus()) {
					focusView.getBorderView().setVisibility(View.GONE);
					MainActivity.header.setFocusable(true);
					MainActivity.header.requestFocus();
					return true;
				}

				if (page1_item1.hasFocus() || page1_item2.hasFocus() || page1_item3.hasFocus() || page1_item4.hasFocus()) {
					focusViewGuanZhu.getBorderView().setVisibility(View.GONE);
				}

				// Each side list gets a fixed row back: 5 for user info, 1 for fav and collect, 0
				// for greet. getChildAt counts on-screen children, so the row must be visible.
				if (MainActivity.recommendLayout.hasFocus() || MainActivity.loveFirstLayout.hasFocus()) {
					if (nowFrameId == R.id.listFrame1) {
						listUserinfo.setSelection(5);
						listUserinfo.getChildAt(5).requestFocus();
					} else if (nowFrameId == R.id.listFrame2) {
						listFav.setSelection(1);
						listFav.getChildAt(1).requestFocus();
					} else if (nowFrameId == R.id.listFrame3) {
						listCollect.setSelection(1);
						listCollect.getChildAt(1).requestFocus();
					} else if (nowFrameId == R.id.listFrame4) {
						listGreet.setSelection(0);
						listGreet.getChildAt(0).requestFocus();
					}
					return true;
				}

				if ((MainActivity.loveFirstLayout.hasFocus() || MainActivity.constellationLayout.hasFocus() || MainActivity.headerSearchLayout.hasFocus() || MainActivity.offlineLayout
						.hasFocus()) && usercenter_content_photolist.getVisibility() == View.VISIBLE) {
					// pic1Layout takes focus only when VISIBLE. Otherwise focus goes to the
					// header.
					if (pic1Layout.getVisibility() == View.VISIBLE) {
						pic1Layout.requestFocus();
						return true;
					}
					MainActivity.header.requestFocus();
					return true;
				}

				break;
			case KeyEvent.KEYCODE_DPAD_DOWN:

				if (MainActivity.header.hasFocus() && usercenter_content_loginout.getVisibility() == View.VISIBLE) {
					pLoginOut.requestFocus();
					return true;
				}

				if (MainActivity.header.hasFocus() && usercenter_content_user_vip_info.getVisibility() == View.VISIBLE) {
					buy_vip_history.requestFocus();
					return true;
				}

				// DOWN from the last row leaves the list. With an empty list the index is -1, so
				// no valid selection matches.
				if (listCurrentSelect == vipPrivilegeList.size() - 1 && vip_product_privilege_list.hasFocus()) {
					vip_product_privilege_list.setSelector(android.R.color.transparent);
					MainActivity.offlineLayout.requestFocus();
					return true;
				}
				if (listCurrentSelect == vipBuyList.size() - 1 && vip_buy_history_listview.hasFocus()) {
					vip_buy_history_listview.setSelector(android.R.color.transparent);
					MainActivity.offlineLayout.requestFocus();
					return true;
				}

				if (MainActivity.header.hasFocus() && usercenter_content_vip_privilege.getVisibility() == View.VISIBLE) {
					vip_product_privilege_list.setSelector(R.color.msg_point_color);
					vip_product_privilege_list.requestFocus();
					return true;
				} else if (MainActivity.header.hasFocus() && usercenter_content_buy_vip_history.getVisibility() == View.VISIBLE) {
					vip_buy_history_listview.setSelector(R.color.msg_point_color);
					vip_buy_history_listview.requestFocus();
					return true;
				}
				
				if(vip1_layout.hasFocus() || vip2_layout.hasFocus() || vip3_layout.hasFocus()) {
					focusViewVip.getBorderView().setVisibility(View.GONE);
				}

				if (pic1Layout.hasFocus() || pic2Layout.hasFocus() || pic3Layout.hasFocus()) {
					focusView.getBorderView().setVisibility(View.GONE);
				}
				

				// The grid has rows of four. With up to 4 items, DOWN from row one hides the
				// border. With more items, DOWN from row two hides it. For sizes 5 to 7, DOWN from
				// a column that has nothing below it jumps to the last item. Example: with 6
				// items, DOWN from item3 or item4 lands on item6.
				if (faList != null){
					if(faList.size() <= 4) {
						if (page1_item1.hasFocus() || page1_item2.hasFocus() || page1_item3.hasFocus() || page1_item4.hasFocus()) {
							focusViewGuanZhu.getBorderView().setVisibility(View.GONE);
						}
					} else {
						if (page1_item5.hasFocus() || page1_item6.hasFocus() || page1_item7.hasFocus() || page1_item8.hasFocus()) {
							focusViewGuanZhu.getBorderView().setVisibility(View.GONE);
						}
					}
					if (faList.size() == 5 &&  (page1_item2.hasFocus() || page1_item3.hasFocus() || page1_item4.hasFocus())) {
						page1_item5.requestFocus();
						return true;
					} else if (faList.size() == 6 &&  (page1_item3.hasFocus() || page1_item4.hasFocus())) {
						page1_item6.requestFocus();
						return true;
					} else if (faList.size() == 7 &&  (page1_item4.hasFocus())) {
						page1_item7.requestFocus();
						return true;
					} 
				}
				
				// The same rules apply to brList. This block runs even when the faList block did
				// not return.
				if (brList != null) {
					if(brList.size() <= 4) {
						if (page1_item1.hasFocus() || page1_item2.hasFocus() || page1_item3.hasFocus() || page1_item4.hasFocus()) {
							focusViewGuanZhu.getBorderView().setVisibility(View.GONE);
						}
					} else {
						if (page1_item5.hasFocus() || page1_item6.hasFocus() || page1_item7.hasFocus() || page1_item8.hasFocus()) {
							focusViewGuanZhu.getBorderView().setVisibility(View.GONE);
						}
					}
					if (brList.size() == 5 &&  (page1_item2.hasFocus() || page1_item3.hasFocus() || page1_item4.hasFocus())) {
						page1_item5.requestFocus();
						return true;
					} else if (brList.size() == 6 &&  (page1_item3.hasFocus() || page1_item4.hasFocus())) {
						page1_item6.requestFocus();
						return true;
					} else if (brList.size() == 7 &&  (page1_item4.hasFocus())) {
						page1_item7.requestFocus();
						return true;
					} 
				}

				// Compares the selected row id with 1, not the position.
				if (listGreet.hasFocus() && listGreet.getSelectedItemId() == 1) {
					MainActivity.recommendLayout.requestFocus();
					return true;
				}

				if (listCollect.hasFocus() && listCollect.getSelectedItemId() == 1) {
					MainActivity.recommendLayout.requestFocus();
					return true;
				}
				if (listFav.hasFocus() && listFav.getSelectedItemId() == 1) {
					MainActivity.recommendLayout.requestFocus();
					return true;
				}

				// 信件列表翻页
				if (say_hi_like.getVisibility() == View.VISIBLE && lastBtnFocus) {
					if (!MainActivity.header.hasFocus() && !listCollect.hasFocus() && !listFav.hasFocus() && !listGreet.hasFocus() && !listUserinfo.hasFocus()) {
						currentMailsPageNum++;
						if (currentMailsPageNum > totalMailsPageNum) {
							lastBtnFocus = false;
							return true;
						}

						// isSendMail requests list type 2; otherwise type 1 is requested.
						if (isSendMail) {
							requestMailsInListView(2, currentMailsPageNum);
						} else {
							requestMailsInListView(1, currentMailsPageNum);
						}
						
						return true;
					}
				}
				break;
			default:
				break;
			}
			return false;
		}
	};

}
