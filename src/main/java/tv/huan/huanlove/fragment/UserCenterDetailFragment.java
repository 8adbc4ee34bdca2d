package tv.huan.huanlove.fragment;
import android.annotation.SuppressLint;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.androidtv.view.FocusRelativeLayout;
import com.androidtv.view.ReflectionRelativeLayout;
import com.de.aligame.core.api.Listeners;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lidroid.xutils.view.annotation.ViewInject;

import huan.mianyang.hongniang.data.BrowsingHistoryBean;
import huan.mianyang.hongniang.data.FavoritesBean;
import huan.mianyang.hongniang.data.MailListBean;
import huan.mianyang.hongniang.data.ReadMailBean;
import huan.mianyang.hongniang.data.UserVideoBean;
import huan.mianyang.hongniang.data.VIPMemberBean;
import huan.mianyang.hongniang.manager.BuyVipItemListResponse;

import java.util.ArrayList;
import java.util.List;
import tv.huan.huanlove.adapter.ReceiveMailAdapter;
import tv.huan.huanlove.adapter.SendMailAdapter;
import tv.huan.huanlove.adapter.UserInfoAdapter;
import tv.huan.huanlove.adapter.VipBuyHistoryAdapter;
import tv.huan.huanlove.adapter.VipPrivilegeAdapter;
import tv.huan.huanlove.bean.UserCenterDetailItem;
import tv.huan.huanlove.handler.UsercenterUIInterface;
import tv.huan.huanlove2ndPhase.R;

