/*
 * Drives the user center detail screen from shared state kept in jyapplication. The module id
 * chooses the front menu and the first panel, and the cached profile, follow and history pages let
 * a return from a member's detail page redraw without a new request. The UserInfoAdapter menus get
 * this fragment through setMsgUi. Their showMessage callback takes a frame id and a row, hides
 * every content panel, resets paging and shows or loads one panel. Replies from TrueLovePlatform
 * fill the views, and mHandler messages then move focus into the new content. Logout chains two
 * requests: the logout, then a mate condition reset whose reply clears the app state.
 */
package tv.huan.huanlove.fragment;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.android.volley.Response;
import com.androidtv.view.FocusRelativeLayout;
import com.androidtv.view.ReflectionRelativeLayout;
import com.de.aligame.core.api.Listeners;
import com.de.aligame.core.api.Listeners.IPayListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnFocusChange;
import com.orhanobut.logger.Logger;

import huan.mianyang.hongniang.data.BrowsingHistoryBean;
import huan.mianyang.hongniang.data.CancelFavoritesBean;
import huan.mianyang.hongniang.data.FavoritesBean;
import huan.mianyang.hongniang.data.LogoOutBean;
import huan.mianyang.hongniang.data.MailListBean;
import huan.mianyang.hongniang.data.MateConditionBean;
import huan.mianyang.hongniang.data.MemberPictureBean;
import huan.mianyang.hongniang.data.ModifyMateInfomationBean;
import huan.mianyang.hongniang.data.Order;
import huan.mianyang.hongniang.data.PrivilegeBean;
import huan.mianyang.hongniang.data.ReadMailBean;
import huan.mianyang.hongniang.data.SendMailBean;
import huan.mianyang.hongniang.data.UserVideoBean;
import huan.mianyang.hongniang.data.VIPMemberBean;
import huan.mianyang.hongniang.data.ViewThirdPartInfoBean;
import huan.mianyang.hongniang.manager.BuyVipItemListRequest;
import huan.mianyang.hongniang.manager.BuyVipItemListResponse;
import huan.mianyang.hongniang.manager.NewProductOrderResponse;
import huan.mianyang.hongniang.manager.TrueLovePlatform;
import huan.mianyang.hongniang.pay.AliManager;

import java.util.ArrayList;
import java.util.List;
import tv.huan.huanlove.activity.MainActivity;
import tv.huan.huanlove.activity.VideoPlayActivity;
import tv.huan.huanlove.adapter.ReceiveMailAdapter;
import tv.huan.huanlove.adapter.SendMailAdapter;
import tv.huan.huanlove.adapter.UserInfoAdapter;
import tv.huan.huanlove.adapter.VipBuyHistoryAdapter;
import tv.huan.huanlove.adapter.VipPrivilegeAdapter;
import tv.huan.huanlove.bean.UserCenterDetailItem;
import tv.huan.huanlove.handler.UsercenterUIInterface;
import tv.huan.huanlove.utils.AppUtil;
import tv.huan.huanlove.utils.BIInterface;
import tv.huan.huanlove.view.CustomToast;
import tv.huan.huanlove2ndPhase.R;

/**
 * Lint's NewApi check is switched off for the whole class, so any call above the minimum SDK level
 * needs its own runtime version check. The class is also its own focus, click, item-selection,
 * usercenter UI and payment listener.
 *
 * Fragment for the user center detail screen. It builds the four side menus, shows one content
 * panel per module, and pages mail, favorites and browsing lists with left and right arrows.
 * Four stacked panels rotate with the left key, and the focus target for each D-pad key depends on
 * which content panel is visible and which view holds focus. Most requests show the progress
 * dialog, and their Volley listeners dismiss it when the reply arrives. AliManager.pay, started in
 * createVipOrder, reports back to this fragment as its IPayListener.
 */
@SuppressLint("NewApi")
public class UserCenterDetailFragment extends ParentFragment implements View.OnFocusChangeListener, View.OnClickListener, UsercenterUIInterface, AdapterView.OnItemSelectedListener, Listeners.IPayListener{

	@ViewInject(R.id.user_private_headpic)
	ImageView pUserPic;
	@ViewInject(R.id.pri_user_req)
	private TextView pUserReq;
	@ViewInject(R.id.pri_name)
	private TextView pName;
	@ViewInject(R.id.pri_ht_id)
	private TextView pHtId;
	@ViewInject(R.id.pri_age)
	private TextView pAge;
	@ViewInject(R.id.pri_high)
	private TextView pHeight;
	@ViewInject(R.id.pri_xin_zuo)
	private TextView pXinzuo;
	@ViewInject(R.id.pri_income)
	private TextView pSalary;
	@ViewInject(R.id.pri_state)
	private TextView pState;
	@ViewInject(R.id.pri_sheng_xiao)
	private TextView pShengxiao;
	@ViewInject(R.id.pri_home_rank)
	private TextView pHomeRank;
	@ViewInject(R.id.pri_birth_address)
	private TextView pBirthAddr;
	@ViewInject(R.id.pri_education)
	private TextView pEducation;
	@ViewInject(R.id.pri_job)
	private TextView pJob;
	@ViewInject(R.id.pri_address)
	private TextView pAddress;
	@ViewInject(R.id.pri_car_state)
	private TextView pCarState;
	@ViewInject(R.id.pri_house_state)
	private TextView pHouseState;
	@ViewInject(R.id.loginout_btn)
	private Button pLoginOut;

	/**
	 * The simple class name, handed to ParentFragment.OnKeyDown as the key handler's tag.
	 */
	private static final String TAGS = UserCenterDetailFragment.class.getSimpleName();
	// 获取View对象
	private View view;
	/**
	 * The follow and history tile grid. It is hidden when a load brings no members and shown again
	 * by the display methods. initFocusViewInGuanZhu finds the same view for focusViewGuanZhu.
	 */
	@ViewInject(R.id.focus1)
	private FocusRelativeLayout focusLayout;
	// 图片与边框层
	private FocusRelativeLayout focusView;
	// 关注与浏览列表的焦点框
	private FocusRelativeLayout focusViewGuanZhu;
	/**
	 * Focus border layer around the three VIP product slots. The key handler hides its border by
	 * hand whenever focus leaves the slots.
	 */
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
	
	@ViewInject(R.id.vip_pic1)
	private SimpleDraweeView vipProductPic1;
	@ViewInject(R.id.vip_pic2)
	private SimpleDraweeView vipProductPic2;
	@ViewInject(R.id.vip_pic3)
	private SimpleDraweeView vipProductPic3;
	
	@ViewInject(R.id.vip_product_privilege_list)
	private ListView vip_product_privilege_list;
	@ViewInject(R.id.vip_buy_history_listview)
	private ListView vip_buy_history_listview;
	
	
	/**
	 * Set in showMessage to the row of the last menu click, for any row other than -10. It is
	 * public and static, so it outlives this fragment.
	 */
	public static int clickedItemId = 0;
	
	/**
	 * Static like clickedItemId, so a true left by an earlier instance carries over into the next
	 * one.
	 * DOWN pages the mail list only while this is set, and clears it once the last page has been
	 * passed.
	 */
	public static boolean lastBtnFocus = false;
	
	
	// 向我打招呼列表
	@ViewInject(R.id.list_greet)
	private ListView listGreet;
	// 喜欢我的
	// 浏览记录列表
	@ViewInject(R.id.list_fav)
	private ListView listFav;
	// 我收藏的
	// 关注
	@ViewInject(R.id.list_collect)
	private ListView listCollect;
	// 用户信息列表
	@ViewInject(R.id.list_userinfo)
	private ListView listUserinfo;
	// 邀信
	// 私信列表
	@ViewInject(R.id.mail_list)
	public static ListView mailListView;
	// 光环数据
	@ViewInject(R.id.say_hi_like)
	public static RelativeLayout say_hi_like;
	// 信件详情
	@ViewInject(R.id.usercenter_content_mail_details)
	public static RelativeLayout usercenter_content_mail_details;
	// VIP详情
	@ViewInject(R.id.usercenter_content_vip)
	private RelativeLayout usercenter_content_vip;
	// 往期订单
	@ViewInject(R.id.usercenter_content_buy_vip_history)
	private LinearLayout usercenter_content_buy_vip_history;
	// 特权对比
	@ViewInject(R.id.usercenter_content_vip_privilege)
	private LinearLayout usercenter_content_vip_privilege;
	// 续费VIP
	@ViewInject(R.id.usercenter_content_vip_pay)
	private RelativeLayout usercenter_content_vip_pay;
	// 关注
	@ViewInject(R.id.usercenter_content_guanzhu)
	private RelativeLayout usercenter_content_guanzhu;
	// Me私人相册的专辑列表
	@ViewInject(R.id.usercenter_content_photolist)
	private LinearLayout usercenter_content_photolist;
	// Me私人详细资料
	@ViewInject(R.id.usercenter_content_privateinfo)
	private LinearLayout usercenter_content_privateinfo;
	// Me私人择偶要求
	@ViewInject(R.id.usercenter_content_privatereq)
	private LinearLayout usercenter_content_privatereq;
	// 登出信息
	@ViewInject(R.id.usercenter_content_loginout)
	private RelativeLayout usercenter_content_loginout;
	
	// 左侧标签栏
	// 个人标签
	@ViewInject(R.id.usercenter_content_tag)
	private LinearLayout usercenter_content_tag;
	
	@ViewInject(R.id.left_header_search_result)
	private RelativeLayout left_point;
	@ViewInject(R.id.right_in_header_search_result)
	private RelativeLayout right_point;
	@ViewInject(R.id.left_in_user_private_photolist)
	private RelativeLayout left_point_photo;
	@ViewInject(R.id.right_in_user_private_photolist)
	private RelativeLayout right_point_photo;
	
	@ViewInject(R.id.renew)
	private Button renew;
	
	@ViewInject(R.id.usercenter_content_user_vip_info)
	private RelativeLayout usercenter_content_user_vip_info;
	@ViewInject(R.id.buy_vip_history)
	private Button buy_vip_history;
	// 查看特权对比
	@ViewInject(R.id.see_vip_about)
	private Button see_vip_about;
	@ViewInject(R.id.see_vip_about_in_user_vipinfo)
	private Button see_vip_about_in_user_vipinfo;
	
	// 取消关注按钮
	@ViewInject(R.id.cancel_guanzhu)
	private Button cancel_guanzhu;
	// 取消关注
	@ViewInject(R.id.text_cancel_guanzhu)
	private TextView text_cancel_guanzhu;
	

	@ViewInject(R.id.text_vip_info)
	private TextView text_vip_info;

	// 邀信 - 信件详情
	// 来自
	@ViewInject(R.id.from_header_in_mail_details)
	private SimpleDraweeView from_header_in_mail_details;
	@ViewInject(R.id.from_header_in_mail_details_small)
	private SimpleDraweeView from_header_in_mail_details_small;
	// 回复按钮
	@ViewInject(R.id.reply_mail_in_mail_details)
	private Button reply_mail_in_mail_details;
	// 上一封
	@ViewInject(R.id.pre_mail_in_mail_details)
	private Button pre_mail_in_mail_details;
	// 下一封
	@ViewInject(R.id.next_mail_in_mail_details)
	private Button next_mail_in_mail_details;
	
	// 右侧内容
	@ViewInject(R.id.linearLayout1)
	private RelativeLayout l1;
	@ViewInject(R.id.linearLayout2)
	private RelativeLayout l2;
	@ViewInject(R.id.linearLayout3)
	private RelativeLayout l3;
	@ViewInject(R.id.linearLayout4)
	private RelativeLayout l4;

	// 邀信 - 信件详情 - 文本内容
	@ViewInject(R.id.text_content_in_mail_details)
	private TextView text_content_in_mail_details;
	@ViewInject(R.id.text_from_user_id)
	private TextView text_from_user_id;
	@ViewInject(R.id.text_from_user_de)
	private TextView text_from_user_de;
	@ViewInject(R.id.text_data_in_mail_details)
	private TextView text_data_in_mail_details;
	
	// 选择发光1
	@ViewInject(R.id.imgShine1)
	private ImageView imgShine1;
	// 选择发光2
	@ViewInject(R.id.imgShine2)
	private ImageView imgShine2;
	// 选择发光3
	@ViewInject(R.id.imgShine3)
	private ImageView imgShine3;
	// 选择发光4
	@ViewInject(R.id.imgShine4)
	private ImageView imgShine4;
	@ViewInject(R.id.img_listview_point_mail_list)
	private ImageView img_listview_point_mail_list;
	@ViewInject(R.id.img_listview_point_vip_privilege)
	private ImageView img_listview_point_vip_privilege;
	
	// 图片1
	@ViewInject(R.id.pic1)
	private SimpleDraweeView pic1;
	// 照片框
	@ViewInject(R.id.pic1_layout)
	private ReflectionRelativeLayout pic1Layout;
	// 图片2
	@ViewInject(R.id.pic2)
	private SimpleDraweeView pic2;
	// 照片框
	@ViewInject(R.id.pic2_layout)
	private ReflectionRelativeLayout pic2Layout;
	// 图片3
	@ViewInject(R.id.pic3)
	private SimpleDraweeView pic3;
	// 照片框
	@ViewInject(R.id.pic3_layout)
	private ReflectionRelativeLayout pic3Layout;
	
	@ViewInject(R.id.layout_video_play1)
	private RelativeLayout layout_video_play1;
	@ViewInject(R.id.layout_video_play2)
	private RelativeLayout layout_video_play2;
	@ViewInject(R.id.layout_video_play3)
	private RelativeLayout layout_video_play3;
	
