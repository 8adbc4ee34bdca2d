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

import com.android.volley.Response;
import com.androidtv.view.FocusRelativeLayout;
import com.androidtv.view.ReflectionRelativeLayout;
import com.de.aligame.core.api.Listeners;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.orhanobut.logger.Logger;

import huan.mianyang.hongniang.data.BrowsingHistoryBean;
import huan.mianyang.hongniang.data.FavoritesBean;
import huan.mianyang.hongniang.data.MailListBean;
import huan.mianyang.hongniang.data.VIPMemberBean;
import huan.mianyang.hongniang.data.ViewThirdPartInfoBean;
import huan.mianyang.hongniang.manager.TrueLovePlatform;

import java.util.ArrayList;
import java.util.List;
import tv.huan.huanlove.adapter.ReceiveMailAdapter;
import tv.huan.huanlove.adapter.SendMailAdapter;
import tv.huan.huanlove.adapter.UserInfoAdapter;
import tv.huan.huanlove.adapter.VipBuyHistoryAdapter;
import tv.huan.huanlove.adapter.VipPrivilegeAdapter;
import tv.huan.huanlove.bean.UserCenterDetailItem;
import tv.huan.huanlove.handler.UsercenterUIInterface;
import tv.huan.huanlove.utils.BIInterface;
import tv.huan.huanlove.view.CustomToast;
import tv.huan.huanlove2ndPhase.R;

/**
 * Fragment for the user center detail screen. It builds the four side menus, shows one content
 * panel per module, and pages mail, favorites and browsing lists with left and right arrows.
 */