/**
 * Lint's NewApi check is switched off for the whole class, so any call above the minimum SDK level
 * needs its own runtime version check. The class is also its own focus, click, item-selection,
 * usercenter UI and payment listener.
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
	 * The log tag is the simple class name, so it follows any rename of the class.
	 */
	private static final String TAGS = UserCenterDetailFragment.class.getSimpleName();
	private View view;
	@ViewInject(R.id.focus1)
	private FocusRelativeLayout focusLayout;
	private FocusRelativeLayout focusView;
	private FocusRelativeLayout focusViewGuanZhu;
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
	 * Static, so the value is shared by every instance of this fragment and outlives any one of
	 * them for as long as the process runs. Reset it explicitly when a fresh fragment should not
	 * inherit it.
	 */
	public static int clickedItemId = 0;
	
	/**
	 * Static like clickedItemId, so a true left by an earlier instance carries over into the next
	 * one.
	 */
	public static boolean lastBtnFocus = false;
	
	
	// 向我打招呼列表
	@ViewInject(R.id.list_greet)
	private ListView listGreet;
	// 喜欢我的
	@ViewInject(R.id.list_fav)
	private ListView listFav;
	// 我收藏的
	@ViewInject(R.id.list_collect)
	private ListView listCollect;
	// 用户信息列表
	@ViewInject(R.id.list_userinfo)
	private ListView listUserinfo;
	// 邀信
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
	@ViewInject(R.id.usercenter_content_loginout)
	private RelativeLayout usercenter_content_loginout;
	
	// 左侧标签栏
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
	
	@ViewInject(R.id.imgShine1)
	private ImageView imgShine1;
	@ViewInject(R.id.imgShine2)
	private ImageView imgShine2;
	@ViewInject(R.id.imgShine3)
	private ImageView imgShine3;
	@ViewInject(R.id.imgShine4)
	private ImageView imgShine4;
	@ViewInject(R.id.img_listview_point_mail_list)
	private ImageView img_listview_point_mail_list;
	@ViewInject(R.id.img_listview_point_vip_privilege)
	private ImageView img_listview_point_vip_privilege;
	
	@ViewInject(R.id.pic1)
	private SimpleDraweeView pic1;
	@ViewInject(R.id.pic1_layout)
	private ReflectionRelativeLayout pic1Layout;
	@ViewInject(R.id.pic2)
	private SimpleDraweeView pic2;
	@ViewInject(R.id.pic2_layout)
	private ReflectionRelativeLayout pic2Layout;
	@ViewInject(R.id.pic3)
	private SimpleDraweeView pic3;
	@ViewInject(R.id.pic3_layout)
	private ReflectionRelativeLayout pic3Layout;
	
	@ViewInject(R.id.layout_video_play1)
	private RelativeLayout layout_video_play1;
	@ViewInject(R.id.layout_video_play2)
	private RelativeLayout layout_video_play2;
	@ViewInject(R.id.layout_video_play3)
	private RelativeLayout layout_video_play3;
	
	// 照片加载列表
	private List<SimpleDraweeView> photoImgViewList = new ArrayList<>();
	/**
	 * These view and data lists start empty rather than null, so they can be added to or iterated
	 * before any data arrives.
	 */
	private List<ReflectionRelativeLayout> photoLayout = new ArrayList<>();
	private List<SimpleDraweeView> headerList = new ArrayList<>();
	private List<RelativeLayout> cancelGZImgList = new ArrayList<>();
	private List<TextView> infoTextList = new ArrayList<>();
	private List<TextView> ageTextList = new ArrayList<>();
	private List<BuyVipItemListResponse.BuyVipItems.BuyVipItem> vipProductList = new ArrayList<BuyVipItemListResponse.BuyVipItems.BuyVipItem>();
	private List<String> vipPrivilegeList = new ArrayList<String>();
	private List<ReflectionRelativeLayout> layoutList = new ArrayList<>();
	private List<VIPMemberBean.VIPMemberData.VIPMember> vipBuyList = new ArrayList<>();
	
	/**
	 * Static mail index shared across instances. It starts at 0 once per process, not once per
	 * fragment.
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
	
	@ViewInject(R.id.listFrame1)
	private LinearLayout listFrame1;
	@ViewInject(R.id.listFrame2)
	private LinearLayout listFrame2;
	@ViewInject(R.id.listFrame3)
	private LinearLayout listFrame3;
	@ViewInject(R.id.listFrame4)
	private LinearLayout listFrame4;
	
	private boolean whereIntoVipList;
	private boolean isMeGuanzhu;
	
	
	/**
	 * Left null rather than empty, so code that reads it must check for null before the first
	 * load. The three lists below start empty and can be used at once.
	 */
	private ArrayList<UserCenterDetailItem> userInfoList = null;
	private ArrayList<UserCenterDetailItem> userInfoListsayhi = new ArrayList<UserCenterDetailItem>();
	private ArrayList<UserCenterDetailItem> userInfoListlike = new ArrayList<UserCenterDetailItem>();
	private ArrayList<UserCenterDetailItem> userInfoListcollect = new ArrayList<UserCenterDetailItem>();

	private List<ReadMailBean.MailData.Mail> mailDetailsList = new ArrayList<>();
	private List<MailListBean.MailData.Mail> receiveMailList = new ArrayList<>();
	/**
	 * These three also start null and need a null check before use.
	 */
	private List<FavoritesBean.FavoritesData.Favorites> faList = null;
	private List<BrowsingHistoryBean.BrowsingHistoryData.BrowsingHistory> brList = null;
	private List<UserVideoBean.VideoListData.Video> videoList = null;

	/**
	 * All adapters start null. Each must be created before it is set on a ListView or told its
	 * data changed.
	 */
	private UserInfoAdapter userinfoAdapter = null;
	private ReceiveMailAdapter mMailAdapter = null;
	private SendMailAdapter mSendMailAdapter = null;
	private VipPrivilegeAdapter mVipPrivilegeAdapter = null;
	private VipBuyHistoryAdapter mVipBuyHistoryAdapter = null;
	

	private int nowFrameId = 0;
	
	private boolean isIsee;
	private boolean isSendMail;

	private int initId;
	
	// 三张图片这里滚动的尺度
	private int[][] drawScal = { { 6, 36 }, { 22, 52 }, { 38, 68 }, { 54, 84 } };
	
	/**
	 * Page numbers are 1-based. totalMailDetailsPageNum stays 0 until it is set, so until then the
	 * current page is past the total.
	 */
	private int currentMailDetailsPageNum = 1;
	private int totalMailDetailsPageNum;
	private int totalMailsPageNum;
	/**
	 * Also 1-based. totalMailsPageNum stays 0 until it is loaded.
	 */
	private int currentMailsPageNum = 1;
	private int userSayHiCount;
	private int userLikeMeCount;
	/**
	 * Message numbering inside the mail details starts at 1, not 0.
	 */
	private int currentMailsDetailsMsgNum = 1;
	private int mailSelected;
	
	private boolean isFirstLeft = true;
	private boolean isInPhoto;
	/**
	 * An int rather than a boolean so it can start at -1, a value apart from both 0 and 1, until a
	 * real state is stored.
	 */
	private int isGuanzhu = -1;
	private boolean isCancelGuanzhuVi = false;
	/**
	 * Starts at -1, the value AdapterView uses for "no position", so no list row counts as
	 * selected before the first selection.
	 */
	private int listCurrentSelect = -1;
}