	// 照片加载列表
	/**
	 * Filled in pic1..pic3 order, so index i here pairs with index i in photoLayout.
	 * The photo and video loaders use indexes 0 to 2 of this list and photoLayout, so both must
	 * hold at least three entries before a load or get(i) throws.
	 */
	private List<SimpleDraweeView> photoImgViewList = new ArrayList<>();
	private List<ReflectionRelativeLayout> photoLayout = new ArrayList<>();
	/**
	 * headerList, cancelGZImgList, infoTextList and ageTextList are filled by initImgView in tile
	 * order 1 to 8. Index i in each of them belongs to the tile at index i of layoutList.
	 */
	private List<SimpleDraweeView> headerList = new ArrayList<>();
	private List<RelativeLayout> cancelGZImgList = new ArrayList<>();
	private List<TextView> infoTextList = new ArrayList<>();
	private List<TextView> ageTextList = new ArrayList<>();
	/**
	 * The products on offer after the renew filter in requestVipInfo. Indexes 0 to 2 back the
	 * three vip slots, and onClick reads the product id and price from here.
	 */
	private List<BuyVipItemListResponse.BuyVipItems.BuyVipItem> vipProductList = new ArrayList<BuyVipItemListResponse.BuyVipItems.BuyVipItem>();
	/**
	 * Backing list of mVipPrivilegeAdapter. It is refilled in place, so the adapter sees the new
	 * texts after notifyDataSetChanged.
	 */
	private List<String> vipPrivilegeList = new ArrayList<String>();
	private List<ReflectionRelativeLayout> layoutList = new ArrayList<>();
	/**
	 * Purchases from requestUserVipInfo, shared with mVipBuyHistoryAdapter. While the list is not
	 * empty, BACK from the product panel returns to the member info panel instead of leaving the
	 * screen.
	 */
	private List<VIPMemberBean.VIPMemberData.VIPMember> vipBuyList = new ArrayList<>();
	
	/**
	 * Static mail index shared across instances. It starts at 0 once per process, not once per
	 * fragment.
	 * requestMailsInListView restores it.
	 */
	public static int currentSelectMail = 0;
	
	
	
	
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
	
	@ViewInject(R.id.vip1_layout)
	private ReflectionRelativeLayout vip1_layout;
	@ViewInject(R.id.vip2_layout)
	private ReflectionRelativeLayout vip2_layout;
	@ViewInject(R.id.vip3_layout)
	private ReflectionRelativeLayout vip3_layout;
	
	
	@ViewInject(R.id.text_no_data)
	private TextView text_no_data;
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
	// 没有关注的
	@ViewInject(R.id.text_no_guanzhua)
	private RelativeLayout text_no_guanzhua;
	@ViewInject(R.id.text_no_recevie_mails)
	private TextView text_no_recevie_mails;
	
	@ViewInject(R.id.text_pay_content)
	private TextView text_pay_content;
	
	// 选择边框1
	@ViewInject(R.id.listFrame1)
	private LinearLayout listFrame1;
	// 选择边框2
	@ViewInject(R.id.listFrame2)
	private LinearLayout listFrame2;
	// 选择边框3
	@ViewInject(R.id.listFrame3)
	private LinearLayout listFrame3;
	// 选择边框4
	@ViewInject(R.id.listFrame4)
	private LinearLayout listFrame4;
	
	/**
	 * BACK from the privilege list returns to the panel this names and focuses the button that
	 * opened it.
	 */
	private boolean whereIntoVipList;
	/**
	 * True while the grid shows the members this user follows: row 1 of the follow menu, request
	 * type 0. Only in this state does the remove button toggle edit mode.
	 */
	private boolean isMeGuanzhu;
	
	
	/**
	 * Left null rather than empty, so code that reads it must check for null before the first
	 * load. The three lists below start empty and can be used at once.
	 */
	// 用户信息
	private ArrayList<UserCenterDetailItem> userInfoList = null;
	// 打招呼
	private ArrayList<UserCenterDetailItem> userInfoListsayhi = new ArrayList<UserCenterDetailItem>();
	// 谁看过我
	private ArrayList<UserCenterDetailItem> userInfoListlike = new ArrayList<UserCenterDetailItem>();
	// 收藏
	private ArrayList<UserCenterDetailItem> userInfoListcollect = new ArrayList<UserCenterDetailItem>();

	/**
	 * Messages of the open conversation, appended page after page, so message number n is at index
	 * n-1. The list is emptied only when a new conversation opens from the mail list.
	 */
	private List<ReadMailBean.MailData.Mail> mailDetailsList = new ArrayList<>();
	// 收信邮件列表
	/**
	 * Both mail loaders append to this list and never replace it, so a caller must empty it before
	 * a fresh load or mails repeat.
	 * This list is indexed by mailSelected when a reply is sent.
	 */
	private List<MailListBean.MailData.Mail> receiveMailList = new ArrayList<>();
	/**
	 * These three also start null and need a null check before use.
	 * faList and brList hold the last non-empty page loaded for the followed list and for history;
	 * requestCancelGuanZhu removes from faList by position.
	 */
	// 关注列表
	private List<FavoritesBean.FavoritesData.Favorites> faList = null;
	// 浏览历史列表
	private List<BrowsingHistoryBean.BrowsingHistoryData.BrowsingHistory> brList = null;
	private List<UserVideoBean.VideoListData.Video> videoList = null;

	/**
	 * All adapters start null. Each must be created before it is set on a ListView or told its
	 * data changed.
	 */
	// 填充用户信息列表的Adapter
	private UserInfoAdapter userinfoAdapter = null;
	/**
	 * The received and sent mail adapters both read receiveMailList; requestMails sets whichever
	 * one matches the mailbox on mailListView.
	 */
	private ReceiveMailAdapter mMailAdapter = null;
	private SendMailAdapter mSendMailAdapter = null;
	private VipPrivilegeAdapter mVipPrivilegeAdapter = null;
	private VipBuyHistoryAdapter mVipBuyHistoryAdapter = null;
	

	/**
	 * Id of the menu frame now in front (R.id.listFrame1 to 4), set by keyLeft. It is 0 until the
	 * first rotation, and then none of the key branches that read it match.
	 */
	private int nowFrameId = 0;
	
	/**
	 * True for row 0 of the history menu (request viewType 1), false for row 1 (viewType 0). The
	 * paging keys rebuild the request type from it.
	 */
	private boolean isIsee;
	/**
	 * True while the sent mailbox (sort 2) is shown. Mail paging and the row marked in the mail
	 * menu follow it.
	 */
	private boolean isSendMail;

	/**
	 * Module id read from jyapplication when the view starts. It picks the front menu and the
	 * first panel.
	 */
	private int initId;
	
	// 三张图片这里滚动的尺度
	// 声明一个绘画获得的焦点缩放的数组，这个是：（左边距、上边距)
	private int[][] drawScal = { { 6, 36 }, { 22, 52 }, { 38, 68 }, { 54, 84 } };
	
	/**
	 * Page numbers are 1-based. totalMailDetailsPageNum stays 0 until it is set, so until then the
	 * current page is past the total.
	 */
	// 消息详情界面的初始页数
	private int currentMailDetailsPageNum = 1;
	// 消息详情界面的总页数
	private int totalMailDetailsPageNum;
	/**
	 * The upper page bound for every paged view here: photos, videos, both grids and the mail
	 * list. They all share currentMailsPageNum, so the two must be reloaded together when the
	 * panel changes.
	 * Overwritten by whichever list answered last, so it only matches the page count of the list
	 * currently on screen.
	 */
	private int totalMailsPageNum;
	/**
	 * Also 1-based. totalMailsPageNum stays 0 until it is loaded.
	 * Shared by the photo, video, mail, favorites and browsing history lists. showPoint reads both
	 * counters to decide which arrows to show.
	 */
	private int currentMailsPageNum = 1;
	private int userSayHiCount;
	private int userLikeMeCount;
	/**
	 * Message numbering inside the mail details starts at 1, not 0.
	 */
	// 消息详情界面的初始消息数目
	private int currentMailsDetailsMsgNum = 1;
	/**
	 * The mail list row that is reselected when BACK closes the mail details panel.
	 * Index into receiveMailList of the mail whose conversation requestMailsDetails opens; it must
	 * be below receiveMailList.size().
	 */
	private int mailSelected;
	