@SuppressLint("NewApi")
public class UserCenterDetailFragment extends ParentFragment implements View.OnFocusChangeListener,View.OnClickListener,
        UsercenterUIInterface, AdapterView.OnItemSelectedListener,Listeners.IPayListener{
    private int userLikeMeCount;
    private boolean isSendMail;
    // 私信列表
    @ViewInject(R.id.mail_list)
    public static ListView mailListView;
    @ViewInject(R.id.list_userinfo)
    private ListView listUserinfo = null;// 用户信息列表
    @ViewInject(R.id.list_greet)
    private ListView listGreet = null; // 打招呼列表
    @ViewInject(R.id.list_fav)
    private ListView listFav = null; // 浏览记录列表
    @ViewInject(R.id.list_collect)
    private ListView listCollect = null;// 关注
    @ViewInject(R.id.listFrame1)
    private LinearLayout listFrame1 = null;// 选择边框1
    @ViewInject(R.id.listFrame2)
    private LinearLayout listFrame2 = null;// 选择边框2
    @ViewInject(R.id.listFrame3)
    private LinearLayout listFrame3 = null;// 选择边框3
    @ViewInject(R.id.listFrame4)
    private LinearLayout listFrame4 = null;// 选择边框4
    @ViewInject(R.id.imgShine1)
    private ImageView imgShine1 = null;// 选择发光1
    @ViewInject(R.id.imgShine2)
    private ImageView imgShine2 = null;// 选择发光2
    @ViewInject(R.id.imgShine3)
    private ImageView imgShine3 = null;// 选择发光3
    @ViewInject(R.id.imgShine4)
    private ImageView imgShine4 = null;// 选择发光4
    @ViewInject(R.id.pic1)
    private SimpleDraweeView pic1; // 图片1
    @ViewInject(R.id.pic2)
    private SimpleDraweeView pic2; // 图片2
    @ViewInject(R.id.pic3)
    private SimpleDraweeView pic3; // 图片3
    // 照片框
    @ViewInject(R.id.pic1_layout)
    private ReflectionRelativeLayout pic1Layout;
    // 照片框
    @ViewInject(R.id.pic2_layout)
    private ReflectionRelativeLayout pic2Layout;
    // 照片框
    @ViewInject(R.id.pic3_layout)
    private ReflectionRelativeLayout pic3Layout;
    // 关注信息
    @ViewInject(R.id.usercenter_content_guanzhu)
    private RelativeLayout usercenter_content_guanzhu;
    /**
     * Static like mailListView, so hideLayout and initDataAndFocus act on the most recently
     * injected view.
     */
    @ViewInject(R.id.say_hi_like)
    public static RelativeLayout say_hi_like;
    // 取消关注按钮
    @ViewInject(R.id.cancel_guanzhu)
    private Button cancel_guanzhu;
    @ViewInject(R.id.text_cancel_guanzhu)
    private TextView text_cancel_guanzhu;
    @ViewInject(R.id.text_no_guanzhua)
    private RelativeLayout text_no_guanzhua;
    // 照片列表
    @ViewInject(R.id.usercenter_content_photolist)
    private LinearLayout usercenter_content_photolist;
    // 用户资料
    @ViewInject(R.id.usercenter_content_privateinfo)
    private LinearLayout usercenter_content_privateinfo;
    // 择偶要求
    @ViewInject(R.id.usercenter_content_privatereq)
    private LinearLayout usercenter_content_privatereq;
    // 个人标签
    @ViewInject(R.id.usercenter_content_tag)
    private LinearLayout usercenter_content_tag;
    // 登出信息
    @ViewInject(R.id.usercenter_content_loginout)
    private RelativeLayout usercenter_content_loginout;
    // 获取View对象
    private View view;
    // 用户信息
    private ArrayList<UserCenterDetailItem> userInfoList = null;
    // 打招呼
    private ArrayList<UserCenterDetailItem> userInfoListsayhi = new ArrayList<UserCenterDetailItem>();
    // 谁看过我
    private ArrayList<UserCenterDetailItem> userInfoListlike = new ArrayList<UserCenterDetailItem>();
    // 收藏
    private ArrayList<UserCenterDetailItem> userInfoListcollect = new ArrayList<UserCenterDetailItem>();
    // 收信邮件列表
    private List<MailListBean.MailData.Mail> receiveMailList = new ArrayList<MailListBean.MailData.Mail>();
    // 关注与浏览列表的焦点框
    private FocusRelativeLayout focusViewGuanZhu;
    // 关注列表
    private List<FavoritesBean.FavoritesData.Favorites> faList = null;
    // 浏览历史列表
    private List<BrowsingHistoryBean.BrowsingHistoryData.BrowsingHistory> brList = null;
    // 填充用户信息列表的Adapter
    private UserInfoAdapter userinfoAdapter = null;
    private ReceiveMailAdapter mMailAdapter = null;
    private SendMailAdapter mSendMailAdapter = null;
    /**
     * Filled in pic1..pic3 order, so index i here pairs with index i in photoLayout.
     */
    private List<SimpleDraweeView> photoImgViewList = new ArrayList<SimpleDraweeView>();
    private List<ReflectionRelativeLayout> photoLayout = new ArrayList<ReflectionRelativeLayout>();
    private boolean isIsee;
    private boolean isMeGuanzhu;
    /**
     * Shared by the mail, favorites and browsing history lists. showPoint reads both counters to
     * decide which arrows to show.
     */
    private int currentMailsPageNum = 1; // 当前页码
    private int totalMailsPageNum; // 总页码
    @ViewInject(R.id.usercenter_content_vip)
    private RelativeLayout usercenter_content_vip;
    private VipPrivilegeAdapter mVipPrivilegeAdapter;
    private List<String> vipPrivilegeList = new ArrayList<String>();
    @ViewInject(R.id.usercenter_content_buy_vip_history)
    private LinearLayout usercenter_content_buy_vip_history;
    private VipBuyHistoryAdapter mVipBuyHistoryAdapter;
    private List<VIPMemberBean.VIPMemberData.VIPMember> vipBuyList = new ArrayList<VIPMemberBean.VIPMemberData.VIPMember>();
    @ViewInject(R.id.vip_buy_history_listview)
    private ListView vip_buy_history_listview;
    @ViewInject(R.id.vip_product_privilege_list)
    private ListView vip_product_privilege_list;
    @ViewInject(R.id.usercenter_content_vip_pay)
    private RelativeLayout usercenter_content_vip_pay;
    @ViewInject(R.id.usercenter_content_user_vip_info)
    private RelativeLayout usercenter_content_user_vip_info;

    /**
     * Builds the menu items and binds one UserInfoAdapter per side list. The item ids and list
     * positions here are the positions that initDataAndFocus later focuses and marks.
     */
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

        UserCenterDetailItem user4 = new UserCenterDetailItem();
        user4.setUserInfoItemId(0);
        user4.setUserInfoItem("我的邮件");
        userInfoListsayhi.add(user4);

        UserCenterDetailItem user5 = new UserCenterDetailItem();
        user5.setUserInfoItemId(0);
        user5.setUserInfoItem("关注我的人");
        userInfoListcollect.add(user5);

        UserCenterDetailItem user52 = new UserCenterDetailItem();
        user52.setUserInfoItemId(1);
        user52.setUserInfoItem("我关注的人");
        // The badge count is attached only when positive. Zero or negative leaves the item at its
        // default.
        if (userLikeMeCount > 0) {
            user52.setUserMessageCount(userLikeMeCount);
        }
        userInfoListcollect.add(user52);

        UserCenterDetailItem user6 = new UserCenterDetailItem();
        user6.setUserInfoItemId(0);
        user6.setUserInfoItem("我看过的");
        UserCenterDetailItem user7 = new UserCenterDetailItem();
        user7.setUserInfoItemId(1);
        user7.setUserInfoItem("看过我的");
        userInfoListlike.add(user6);
        userInfoListlike.add(user7);
        // Both mail adapters are backed by the same receiveMailList, so changing that list changes
        // whichever adapter is on mailListView. Only the receive adapter is attached here.
        mMailAdapter = new ReceiveMailAdapter(getActivity(), receiveMailList);
        mSendMailAdapter = new SendMailAdapter(getActivity(), receiveMailList);
        mSendMailAdapter.setmHandler(this);
        mMailAdapter.setmHandler(this);
        mailListView.setAdapter(mMailAdapter);
        mailListView.setItemsCanFocus(true);
        mailListView.setOnItemSelectedListener(this);
        mVipBuyHistoryAdapter = new VipBuyHistoryAdapter(getActivity(), vipBuyList);
        vip_buy_history_listview.setAdapter(mVipBuyHistoryAdapter);
        vip_buy_history_listview.setOnItemSelectedListener(this);
        mVipPrivilegeAdapter = new VipPrivilegeAdapter(getActivity(), vipPrivilegeList);
        vip_product_privilege_list.setAdapter(mVipPrivilegeAdapter);
        vip_product_privilege_list.setOnItemSelectedListener(this);
        if (userInfoList != null) {
            if(userInfoListsayhi.get(0)!=null&&userInfoListsayhi.get(0).getUserInfoItem()!=null){
                // The same field is reassigned in each block, so after initValue it holds the
                // adapter created last, the one on listUserinfo.
                userinfoAdapter = null;
                // 设置用户列表
                userinfoAdapter = new UserInfoAdapter(getActivity());
                userinfoAdapter.setData(userInfoListsayhi);
                userinfoAdapter.setItemShineImageView(imgShine4);
                userinfoAdapter.setListFrame(listFrame4);
                userinfoAdapter.setMsgUi(this);
                listGreet.setAdapter(userinfoAdapter);
                listGreet.setItemsCanFocus(true);
                // Module ids map to lists: 1 user info, 2 mail, 3 follows, 4 browsing. Only the
                // list matching the current module takes the initial focus.
                if(jyapplication.getModuleId()==2){
                    listGreet.requestFocus();
                }
            }else{
                // Makes the frame focusable so onFocusChange receives its focus events.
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
        // Must match the name passed to onPageEnd so the statistics pair the start and end of the
        // page.
        BIInterface.onPageStart("个人中心详情");
    }

    @Override
    public void onPause() {
        super.onPause();
        BIInterface.onPageEnd("个人中心详情");
    }

    /**
     * Shows a not-found toast, then hides the mail area.
     */
    void hideLayout() {
        CustomToast toast = new CustomToast(jyapplication.getApplicationContext(), "很抱歉，未找到您查询的结果!");
        toast.show();
        say_hi_like.setVisibility(View.GONE);
    }

    /**
     * Resets every photo view to the default background, always in the pic1..pic3 order of
     * photoImgViewList.
     */
    private void clearPhotoAndVideoImg() {
        for (ImageView view : photoImgViewList) {
            view.setBackgroundResource(R.drawable.img_recommd_deafult_bg);
        }
    }

    /**
     * Hides every content panel first, then shows only the one for id. Ids outside 1..4 leave
     * everything hidden. Page counters start at 1 of 1, so the arrows stay hidden unless cached
     * page numbers replace them.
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
        currentMailsPageNum = 1;
        totalMailsPageNum = 1;
        switch (id) {
            case 1: // 用户资料
                // The open-VIP flag is cleared at once, so the VIP panel opens automatically only
                // once per setting.
                if (jyapplication.isOpenVip()) {
                    jyapplication.setOpenVip(false);
                    // Position 4 is "我的会员" in userInfoList. It is focused and marked as the
                    // clicked item.
                    listUserinfo.requestFocus(4);
                    requestVipInfo();
                    ((UserInfoAdapter) listUserinfo.getAdapter()).setOldClickPosition(4);
                    usercenter_content_vip.setVisibility(View.VISIBLE);
                }else{
                    // Position 0 is "基本资料".
                    listUserinfo.requestFocus(0);
                    usercenter_content_privateinfo.setVisibility(View.VISIBLE);
                    requestUserPrivateInfo();
                }
                break;
            case 2: // 我的邮件
                // Starts in receive mode, matching the receive adapter set in initValue.
                isSendMail = false;
                listGreet.requestFocus(0);
                say_hi_like.setVisibility(View.VISIBLE);
                requestMails(1, 1);
                break;
            case 3: // 关注
                // Set to 1 for the follow lists and 0 for browsing history before any list is
                // shown or requested.
                isGuanzhu = 1;
                // With isFirst, position 0 ("关注我的人") uses type 1. Otherwise position 1 ("我关注的人")
                // uses type 0 and shows the cancel-follow button.
                if (jyapplication.isFirst()) {
                    listCollect.requestFocus(0);
                    isMeGuanzhu = false;
                    // A favorites list cached in the application is reused together with its page
                    // numbers, so no request is sent. The focus border stays hidden until setFocus
                    // runs.
                    if(jyapplication.getFaList()!=null){
                        faList = jyapplication.getFaList();
                        currentMailsPageNum = jyapplication.getCurrentFaOrBrPageNo();
                        totalMailsPageNum = jyapplication.getTotalFaOrBrPageNo();
                        showPoint();
                        displayGuanZhuInfo(1, faList);
                        focusViewGuanZhu.getBorderView().setVisibility(View.INVISIBLE);
                    }else{
                        requestFavoritesList(1, 1);
                    }
                } else {
                    listCollect.requestFocus(1);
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
                // Position 0 ("我看过的") sets isIsee true. Position 1 ("看过我的") sets it false.
                if (jyapplication.isFirst()) {
                    listFav.requestFocus(0);
                    // A browsing history list cached in the application is reused with its page
                    // numbers instead of a new request.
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
                    listFav.requestFocus(1);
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
     * Returns focus to the remembered item, getFaOrBrSelect. Index 0 uses page1_item1 and any
     * other index uses layoutList. The border is shown only when the target already has focus.
     * Otherwise focus is requested and the border stays hidden.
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
            // Assumes the remembered index is within layoutList.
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
        if(jyapplication.getmViewThirdPartInfoData()!= null){
            initUserPrivateInfoValue(jyapplication.getmViewThirdPartInfoData());
            initUserPrivateReqValue(jyapplication.getmViewThirdPartInfoData().getObj());
        }else{
            TrueLovePlatform.getInstance(getActivity()).getTheThirdMemberInfo(TrueLovePlatform.getMemberId(),
                    new Response.Listener<ViewThirdPartInfoBean>() {
                        @Override
                        public void onResponse(ViewThirdPartInfoBean arg0) {
                            // Any status other than 1 shows a toast and leaves the profile panels
                            // unfilled.
                            if (arg0.getStatus() != 1) {
                                CustomToast toast = new CustomToast(jyapplication.getApplicationContext(), "未获取到用户信息");
                                toast.show();
                            } else {
                                Logger.json(arg0.toString());
                                // Caches before filling the panels, so a later visit takes the
                                // cached branch.
                                jyapplication.setmViewThirdPartInfoData(arg0.getData());
                                initUserPrivateInfoValue(arg0.getData());
                                initUserPrivateReqValue(arg0.getData().getObj());
                            }
                        }
                    });
        }

    }
}
