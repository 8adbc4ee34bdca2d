package tv.huan.huanlove.fragment;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.de.aligame.core.api.Listeners.IPayListener;
import com.lidroid.xutils.view.annotation.ViewInject;
import huan.mianyang.hongniang.data.MailListBean;
import huan.mianyang.hongniang.manager.TrueLovePlatform;

import java.util.ArrayList;
import java.util.List;
import tv.huan.huanlove.adapter.UserInfoAdapter;
import tv.huan.huanlove.handler.UsercenterUIInterface;
import tv.huan.huanlove.utils.AppUtil;
import tv.huan.huanlove.utils.BIInterface;
import tv.huan.huanlove.view.CustomToast;
import tv.huan.huanlove2ndPhase.R;

@SuppressLint("NewApi")
public class UserCenterDetailFragment extends ParentFragment implements OnFocusChangeListener,
		OnClickListener ,UsercenterUIInterface, OnItemSelectedListener, IPayListener{

	@ViewInject(R.id.list_userinfo)
	private ListView listUserinfo;
	
	@ViewInject(R.id.listFrame1)
	private LinearLayout listFrame1;

	/**
	 * Static, so every instance of this fragment shares this one view.
	 */
	@ViewInject(R.id.say_hi_like)
	public static RelativeLayout say_hi_like;

	@ViewInject(R.id.usercenter_content_user_vip_info)
	private RelativeLayout usercenter_content_user_vip_info;

	@ViewInject(R.id.usercenter_content_vip)
	private RelativeLayout usercenter_content_vip;

	private int nowFrameId = 0;

	@ViewInject(R.id.img_listview_point_mail_list)
	private ImageView img_listview_point_mail_list;

	@ViewInject(R.id.img_listview_point_vip_privilege)
	private ImageView img_listview_point_vip_privilege;

	@ViewInject(R.id.list_greet)
	private ListView listGreet;

	
	private List<MailListBean.MailData.Mail> receiveMailList= new ArrayList<MailListBean.MailData.Mail>();
	private List<String> vipPrivilegeList = new ArrayList<String>();
	private int totalMailsPageNum;
	/**
	 * Starts at 1, so with one page in total the mail list counts as fully loaded only after this
	 * passes 1.
	 */
	private int currentMailsPageNum = 1;
	/**
	 * -1 means no row has been selected yet.
	 */
	private int listCurrentSelect = -1;
	// 监听列表选中项变化
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,long id) {
		switch (parent.getId()) {
		case R.id.mail_list:
			// Only once currentMailsPageNum is past totalMailsPageNum is the mail hint shown or
			// hidden by position; before that it is left as it was, since more pages may follow.
			if(currentMailsPageNum > totalMailsPageNum) {
				if(position == receiveMailList.size() -1){
					img_listview_point_mail_list.setVisibility(View.INVISIBLE);
				}else{
					img_listview_point_mail_list.setVisibility(View.VISIBLE);
				}
			}
			break;
		case R.id.vip_buy_history_listview:
			// The purchase history list and the privilege list share listCurrentSelect, so it
			// holds the last row selected in either.
			listCurrentSelect = position;
			break;
		case R.id.vip_product_privilege_list:
			// The privilege hint hides only on the last row; with an empty list size() - 1 is -1,
			// so no row matches and it stays visible.
			if(position == vipPrivilegeList.size() -1){
				img_listview_point_vip_privilege.setVisibility(View.INVISIBLE);
			}else{
				img_listview_point_vip_privilege.setVisibility(View.VISIBLE);
			}
			listCurrentSelect = position;
			break;
		default:
			break;
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}

	private void createLogout(){
		// 创建退出确认对话框
		final Dialog exitDialog = new Dialog(getActivity(), R.style.exitAppDialog);
		exitDialog.setContentView(R.layout.layout_custom_dialog_logout);
		Button btn_cancle = (Button) exitDialog.findViewById(R.id.btn_custom_no_in_dialog);
		Button btn_exit = (Button) exitDialog.findViewById(R.id.btn_custom_yes_in_dialog);
		// Alpha 0 makes the button labels fully transparent; the text is kept but not drawn.
		btn_cancle.setTextColor(Color.argb(0, 0, 0, 0));
		btn_exit.setTextColor(Color.argb(0, 0, 0, 0));
		
		btn_cancle.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				exitDialog.dismiss();
			}
		});
		
		btn_exit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog is closed before the logout request is sent.
				exitDialog.dismiss();
				requestUserPrivateLoginOut();
			}
		});

		// Width and height come from dimension resources, and the cast drops any fraction of a
		// pixel.
		WindowManager.LayoutParams params = exitDialog.getWindow().getAttributes();
		params.width = (int) getResources().getDimension(R.dimen.exitAppDialog_width);

		params.height = (int) getResources().getDimension(R.dimen.exitAppDialog_height);
		exitDialog.getWindow().setAttributes(params);

		exitDialog.show();
	}
	
	private void createOpenVipDailog(){
		// 创建开通会员提示对话框
		final Dialog exitDialog = new Dialog(getActivity(), R.style.exitAppDialog);
		exitDialog.setContentView(R.layout.layout_custom_dialog_open_vip);
		
		TextView dialog_msg = (TextView) exitDialog.findViewById(R.id.dialog_msg);
		dialog_msg.setText("开通会员后，才可以查看邮件内容哦！");
		Button btn_sure = (Button) exitDialog.findViewById(R.id.btn_custom_open_vip_in_dialog);
		Button btn_cancle = (Button) exitDialog.findViewById(R.id.btn_custom_cancel_open_vip_in_dialog);

		
		btn_sure.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				exitDialog.dismiss();
				AppUtil.clearMainBtnsFocus();
				listUserinfo.setFocusable(false);
				listUserinfo.setItemsCanFocus(false);
				nowFrameId = R.id.listFrame1;

				initAnimation(1);
				say_hi_like.setVisibility(View.INVISIBLE);
				usercenter_content_vip.setVisibility(View.VISIBLE);
				((UserInfoAdapter) listUserinfo.getAdapter()).setOldClickPosition(4);
				((UserInfoAdapter) listGreet.getAdapter()).setOldClickPosition(-1);
				requestVipInfo();
			}
		});
		
		btn_cancle.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				exitDialog.dismiss();
			}
		});

		WindowManager.LayoutParams params = exitDialog.getWindow().getAttributes();
		params.width = (int) getResources().getDimension(R.dimen.exitAppDialog_width);

		params.height = (int) getResources().getDimension(R.dimen.exitAppDialog_height);
		exitDialog.getWindow().setAttributes(params);

		exitDialog.show();
	}

	@Override
	public void onCancel(String orderId, int payType) {
	}

	@Override
	public void onError(String orderId, int payType, String errorDesc) {
	}

	@Override
	public void onSuccess(String orderId, int payType) {
		BIInterface.vipPay (getActivity(), Integer.toString(TrueLovePlatform.getMemberId()), payType);
		new CustomToast(jyapplication.getApplicationContext(), "恭喜您已成为珍爱网珍心会员！").show();
		usercenter_content_user_vip_info.setVisibility(View.VISIBLE);
		usercenter_content_vip.setVisibility(View.GONE);
		
		requestUserVipInfo();
	}
	
}
