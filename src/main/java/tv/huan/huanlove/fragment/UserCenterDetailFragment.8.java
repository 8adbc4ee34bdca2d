package tv.huan.huanlove.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.de.aligame.core.api.Listeners;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnFocusChange;
import huan.mianyang.hongniang.data.FavoritesBean;
import huan.mianyang.hongniang.data.ReadMailBean;
import huan.mianyang.hongniang.data.UserVideoBean;
import huan.mianyang.hongniang.manager.BuyVipItemListResponse;
import huan.mianyang.hongniang.manager.TrueLovePlatform;

import java.util.ArrayList;
import java.util.List;

import tv.huan.huanlove.activity.MainActivity;
import tv.huan.huanlove.activity.VideoPlayActivity;
import tv.huan.huanlove.adapter.VipBuyHistoryAdapter;
import tv.huan.huanlove.handler.UsercenterUIInterface;
import tv.huan.huanlove.utils.AppUtil;
import tv.huan.huanlove.view.CustomToast;
import tv.huan.huanlove2ndPhase.R;

/**
 * User center detail screen. Four stacked panels rotate with the left key; the screen also handles
 * editing the follow list, paging through mail details, VIP purchase and privilege views, and the
 * logout button.
 */
@SuppressLint("NewApi")
public class UserCenterDetailFragment extends ParentFragment implements
		View.OnFocusChangeListener, View.OnClickListener, UsercenterUIInterface,
		AdapterView.OnItemSelectedListener, Listeners.IPayListener {
	@ViewInject(R.id.linearLayout1)
	private RelativeLayout l1;
	@ViewInject(R.id.linearLayout2)
	private RelativeLayout l2;
	@ViewInject(R.id.linearLayout3)
	private RelativeLayout l3;
	@ViewInject(R.id.linearLayout4)
	private RelativeLayout l4;

	@ViewInject(R.id.list_collect)
	private ListView listCollect;
	@ViewInject(R.id.list_fav)
	private ListView listFav;
	@ViewInject(R.id.list_greet)
	private ListView listGreet;
	@ViewInject(R.id.list_userinfo)
	private ListView listUserinfo;

	@ViewInject(R.id.usercenter_content_guanzhu)
	private RelativeLayout usercenter_content_guanzhu;
	@ViewInject(R.id.text_cancel_guanzhu)
	private TextView text_cancel_guanzhu;
	@ViewInject(R.id.vip_buy_history_listview)
	private ListView vip_buy_history_listview;
	@ViewInject(R.id.img_listview_point_vip_privilege)
	private ImageView img_listview_point_vip_privilege;
	@ViewInject(R.id.usercenter_content_buy_vip_history)
	private LinearLayout usercenter_content_buy_vip_history;
	@ViewInject(R.id.usercenter_content_vip)
	private RelativeLayout usercenter_content_vip;
	@ViewInject(R.id.usercenter_content_user_vip_info)
	private RelativeLayout usercenter_content_user_vip_info;
	@ViewInject(R.id.usercenter_content_vip_privilege)
	private LinearLayout usercenter_content_vip_privilege;
	@ViewInject(R.id.loginout_btn)
	private Button pLoginOut;

	private boolean isInPhoto;
	private boolean isCancelGuanzhuVi = false;// 是否点击cancelGuanzhu的可视话了
	private boolean isMeGuanzhu = false;
	/**
	 * One cancel icon per faList entry, in the same order.
	 */
	private List<RelativeLayout> cancelGZImgList = new ArrayList<>();
	// 声明一个绘画获得的焦点缩放的数组，这个是：（左边距、上边距)
	private int[][] drawScal = { { 6, 36 }, { 22, 52 }, { 38, 68 }, { 54, 84 } };
	/**
	 * R.id of the front panel; 0 until a rotation sets it.
	 */
	private int nowFrameId = 0;

	private List<ReadMailBean.MailData.Mail> mailDetailsList = new ArrayList<>();

	private int totalMailDetailsPageNum;// 消息详情界面的总页数
	private int currentMailDetailsPageNum = 1;// 消息详情界面的初始页数
	private int currentMailsDetailsMsgNum = 1;// 消息详情界面的初始消息数目

	private List<BuyVipItemListResponse.BuyVipItems.BuyVipItem> vipProductList = new ArrayList<>();

	private List<FavoritesBean.FavoritesData.Favorites> faList = null;

	private List<UserVideoBean.VideoListData.Video> videoList = null;

	private VipBuyHistoryAdapter mVipBuyHistoryAdapter = null;

	private boolean whereIntoVipList;
	private int listCurrentSelect = -1;

	/** 根据当前面板判断哪个listview应该得到Focus并让其选中的item得到焦点 **/
	private void setListViewFocus() {
		// Only the panel named by nowFrameId is reopened to focus. With the initial value 0 no
		// case matches and nothing happens. Expects that list to have a selected row.
		switch (nowFrameId) {
		case R.id.listFrame1:
			l1.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
			listUserinfo
					.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
			listUserinfo.getSelectedView().setFocusable(true);
			listUserinfo.getSelectedView().requestFocus();
			break;
		case R.id.listFrame2:
			l2.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
			listFav.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
			listFav.getSelectedView().setFocusable(true);
			listFav.getSelectedView().requestFocus();
			break;
		case R.id.listFrame3:
			l3.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
			listCollect
					.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
			listCollect.getSelectedView().setFocusable(true);
			listCollect.getSelectedView().requestFocus();
			break;
		case R.id.listFrame4:
			l4.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
			listGreet.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
			listGreet.getSelectedView().setFocusable(true);
			listGreet.getSelectedView().requestFocus();
			break;
		default:
			break;
		}
	}

	@Override
	public void keyUp(int listFrameId, int itemPos) {
	}

	@Override
	public void keyDown(int listFrameId, int itemPos) {
	}

	/** 左移时轮换四个面板的位置并播放移动动画，焦点交给新的当前面板. **/
	@SuppressLint("NewApi")
	@Override
	public void keyLeft(int listFrameId) {
		ObjectAnimator slide_up1 = null, slide_up2 = null, slide_up3 = null, slide_up4 = null;
		ObjectAnimator scale1 = null, scale2 = null, scale3 = null, scale4 = null;
		AnimatorSet set = new AnimatorSet();
		// Each case sends the current panel to slot 0 and shifts the other three up one slot. The
		// panel numbered before the current one takes slot 3 and focus, wrapping from 1 to 4, so
		// frame 1 hands over to frame 4.
		switch (listFrameId) {
		case R.id.listFrame1:
			l2.bringToFront();
			l3.bringToFront();
			l4.bringToFront();
			l1.invalidate();
			l2.invalidate();
			l3.invalidate();
			l4.invalidate();
			scale1 = ObjectAnimator.ofFloat(l1, View.Y,
					drawScal[0][1]);
			scale2 = ObjectAnimator.ofFloat(l2, View.Y,
					drawScal[1][1]);
			scale3 = ObjectAnimator.ofFloat(l3, View.Y,
					drawScal[2][1]);
			scale4 = ObjectAnimator.ofFloat(l4, View.Y,
					drawScal[3][1]);
			slide_up1 = ObjectAnimator.ofFloat(l1, View.X,
					drawScal[0][0]);
			slide_up2 = ObjectAnimator.ofFloat(l2, View.X,
					drawScal[1][0]);
			slide_up3 = ObjectAnimator.ofFloat(l3, View.X,
					drawScal[2][0]);
			slide_up4 = ObjectAnimator.ofFloat(l4, View.X,
					drawScal[3][0]);

			// Only the new front panel lets its children take focus. The other three block them,
			// so key navigation cannot land in a list that is behind.
			l4.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
			l1.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
			l2.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
			l3.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

			// Focuses the panel itself when its list has no selected row, for example when the
			// list is empty.
			if (listGreet.getSelectedView() != null) {
				listGreet.getSelectedView().requestFocus();
			} else {
				LogUtils.d("========case R.id.listFrame1:======");
				l4.requestFocus();
			}
			nowFrameId = R.id.listFrame4;
			break;
		case R.id.listFrame2:
			// With member id 0 nothing moves. All animators stay null, so the animation below is
			// skipped.
			if (TrueLovePlatform.getMemberId() == 0) {
				new CustomToast(jyapplication.getApplicationContext(),
						"请登录查看更多！").show();
			} else {
				l3.bringToFront();
				l4.bringToFront();
				l1.bringToFront();
				l1.invalidate();
				l2.invalidate();
				l3.invalidate();
				l4.invalidate();
				scale1 = ObjectAnimator.ofFloat(l1, View.Y,
						drawScal[3][1]);
				scale2 = ObjectAnimator.ofFloat(l2, View.Y,
						drawScal[0][1]);
				scale3 = ObjectAnimator.ofFloat(l3, View.Y,
						drawScal[1][1]);
				scale4 = ObjectAnimator.ofFloat(l4, View.Y,
						drawScal[2][1]);
				slide_up1 = ObjectAnimator.ofFloat(l1, View.X,
						drawScal[3][0]);
				slide_up2 = ObjectAnimator.ofFloat(l2, View.X,
						drawScal[0][0]);
				slide_up3 = ObjectAnimator.ofFloat(l3, View.X,
						drawScal[1][0]);
				slide_up4 = ObjectAnimator.ofFloat(l4, View.X,
						drawScal[2][0]);

				l1.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
				l2.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
				l3.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
				l4.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

				if (listUserinfo.getSelectedView() != null) {
					listUserinfo.getSelectedView().requestFocus();
				} else {
					LogUtils.d("========case R.id.listFrame2:======");
					l1.requestFocus();
				}
				nowFrameId = R.id.listFrame1;
			}
			break;
		case R.id.listFrame3:
			l4.bringToFront();
			l1.bringToFront();
			l2.bringToFront();
			l1.invalidate();
			l2.invalidate();
			l3.invalidate();
			l4.invalidate();
			scale1 = ObjectAnimator.ofFloat(l1, View.Y,
					drawScal[2][1]);
			scale2 = ObjectAnimator.ofFloat(l2, View.Y,
					drawScal[3][1]);
			scale3 = ObjectAnimator.ofFloat(l3, View.Y,
					drawScal[0][1]);
			scale4 = ObjectAnimator.ofFloat(l4, View.Y,
					drawScal[1][1]);
			slide_up1 = ObjectAnimator.ofFloat(l1, View.X,
					drawScal[2][0]);
			slide_up2 = ObjectAnimator.ofFloat(l2, View.X,
					drawScal[3][0]);
			slide_up3 = ObjectAnimator.ofFloat(l3, View.X,
					drawScal[0][0]);
			slide_up4 = ObjectAnimator.ofFloat(l4, View.X,
					drawScal[1][0]);

			l2.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
			l1.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
			l3.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
			l4.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

			if (listFav.getSelectedView() != null) {
				listFav.getSelectedView().requestFocus();
			} else {
				LogUtils.d("========case R.id.listFrame3:======");
				l2.requestFocus();
			}
			nowFrameId = R.id.listFrame2;
			break;
		case R.id.listFrame4:
			l1.bringToFront();
			l2.bringToFront();
			l3.bringToFront();
			l1.invalidate();
			l2.invalidate();
			l3.invalidate();
			l4.invalidate();
			scale1 = ObjectAnimator.ofFloat(l1, View.Y,
					drawScal[1][1]);
			scale2 = ObjectAnimator.ofFloat(l2, View.Y,
					drawScal[2][1]);
			scale3 = ObjectAnimator.ofFloat(l3, View.Y,
					drawScal[3][1]);
			scale4 = ObjectAnimator.ofFloat(l4, View.Y,
					drawScal[0][1]);
			slide_up1 = ObjectAnimator.ofFloat(l1, View.X,
					drawScal[1][0]);
			slide_up2 = ObjectAnimator.ofFloat(l2, View.X,
					drawScal[2][0]);
			slide_up3 = ObjectAnimator.ofFloat(l3, View.X,
					drawScal[3][0]);
			slide_up4 = ObjectAnimator.ofFloat(l4, View.X,
					drawScal[0][0]);

			l3.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
			l1.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
			l2.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
			l4.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

			if (listCollect.getSelectedView() != null) {
				listCollect.getSelectedView().requestFocus();
			} else {
				LogUtils.d("========case R.id.listFrame4:======");
				l3.requestFocus();
			}
			nowFrameId = R.id.listFrame3;

		default:
			break;

		}
		// Every rotating case sets all eight animators together, so two non-null ones mean a
		// rotation happened. They run in parallel for 500 ms.
		if (slide_up3 != null && slide_up2 != null) {
			set.play(slide_up4).with(slide_up3).with(slide_up2).with(slide_up1)
					.with(scale1).with(scale2).with(scale3).with(scale4);

			set.setDuration(500);
			set.start();
		}

	}

	@Override
	@OnFocusChange({R.id.loginout_btn })
	public void onFocusChange(View v, boolean hasFocus) {
		switch (v.getId()) {
		case R.id.loginout_btn:
			// The background swap is the only visible sign of focus on this button.
			if (hasFocus) {
				pLoginOut
						.setBackgroundResource(R.drawable.changepage_focus1);
			} else {
				pLoginOut
						.setBackgroundResource(R.drawable.changepage_def1);
			}
			break;
		default:
			break;
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pic1_layout:
			playVideo(0);
			break;
		case R.id.pic2_layout:
		// Both pic2 and pic3 play the second video.
		case R.id.pic3_layout:
			playVideo(1);
			break;
		case R.id.cancel_guanzhu:
			if (usercenter_content_guanzhu.getVisibility() == View.VISIBLE
					&& isMeGuanzhu && faList != null) {
				if (isCancelGuanzhuVi) {
					isCancelGuanzhuVi = false;
					text_cancel_guanzhu.setText("取消关注");
					// cancelGZImgList is read by faList position, so it must hold at least
					// faList.size() entries.
					for (int i = 0; i < faList.size(); i++) {
						cancelGZImgList.get(i).setVisibility(View.GONE);
					}
				} else {
					isCancelGuanzhuVi = true;
					text_cancel_guanzhu.setText("完成");
					for (int i = 0; i < faList.size(); i++) {
						cancelGZImgList.get(i).setVisibility(View.VISIBLE);
					}
				}
			}

			break;
		case R.id.loginout_btn:
			createLogout();// 注销账号
			break;
		case R.id.reply_mail_in_mail_details:
			if (!jyapplication.isVip())
				new CustomToast(jyapplication.getApplicationContext(),
						"需要开通会员才能回复邮件哦！").show();
			else
				createReplyMailDailog();
			break;
		case R.id.pre_mail_in_mail_details:
			if (currentMailsDetailsMsgNum == 1)
				new CustomToast(getActivity(), "已经是第一条了").show();
			else {
				currentMailsDetailsMsgNum--;
				// currentMailsDetailsMsgNum counts from 1 within the loaded page, so message n
				// sits at index n - 1.
				if (currentMailsDetailsMsgNum - 1 < mailDetailsList.size())
					initMailDetailsInfo(mailDetailsList
							.get(currentMailsDetailsMsgNum - 1));

			}
			break;
		case R.id.next_mail_in_mail_details:
			// At the last loaded message, move on to the next page if one remains. The counter is
			// advanced before the request is made, so it points past the loaded list until new
			// mails arrive.
			if (currentMailsDetailsMsgNum == mailDetailsList.size()) {
				if (currentMailDetailsPageNum == totalMailDetailsPageNum)
					new CustomToast(jyapplication.getApplicationContext(),
							"已经是最后一条了").show();
				else {
					currentMailDetailsPageNum++;
					currentMailsDetailsMsgNum++;
					requestMailsDetails(currentMailDetailsPageNum);
				}
			} else {
				currentMailsDetailsMsgNum++;
				if (currentMailsDetailsMsgNum - 1 < mailDetailsList.size())
					initMailDetailsInfo(mailDetailsList
							.get(currentMailsDetailsMsgNum - 1));
			}
			break;
		case R.id.renew:
			// The header stops taking focus while the VIP screens are shown.
			MainActivity.header.setFocusable(false);
			usercenter_content_user_vip_info.setVisibility(View.GONE);
			usercenter_content_vip.setVisibility(View.VISIBLE);
			requestVipInfo();
			break;
		case R.id.see_vip_about_in_user_vipinfo:
			MainActivity.header.setFocusable(false);
			// -1 means no row is selected yet in the list about to be shown.
			listCurrentSelect = -1;
			whereIntoVipList = true;// true 是从个人信息界面进入
			usercenter_content_user_vip_info.setVisibility(View.GONE);
			img_listview_point_vip_privilege.setVisibility(View.VISIBLE);
			usercenter_content_vip_privilege.setVisibility(View.VISIBLE);
			requestPrivilegeList();
			break;
		case R.id.buy_vip_history:
			listCurrentSelect = -1;
			usercenter_content_user_vip_info.setVisibility(View.GONE);
			usercenter_content_buy_vip_history.setVisibility(View.VISIBLE);
			mVipBuyHistoryAdapter.notifyDataSetChanged();
			vip_buy_history_listview.setFocusable(true);
			vip_buy_history_listview.requestFocus(0);
			vip_buy_history_listview.setSelection(0);
			break;
		case R.id.vip1_layout:
			// The price is scaled by 100 and sent as text, so 30.0 becomes "3000.0". The size
			// checks stop each slot from reading a product that was not loaded.
			if (vipProductList.size() > 0)
				createVipOrder("128",
						Double.toString(vipProductList.get(0).getPrice() * 100.0));
			break;
		case R.id.vip2_layout:
			if (vipProductList.size() > 1)
				createVipOrder("126",
						Double.toString(vipProductList.get(1).getPrice() * 100.0));
			break;
		case R.id.vip3_layout:
			if (vipProductList.size() > 2)
				createVipOrder("125",
						Double.toString(vipProductList.get(2).getPrice() * 100.0));
			break;
		case R.id.see_vip_about:
			MainActivity.header.setFocusable(false);
			whereIntoVipList = false;// false 是从开通VIP界面进入的
			img_listview_point_vip_privilege.setVisibility(View.VISIBLE);
			usercenter_content_vip.setVisibility(View.GONE);
			usercenter_content_vip_privilege.setVisibility(View.VISIBLE);
			listCurrentSelect = -1;
			requestPrivilegeList();
			break;
		default:
			break;
		}
	}

	private void playVideo(int index) {
		// Does nothing while isInPhoto is set or before videoList is loaded. index must be below
		// the list size.
		if (!isInPhoto && videoList != null) {
			jyapplication.setVideoPath(videoList.get(index).getVideoPath());
			Intent intent = new Intent(getActivity(), VideoPlayActivity.class);
			startActivity(intent);
		}
	}

	private void go2UserInfo() {
		FragmentManager fm = getActivity().getFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		AppUtil.clearMainBtnsFocus();
		ft.replace(R.id.jy_main_content, new DetailInfoFragment());
		// Kept on the back stack, so Back returns to this fragment.
		ft.addToBackStack(null);
		ft.commit();
	}

	/** 回复邮件对话框. **/
	private void createReplyMailDailog() {
		final Dialog exitDialog = new Dialog(getActivity(),
				R.style.exitAppDialog);
		exitDialog.setContentView(R.layout.layout_custom_dialog_reply_mail);
		Button btn_cancle = (Button) exitDialog
				.findViewById(R.id.btn_custom_relay_mail_in_dialog);
		final EditText edit = (EditText) exitDialog
				.findViewById(R.id.edittext_reply_mail);
		btn_cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Rejects empty text and text made only of spaces; other whitespace such as tabs
				// still counts as content. The dialog stays open until a reply is sent.
				if (edit.getText() == null || edit.getText().length() == 0
						|| edit.getText().toString().replace(" ", "").length() == 0)
					new CustomToast(jyapplication.getApplicationContext(),
							"您还没填写回复内容哦！").show();
				else {
					replyMail(edit.getText().toString());
					exitDialog.dismiss();
				}
			}
		});
		android.view.WindowManager.LayoutParams params = exitDialog.getWindow()
				.getAttributes();
		params.width = (int) getResources().getDimension(
				R.dimen.exitAppDialog_width);
		params.height = (int) getResources().getDimension(
				R.dimen.exitAppDialog_height);
		exitDialog.getWindow().setAttributes(params);
		exitDialog.show();
	}

	@Override
	public void keyRight(int listFrameId) {
	}

	private void createCancelGuanzhuDailog(final int position) {
		final Dialog exitDialog = new Dialog(getActivity(),
				R.style.exitAppDialog);
		exitDialog.setContentView(R.layout.layout_custom_dialog_cancel_guanzhu);
		Button btn_cancle = (Button) exitDialog
				.findViewById(R.id.btn_custom_yes_in_dialog);
		Button btn_no = (Button) exitDialog
				.findViewById(R.id.btn_custom_no_in_dialog);
		btn_cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// position is looked up in faList when the button is pressed, so it must still be
				// valid at that moment.
				requestCancelGuanZhu(position, faList.get(position)
						.getMemberId());
				exitDialog.dismiss();
			}
		});
		btn_no.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				exitDialog.dismiss();
			}
		});
		android.view.WindowManager.LayoutParams params = exitDialog.getWindow()
				.getAttributes();
		params.width = (int) getResources().getDimension(
				R.dimen.exitAppDialog_width);
		params.height = (int) getResources().getDimension(
				R.dimen.exitAppDialog_height);
		exitDialog.getWindow().setAttributes(params);
		exitDialog.show();
	}
}
