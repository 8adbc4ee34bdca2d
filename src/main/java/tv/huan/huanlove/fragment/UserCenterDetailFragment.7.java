package tv.huan.huanlove.fragment;
import android.annotation.SuppressLint;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.androidtv.view.ReflectionRelativeLayout;
import com.de.aligame.core.api.Listeners;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lidroid.xutils.view.annotation.ViewInject;
import huan.mianyang.hongniang.data.MailListBean;
import huan.mianyang.hongniang.data.ReadMailBean;
import huan.mianyang.hongniang.data.ViewThirdPartInfoBean;
import huan.mianyang.hongniang.manager.TrueLovePlatform;

import java.util.ArrayList;
import java.util.List;

import tv.huan.huanlove.activity.MainActivity;
import tv.huan.huanlove.adapter.UserInfoAdapter;
import tv.huan.huanlove.bean.UserCenterDetailItem;
import tv.huan.huanlove.handler.UsercenterUIInterface;
import tv.huan.huanlove2ndPhase.R;

@SuppressLint("NewApi")
public class UserCenterDetailFragment
		extends ParentFragment
		implements View.OnFocusChangeListener,
		View.OnClickListener,
		UsercenterUIInterface,
		AdapterView.OnItemSelectedListener,
		Listeners.IPayListener {

	@ViewInject(R.id.list_userinfo)
	private ListView listUserinfo;
	@ViewInject(R.id.list_fav)
	private ListView listFav;
	@ViewInject(R.id.list_collect)
	private ListView listCollect;
	@ViewInject(R.id.list_greet)
	private ListView listGreet;
	public static int clickedItemId=0;

	@ViewInject(R.id.linearLayout1)
	private RelativeLayout l1;

	@ViewInject(R.id.linearLayout2)
	private RelativeLayout l2;
	@ViewInject(R.id.linearLayout3)
	private RelativeLayout l3;
	@ViewInject(R.id.linearLayout4)
	private RelativeLayout l4;

	@ViewInject(R.id.cancel_guanzhu)
	private Button cancel_guanzhu;
	@ViewInject(R.id.text_cancel_guanzhu)
	private TextView text_cancel_guanzhu;
	@ViewInject(R.id.text_no_guanzhua)
	private RelativeLayout text_no_guanzhua;
	@ViewInject(R.id.say_hi_like)
	public static RelativeLayout say_hi_like;
	@ViewInject(R.id.usercenter_content_guanzhu)
	private RelativeLayout usercenter_content_guanzhu;
	@ViewInject(R.id.usercenter_content_privateinfo)
	private LinearLayout usercenter_content_privateinfo;
	@ViewInject(R.id.usercenter_content_photolist)
	private LinearLayout usercenter_content_photolist;
	@ViewInject(R.id.usercenter_content_buy_vip_history)
	private LinearLayout usercenter_content_buy_vip_history;
	@ViewInject(R.id.text_no_recevie_mails)
	private TextView text_no_recevie_mails;

	@ViewInject(R.id.img_listview_point_mail_list)
	private ImageView img_listview_point_mail_list;

	@ViewInject(R.id.usercenter_content_loginout)
	private RelativeLayout usercenter_content_loginout;

	@ViewInject(R.id.usercenter_content_mail_details)
	public static RelativeLayout  usercenter_content_mail_details;
	@ViewInject(R.id.usercenter_content_privatereq)
	private LinearLayout usercenter_content_privatereq;
	@ViewInject(R.id.usercenter_content_tag)
	private LinearLayout usercenter_content_tag;

	private View view;

	private int mailSelected;
	private boolean isInPhoto;
	//详情
	private List<MailListBean.MailData.Mail> receiveMailList=new ArrayList<MailListBean.MailData.Mail>();

	@ViewInject(R.id.reply_mail_in_mail_details)
	private Button reply_mail_in_mail_details;
	@ViewInject(R.id.from_header_in_mail_details_small)
	private SimpleDraweeView from_header_in_mail_details_small;
	@ViewInject(R.id.text_from_user_id)
	private TextView text_from_user_id;
	@ViewInject(R.id.text_from_user_de)
	private TextView text_from_user_de;
	@ViewInject(R.id.text_content_in_mail_details)
	private TextView text_content_in_mail_details;
	@ViewInject(R.id.text_data_in_mail_details)
	private TextView text_data_in_mail_details;

	@ViewInject(R.id.pri_name)
	private TextView pName;
	@ViewInject(R.id.pri_ht_id)
	private TextView pHtId;
	@ViewInject(R.id.pri_age)
	private TextView pAge;
	@ViewInject(R.id.pri_high)
	private TextView pHeight;
	@ViewInject(R.id.pri_education)
	private TextView pEducation;
	@ViewInject(R.id.pri_income)
	private TextView pSalary;
	@ViewInject(R.id.pri_address)
	private TextView pAddress;
	@ViewInject(R.id.pri_job)
	private TextView pJob;
	@ViewInject(R.id.pri_birth_address)
	private TextView pBirthAddr;
	@ViewInject(R.id.pri_state)
	private TextView pState;
	@ViewInject(R.id.pri_home_rank)
	private TextView pHomeRank;
	@ViewInject(R.id.pri_xin_zuo)
	private TextView pXinzuo;
	@ViewInject(R.id.pri_sheng_xiao)
	private TextView pShengxiao;
	@ViewInject(R.id.pri_house_state)
	private TextView pHouseState;
	@ViewInject(R.id.pri_car_state)
	private TextView pCarState;

	@ViewInject(R.id.pri_user_req)
	private TextView pUserReq;
	@ViewInject(R.id.pic1_layout)
	private ReflectionRelativeLayout pic1Layout;
	@ViewInject(R.id.pic2_layout)
	private ReflectionRelativeLayout pic2Layout;
	@ViewInject(R.id.pic3_layout)
	private ReflectionRelativeLayout pic3Layout;

	private List<SimpleDraweeView> headerList=new ArrayList<SimpleDraweeView>();
	private List<RelativeLayout> cancelGZImgList=new ArrayList<RelativeLayout>();
	private List<TextView> infoTextList=new ArrayList<TextView>();
	private List<TextView> ageTextList=new ArrayList<TextView>();

	private int totalMailsPageNum;

	private boolean isSendMail;

	private boolean isMeGuanzhu ;
	private boolean isIsee;



	/**
	 * Fills the mail detail pane. mailSelected must be a valid index into receiveMailList whenever
	 * the mail was not sent by this user.
	 */
	private void initMailDetailsInfo(ReadMailBean.MailData.Mail mail) {
		text_data_in_mail_details.setText(mail.getSendTime());

		// A send type of 0 is a mail from this user, so the header is shown from
		// MainActivity.header's drawing cache, falling back to the default head image when there
		// is no cache.
		if(mail.getSendType()==0 ){
			if(MainActivity.header.getDrawingCache()!= null){
				from_header_in_mail_details_small.setImageBitmap( MainActivity.header.getDrawingCache());
			}else{
				from_header_in_mail_details_small.setImageResource(R.drawable.userhead_def);
			}
			text_content_in_mail_details.setText("\t\t\t\t\t"+"我："+mail.getMailContent());
		}else{
			from_header_in_mail_details_small.setImageURI(Uri.parse(receiveMailList.get(mailSelected).getPhoto()));
			// If the content contains this marker, a fixed notice replaces the body, so the raw
			// text is never shown.
			if(mail.getMailContent().indexOf("邮件内容开通") != -1){
				text_content_in_mail_details.setText("\t\t\t\t\t"+receiveMailList.get(mailSelected).getNickName()+"："+"邮件内容开通珍爱珍心会员可见！");
			}else{
				text_content_in_mail_details.setText("\t\t\t\t\t"+receiveMailList.get(mailSelected).getNickName()+"："+mail.getMailContent());
			}

		}
		// Lowers the list's unread count once a read mail is shown. The greater-than-zero check
		// keeps the count from going negative.
		if(mail.getReadStatus() == 1 && receiveMailList.get(mailSelected).getUnReadCount()>0){
			receiveMailList.get(mailSelected).setUnReadCount(receiveMailList.get(mailSelected).getUnReadCount()-1);//这个mail未读数量-1
		}
	}

	private void initUserPrivateInfoValue(
			ViewThirdPartInfoBean.ViewThirdPartInfoData basicInfo) {
		pName.setText(basicInfo.getMain().getNickName());
		// The ID comes from TrueLovePlatform, not from basicInfo.
		pHtId.setText(Integer.toString(TrueLovePlatform.getMemberId()));
		pAge.setText(basicInfo.getMain().getAge() + "岁");
		pHeight.setText(basicInfo.getAbout().getHeight());
		pEducation.setText(basicInfo.getAbout().getEducation());
		pSalary.setText(basicInfo.getAbout().getSalary());
		pAddress.setText(basicInfo.getMain().getWorkCity());
		pJob.setText(basicInfo.getAbout().getOccupation());
		pBirthAddr.setText(basicInfo.getMain().getHometown());
		pState.setText(basicInfo.getAbout().getMarry());

		// Home rank is always shown as the fixed unfilled text.
		pHomeRank.setText("未填写");
		String xingzuo;
		String mouth;
		// split the constellation name from its date range in brackets
		if(basicInfo.getAbout().getConstellation().indexOf("(")!=-1){
			xingzuo=basicInfo.getAbout().getConstellation().substring(0, basicInfo.getAbout().getConstellation().indexOf("("));
			mouth=basicInfo.getAbout().getConstellation().substring(basicInfo.getAbout().getConstellation().indexOf("("), basicInfo.getAbout().getConstellation().length());

			pXinzuo.setText(xingzuo
					+ "\n" + mouth);
		}else{
			pXinzuo.setText(basicInfo.getAbout().getConstellation());
		}

		pShengxiao.setText(basicInfo.getAbout().getAnimals());
		pHouseState.setText(basicInfo.getAbout().getHouse());
		pCarState.setText(basicInfo.getAbout().getBuycar());
	}


	/**
	 * A null objInfo gives a fixed sentence. Otherwise one HTML sentence is built with white fixed
	 * words and pink values, and every empty field becomes "不限".
	 */
	private void initUserPrivateReqValue(ViewThirdPartInfoBean.ViewThirdPartInfoData.ObjInfo objInfo) {
		if (objInfo == null) {
			pUserReq.setText("您没留下什么择偶要求。");
		} else {

			String text1 ="<font color=#ffffff>"+"我希望你在"+"</font>";
			String text2,text3,text4,text5,text6,text7,text8,text9,text10,text11,text12,text13,text14,text15;
			if(TextUtils.isEmpty(objInfo.getWorkCity())){
				text2 ="<font color=#fd79e4>"+"不限"+"</font>";
			}else{
				text2 ="<font color=#fd79e4>"+objInfo.getWorkCity()+"</font>";
			}
			text3 ="<font color=#ffffff>"+"，"+"</font>";
			// Marital status is always written as unmarried, whatever objInfo holds.
			text4 ="<font color=#fd79e4>"+"未婚"+"</font>";
			text5 ="<font color=#ffffff>"+"，年龄在"+"</font>";
			if(TextUtils.isEmpty(objInfo.getAge())){
				text6 ="<font color=#fd79e4>"+"不限"+"</font>";
			}else{
				text6 ="<font color=#fd79e4>"+objInfo.getAge()+"</font>";
			}
			if(TextUtils.isEmpty(objInfo.getHeight())){
				text7 ="<font color=#ffffff>"+"之间，身高"+"</font>";
				text8 ="<font color=#fd79e4>"+"不限"+"</font>";
				text9 ="<font color=#ffffff>"+"，身材"+"</font>";
			}else if(objInfo.getHeight().equals("不限") || objInfo.getHeight().equals("未填写")){
				text7 ="<font color=#ffffff>"+"之间，身高"+"</font>";
				text8 ="<font color=#fd79e4>"+"不限"+"</font>";
				text9 ="<font color=#ffffff>"+"，身材"+"</font>";
			}else{
				text7 ="<font color=#ffffff>"+"之间，身高在"+"</font>";
				text8 ="<font color=#fd79e4>"+objInfo.getHeight()+"</font>";
				text9 ="<font color=#ffffff>"+"之间，身材"+"</font>";
			}
			if(TextUtils.isEmpty(objInfo.getBody())){
				text10 ="<font color=#fd79e4>"+"不限"+"</font>";
			}else{
				text10 ="<font color=#fd79e4>"+objInfo.getBody()+"</font>";
			}
			text11 ="<font color=#ffffff>"+"，月薪"+"</font>";
			if(TextUtils.isEmpty(objInfo.getSalary())){
				text12 ="<font color=#fd79e4>"+"不限"+"</font>";
			}else{
				text12 ="<font color=#fd79e4>"+objInfo.getSalary()+"</font>";
			}
			text13 ="<font color=#ffffff>"+"，学历是"+"</font>";
			if(TextUtils.isEmpty(objInfo.getEducation())){
				text14 ="<font color=#fd79e4>"+"不限"+"</font>";
			}else{
				text14 ="<font color=#fd79e4>"+objInfo.getEducation()+"</font>";
			}
			text15 ="<font color=#ffffff>"+"的话我们会有更多共同话题。"+"</font>";

			pUserReq.setText(Html.fromHtml(text1+text2
					+text3+text4
					+text5+text6
					+text7+text8
					+text9 +text10
					+text11+text12+
					text13+text14+text15));
		}
	}
	/**
	 * Resets the cards: default image, empty texts, and hidden cancel-follow overlays.
	 */
	private void clearInfo() {
		for(ImageView img:headerList){
			img.setImageResource(R.drawable.img_recommd_deafult_bg);
		}
		for(TextView text:infoTextList){
			text.setText("");
		}
		for(TextView text:ageTextList){
			text.setText("");
		}
		for(RelativeLayout img:cancelGZImgList){
			img.setVisibility(View.GONE);
		}
	}
	private void clearMailDetailsInfo() {
		text_from_user_id.setText("");
		text_from_user_de.setText("");
		text_content_in_mail_details.setText("");
		text_data_in_mail_details.setText("");
	}
	@Override
	public void onDestroyView() {
		// Dismisses the enlargement popup before the view goes away, so it is not left showing
		// over a destroyed view.
		if (enlargementViewRec != null && enlargementViewRec.isShowing()) {
			enlargementViewRec.dismiss();
		}
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Switches the right-hand pane for a click in one of the user center lists. An item_pos of -10
	 * only opens the VIP dialog and changes nothing else.
	 */
	@Override
	public void showMessage(UserCenterDetailItem item, int listFrameId, int item_pos){

		if (item_pos==-10) {
			createOpenVipDailog();
		} else {
			// clickedItemId is static, so all instances of this fragment share it.
			this.clickedItemId=item_pos;
			//全部消失
			say_hi_like.setVisibility(View.GONE);
			cancel_guanzhu.setVisibility(View.GONE);
			text_cancel_guanzhu.setVisibility(View.GONE);
			usercenter_content_buy_vip_history.setVisibility(View.GONE);
			usercenter_content_privateinfo.setVisibility(View.GONE);
			usercenter_content_privatereq.setVisibility(View.GONE);
			usercenter_content_tag.setVisibility(View.GONE);
			usercenter_content_photolist.setVisibility(View.GONE);
			usercenter_content_loginout.setVisibility(View.GONE);
			usercenter_content_vip.setVisibility(View.GONE);
			usercenter_content_mail_details.setVisibility(View.GONE);
			usercenter_content_guanzhu.setVisibility(View.GONE);
			text_no_guanzhua.setVisibility(View.GONE);
			usercenter_content_vip_privilege.setVisibility(View.GONE);
			usercenter_content_vip_pay.setVisibility(View.GONE);
			usercenter_content_user_vip_info.setVisibility(View.GONE);
			this.pic1Layout.setVisibility(View.INVISIBLE);
			this.pic2Layout.setVisibility(View.INVISIBLE);
			this.pic3Layout.setVisibility(View.INVISIBLE);
			
			// Paging and focus state start over on each switch. A later request starts from page
			// 1.
			currentMailsPageNum=1;
			totalMailsPageNum=1;
			isCancelGuanzhuVi=false;
			isFirstLeft = true;

			// A listFrameId of 0 leaves every pane hidden. Both view IDs and layout IDs are
			// compared against it.
			if (listFrameId != 0) {
				//在个人中心的场合
				if(listFrameId == R.id.listFrame3  ||  listFrameId == R.id.listFrame2){
					if(listFrameId == R.id.listFrame3  ){
						this.isGuanzhu=1;
						jyapplication.setModuleId(3);
						// Clears both cached lists and the selection, so data from the other tab
						// is not reused.
						faList = null;
						brList = null;
						mBIInterface.reportPageEvent("个人中心","我的关注");
						jyapplication.setFaOrBrSelect(-1);
						// Item 0 requests with flag 1 and item 1 with flag 0. isMeGuanzhu records
						// which of the two lists is shown.
						switch (item_pos) {
						case 0:
							isMeGuanzhu = false;
							requestFavoritesList(1, 1);
							break;
						case 1:
							isMeGuanzhu = true;
							requestFavoritesList(0,1);
							break;

						default:
							break;
						}
					}

					if(listFrameId == R.id.listFrame2){
						mBIInterface.reportPageEvent("个人中心","谁看过我");
						faList = null;
						brList = null;
						this.isGuanzhu=0;
						jyapplication.setFaOrBrSelect(-1);
						jyapplication.setModuleId(4);
						// Same pairing as above: item 0 uses flag 1. isIsee is true only for item
						// 0.
						switch (item_pos) {
						case 0:
							isIsee = true;
							requestBrowsingHistoryList(1, 1);
							break;
						case 1:
							isIsee = false;
							requestBrowsingHistoryList(0, 1);
							break;

						default:
							break;
						}
					}
				}

				if(listFrameId == R.id.listFrame1 ){
					mBIInterface.reportPageEvent("个人中心","我的资料");
					jyapplication.setModuleId(1);

					switch (item_pos) {
					case 0:
						usercenter_content_privateinfo.setVisibility(View.VISIBLE);

						requestUserPrivateInfo();
						break;
					case 1:
						usercenter_content_privatereq.setVisibility(View.VISIBLE);
						break;
					case 2:
						isInPhoto = true;
						clearPhotoAndVideoImg();
						usercenter_content_photolist.setVisibility(View.VISIBLE);
						requestUserPrivatePhotoList(1);
						break;
					case 3:
						isInPhoto = false;
						clearPhotoAndVideoImg();
						usercenter_content_photolist.setVisibility(View.VISIBLE);
						requestUserPrivateVideoList(1);
						break;
					case 4:
						requestUserVipInfo();
						break;
					case 5:
						usercenter_content_loginout.setVisibility(View.VISIBLE);
						break;

					default:
						break;
					}
				}

				//在我的消息的场合

				if(listFrameId == R.id.listFrame4 ){
					mBIInterface.reportPageEvent("个人中心","我的邮件");
					text_no_recevie_mails.setVisibility(View.GONE);
					img_listview_point_mail_list.setVisibility(View.VISIBLE);
					jyapplication.setModuleId(2);
					switch (item_pos) {
					case 0://收到的邮件
						isSendMail=false;
						// Clears the list and refreshes both adapters before the request, so rows
						// from the other mailbox are not shown while it loads.
						receiveMailList.clear();
						mMailAdapter.notifyDataSetChanged();
						mSendMailAdapter.notifyDataSetChanged();
						say_hi_like.setVisibility(View.VISIBLE);
						// Type 1 is the received box and type 2 is the sent box. Both start at
						// currentMailsPageNum, which was reset to 1 above.
						requestMails(1,currentMailsPageNum);
						break;
					case 1://发出的邮件
						isSendMail=true;
						receiveMailList.clear();
						mMailAdapter.notifyDataSetChanged();
						mSendMailAdapter.notifyDataSetChanged();
						say_hi_like.setVisibility(View.VISIBLE);
						requestMails(2,currentMailsPageNum);

						break;
					default:
						break;
					}
				}

				//在邮件的场合
				if(listFrameId == R.layout.user_private_mail_details){

					// Mail details are only for VIP users. Others get the open-VIP dialog instead.
					if (jyapplication.isVip() ) {

						mailDetailsList.clear();
						// Here item_pos is the row in receiveMailList, not a menu index.
						// initMailDetailsInfo reads that row later.
						mailSelected = item_pos;

						say_hi_like.setVisibility(View.INVISIBLE);
						usercenter_content_mail_details.setVisibility(View.VISIBLE);

						currentMailDetailsPageNum=1;
						currentMailsDetailsMsgNum=1;
						requestMailsDetails(currentMailDetailsPageNum);
					} else {
						createOpenVipDailog();
					}
				}
				//vip界面
				if(listFrameId == R.layout.user_private_vip){
					usercenter_content_vip_pay.setVisibility(View.VISIBLE);
				}

				// Only the list that sent the click keeps its marked position. The other lists are
				// given -1, so just one item is marked across all four.
				if(listFrameId==R.id.listFrame1){

					((UserInfoAdapter) listUserinfo.getAdapter()).setOldClickPosition(item_pos);
					l1.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
					listUserinfo.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
					listUserinfo.setFocusable(true);
					listUserinfo.requestFocus();
				}else{
					((UserInfoAdapter) listUserinfo.getAdapter()).setOldClickPosition(-1);
				}
				if(listFrameId==R.id.listFrame2){
					((UserInfoAdapter) listFav.getAdapter()).setOldClickPosition(item_pos);
					l2.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
					listFav.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
					listFav.setFocusable(true);
					listFav.requestFocus();
				}else{
					((UserInfoAdapter) listFav.getAdapter()).setOldClickPosition(-1);
				}
				if(listFrameId==R.id.listFrame3){
					((UserInfoAdapter) listCollect.getAdapter()).setOldClickPosition(item_pos);
					l3.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
					listCollect.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
					listCollect.setFocusable(true);
					listCollect.requestFocus();
				}else{
					((UserInfoAdapter) listCollect.getAdapter()).setOldClickPosition(-1);
				}
				if(listFrameId==R.id.listFrame4){
					((UserInfoAdapter) listGreet.getAdapter()).setOldClickPosition(item_pos);
					l4.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
					listGreet.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
					listGreet.setFocusable(true);
					listGreet.requestFocus();
				}else{
					((UserInfoAdapter) listGreet.getAdapter()).setOldClickPosition(-1);
				}
				// When returning to mail details, the mail menu marks row 0 for received mail and
				// row 1 for sent mail, matching the cases of listFrame4. Focus then moves to the
				// reply button.
				if(listFrameId==R.layout.user_private_mail_details && isSendMail==false){
					((UserInfoAdapter) listGreet.getAdapter()).setOldClickPosition(0);
					reply_mail_in_mail_details.requestFocus();
				}
				if(listFrameId==R.layout.user_private_mail_details && isSendMail==true){
					((UserInfoAdapter) listGreet.getAdapter()).setOldClickPosition(1);
					reply_mail_in_mail_details.requestFocus();
				}
			}
		}
	}



	@Override
	public OnKeyDown onKeyDown() {
		return mOnKeyDown;
	}
}