	private boolean isFirstLeft = true;
	/**
	 * True when the three slots show photos, false for videos. It decides which loader the paging
	 * keys call, whether a focused slot shows its play overlay, and whether a slot click plays.
	 */
	private boolean isInPhoto;
	/**
	 * An int rather than a boolean so it can start at -1, a value apart from both 0 and 1, until a
	 * real state is stored.
	 * Neither the favorites branch nor the history branch runs until the value is set to 1 or 0.
	 */
	private int isGuanzhu = -1;
	/**
	 * Edit mode of the followed-members grid. While true, each filled tile shows its remove badge
	 * and a tile click asks to unfollow instead of opening the profile. Every showMessage ends it.
	 */
	private boolean isCancelGuanzhuVi = false;
	/**
	 * Row selected in the privilege or purchase list, from onItemSelected. It is set to -1
	 * whenever one of those lists is opened, so an older row does not count as the first or last
	 * row.
	 */
	private int listCurrentSelect = -1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	/**
	 * Only logs the two codes; no result is read.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		LogUtils.e("onActivityResult" + requestCode + "===" + resultCode);

	}

	/**
	 * The index goes into the arguments bundle, which Android keeps when it recreates the
	 * fragment. getShownIndex reads it back and gives 0 when it is absent.
	 */
	public static UserCenterDetailFragment newInstance(int index) {
		UserCenterDetailFragment details = new UserCenterDetailFragment();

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
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.usercenter_detail, container, false);
		// inject must run before the focus setup, because that setup reads injected fields such as
		// page1_item1 and vip1_layout.
		ViewUtils.inject(this, view);
		initFocusView(view, container); // 带反射层图片的焦点
		initFocusViewInGuanZhu(view, container); // 关注页面的焦点
		initFocusViewVip(view, container); // VIP页面的焦点

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The order matters. initValue sets the menu adapters that initselectItem casts, and
		// initView then reads the module id to rotate the menus and load the first panel.
		initValue();
		initselectItem();
		initView();
	}

	private void initView() {
		// Values left in jyapplication by other screens. The module id decides which menu comes to
		// the front and what loads first.
		initId = jyapplication.getModuleId();
		userSayHiCount = jyapplication.getUserSayHiCount();
		userLikeMeCount = jyapplication.getUserLikeMeCount();
		cancel_guanzhu.setOnClickListener(this);
		pLoginOut.setOnClickListener(this);

		// Must run before initDataAndFocus, whose display methods index the header, text and badge
		// lists filled here.
		initImgView();

		initAnimation(initId);
		initDataAndFocus(initId);
	}

	@SuppressLint("NewApi")
	private void initFocusViewInGuanZhu(View v, ViewGroup container) {
		// Looks up the same view as focusLayout. This reference carries the border settings used
		// for the eight follow and history tiles.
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
			// Copied into a final local so each click listener keeps its own tile index.
			final int position = i;
			layoutList.get(position).setOnFocusChangeListener(this);
			// The tile's position is used as the index into faList or brList, so layoutList must stay in
			// the same 1 to 8 order as the tiles on screen.
			layoutList.get(position).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {

					// 跳转到用户信息详情页
					if (isGuanzhu == 1) {
						// faList is null until a page loads, and a tile index at or past its size
						// has no member, so such clicks do nothing.
						if (faList == null || position >= faList.size()) { // 出错
							return;
						} else if (isMeGuanzhu) {
							if (isCancelGuanzhuVi) {
								// In edit mode the click opens the unfollow dialog for this tile's
								// member and does not leave the screen.
								jyapplication.setFaOrBrSelect(position);
								createCancelGuanzhuDailog(position);
							} else {
								// Hands the detail page what it needs to come back: the member,
								// origin 5 for follows, setFirst(false) for the followed-by-me
								// row, the tile, the page list and both page numbers. On return
								// initDataAndFocus reads these back instead of requesting the list
								// again.
								jyapplication.setMemberId(faList.get(position)
										.getMemberId());
								jyapplication.setWhereIntoDetailsPage(5);// 5
								jyapplication.setFirst(false);
								jyapplication.setFaOrBrSelect(position);
								jyapplication.setFaList(faList);
								jyapplication
										.setCurrentFaOrBrPageNo(currentMailsPageNum);
								jyapplication
										.setTotalFaOrBrPageNo(totalMailsPageNum);
								go2UserInfo();
							}

						} else {
							// The same hand-over for the followers row; setFirst(true) makes the
							// return restore row 0 of the follow menu.
							jyapplication.setMemberId(faList.get(position)
									.getMemberId());
							jyapplication.setWhereIntoDetailsPage(5);// 5
							jyapplication.setFirst(true);
							jyapplication.setFaOrBrSelect(position);
							jyapplication.setFaList(faList);
							jyapplication
									.setCurrentFaOrBrPageNo(currentMailsPageNum);
							jyapplication
									.setTotalFaOrBrPageNo(totalMailsPageNum);
							go2UserInfo();
						}

					}

					if (isGuanzhu == 0) {
						if (brList == null || position >= brList.size()) {
							return;
						} else {
							// History hand-over with origin 6. isIsee decides, through setFirst,
							// which of the two history rows the return restores.
							jyapplication.setMemberId(brList.get(position)
									.getMemberId());
							jyapplication.setWhereIntoDetailsPage(6);// 6
							if (isIsee) {
								jyapplication.setFirst(true);
							} else {
								jyapplication.setFirst(false);
							}
							jyapplication.setBrList(brList);
							jyapplication.setFaOrBrSelect(position);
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
		// The three mail detail buttons are wired here together with the grid; onClick tells them
		// apart by id.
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
		focusViewVip.setBorderViewSize(18,
				(int) getResources().getDimension(R.dimen.focus_h1));
		focusViewVip.setBorderTV(false);
		focusViewVip.setBorderShow(true);

		// The product slots and the VIP buttons all go to onClick, which tells them apart by id.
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
		// In video mode a slot's play overlay shows only while that slot holds focus. In photo
		// mode the callbacks leave the overlays as they are.
		focusView.setOnFocusRelativeLayoutCallBack(new FocusRelativeLayout.FocusRelativeLayoutCallBack() {
			@Override
			public void onFirstFocusInChild(ReflectionRelativeLayout reflectionRelativeLayout) {
				super.onFirstFocusInChild(reflectionRelativeLayout);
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

	/**
	 * Maps the module id to the frame passed to keyLeft, which brings the frame before that one to
	 * the front. Module 1 shows the user info menu (listFrame1), 2 the mail menu (listFrame4), 3
	 * the follow menu (listFrame3) and 4 the history menu (listFrame2). Any other id leaves the
	 * menus where they are.
	 */
	void initAnimation(int initid) {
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
	 * Marks row 0 in the menu of the current module and clears the mark (-1) in the other three.
	 * Module 1 is listUserinfo, 2 listGreet, 3 listCollect and 4 listFav. The casts rely on the
	 * UserInfoAdapters that initValue set.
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
	 * Focus moves posted from replies and display methods. Message 0 focuses the first VIP
	 * product, 1 refocuses the stored follow or history tile through setFocus, and 2 focuses the
	 * first photo slot. Posting runs the move after the current callback has finished changing
	 * visibility.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				// Focus goes to the first product, and the user info menu is made focusable again
				// so LEFT can return to it.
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
				// The border is hidden first. If pic1 already holds focus, a focus request would
				// change nothing, so the border is shown directly instead.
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

    private void initValue() {
        photoImgViewList.add(pic1);
        photoImgViewList.add(pic2);
        photoImgViewList.add(pic3);
        photoLayout.add(pic1Layout);
        photoLayout.add(pic2Layout);
        photoLayout.add(pic3Layout);
        pic1Layout.setOnClickListener(this);
        pic2Layout.setOnClickListener(this);
        pic3Layout.setOnClickListener(this);
        // Rows of the user info menu. Item ids 0 to 5 are the item_pos values that showMessage
        // switches on for listFrame1, in this order.
        userInfoList = new ArrayList<UserCenterDetailItem>();
        UserCenterDetailItem itemMyfile1 = new UserCenterDetailItem();
        itemMyfile1.setUserInfoItemId(0);
        itemMyfile1.setUserInfoItem("基本资料");
        userInfoList.add(itemMyfile1);
        UserCenterDetailItem itemMyfile2 = new UserCenterDetailItem();
        itemMyfile2.setUserInfoItemId(1);
        itemMyfile2.setUserInfoItem("择偶要求");
        userInfoList.add(itemMyfile2);
        UserCenterDetailItem itemMyfile3 = new UserCenterDetailItem();
        itemMyfile3.setUserInfoItemId(2);
        itemMyfile3.setUserInfoItem("我的相册");
        userInfoList.add(itemMyfile3);
        UserCenterDetailItem itemMyfile4 = new UserCenterDetailItem();
        itemMyfile4.setUserInfoItemId(3);
        itemMyfile4.setUserInfoItem("我的视频");
        userInfoList.add(itemMyfile4);
        UserCenterDetailItem itemMyfile5 = new UserCenterDetailItem();
        itemMyfile5.setUserInfoItemId(4);
        itemMyfile5.setUserInfoItem("我的会员");
        userInfoList.add(itemMyfile5);
        UserCenterDetailItem itemMyfile6 = new UserCenterDetailItem();
        itemMyfile6.setUserInfoItemId(5);
        itemMyfile6.setUserInfoItem("我的账号");
        userInfoList.add(itemMyfile6);

        // The mail menu holds a single row.
        UserCenterDetailItem itemMail = new UserCenterDetailItem();
        itemMail.setUserInfoItemId(0);
        itemMail.setUserInfoItem("我的邮件");
        userInfoListsayhi.add(itemMail);

        // Follow menu: row 0 lists who follows this user and row 1 the members this user follows.
        // They match request types 1 and 0 in showMessage.
        UserCenterDetailItem itemFollowers = new UserCenterDetailItem();
        itemFollowers.setUserInfoItemId(0);
        itemFollowers.setUserInfoItem("关注我的人");
        userInfoListcollect.add(itemFollowers);

        UserCenterDetailItem itemFollowing = new UserCenterDetailItem();
        itemFollowing.setUserInfoItemId(1);
        itemFollowing.setUserInfoItem("我关注的人");
        if (userLikeMeCount > 0) {
            itemFollowing.setUserMessageCount(userLikeMeCount);
        }
        userInfoListcollect.add(itemFollowing);

        // History menu: row 0 lists the members this user viewed and row 1 the members who viewed
        // this user.
        UserCenterDetailItem itemViewed = new UserCenterDetailItem();
        itemViewed.setUserInfoItemId(0);
        itemViewed.setUserInfoItem("我看过的");
        UserCenterDetailItem itemViewers = new UserCenterDetailItem();
        itemViewers.setUserInfoItemId(1);
        itemViewers.setUserInfoItem("看过我的");
        userInfoListlike.add(itemViewed);
        userInfoListlike.add(itemViewers);
        // Both mail adapters share receiveMailList, so clearing it once empties whichever adapter
        // is on mailListView.
        mMailAdapter = new ReceiveMailAdapter(getActivity(), receiveMailList);
        mSendMailAdapter = new SendMailAdapter(getActivity(), receiveMailList);
        mSendMailAdapter.setmHandler(this);
        mMailAdapter.setmHandler(this);
        mailListView.setAdapter(mMailAdapter);
        mailListView.setItemsCanFocus(true);
        mailListView.setOnItemSelectedListener(this);
        // The purchase and privilege adapters keep the fragment's own lists, which later requests
        // refill in place.
        mVipBuyHistoryAdapter = new VipBuyHistoryAdapter(getActivity(), vipBuyList);
        vip_buy_history_listview.setAdapter(mVipBuyHistoryAdapter);
        vip_buy_history_listview.setOnItemSelectedListener(this);
        mVipPrivilegeAdapter = new VipPrivilegeAdapter(getActivity(), vipPrivilegeList);
        vip_product_privilege_list.setAdapter(mVipPrivilegeAdapter);
        vip_product_privilege_list.setOnItemSelectedListener(this);
        // Each menu gets its own UserInfoAdapter, tied to a shine image and a list frame, and the
        // menu of the current module requests focus. The userinfoAdapter field ends up holding the
        // last one created, the user info menu's.
        if (userInfoList != null) {
            if(userInfoListsayhi.get(0)!=null&&userInfoListsayhi.get(0).getUserInfoItem()!=null){
                userinfoAdapter = null;
                // 设置用户列表
                userinfoAdapter = new UserInfoAdapter(getActivity());
                userinfoAdapter.setData(userInfoListsayhi);
                userinfoAdapter.setItemShineImageView(imgShine4);
                userinfoAdapter.setListFrame(listFrame4);
                userinfoAdapter.setMsgUi(this);
                listGreet.setAdapter(userinfoAdapter);
                listGreet.setItemsCanFocus(true);
                if(jyapplication.getModuleId()==2){
                    listGreet.requestFocus();
                }
            }else{
                listFrame4.setFocusable(true);
                listFrame4.setOnFocusChangeListener(this);
            }
            if(userInfoListcollect.get(0)!=null&&userInfoListsayhi.get(0).getUserInfoItem()!=null){
                userinfoAdapter = null;
                // 设置用户列表
                userinfoAdapter = new UserInfoAdapter(getActivity());
                userinfoAdapter.setData(userInfoListcollect);
                userinfoAdapter.setItemShineImageView(imgShine3);
                userinfoAdapter.setListFrame(listFrame3);
                userinfoAdapter.setMsgUi(this);
                listCollect.setAdapter(userinfoAdapter);
                listCollect.setItemsCanFocus(true);
                if(jyapplication.getModuleId()==3){
                    listCollect.requestFocus();
                }
            }else{
                listFrame3.setFocusable(true);
                listFrame3.setOnFocusChangeListener(this);
            }

            if(userInfoListlike.get(0)!=null&&userInfoListcollect.get(0).getUserInfoItem()!=null){
                userinfoAdapter = null;
                // 设置用户列表
                userinfoAdapter = new UserInfoAdapter(getActivity());
                userinfoAdapter.setData(userInfoListlike);
                userinfoAdapter.setItemShineImageView(imgShine2);
                userinfoAdapter.setListFrame(listFrame2);
                userinfoAdapter.setMsgUi(this);
                listFav.setAdapter(userinfoAdapter);
                listFav.setItemsCanFocus(true);
                if(jyapplication.getModuleId()==4){
                    listFav.requestFocus();
                }
            }else{
                listFrame2.setFocusable(true);
                listFrame2.setOnFocusChangeListener(this);
            }

            if(userInfoList.get(0)!=null&&userInfoListlike.get(0).getUserInfoItem()!=null){
                userinfoAdapter = null;
                // 设置用户列表
                userinfoAdapter = new UserInfoAdapter(getActivity());
                userinfoAdapter.setData(userInfoList);
                userinfoAdapter.setItemShineImageView(imgShine1);
                userinfoAdapter.setListFrame(listFrame1);
                userinfoAdapter.setMsgUi(this);
                listUserinfo.setAdapter(userinfoAdapter);
                listUserinfo.setItemsCanFocus(true);
                if(jyapplication.getModuleId()==1){
                    listUserinfo.requestFocus();
                }
            }else{
                listFrame1.setFocusable(true);
                listFrame1.setOnFocusChangeListener(this);
            }

        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPageStart and onPageEnd use the same page name, so each pair brackets one stretch of
        // the fragment in the foreground.
        BIInterface.onPageStart("个人中心详情");
    }

    @Override
    public void onPause() {
        super.onPause();
        BIInterface.onPageEnd("个人中心详情");
    }

    void hideLayout() {
        new CustomToast(jyapplication.getApplicationContext(), "很抱歉，未找到您查询的结果!").show();
        say_hi_like.setVisibility(View.GONE);
    }

    /**
     * Puts the default picture behind each of the three slots before a photo or video page loads.
     */
    private void clearPhotoAndVideoImg() {
        for (ImageView view : photoImgViewList) {
            view.setBackgroundResource(R.drawable.img_recommd_deafult_bg);
        }
    }

    /**
     * Opens the first panel of a module. Every panel is hidden first, then exactly one is shown or
     * requested.
     */
    private void initDataAndFocus(int id) {
        cancel_guanzhu.setVisibility(View.GONE);
        text_cancel_guanzhu.setVisibility(View.GONE);
        say_hi_like.setVisibility(View.GONE);
        usercenter_content_privateinfo.setVisibility(View.GONE);
        usercenter_content_privatereq.setVisibility(View.GONE);
        usercenter_content_tag.setVisibility(View.GONE);
        usercenter_content_photolist.setVisibility(View.GONE);
        usercenter_content_loginout.setVisibility(View.GONE);
        usercenter_content_vip.setVisibility(View.GONE);
        usercenter_content_buy_vip_history.setVisibility(View.GONE);
        usercenter_content_vip_pay.setVisibility(View.GONE);
        usercenter_content_user_vip_info.setVisibility(View.GONE);
        // Paging starts over at page 1 of 1. A restored follow or history list overwrites both
        // values with its saved numbers.
        currentMailsPageNum = 1;
        totalMailsPageNum = 1;
        switch (id) {
            case 1: // 用户资料
                // A pending request to open VIP is used up here: the flag is cleared, and row 4
                // (我的会员) opens the products instead of the profile.
                if (jyapplication.isOpenVip()) {
                    jyapplication.setOpenVip(false);
                    listUserinfo.requestFocus();
                    listUserinfo.setSelection(4);
                    requestVipInfo();
                    ((UserInfoAdapter) listUserinfo.getAdapter()).setOldClickPosition(4);
                    usercenter_content_vip.setVisibility(View.VISIBLE);
                }else{
                    listUserinfo.requestFocus(0);
                    usercenter_content_privateinfo.setVisibility(View.VISIBLE);
                    requestUserPrivateInfo();
                }
                break;
            case 2: // 我的邮件
                // Mail opens on the received mailbox, page 1.
                isSendMail = false;
                listGreet.requestFocus(0);
                say_hi_like.setVisibility(View.VISIBLE);
                requestMails(1, 1);
                break;
            case 3: // 关注
                isGuanzhu = 1;
                // isFirst tells which follow row to restore. True means row 0, the followers
                // (request type 1). False means row 1, the followed members (type 0), which also
                // shows the remove button.
                if (jyapplication.isFirst()) {
                    listCollect.requestFocus(0);
                    isMeGuanzhu = false;
                    // A list saved when a tile opened a detail page is shown again as it was, with
                    // its saved page numbers, so coming back needs no request.
                    if(jyapplication.getFaList()!=null){
                        faList = jyapplication.getFaList();
                        currentMailsPageNum = jyapplication.getCurrentFaOrBrPageNo();
                        totalMailsPageNum = jyapplication.getTotalFaOrBrPageNo();
                        showPoint();
                        displayGuanZhuInfo(1, faList);
                        // The grid border stays hidden until setFocus puts focus on the stored
                        // tile.
                        focusViewGuanZhu.getBorderView().setVisibility(View.INVISIBLE);
                    }else{
                        requestFavoritesList(1, 1);
                    }
                } else {
                    listCollect.requestFocus();
                    listCollect.setSelection(1);
                    isMeGuanzhu = true;
                    if(jyapplication.getFaList()!=null){
                        faList = jyapplication.getFaList();
                        currentMailsPageNum = jyapplication.getCurrentFaOrBrPageNo();
                        totalMailsPageNum = jyapplication.getTotalFaOrBrPageNo();
                        showPoint();
                        displayGuanZhuInfo(0, faList);
                        focusViewGuanZhu.getBorderView().setVisibility(View.INVISIBLE);
                    }else{
                        requestFavoritesList(0, 1);
                    }
                    cancel_guanzhu.setVisibility(View.VISIBLE);
                    text_cancel_guanzhu.setVisibility(View.VISIBLE);
                    text_cancel_guanzhu.setText("取消关注");
                    ((UserInfoAdapter) listCollect.getAdapter()).setOldClickPosition(1);
                }
                usercenter_content_guanzhu.setVisibility(View.VISIBLE);
                text_no_guanzhua.setVisibility(View.GONE);
                break;
            case 4: // 浏览记录
                isGuanzhu = 0;
                // Same as for follows. isFirst true restores row 0 (members this user viewed,
                // viewType 1); false restores row 1 (members who viewed this user, viewType 0).
                if (jyapplication.isFirst()) {
                    listFav.requestFocus(0);
                    if(jyapplication.getBrList()!=null){
                        brList = jyapplication.getBrList();
                        currentMailsPageNum = jyapplication.getCurrentFaOrBrPageNo();
                        totalMailsPageNum = jyapplication.getTotalFaOrBrPageNo();
                        showPoint();
                        displayBrowsingHistoryInfo(brList);
                        focusViewGuanZhu.getBorderView().setVisibility(View.INVISIBLE);
                    }else{
                        requestBrowsingHistoryList(1, 1);
                    }
                    isIsee = true;
                } else {
                    listFav.requestFocus();
                    listFav.setSelection(1);
                    if(jyapplication.getBrList()!=null){
                        brList = jyapplication.getBrList();
                        currentMailsPageNum = jyapplication.getCurrentFaOrBrPageNo();
                        totalMailsPageNum = jyapplication.getTotalFaOrBrPageNo();
                        showPoint();
                        displayBrowsingHistoryInfo(brList);
                        focusViewGuanZhu.getBorderView().setVisibility(View.INVISIBLE);
                    }else{
                        requestBrowsingHistoryList(0, 1);
                    }
                    ((UserInfoAdapter) listFav.getAdapter()).setOldClickPosition(1);
                    isIsee = false;
                }
                usercenter_content_guanzhu.setVisibility(View.VISIBLE);
                text_no_guanzhua.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Refocuses the tile whose index is stored in jyapplication; paging and removal store 0 there.
     * The border is hidden first and shown directly when that tile already holds focus, since
     * requesting focus again would change nothing.
     */
    private void setFocus() {// 焦点状态
        focusViewGuanZhu.getBorderView().setVisibility(View.GONE);
        if (jyapplication.getFaOrBrSelect() == 0) {
            if (page1_item1.hasFocus()) {
                focusViewGuanZhu.getBorderView().setVisibility(View.VISIBLE);
            } else {
                page1_item1.setFocusable(true);
                page1_item1.requestFocus();
            }
        } else {
            if (!layoutList.get(jyapplication.getFaOrBrSelect()).hasFocus()) {
                layoutList.get(jyapplication.getFaOrBrSelect()).setFocusable(true);
                layoutList.get(jyapplication.getFaOrBrSelect()).requestFocus();
            }else{
                focusViewGuanZhu.getBorderView().setVisibility(View.VISIBLE);
            }
        }
    }
    // 上一页下一页指示箭头
    private void showPoint() {
        // Arrow rules, for a total of 3: page 1 shows only the right arrow, page 2 both arrows,
        // page 3 only the left arrow. A total of 0 or 1 hides both. A page above the total matches
        // none of the branches and leaves the arrows as they were.
        if (totalMailsPageNum <= 1) {
            left_point.setVisibility(View.INVISIBLE);
            right_point.setVisibility(View.INVISIBLE);
        }
        if (totalMailsPageNum > 1) {
            if (currentMailsPageNum == totalMailsPageNum) {
                left_point.setVisibility(View.VISIBLE);
                right_point.setVisibility(View.INVISIBLE);
            }
            if (currentMailsPageNum > 1 && currentMailsPageNum < totalMailsPageNum) {
                left_point.setVisibility(View.VISIBLE);
                right_point.setVisibility(View.VISIBLE);
            }
            if (currentMailsPageNum == 1) {
                left_point.setVisibility(View.INVISIBLE);
                right_point.setVisibility(View.VISIBLE);
            }
        }
    }
    /**
     * 获取用户资料
     */
    private void requestUserPrivateInfo() {
        // Uses the profile cached in jyapplication when there is one. Otherwise it requests the
        // logged-in member's profile and caches it on status 1, so later visits skip the request.
        // The same data fills both the profile panel and the mate requirement text.
        if(jyapplication.getmViewThirdPartInfoData()!= null){
            initUserPrivateInfoValue(jyapplication.getmViewThirdPartInfoData());
            initUserPrivateReqValue(jyapplication.getmViewThirdPartInfoData().getObj());
        }else{
            TrueLovePlatform.getInstance(getActivity()).getTheThirdMemberInfo(TrueLovePlatform.getMemberId(),
                    new Response.Listener<ViewThirdPartInfoBean>() {
                        @Override
                        public void onResponse(ViewThirdPartInfoBean arg0) {
                            if (arg0.getStatus() != 1) {
                                new CustomToast(jyapplication.getApplicationContext(), "未获取到用户信息").show();
                            } else {
                                Logger.json(arg0.toString());
                                jyapplication.setmViewThirdPartInfoData(arg0.getData());
                                initUserPrivateInfoValue(arg0.getData());
                                initUserPrivateReqValue(arg0.getData().getObj());
                            }
                        }
                    });
        }

    }

    private void requestUserPrivatePhotoList(int pageNum) {
        // clearMainBtnsFocus here is paired with setMainBtnsFocus in mHandler message 2, which
        // only a non-empty page posts.
        AppUtil.clearMainBtnsFocus();
        mCustomProgressDialog.show();
        text_no_data.setText("");
        // Asks for page pageNum with three photos a page, one for each slot.
        TrueLovePlatform.getInstance(getActivity()).getMemberPhotoList(
                TrueLovePlatform.getMemberId(), pageNum, 3, 1,
                new Response.Listener<MemberPictureBean>() {
                    @Override
                    public void onResponse(MemberPictureBean memberPictureBean) {
                        mCustomProgressDialog.dismiss();
                        // A null reply, a failed status, a null list or an empty page all leave
                        // the three slots and both arrows hidden, with a prompt to upload.
                        if (memberPictureBean == null
                                || memberPictureBean.getStatus() != 1
                                || memberPictureBean.getData().getList() == null
                                || memberPictureBean.getData().getList().size() == 0) {
                            // 用户中心私人照片请求失败或没有照片
                            text_no_data.setText("您还没上传照片哦，赶快去上传吧！");
                            pic1Layout.setVisibility(View.INVISIBLE);
                            pic2Layout.setVisibility(View.INVISIBLE);
                            pic3Layout.setVisibility(View.INVISIBLE);

                            left_point_photo.setVisibility(View.INVISIBLE);
                            right_point_photo.setVisibility(View.INVISIBLE);

                        } else {
                            Logger.json(memberPictureBean.toString());
                            // The reply's page count becomes the shared bound that the paging keys
                            // check. The arrows follow the same rules as showPoint, but for the
                            // photo arrows.
                            totalMailsPageNum = memberPictureBean.getData()
                                    .getTotalPage();
                            if (totalMailsPageNum <= 1) {
                                left_point_photo.setVisibility(View.INVISIBLE);
                                right_point_photo.setVisibility(View.INVISIBLE);
                            }
                            if (totalMailsPageNum > 1) {
                                if (currentMailsPageNum == totalMailsPageNum) {

                                    left_point_photo
                                            .setVisibility(View.VISIBLE);
                                    right_point_photo
                                            .setVisibility(View.INVISIBLE);
                                }
                                if (currentMailsPageNum > 1
                                        && currentMailsPageNum < totalMailsPageNum) {
                                    left_point_photo
                                            .setVisibility(View.VISIBLE);
                                    right_point_photo
                                            .setVisibility(View.VISIBLE);
                                }
                                if (currentMailsPageNum == 1) {
                                    left_point_photo
                                            .setVisibility(View.INVISIBLE);
                                    right_point_photo
                                            .setVisibility(View.VISIBLE);
                                }
                            }
                            // At most three pictures are shown, one per slot, and the slots past
                            // the list are hidden. For example, a page of 2 leaves slot index 2
                            // hidden.
                            for (int i = 0; i < memberPictureBean.getData()
                                    .getList().size(); i++) {
                                if (i == 3) {
                                    break;
                                }
                                photoLayout.get(i).setVisibility(View.VISIBLE);
                                photoImgViewList
                                        .get(i)
                                        .setImageURI(
                                                Uri.parse(TrueLovePlatform
                                                        .getOtherSizePhoto(
                                                                6,
                                                                memberPictureBean
                                                                        .getData()
                                                                        .getList()
                                                                        .get(i)
                                                                        .getPhotopath())));
                            }
                            if (memberPictureBean.getData().getList().size() <= 3) {
                                for (int j = memberPictureBean.getData()
                                        .getList().size(); j < 3; j++) {
                                    photoLayout.get(j).setVisibility(
                                            View.INVISIBLE);
                                }
                            }
                            mHandler.sendEmptyMessage(2);
                        }
                    }
                });
    }


    /**
     * position is the position in faList of the favourite being removed and memberId the member
     * unfollowed. The local list changes only on status 1, so it keeps matching the server.
     */
    private void requestCancelGuanZhu(final int position, int memberId) {

        mCustomProgressDialog.show();
        TrueLovePlatform.getInstance(getActivity()).cancelFavorites(memberId, 1,
                new Response.Listener<CancelFavoritesBean>() {
                    @Override
                    public void onResponse(CancelFavoritesBean arg0) {
                        mCustomProgressDialog.dismiss();
                        if (arg0 != null ) {
                            if(arg0.getStatus() != 1) {
                                new CustomToast(
                                        jyapplication
                                                .getApplicationContext(),
                                        "取消关注失败！").show();
                            }else {
                                new CustomToast(
                                        jyapplication
                                                .getApplicationContext(),
                                        "取消关注成功！").show();
                                // Worked example: page 3 held one followed member. Removing it
                                // empties faList, so page 2 is reloaded. On page 1, focus goes to
                                // the remove button and page 1 is reloaded. In both cases the tile
                                // to refocus is reset to 0.
                                faList.remove(position);
                                if (faList.size() == 0) {
                                    if (currentMailsPageNum > 1) {
                                        currentMailsPageNum--;
                                    }else {
                                        cancel_guanzhu.requestFocus();
                                    }
                                }
                                jyapplication.setFaOrBrSelect(0);
                                requestFavoritesList(0, currentMailsPageNum);
                            }
                        }

                    }
                });
    }

    private void requestUserPrivateVideoList(int pageNum) {

        mCustomProgressDialog.show();
        text_no_data.setText("");
        // The video request takes only the member id, with no page number. The reply's page count
        // still drives the arrows.
        TrueLovePlatform.getInstance(getActivity()).getMemberVideoList(TrueLovePlatform.getMemberId(),
                new Response.Listener<UserVideoBean>() {
                    @Override
                    public void onResponse(UserVideoBean userVideoBean) {
                        mCustomProgressDialog.dismiss();
                        if (userVideoBean == null
                                || userVideoBean.getStatus() != 1
                                || userVideoBean.getData().getList() == null
                                || userVideoBean.getData().getList().size() == 0) {
                            text_no_data.setText("您还没上传视频哦，赶快去上传吧！");
                            pic1Layout.setVisibility(View.INVISIBLE);
                            pic2Layout.setVisibility(View.INVISIBLE);
                            pic3Layout.setVisibility(View.INVISIBLE);

                            left_point_photo.setVisibility(View.INVISIBLE);
                            right_point_photo.setVisibility(View.INVISIBLE);

                        } else {
                            Logger.json(userVideoBean.toString());
                            // videoList keeps the reply's list, so a slot click can look up its
                            // video path.
                            videoList = userVideoBean.getData().getList();
                            totalMailsPageNum = userVideoBean.getData()
                                    .getTotalPage();
                            if (totalMailsPageNum <= 1) {
                                left_point_photo.setVisibility(View.INVISIBLE);
                                right_point_photo.setVisibility(View.INVISIBLE);
                            }
                            if (totalMailsPageNum > 1) {
                                if (currentMailsPageNum == totalMailsPageNum) {

                                    left_point_photo
                                            .setVisibility(View.VISIBLE);
                                    right_point_photo
                                            .setVisibility(View.INVISIBLE);
                                }
                                if (currentMailsPageNum > 1
                                        && currentMailsPageNum < totalMailsPageNum) {
                                    left_point_photo
                                            .setVisibility(View.VISIBLE);
                                    right_point_photo
                                            .setVisibility(View.VISIBLE);
                                }
                                if (currentMailsPageNum == 1) {
                                    left_point_photo
                                            .setVisibility(View.INVISIBLE);
                                    right_point_photo
                                            .setVisibility(View.VISIBLE);
                                }
                            }
                            for (int i = 0; i < userVideoBean.getData()
                                    .getList().size(); i++) {
                                if (i == 3) {
                                    break;
                                }
                                // Slot i shows the still picture from getPhotoPath; the playable
                                // path is read from videoList when the slot is clicked.
                                photoLayout.get(i).setVisibility(View.VISIBLE);
                                photoImgViewList
                                        .get(i)
                                        .setImageURI(
                                                Uri.parse(userVideoBean
                                                        .getData()
                                                        .getList()
                                                        .get(i)
                                                        .getPhotoPath()));
                            }
                            if (userVideoBean.getData().getList().size() <= 3) {
                                for (int j = userVideoBean.getData()
                                        .getList().size(); j < 3; j++) {
                                    photoLayout.get(j).setVisibility(
                                            View.INVISIBLE);
                                }
                            }
                            mHandler.sendEmptyMessage(2);
                        }
                    }
                });
    }

    private void requestUserPrivateReq() {

        if (jyapplication.getPriUserReq() == null) {// 获取用户征婚条件并保存起来

            TrueLovePlatform.getInstance(getActivity())
                    .getMateConditionInfomation(

                            new Response.Listener<MateConditionBean>() {
                                @Override
                                public void onResponse(
                                        MateConditionBean arg0) {
                                    if (arg0 != null) {
                                        if (arg0.getStatus() != 1) {
                                            new CustomToast(
                                                    jyapplication
                                                            .getApplicationContext(),
                                                    "未获取到用户信息")
                                                    .show();
                                        } else {
                                            jyapplication.setPriUserReq(arg0
                                                    .getData());
                                        }
                                    }
                                }
                            });
        }
    }

    private void requestUserPrivateLoginOut() {

        mCustomProgressDialog.show();
        TrueLovePlatform.getInstance(getActivity()).LogoutLovePlatform(
                new Response.Listener<LogoOutBean>() {
                    @Override
                    public void onResponse(LogoOutBean arg0) {
                        mCustomProgressDialog.dismiss();
                        if (arg0 != null ) {
                            if(arg0.getStatus() != 1) {
                                new CustomToast(
                                        jyapplication
                                                .getApplicationContext(),
                                        "退出失败！").show();
                            }else {
                                // After a successful logout, the mate conditions are reset with
                                // "-1" and -1 for every field. The reply to that request, not this
                                // one, resets the main screen.
                                setMateConditionInfomation("-1", -1, -1, -1, -1,
                                        -1, -1, -1);
                                new CustomToast(
                                        jyapplication
                                                .getApplicationContext(),
                                        "退出成功！").show();

                            }
                        }

                    }
                });
    }

    private void requestMails(int sort, int page) {
        mCustomProgressDialog.show();
        // Loads page page of mailbox sort (1 received, 2 sent), 100 mails a request, and appends
        // it to receiveMailList.
        TrueLovePlatform.getInstance(getActivity()).getMailList(sort, page, 100,
                new Response.Listener<MailListBean>() {
                    @Override
                    public void onResponse(MailListBean mailListBean) {
                        mCustomProgressDialog.dismiss();

                        if (mailListBean != null) {
                            Logger.json(mailListBean.toString());
                            if (mailListBean.getData().getList() != null) {


                                // An empty page shows the no-mail text, and fewer than three mails
                                // hide the scroll hint beside the list.
                                if (mailListBean.getData().getList().size() == 0) {
                                    text_no_recevie_mails.setVisibility(View.VISIBLE);
                                }

                                if (mailListBean.getData().getList().size() < 3) {
                                    img_listview_point_mail_list.setVisibility(View.GONE);
                                }



                                // The mail total replaces the shared page bound, which DOWN paging
                                // checks.
                                totalMailsPageNum = mailListBean.getData().getTotalPage();

                                receiveMailList.addAll(mailListBean.getData()
                                        .getList());

                                // The adapter that matches the mailbox is set on the list; both
                                // adapters read the same receiveMailList.
                                if (sort == 1) {
                                    mailListView.setAdapter(mMailAdapter);
                                    mMailAdapter.notifyDataSetChanged();// 先新增数据再列表刷新，数据的处理一定要放在前面，否则界面刷新就会丢失更新结果
                                }

                                if (sort == 2) {
                                    mailListView.setAdapter(mSendMailAdapter);
                                    mSendMailAdapter.notifyDataSetChanged();// 先新增数据再列表刷新，数据的处理一定要放在前面，否则界面刷新就会丢失更新结果
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 请求邮件列表并选中当前邮件
     *
     * @param sort 1=收到的，2=发送的
     */

    private void requestMailsInListView(int sort, int page) {
        // Used by DOWN paging. It appends the next page, then puts focus back on the list at
        // currentSelectMail. An empty or missing page changes nothing.
        mCustomProgressDialog.show();
        TrueLovePlatform.getInstance(getActivity()).getMailList(sort, page, 100,
                new Response.Listener<MailListBean>() {
                    @Override
                    public void onResponse(MailListBean mailListBean) {
                        mCustomProgressDialog.dismiss();

                        if (mailListBean != null) {
                            Logger.json(mailListBean.toString());
                            if (mailListBean.getData().getList() != null
                                    && mailListBean.getData().getList().size() != 0) {

                                receiveMailList.addAll(mailListBean.getData()
                                        .getList());

                                if (sort == 1) {
                                    mailListView.setAdapter(mMailAdapter);
                                    mMailAdapter.notifyDataSetChanged();
                                    mailListView.setFocusable(true);
                                    mailListView.requestFocus();
                                    mailListView.setSelection(currentSelectMail);
                                }

                                if (sort == 2) {
                                    mailListView.setAdapter(mSendMailAdapter);

                                    mSendMailAdapter.notifyDataSetChanged();
                                    mailListView.setFocusable(true);
                                    mailListView.requestFocus();
                                    mailListView.setSelection(currentSelectMail);
                                }
                            }
                        }
                    }
                });
    }

    private void requestMailsDetails(int page) {
        clearMailDetailsInfo();
        // An empty receiveMailList sends no request and leaves the details cleared. Otherwise it
        // loads page page of the conversation with the member of receiveMailList[mailSelected],
        // 100 messages a page.
        if (receiveMailList.size() != 0) {
            mCustomProgressDialog.show();
            TrueLovePlatform.getInstance(getActivity()).readMailContext(
                    receiveMailList.get(mailSelected).getMemberId(), page, 100,
                    new Response.Listener<ReadMailBean>() {
                        @Override
                        public void onResponse(ReadMailBean readMailBean) {
                            mCustomProgressDialog.dismiss();
                            // A null reply, a status other than 1, a null list and an empty list
                            // all end in the same toast.
                            if (readMailBean == null || readMailBean.getStatus() != 1) {
                                new CustomToast(
                                        jyapplication
                                                .getApplicationContext(),
                                        "未获取到邮件详情").show();
                            } else {
                                Logger.json(readMailBean.toString());
                                if (readMailBean.getData().getList() == null) {
                                    new CustomToast(
                                            jyapplication
                                                    .getApplicationContext(),
                                            "未获取到邮件详情").show();
                                } else {
                                    if (readMailBean.getData().getList()
                                            .size() == 0) {
                                        new CustomToast(
                                                jyapplication
                                                        .getApplicationContext(),
                                                "未获取到邮件详情").show();
                                    } else {
                                        // Worked example: page 1 returned 100 messages and next
                                        // was pressed on number 100. Number 101 and page 2 are
                                        // requested, and the new page's first message lands at
                                        // index 100, which is 101 minus 1, so pre and next keep
                                        // indexing one list.
                                        totalMailDetailsPageNum = readMailBean.getData().getTotalPage();

                                        mailDetailsList.addAll(readMailBean
                                                .getData().getList());

                                        text_from_user_id.setText("会员"
                                                + receiveMailList.get(
                                                mailSelected).getMemberId());

                                        // A second request fills the sender line as city, age,
                                        // height and salary. It runs alongside this reply, and a
                                        // failed answer leaves the line empty.
                                        TrueLovePlatform.getInstance(getActivity()).getTheThirdMemberInfo(
                                                receiveMailList.get(
                                                        mailSelected).getMemberId(), new Response.Listener<ViewThirdPartInfoBean>() {
                                                    @Override
                                                    public void onResponse(ViewThirdPartInfoBean viewThirdPartInfoBean) {
                                                        if (viewThirdPartInfoBean != null && viewThirdPartInfoBean.getStatus() == 1) {
                                                            text_from_user_de.setText(viewThirdPartInfoBean.getData().getMain().getWorkCity()
                                                                    + "，" + viewThirdPartInfoBean.getData().getMain().getAge() + "岁" + "，" + viewThirdPartInfoBean.getData().getAbout().getHeight() + "，" + viewThirdPartInfoBean.getData().getAbout().getSalary());
                                                        }
                                                    }
                                                });
                                        from_header_in_mail_details
                                                .setImageURI(Uri
                                                        .parse(receiveMailList
                                                                .get(mailSelected)
                                                                .getPhoto()));
                                        initMailDetailsInfo(readMailBean
                                                .getData().getList().get(0));

                                    }
                                }
                            }
                        }
                    });
        }
    }

    private void requestFavoritesList(final int type, int pageNumber) {
        // Loads page pageNumber of a follow list, 8 members a page to match the 8 tiles. Type 1 is
        // who follows this user, type 0 whom this user follows.
        focusViewGuanZhu.getBorderView().setVisibility(View.INVISIBLE);
        // The tiles are blanked first, so the old page's faces do not stay while the new page
        // loads.
        clearInfo();
        
        mCustomProgressDialog.show();
        TrueLovePlatform.getInstance(getActivity()).getFavoritesList(type,
                pageNumber, 8,
                new Response.Listener<FavoritesBean>() {

                    @Override
                    public void onResponse(FavoritesBean arg0) {
                        mCustomProgressDialog.dismiss();
                        if (arg0 == null || arg0.getStatus() != 1
                                || arg0.getData().getList() == null
                                || arg0.getData().getList().size() == 0) {

                            // No members: the grid gives way to the empty text and both arrows
                            // hide. For type 0 the remove button hides too, and focus is requested
                            // on listFav.
                            AppUtil.clearMainBtnsFocus();
                            focusLayout.setVisibility(View.GONE);
                            text_no_guanzhua.setVisibility(View.VISIBLE);
                            
                            left_point.setVisibility(View.INVISIBLE);
                            right_point.setVisibility(View.INVISIBLE);
                            if(type == 0){
                                text_cancel_guanzhu.setVisibility(View.INVISIBLE);
                                cancel_guanzhu.setVisibility(View.INVISIBLE);
                                
                                listFav.requestFocus(View.FOCUS_BACKWARD);
                            }
                            
                            usercenter_content_guanzhu
                                    .setVisibility(View.VISIBLE);
                            AppUtil.setMainBtnsFocus();
                        } else {
                            if(type == 0){
                                // Still in edit mode (label 完成) after a removal, so focus returns
                                // to the button for further removals. Otherwise the button is
                                // shown with its default label.
                                if(text_cancel_guanzhu.getText().equals("完成")){
                                    AppUtil.clearMainBtnsFocus();
                                    cancel_guanzhu.setFocusable(true);
                                    cancel_guanzhu.requestFocus();
                                    AppUtil.setMainBtnsFocus();
                                }else{
                                    cancel_guanzhu.setVisibility(View.VISIBLE);
                                    text_cancel_guanzhu.setVisibility(View.VISIBLE);
                                    text_cancel_guanzhu.setText("取消关注");    
                                }
                            }
                            
                            // faList keeps this page, so tile clicks, removal and the RIGHT and
                            // DOWN rules can index it.
                            faList = arg0.getData().getList();
                            totalMailsPageNum = arg0.getData().getTotalPage();
                            
                            showPoint();
                            displayGuanZhuInfo(type,arg0.getData().getList());
                            
                        }
                    }
                });
    }

    private void requestBrowsingHistoryList(final int viewType, int pageNumber) {
        // Works like requestFavoritesList for the history grid, 8 a page. viewType 1 lists the
        // members this user viewed, 0 the members who viewed this user.
        focusViewGuanZhu.getBorderView().setVisibility(View.INVISIBLE);
        clearInfo();

        mCustomProgressDialog.show();
        TrueLovePlatform.getInstance(getActivity()).getBrowsingHistoryList(
                viewType, pageNumber, 8,
                new Response.Listener<BrowsingHistoryBean>() {
                    @Override
                    public void onResponse(BrowsingHistoryBean arg0) {
                        mCustomProgressDialog.dismiss();
                    if (arg0 == null || arg0.getStatus() != 1
                                || arg0.getData().getList() == null
                                || arg0.getData().getList().size() == 0) {

                            focusLayout.setVisibility(View.GONE);
                            text_no_guanzhua.setVisibility(View.VISIBLE);
                            usercenter_content_guanzhu
                                    .setVisibility(View.VISIBLE);
                        } else {
                            brList = arg0.getData().getList();
                            totalMailsPageNum = arg0.getData().getTotalPage();
                            
                            showPoint();
                            displayBrowsingHistoryInfo(arg0.getData().getList());
                            
                        }
                    }
                });
    }

    private void requestVipInfo(){
        mCustomProgressDialog.show();
        TrueLovePlatform.getInstance(getActivity()).getBuyVipItemList(new BuyVipItemListRequest(), new Response.Listener<BuyVipItemListResponse>() {

            @Override
            public void onResponse(BuyVipItemListResponse response) {
                mCustomProgressDialog.dismiss();
                vipProductList.clear();
                // Nothing to sell: all three slots are hidden, and focus stays where it was.
                if(response == null || response.getResult() == null || response.getResult().getData() == null || response.getResult().getData().size() == 0) {
                    vip1_layout.setVisibility(View.INVISIBLE);
                    vip2_layout.setVisibility(View.INVISIBLE);
                    vip3_layout.setVisibility(View.INVISIBLE);
                }else{
                    Logger.json(response.toString());
                    // Only the products for this user's state are kept: renew products (isRenew 1)
                    // for a VIP, new ones (isRenew 0) otherwise. For example, if two of four
                    // products have isRenew 0, a non-VIP sees those two in slots 1 and 2 and slot
                    // 3 is hidden.
                    for(BuyVipItemListResponse.BuyVipItems.BuyVipItem item : response.getResult().getData()) {
                        if(jyapplication.isVip()) {
                            if(item.getIsRenew() == 1) {
                                vipProductList.add(item);
                            }
                        }else{
                            if(item.getIsRenew() == 0) {
                                vipProductList.add(item);
                            }
                        }
                    }
                    if(vipProductList.size() == 1) {
                        vipProductPic1.setImageURI(Uri.parse(vipProductList.get(0).getPicUri()));
                        vip2_layout.setVisibility(View.INVISIBLE);
                        vip3_layout.setVisibility(View.INVISIBLE);
                    }
                    if(vipProductList.size() == 2) {
                        vipProductPic1.setImageURI(Uri.parse(vipProductList.get(0).getPicUri()));
                        vipProductPic2.setImageURI(Uri.parse(vipProductList.get(1).getPicUri()));
                        vip3_layout.setVisibility(View.INVISIBLE);
                    }
                    if(vipProductList.size() >= 3) {
                        vipProductPic1.setImageURI(Uri.parse(vipProductList.get(0).getPicUri()));
                        vipProductPic2.setImageURI(Uri.parse(vipProductList.get(1).getPicUri()));
                        vipProductPic3.setImageURI(Uri.parse(vipProductList.get(2).getPicUri()));
                    }
                    // Message 0 focuses the first slot once the pictures are set.
                    mHandler.sendEmptyMessage(0);
                }
            }
        });
    }
    
    private void requestUserVipInfo(){
        mCustomProgressDialog.show();
        TrueLovePlatform.getInstance(getActivity()).getMyMember(
                new Response.Listener<VIPMemberBean>() {
                    @Override
                    public void onResponse(VIPMemberBean response) {
                        mCustomProgressDialog.dismiss();
                        // Status -11 ends here without a message. Status -1 opens the product
                        // panel instead. Any other status shows the member info only when it is 1
                        // and at least one order came back.
                        if(response == null || response.getStatus() == -11) {
                            return;
                        }
                        Logger.json(response.toString());
                        if(response.getStatus() == -1) {
                            usercenter_content_vip.setVisibility(View.VISIBLE);
                            requestVipInfo();
                        }else{
                            if (response.getData() != null
                                    && response.getData().getMailOrders() != null
                                    && response.getData().getMailOrders().size() != 0 && response.getStatus() == 1) {
                                // The first order names the current product. All orders are copied
                                // into vipBuyList for the purchase history list and for the BACK
                                // rule.
                                VIPMemberBean.VIPMemberData.VIPMember currentVipMemberProduct = response.getData().getMailOrders().get(0);
                                vipBuyList.clear();
                                vipBuyList.addAll(response.getData().getMailOrders());
                                text_vip_info.setText("您已购买" + currentVipMemberProduct.getProductName() + "\n有效期：" + response.getData().getServiceTime());
                                usercenter_content_user_vip_info.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
    }

    private void requestPrivilegeList() {
        mCustomProgressDialog.show();
        TrueLovePlatform.getInstance(getActivity()).getPrivilegeList(
                new Response.Listener<PrivilegeBean>() {
                    @Override
                    public void onResponse(PrivilegeBean arg0) {
                        mCustomProgressDialog.dismiss();
                        if (null != arg0 && arg0.getStatus() == 1) {
                            // The list is refilled and then shown through mVipPrivilegeAdapter.
                            vipPrivilegeList.clear();
                            vipPrivilegeList.addAll(arg0.getData());
                            mVipPrivilegeAdapter.notifyDataSetChanged();
                            // Focus goes to the list. The header is made focusable again, after
                            // onClick turned that off when it opened this panel.
                            vip_product_privilege_list.setFocusable(true);
                            vip_product_privilege_list.requestFocus();
                            MainActivity.header.setFocusable(true);
                            Logger.json(arg0.toString());
                        } else {
                            new CustomToast(jyapplication.getApplicationContext(),
                                    "未获取到特权信息").show();
                            MainActivity.header.setFocusable(true);
                        }
                    }
                });
    }
    
    /** The price (in fen, as text) of the order being paid, for the BI record of its payment. */
    private String payPrice;

    private void createVipOrder(String productRegisterCode, final String payCost) {
        // Asks the platform for an order for productRegisterCode. payCost is the price text that
        // onClick built.
        TrueLovePlatform.getInstance(getActivity()).createVipOrder(
                productRegisterCode,
                new Response.Listener<NewProductOrderResponse>() {

                    @Override
                    public void onResponse(
                            NewProductOrderResponse response) {
                        // The response context is cast to Order: its name, its id as the body,
                        // payCost as the price and the pay URI go to AliManager.pay.
                        Order o = (Order) response.getContext();
                        // Kept in a field because onSuccess receives only the order id and the pay
                        // type.
                        payPrice = payCost;
                        AliManager.pay(o.getProductFullName(), o.getOrderId(), payCost, response.getResult().getPayUri(), UserCenterDetailFragment.this);
                    }
                });
    }

    // 修改择偶条件-------
    private void setMateConditionInfomation(String cityCode, int minAge,
            int maxAge, int salary, int minHeight, int maxHeight, int education,
            int maritalStatus) {
        // Logout calls this with -1 everywhere. Any reply, whatever its status, resets the main
        // screen to logged out, clears the cached data in jyapplication and replaces the content
        // with MemberSRFragment.
        mCustomProgressDialog.show();
        TrueLovePlatform.getInstance(getActivity())
                .setMateConditionInfomation(cityCode, minAge, maxAge, salary,
                        minHeight, maxHeight, education, maritalStatus,
                        new Response.Listener<ModifyMateInfomationBean>() {

                            @Override
                            public void onResponse(ModifyMateInfomationBean arg0) {
                                mCustomProgressDialog.dismiss();
                                MainActivity.recommendLayout
                                        .setBackgroundResource(R.drawable.btn_module_recommend_checked);
                                MainActivity.loveFirstLayout
                                        .setBackgroundResource(R.drawable.btn_love_first_time);
                                MainActivity.constellationLayout
                                        .setBackgroundResource(R.drawable.btn_constellation);
                                MainActivity.headerSearchLayout
                                        .setBackgroundResource(R.drawable.btn_header_search);
                                MainActivity.offlineLayout
                                        .setBackgroundResource(R.drawable.btn_offline);
                                MainActivity.userNum1
                                        .setTextColor(Color.WHITE);
                                MainActivity.userNum2
                                        .setTextColor(Color.WHITE);
                                MainActivity.userNum3
                                        .setTextColor(Color.WHITE);
                                MainActivity.userNum4
                                        .setTextColor(Color.WHITE);
                                MainActivity.userNum5
                                        .setTextColor(Color.WHITE);
                                MainActivity.recommendLayout.requestFocus();
                                MainActivity.userNameText.setText("未登录");
                                MainActivity.header.setImageResource(R.drawable.userhead_def);
                                jyapplication.setCurrentRecommedList(null);
                                jyapplication.setmViewThirdPartInfoData(null);
                                jyapplication.setSearchbean(null);
                                jyapplication.setCollectPosition(0);
                                jyapplication.setHeaderSearchList(null);
                                jyapplication.getVideoListx3().clear();
                                AppUtil.clearSearchInfo(getActivity());
                                FragmentManager fm = getActivity().getFragmentManager();
                                FragmentTransaction ft = fm.beginTransaction();
                                ft.replace(R.id.jy_main_content, new MemberSRFragment());
                                ft.commit();
                            }
                        });
    }

    private void displayBrowsingHistoryInfo(
            List<BrowsingHistoryBean.BrowsingHistoryData.BrowsingHistory> list) {
        // Fills tiles 0 to list.size()-1 with city, age and photo, and hides the rest. For
        // example, 3 members leave tiles 3 to 7 hidden. A member without a photo path keeps the
        // default picture that clearInfo set.
        focusLayout.setVisibility(View.VISIBLE);
        usercenter_content_guanzhu.setVisibility(View.VISIBLE);
        int i = 0;
        for (i = 0; i < list.size(); i++) {
            layoutList.get(i).setVisibility(View.VISIBLE);
            infoTextList.get(i).setText(" " + list.get(i).getWorkCity());
            ageTextList.get(i).setText(" || " + list.get(i).getAge() + "岁");
            if (list.get(i).getPhotoPath() != null
                    && list.get(i).getPhotoPath().length() > 0) {
                headerList.get(i).setImageURI(
                        Uri.parse(TrueLovePlatform.getOtherSizePhoto(6,
                                 list.get(i).getPhotoPath())));
            }
        }
        for (i = list.size(); i < 8; i++) {
            layoutList.get(i).setVisibility(View.INVISIBLE);
        }
        
        // -1 means no tile is to be refocused, which showMessage sets for a fresh menu click. Any
        // other index is refocused through message 1.
        if(jyapplication.getFaOrBrSelect() != -1) {
            mHandler.sendEmptyMessage(1);
        }
    }

    private void displayGuanZhuInfo(int type,
            List<FavoritesBean.FavoritesData.Favorites> list) {
        focusLayout.setVisibility(View.VISIBLE);
        usercenter_content_guanzhu.setVisibility(View.VISIBLE);
        int i = 0;
        for (i = 0; i < list.size(); i++) {
            layoutList.get(i).setVisibility(View.VISIBLE);
            
            infoTextList.get(i).setText(" " + list.get(i).getWorkCity());
            ageTextList.get(i).setText(" || " + list.get(i).getAge() + "岁");
            
            
            // Each filled tile shows or hides its remove badge to match edit mode.
            if (isCancelGuanzhuVi) {
                cancelGZImgList.get(i)
                        .setVisibility(View.VISIBLE);
            } else {
                cancelGZImgList.get(i)
                        .setVisibility(View.INVISIBLE);
            }

            if (list.get(i).getPhotoPath() != null
                    && list.get(i).getPhotoPath().length() > 0) {
                headerList.get(i).setImageURI(
                        Uri.parse(TrueLovePlatform.getOtherSizePhoto(6,
                                 list.get(i).getPhotoPath())));
            }
        }
        for (i = list.size(); i < 8; i++) {
            layoutList.get(i).setVisibility(View.INVISIBLE);
        }
        
        // In edit mode (label 完成), requestFavoritesList has already moved focus to the remove
        // button, so no tile is refocused.
        if(jyapplication.getFaOrBrSelect() != -1 && !text_cancel_guanzhu.getText().equals("完成")) {
            mHandler.sendEmptyMessage(1);
        }
    } 

    private void replyMail(String content) {
        // Sends content to the member of the mail opened in the details panel. A failed status
        // shows the server's msg text.
        TrueLovePlatform.getInstance(getActivity()).sendMail(
                receiveMailList.get(mailSelected).getMemberId(), content,
                new Response.Listener<SendMailBean>() {

                    @Override
                    public void onResponse(SendMailBean arg0) {
                        if (arg0.getStatus() != 1) {
                            new CustomToast(jyapplication
                                    .getApplicationContext(), arg0.getMsg())
                                    .show();
                        } else {
                            new CustomToast(jyapplication
                                    .getApplicationContext(), "回复成功！").show();
                        }
                    }
                });
    }

	private void initMailDetailsInfo(ReadMailBean.MailData.Mail mail) {
		text_data_in_mail_details.setText(mail.getSendTime());

		// sendType 0 is a message this user sent. It shows this user's header picture from
		// MainActivity's drawing cache, or the default picture, and the 我： prefix. Any other type
		// comes from the other member and shows their photo and nickname.
		if(mail.getSendType()==0 ){
			if(MainActivity.header.getDrawingCache()!= null){
				from_header_in_mail_details_small.setImageBitmap( MainActivity.header.getDrawingCache());
			}else{
				from_header_in_mail_details_small.setImageResource(R.drawable.userhead_def);
			}
			text_content_in_mail_details.setText("\t\t\t\t\t"+"我："+mail.getMailContent());
		}else{
			from_header_in_mail_details_small.setImageURI(Uri.parse(receiveMailList.get(mailSelected).getPhoto()));
			// A message containing 邮件内容开通 is replaced by a fixed notice text instead of its
			// content.
			if(mail.getMailContent().indexOf("邮件内容开通") != -1){
				text_content_in_mail_details.setText("\t\t\t\t\t"+receiveMailList.get(mailSelected).getNickName()+"："+"邮件内容开通珍爱珍心会员可见！");
			}else{
				text_content_in_mail_details.setText("\t\t\t\t\t"+receiveMailList.get(mailSelected).getNickName()+"："+mail.getMailContent());
			}

		}
		// Lowers the list's unread count once a read mail from the other member is shown. The
		// greater-than-zero check keeps the count from going negative.
		if(mail.getSendType()!=0 && mail.getReadStatus() == 1 && receiveMailList.get(mailSelected).getUnReadCount()>0){
			receiveMailList.get(mailSelected).setUnReadCount(receiveMailList.get(mailSelected).getUnReadCount()-1);//这个mail未读数量-1
		}
	}

	private void initUserPrivateInfoValue(
			ViewThirdPartInfoBean.ViewThirdPartInfoData basicInfo) {
		// The ID line shows the logged-in member id, not a field of basicInfo, and home rank is
		// always 未填写.
		pName.setText(basicInfo.getMain().getNickName());
		pHtId.setText(Integer.toString(TrueLovePlatform.getMemberId()));
		pAge.setText(basicInfo.getMain().getAge() + "岁");
		pHeight.setText(basicInfo.getAbout().getHeight());
		pEducation.setText(basicInfo.getAbout().getEducation());
		pSalary.setText(basicInfo.getAbout().getSalary());
		pAddress.setText(basicInfo.getMain().getWorkCity());
		pJob.setText(basicInfo.getAbout().getOccupation());
		pBirthAddr.setText(basicInfo.getMain().getHometown());
		pState.setText(basicInfo.getAbout().getMarry());

		pHomeRank.setText("未填写");
		String xingzuo;
		String dateRange;
		// split the constellation name from its date range in brackets
		if(basicInfo.getAbout().getConstellation().indexOf("(")!=-1){
			// For example, 白羊座(3.21-4.19) shows 白羊座 on the first line and (3.21-4.19), bracket
			// included, on the second.
			xingzuo=basicInfo.getAbout().getConstellation().substring(0, basicInfo.getAbout().getConstellation().indexOf("("));
			dateRange=basicInfo.getAbout().getConstellation().substring(basicInfo.getAbout().getConstellation().indexOf("("), basicInfo.getAbout().getConstellation().length());

			pXinzuo.setText(xingzuo
					+ "\n" + dateRange);
		}else{
			pXinzuo.setText(basicInfo.getAbout().getConstellation());
		}

		pShengxiao.setText(basicInfo.getAbout().getAnimals());
		pHouseState.setText(basicInfo.getAbout().getHouse());
		pCarState.setText(basicInfo.getAbout().getBuycar());
	}


	private void initUserPrivateReqValue(ViewThirdPartInfoBean.ViewThirdPartInfoData.ObjInfo objInfo) {
		// Builds one sentence through Html.fromHtml, with the fixed words in white (#ffffff) and
		// the values in pink (#fd79e4). Any empty value reads 不限, and marital status is always 未婚.
		// A null objInfo gives a fixed line instead.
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
			text4 ="<font color=#fd79e4>"+"未婚"+"</font>";
			text5 ="<font color=#ffffff>"+"，年龄在"+"</font>";
			if(TextUtils.isEmpty(objInfo.getAge())){
				text6 ="<font color=#fd79e4>"+"不限"+"</font>";
			}else{
				text6 ="<font color=#fd79e4>"+objInfo.getAge()+"</font>";
			}
			// Height reads 在 X 之间 only for a real range. Empty, 不限 and 未填写 all print 不限 without
			// the range words.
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
	private void clearInfo() {
		// Resets all eight tiles to the default picture, empty texts and hidden remove badges
		// before a follow or history page loads.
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
		// Blanks the sender, content and date before a conversation page loads.
		text_from_user_id.setText("");
		text_from_user_de.setText("");
		text_content_in_mail_details.setText("");
		text_data_in_mail_details.setText("");
	}
	@Override
	public void onDestroyView() {
		// enlargementViewRec is dismissed if it is still showing, before the view goes away.
		if (enlargementViewRec != null && enlargementViewRec.isShowing()) {
			enlargementViewRec.dismiss();
		}
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void showMessage(UserCenterDetailItem item, int listFrameId, int item_pos){

		// -10 is the row code for opening VIP. It shows the open-VIP dialog and changes no panel.
		if (item_pos==-10) {
			createOpenVipDailog();
		} else {
			// Every panel is hidden, paging returns to 1 of 1 and edit mode ends before the chosen
			// panel is shown. A listFrameId of 0 therefore leaves the content area empty.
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
			
			currentMailsPageNum=1;
			totalMailsPageNum=1;
			isCancelGuanzhuVi=false;
			isFirstLeft = true;

			if (listFrameId != 0) {
				//在个人中心的场合
				if(listFrameId == R.id.listFrame3  ||  listFrameId == R.id.listFrame2){
					if(listFrameId == R.id.listFrame3  ){
						this.isGuanzhu=1;
						jyapplication.setModuleId(3);
						// Both cached lists are dropped and the tile to refocus is set to -1, so
						// the new page shows without pulling focus into the grid.
						faList = null;
						brList = null;
						mBIInterface.reportPageEvent("个人中心","我的关注");
						jyapplication.setFaOrBrSelect(-1);
						// Row 0, who follows this user, asks for type 1. Row 1, whom this user
						// follows, asks for type 0 and allows removal.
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

					// Rows 0 to 5 of the user info menu, in the order initValue added them.
					switch (item_pos) {
					case 0:
						usercenter_content_privateinfo.setVisibility(View.VISIBLE);

						requestUserPrivateInfo();
						break;
					case 1:
						usercenter_content_privatereq.setVisibility(View.VISIBLE);
						break;
					case 2:
						// isInPhoto is set before the load, so the paging keys and slot clicks
						// know which list is shown.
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
						// Row 4 shows no panel by itself: requestUserVipInfo picks the member info
						// or the product panel from the reply.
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
						// Emptied, with both adapters refreshed, before the request, so the old
						// mailbox does not show while the new one loads.
						receiveMailList.clear();
						mMailAdapter.notifyDataSetChanged();
						mSendMailAdapter.notifyDataSetChanged();
						say_hi_like.setVisibility(View.VISIBLE);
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

					// Opening a conversation needs VIP. item_pos here is the mail row, stored as
					// mailSelected, and the details start at message 1 of page 1.
					if (jyapplication.isVip() ) {

						mailDetailsList.clear();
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
					// R.layout.user_private_vip as the frame id opens the pay panel.
					usercenter_content_vip_pay.setVisibility(View.VISIBLE);
				}

				// The clicked row is marked in its own menu, the mark is cleared in the other
				// three, and focus stays on the clicked menu.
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
				// From a mail row, the mail menu keeps row 0 marked for received mail and row 1
				// for sent mail, and focus moves to the reply button.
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

	ParentFragment.OnKeyDown mOnKeyDown = new ParentFragment.OnKeyDown(TAGS) {

		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {

			switch (keyCode) {

			case KeyEvent.KEYCODE_BACK:
				// BACK closes the nested panel first, in this order: mail details, pay, products
				// (only when the user has purchases), privilege list, purchase history. With none
				// of them open, it replaces this fragment with UserCenterFragment.
				if (usercenter_content_mail_details.getVisibility() == View.VISIBLE) {
					// 从信件详情返回信件列表
					say_hi_like.setVisibility(View.VISIBLE);
					usercenter_content_mail_details.setVisibility(View.GONE);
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
				if (usercenter_content_vip.getVisibility() == View.VISIBLE && vipBuyList.size() != 0) {
					usercenter_content_vip.setVisibility(View.GONE);
					usercenter_content_user_vip_info.setVisibility(View.VISIBLE);
					renew.requestFocus();
					return true;
				}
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
				ft.remove(UserCenterDetailFragment.this);
				ft.replace(R.id.jy_main_content, new UserCenterFragment());
				ft.commit();
				return true;

			case KeyEvent.KEYCODE_DPAD_LEFT:
				LogUtils.i(UserCenterDetailFragment.this.TAG + "onKeyDown...LEFT");
				
				// From the first product slot, focus returns to the selected row of the front
				// menu.
				if (vip1_layout.hasFocus()) {
					focusViewVip.getBorderView().setVisibility(View.GONE);
					setListViewFocus();
					return true;
				}
				// From these buttons focus goes to the front menu; in the user info menu it goes
				// to row 4.
				if (see_vip_about.hasFocus() || renew.hasFocus() || pLoginOut.hasFocus() || MainActivity.header.hasFocus()) {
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
				// On the leftmost photo slot, LEFT pages back. On page 1 it hands focus to the
				// menu instead.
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
				// Tiles 1 and 5 form the left column of the 4 by 2 grid. LEFT pages back and
				// refocuses tile index 0, or on page 1 goes to the menu. The request type is
				// rebuilt from isMeGuanzhu or isIsee.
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
				// From the reply button, focus returns to the selected row of the mail menu.
				if (reply_mail_in_mail_details.hasFocus()) {
					// 信件
					l4.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
					listGreet.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
					listGreet.setFocusable(true);
					listGreet.getSelectedView().requestFocus();
					return true;
				}
				// Leaving the privilege list makes its highlight transparent as focus goes back to
				// the menu.
				if (vip_product_privilege_list.hasFocus()) {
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
				// Same for the purchase list: the highlight goes transparent and focus returns to
				// the front menu.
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
				// With one to three followed members only the top row is filled. LEFT from the
				// remove button goes back to the last tile, mirroring RIGHT from that tile. Two
				// members send focus to tile index 1.
				if (cancel_guanzhu.hasFocus() && faList.size() > 0 && faList.size() < 4) {
					layoutList.get(faList.size() - 1).requestFocus();
					return true;
				}
				break;

			case KeyEvent.KEYCODE_DPAD_RIGHT:

				// The logout and purchase history buttons are the rightmost controls, so RIGHT is
				// consumed and focus stays.
				if (pLoginOut.hasFocus() || buy_vip_history.hasFocus()) {
					return true;
				}

				// From any menu, RIGHT enters whichever content panel is visible: the privilege
				// list, the first photo slot, the purchase list or the renew button.
				if ((listUserinfo.hasFocus() || listCollect.hasFocus() || listFav.hasFocus() || listGreet.hasFocus()) && usercenter_content_vip_privilege.getVisibility() == View.VISIBLE) {
					vip_product_privilege_list.setSelector(R.color.msg_point_color);
					vip_product_privilege_list.requestFocus();
				} else if ((listUserinfo.hasFocus() || listCollect.hasFocus() || listFav.hasFocus() || listGreet.hasFocus()) && usercenter_content_photolist.getVisibility() == View.VISIBLE) {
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
						// pic3 is the rightmost slot. With pages left it loads the next one;
						// otherwise RIGHT is consumed and focus stays.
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
					// When the next slot is hidden, RIGHT leaves for the header instead. For
					// example, a page with one photo sends pic1's RIGHT there.
					MainActivity.header.requestFocus();
					focusView.getBorderView().setVisibility(View.GONE);
				} else if ((page1_item4.hasFocus() || page1_item8.hasFocus()) && usercenter_content_guanzhu.getVisibility() == View.VISIBLE) {
					// 下一页
					if (currentMailsPageNum != totalMailsPageNum) {
						// Tiles 4 and 8 end the grid rows. RIGHT pages on unless the last page is
						// shown, and refocuses tile index 0.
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
					// Into the products: the border is hidden and message 0 focuses the first
					// slot.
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
					
					// On a partly filled grid the last tile has nothing to its right. A 6-member
					// page sends tile index 5 to the remove button when it is shown, and to the
					// header otherwise. Pages of exactly 4 or 8 are left to the other rules.
					focusViewGuanZhu.getBorderView().setVisibility(View.GONE);
					//取消关注
					if(cancel_guanzhu.getVisibility() == View.VISIBLE){
						cancel_guanzhu.requestFocus();
					}else{
						MainActivity.header.setFocusable(true);
						MainActivity.header.requestFocus();
					}
				} else if(brList != null && isGuanzhu == 0 && brList.size() != 4 && brList.size() != 8 && brList.size() >= 1 && layoutList.get(brList.size() -1).hasFocus()){
					
					// The same rule for history, which has no remove button, so focus always goes
					// to the header.
					focusViewGuanZhu.getBorderView().setVisibility(View.GONE);
					MainActivity.header.setFocusable(true);
					MainActivity.header.requestFocus();
					
				} else if (!vip_product_privilege_list.hasFocus() && !vip_buy_history_listview.hasFocus()) {
					// RIGHT from anywhere else falls through to default handling, unless focus is
					// in the privilege or purchase list.
					break;
				}
				// Every branch above that did not break ends here and consumes RIGHT. This
				// includes the empty ones for the profile, requirement and tag panels and for the
				// third product slot, so focus does not move on its own.
				return true;

			case KeyEvent.KEYCODE_DPAD_UP:

				// The buttons below the header go up to it.
				if (pLoginOut.hasFocus() || renew.hasFocus() || see_vip_about_in_user_vipinfo.hasFocus() || buy_vip_history.hasFocus()) {
					MainActivity.header.requestFocus();
					return true;
				}

				// listCurrentSelect 0 is the first row of the open list. UP leaves for the header
				// and drops the highlight.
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

				// From these MainActivity buttons, UP moves into the open privilege or purchase
				// list and highlights it.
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

				// From these two buttons, UP goes to the last row of the front menu: row 5 of the
				// six user info rows, row 1 of the two-row menus, row 0 of the one-row mail menu.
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

				// With photos shown, UP goes to the first slot if it is visible, otherwise to the
				// header.
				if ((MainActivity.loveFirstLayout.hasFocus() || MainActivity.constellationLayout.hasFocus() || MainActivity.headerSearchLayout.hasFocus() || MainActivity.offlineLayout
						.hasFocus()) && usercenter_content_photolist.getVisibility() == View.VISIBLE) {
					if (pic1Layout.getVisibility() == View.VISIBLE) {
						pic1Layout.requestFocus();
						return true;
					}
					MainActivity.header.requestFocus();
					return true;
				}

				break;
			case KeyEvent.KEYCODE_DPAD_DOWN:

				// From the header, DOWN enters the visible button panel: the logout button or the
				// purchase history button.
				if (MainActivity.header.hasFocus() && usercenter_content_loginout.getVisibility() == View.VISIBLE) {
					pLoginOut.requestFocus();
					return true;
				}

				if (MainActivity.header.hasFocus() && usercenter_content_user_vip_info.getVisibility() == View.VISIBLE) {
					buy_vip_history.requestFocus();
					return true;
				}

				// The last row of the privilege or purchase list hands focus to MainActivity's
				// offlineLayout and drops the highlight. With 5 privileges, that is the row at
				// index 4.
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
				

				if (faList != null){
					// The grid border is hidden when DOWN leaves the grid: from the top row of a
					// page of up to 4, or from the bottom row of a fuller page.
					if(faList.size() <= 4) {
						if (page1_item1.hasFocus() || page1_item2.hasFocus() || page1_item3.hasFocus() || page1_item4.hasFocus()) {
							focusViewGuanZhu.getBorderView().setVisibility(View.GONE);
						}
					} else {
						if (page1_item5.hasFocus() || page1_item6.hasFocus() || page1_item7.hasFocus() || page1_item8.hasFocus()) {
							focusViewGuanZhu.getBorderView().setVisibility(View.GONE);
						}
					}
					// On a page of 5 to 7 the bottom row is short, so DOWN from a top tile with
					// nothing below it goes to the last tile. For 6 members, page1_item3 and
					// page1_item4 both move to page1_item6.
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
					// The same short-row rule for the history grid.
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

				// Row 1 of a menu passes DOWN to MainActivity's recommendLayout.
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
						// The counter is raised before the check. Example with a total of 2: DOWN
						// makes it 2 and appends page 2; the next DOWN makes it 3, clears
						// lastBtnFocus and loads nothing. onItemSelected then reads the counter
						// above the total to hide the hint on the last row.
						currentMailsPageNum++;
						if (currentMailsPageNum > totalMailsPageNum) {
							lastBtnFocus = false;
							return true;
						}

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

	/** 根据当前面板判断哪个listview应该得到Focus并让其选中的item得到焦点 **/
	private void setListViewFocus() {
		// Lets focus into the front menu's panel and list, then focuses that list's selected row.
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
		// Worked example for listFrame1: l2, l3 and l4 are raised in turn, leaving l4 on top. l1
		// to l4 move to slots 0 to 3 of drawScal, and slot 3, {54, 84}, is the front, so the mail
		// menu in l4 takes focus and nowFrameId becomes listFrame4. In general the frame before
		// the one passed comes forward: 1 brings 4, 2 brings 1, 3 brings 2, 4 brings 3.
		ObjectAnimator moveX1 = null, moveX2 = null, moveX3 = null, moveX4 = null;
		ObjectAnimator moveY1 = null, moveY2 = null, moveY3 = null, moveY4 = null;
		AnimatorSet set = new AnimatorSet();
		switch (listFrameId) {
		case R.id.listFrame1:
			l2.bringToFront();
			l3.bringToFront();
			l4.bringToFront();
			l1.invalidate();
			l2.invalidate();
			l3.invalidate();
			l4.invalidate();
			moveY1 = ObjectAnimator.ofFloat(l1, View.Y,
					drawScal[0][1]);
			moveY2 = ObjectAnimator.ofFloat(l2, View.Y,
					drawScal[1][1]);
			moveY3 = ObjectAnimator.ofFloat(l3, View.Y,
					drawScal[2][1]);
			moveY4 = ObjectAnimator.ofFloat(l4, View.Y,
					drawScal[3][1]);
			moveX1 = ObjectAnimator.ofFloat(l1, View.X,
					drawScal[0][0]);
			moveX2 = ObjectAnimator.ofFloat(l2, View.X,
					drawScal[1][0]);
			moveX3 = ObjectAnimator.ofFloat(l3, View.X,
					drawScal[2][0]);
			moveX4 = ObjectAnimator.ofFloat(l4, View.X,
					drawScal[3][0]);

			l4.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
			// Only the front panel lets focus into its children; the three panels behind it are
			// blocked.
			l1.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
			l2.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
			l3.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

			if (listGreet.getSelectedView() != null) {
				listGreet.getSelectedView().requestFocus();
			} else {
				LogUtils.d("========case R.id.listFrame1:======");
				l4.requestFocus();
			}
			nowFrameId = R.id.listFrame4;
			break;
		case R.id.listFrame2:
			// Bringing the user info menu forward needs a logged-in member (id not 0). Otherwise a
			// toast shows and no animator is created.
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
				moveY1 = ObjectAnimator.ofFloat(l1, View.Y,
						drawScal[3][1]);
				moveY2 = ObjectAnimator.ofFloat(l2, View.Y,
						drawScal[0][1]);
				moveY3 = ObjectAnimator.ofFloat(l3, View.Y,
						drawScal[1][1]);
				moveY4 = ObjectAnimator.ofFloat(l4, View.Y,
						drawScal[2][1]);
				moveX1 = ObjectAnimator.ofFloat(l1, View.X,
						drawScal[3][0]);
				moveX2 = ObjectAnimator.ofFloat(l2, View.X,
						drawScal[0][0]);
				moveX3 = ObjectAnimator.ofFloat(l3, View.X,
						drawScal[1][0]);
				moveX4 = ObjectAnimator.ofFloat(l4, View.X,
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
			moveY1 = ObjectAnimator.ofFloat(l1, View.Y,
					drawScal[2][1]);
			moveY2 = ObjectAnimator.ofFloat(l2, View.Y,
					drawScal[3][1]);
			moveY3 = ObjectAnimator.ofFloat(l3, View.Y,
					drawScal[0][1]);
			moveY4 = ObjectAnimator.ofFloat(l4, View.Y,
					drawScal[1][1]);
			moveX1 = ObjectAnimator.ofFloat(l1, View.X,
					drawScal[2][0]);
			moveX2 = ObjectAnimator.ofFloat(l2, View.X,
					drawScal[3][0]);
			moveX3 = ObjectAnimator.ofFloat(l3, View.X,
					drawScal[0][0]);
			moveX4 = ObjectAnimator.ofFloat(l4, View.X,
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
			moveY1 = ObjectAnimator.ofFloat(l1, View.Y,
					drawScal[1][1]);
			moveY2 = ObjectAnimator.ofFloat(l2, View.Y,
					drawScal[2][1]);
			moveY3 = ObjectAnimator.ofFloat(l3, View.Y,
					drawScal[3][1]);
			moveY4 = ObjectAnimator.ofFloat(l4, View.Y,
					drawScal[0][1]);
			moveX1 = ObjectAnimator.ofFloat(l1, View.X,
					drawScal[1][0]);
			moveX2 = ObjectAnimator.ofFloat(l2, View.X,
					drawScal[2][0]);
			moveX3 = ObjectAnimator.ofFloat(l3, View.X,
					drawScal[3][0]);
			moveX4 = ObjectAnimator.ofFloat(l4, View.X,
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
		// Animators exist only when a case moved the panels, so the logged-out case and unknown
		// ids skip the animation. All eight animators run together for 500 ms.
		if (moveX3 != null && moveX2 != null) {
			set.play(moveX4).with(moveX3).with(moveX2).with(moveX1)
					.with(moveY1).with(moveY2).with(moveY3).with(moveY4);

			set.setDuration(500);
			set.start();
		}

	}

	@Override
	@OnFocusChange({R.id.loginout_btn })
	public void onFocusChange(View v, boolean hasFocus) {
		// Registered on many views, such as the grid tiles and some frames, but only the logout
		// button reacts, swapping its background with focus.
		switch (v.getId()) {
		case R.id.loginout_btn:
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
		// Slot clicks play a video only in video mode; see playVideo.
		case R.id.pic1_layout:
			playVideo(0);
			break;
		case R.id.pic2_layout:
			playVideo(1);
			break;
		case R.id.pic3_layout:
			playVideo(2);
			break;
		case R.id.cancel_guanzhu:
			// The remove button toggles edit mode for the followed list. While on, the label is 完成
			// and each filled tile shows its badge; when off, the label is 取消关注 and the badges are
			// gone.
			if (usercenter_content_guanzhu.getVisibility() == View.VISIBLE
					&& isMeGuanzhu && faList != null) {
				if (isCancelGuanzhuVi) {
					isCancelGuanzhuVi = false;
					text_cancel_guanzhu.setText("取消关注");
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
			// Message numbers are 1-based, so number n sits at index n-1 of mailDetailsList.
			if (currentMailsDetailsMsgNum == 1)
				new CustomToast(getActivity(), "已经是第一条了").show();
			else {
				currentMailsDetailsMsgNum--;
				if (currentMailsDetailsMsgNum - 1 < mailDetailsList.size())
					initMailDetailsInfo(mailDetailsList
							.get(currentMailsDetailsMsgNum - 1));

			}
			break;
		case R.id.next_mail_in_mail_details:
			// On the last loaded message, next loads the following conversation page, unless the
			// current page is the last one.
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
			// Renew swaps the member info for the products and makes the header unfocusable while
			// they show.
			MainActivity.header.setFocusable(false);
			usercenter_content_user_vip_info.setVisibility(View.GONE);
			usercenter_content_vip.setVisibility(View.VISIBLE);
			requestVipInfo();
			break;
		case R.id.see_vip_about_in_user_vipinfo:
			MainActivity.header.setFocusable(false);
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
			// The adapter is refreshed with the purchases that requestUserVipInfo put in
			// vipBuyList, and the first row is selected.
			mVipBuyHistoryAdapter.notifyDataSetChanged();
			vip_buy_history_listview.setFocusable(true);
			vip_buy_history_listview.requestFocus(0);
			vip_buy_history_listview.setSelection(0);
			break;
		case R.id.vip1_layout:
			// The price times 100, as text: a price of 30 becomes "3000.0", and onSuccess parses
			// it back to 3000 for the BI record.
			if (vipProductList.size() > 0)
				createVipOrder(vipProductList.get(0).getProductId(),
						Double.toString(vipProductList.get(0).getPrice() * 100.0));
			break;
		case R.id.vip2_layout:
			if (vipProductList.size() > 1)
				createVipOrder(vipProductList.get(1).getProductId(),
						Double.toString(vipProductList.get(1).getPrice() * 100.0));
			break;
		case R.id.vip3_layout:
			if (vipProductList.size() > 2)
				createVipOrder(vipProductList.get(2).getProductId(),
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
		// index is the slot, 0 to 2. The path is passed through jyapplication and
		// VideoPlayActivity is started. Photo mode or an unloaded list does nothing.
		if (!isInPhoto && videoList != null) {
			jyapplication.setVideoPath(videoList.get(index).getVideoPath());
			Intent intent = new Intent(getActivity(), VideoPlayActivity.class);
			startActivity(intent);
		}
	}

	private void go2UserInfo() {
		// Replaces the content with DetailInfoFragment and puts the change on the back stack. The
		// tile click stored the data it needs in jyapplication.
		FragmentManager fm = getActivity().getFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		AppUtil.clearMainBtnsFocus();
		ft.replace(R.id.jy_main_content, new DetailInfoFragment());
		ft.addToBackStack(null);
		ft.commit();
	}

	/** 回复邮件对话框. **/
	private void createReplyMailDailog() {
		final Dialog replyDialog = new Dialog(getActivity(),
				R.style.exitAppDialog);
		replyDialog.setContentView(R.layout.layout_custom_dialog_reply_mail);
		Button btn_send = (Button) replyDialog
				.findViewById(R.id.btn_custom_relay_mail_in_dialog);
		final EditText edit = (EditText) replyDialog
				.findViewById(R.id.edittext_reply_mail);
		btn_send.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Empty text, or text made only of spaces, is refused. For example, "   " becomes
				// "" once spaces are removed, and the dialog stays open for another try.
				if (edit.getText() == null || edit.getText().length() == 0
						|| edit.getText().toString().replace(" ", "").length() == 0)
					new CustomToast(jyapplication.getApplicationContext(),
							"您还没填写回复内容哦！").show();
				else {
					replyMail(edit.getText().toString());
					replyDialog.dismiss();
				}
			}
		});
		// The dialog size comes from the exitAppDialog dimensions, as for the other dialogs here.
		android.view.WindowManager.LayoutParams params = replyDialog.getWindow()
				.getAttributes();
		params.width = (int) getResources().getDimension(
				R.dimen.exitAppDialog_width);
		params.height = (int) getResources().getDimension(
				R.dimen.exitAppDialog_height);
		replyDialog.getWindow().setAttributes(params);
		replyDialog.show();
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
				// The member id is read from faList when yes is clicked.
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

	// 监听列表选中项变化
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,long id) {
		switch (parent.getId()) {
		case R.id.mail_list:
			// Only after DOWN paging has passed the last page (counter above the total) does the
			// hint follow the selection: hidden on the last mail, shown on the others.
			if(currentMailsPageNum > totalMailsPageNum) {
				if(position == receiveMailList.size() -1){
					img_listview_point_mail_list.setVisibility(View.INVISIBLE);
				}else{
					img_listview_point_mail_list.setVisibility(View.VISIBLE);
				}
			}
			break;
		case R.id.vip_buy_history_listview:
			listCurrentSelect = position;
			break;
		case R.id.vip_product_privilege_list:
			// The privilege hint hides on the last row, for example index 4 of five texts. The row
			// is kept for the UP and DOWN rules.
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
		// Alpha 0 makes both button labels fully transparent.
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
				// Yes closes the dialog before the logout request starts.
				exitDialog.dismiss();
				requestUserPrivateLoginOut();
			}
		});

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
				// Puts the user info menu in front (the module 1 rotation), marks its row 4,
				// unmarks the mail row, then loads the products.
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

	/**
	 * A cancelled or failed payment leaves the screen unchanged.
	 */
	@Override
	public void onCancel(String orderId, int payType) {
	}

	@Override
	public void onError(String orderId, int payType, String errorDesc) {
	}

	@Override
	public void onSuccess(String orderId, int payType) {
		// payPrice was stored by createVipOrder; "3000.0" parses to 3000.0 and is cast to 3000 for
		// the BI record. The member info panel then replaces the products and is refilled by
		// requestUserVipInfo.
		BIInterface.vipPay (getActivity(), Integer.toString(TrueLovePlatform.getMemberId()), (int) Double.parseDouble(payPrice));
		new CustomToast(jyapplication.getApplicationContext(), "恭喜您已成为珍爱网珍心会员！").show();
		usercenter_content_user_vip_info.setVisibility(View.VISIBLE);
		usercenter_content_vip.setVisibility(View.GONE);
		
		requestUserVipInfo();
	}
}
