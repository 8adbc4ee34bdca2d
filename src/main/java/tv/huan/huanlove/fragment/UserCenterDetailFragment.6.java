package tv.huan.huanlove.fragment;
import android.annotation.SuppressLint;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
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
import huan.mianyang.hongniang.data.ModifyMateInfomationBean;
import huan.mianyang.hongniang.data.Order;
import huan.mianyang.hongniang.data.PrivilegeBean;
import huan.mianyang.hongniang.data.SendMailBean;
import huan.mianyang.hongniang.data.VIPMemberBean;
import huan.mianyang.hongniang.manager.BuyVipItemListRequest;
import huan.mianyang.hongniang.manager.BuyVipItemListResponse;
import huan.mianyang.hongniang.manager.NewProductOrderResponse;
import huan.mianyang.hongniang.manager.TrueLovePlatform;
import huan.mianyang.hongniang.pay.AliManager;

import java.util.ArrayList;
import java.util.List;

import tv.huan.huanlove.activity.MainActivity;
import tv.huan.huanlove.adapter.VipPrivilegeAdapter;
import tv.huan.huanlove.handler.UsercenterUIInterface;
import tv.huan.huanlove.utils.AppUtil;
import tv.huan.huanlove.view.CustomToast;
import tv.huan.huanlove2ndPhase.R;

/**
 * User centre panel for the followed list, browsing history and VIP purchase. It implements
 * IPayListener so that AliManager.pay, started in createVipOrder, reports back to this fragment.
 */
@SuppressLint("NewApi")
public class UserCenterDetailFragment extends ParentFragment implements View.OnFocusChangeListener, View.OnClickListener,
        UsercenterUIInterface, AdapterView.OnItemSelectedListener, Listeners.IPayListener {

    @ViewInject(R.id.cancel_guanzhu)
    private Button cancel_guanzhu;
    @ViewInject(R.id.focus1)
    private FocusRelativeLayout focusLayout;
    private FocusRelativeLayout focusViewGuanZhu;
    @ViewInject(R.id.left_header_search_result)
    private RelativeLayout left_point;
    @ViewInject(R.id.list_fav)
    private ListView listFav;
    private int mailSelected;
    @ViewInject(R.id.right_in_header_search_result)
    private RelativeLayout right_point;
    @ViewInject(R.id.text_cancel_guanzhu)
    private TextView text_cancel_guanzhu;
    @ViewInject(R.id.text_no_guanzhua)
    private RelativeLayout text_no_guanzhua;
    @ViewInject(R.id.text_vip_info)
    private TextView text_vip_info;
    private int totalMailsPageNum;
    @ViewInject(R.id.usercenter_content_guanzhu)
    private RelativeLayout usercenter_content_guanzhu;
    @ViewInject(R.id.usercenter_content_user_vip_info)
    private RelativeLayout usercenter_content_user_vip_info;
    @ViewInject(R.id.usercenter_content_vip)
    private RelativeLayout usercenter_content_vip;
    @ViewInject(R.id.vip1_layout)
    private ReflectionRelativeLayout vip1_layout;
    @ViewInject(R.id.vip2_layout)
    private ReflectionRelativeLayout vip2_layout;
    @ViewInject(R.id.vip3_layout)
    private ReflectionRelativeLayout vip3_layout;
    @ViewInject(R.id.vip_pic1)
    private SimpleDraweeView vipProductPic1;
    @ViewInject(R.id.vip_pic2)
    private SimpleDraweeView vipProductPic2;
    @ViewInject(R.id.vip_pic3)
    private SimpleDraweeView vipProductPic3;
    @ViewInject(R.id.vip_product_privilege_list)
    private ListView vip_product_privilege_list;
    /**
     * This list is indexed by mailSelected when a reply is sent.
     */
    private List<MailListBean.MailData.Mail> receiveMailList = new ArrayList<>();
    private List<SimpleDraweeView> headerList = new ArrayList<>();
    private List<RelativeLayout> cancelGZImgList = new ArrayList<>();
    private List<TextView> infoTextList = new ArrayList<>();
    private List<TextView> ageTextList = new ArrayList<>();
    private List<BuyVipItemListResponse.BuyVipItems.BuyVipItem> vipProductList = new ArrayList<>();
    private List<String> vipPrivilegeList = new ArrayList<>();
    private List<ReflectionRelativeLayout> layoutList = new ArrayList<>();
    private List<VIPMemberBean.VIPMemberData.VIPMember> vipBuyList = new ArrayList<>();

    private VipPrivilegeAdapter mVipPrivilegeAdapter = null;

    /**
     * This flag sets whether each filled slot in the followed list shows its cancel overlay.
     */
    private boolean isCancelGuanzhuVi = false;
    
    /**
     * These hold the last non-empty page loaded for the followed list and for history. They stay
     * null until the first such page arrives.
     */
    private List<FavoritesBean.FavoritesData.Favorites> faList = null;
    private List<BrowsingHistoryBean.BrowsingHistoryData.BrowsingHistory> brList = null;

    private void requestFavoritesList(final int type, int pageNumber) {
        // The focus border is hidden before the request goes out, so it does not stay over a slot
        // from the previous page while the new one loads.
        focusViewGuanZhu.getBorderView().setVisibility(View.INVISIBLE);
        clearInfo();
        
        mCustomProgressDialog.show();
        // The page size of 8 must match the eight slots filled by displayGuanZhuInfo. A larger
        // page would run past the end of the slot lists.
        TrueLovePlatform.getInstance(getActivity()).getFavoritesList(type,
                pageNumber, 8,
                new Response.Listener<FavoritesBean>() {

                    @Override
                    public void onResponse(FavoritesBean arg0) {
                        mCustomProgressDialog.dismiss();
                        // Null, a status other than 1, a null list and an empty list are all
                        // treated the same way and show the "nothing followed" panel.
                        if (arg0 == null || arg0.getStatus() != 1
                                || arg0.getData().getList() == null
                                || arg0.getData().getList().size() == 0) {

                            // The visibility and focus changes in this branch happen between
                            // clearMainBtnsFocus and setMainBtnsFocus. Keep new focus changes
                            // inside that pair.
                            AppUtil.clearMainBtnsFocus();
                            focusLayout.setVisibility(View.GONE);
                            text_no_guanzhua.setVisibility(View.VISIBLE);
                            
                            left_point.setVisibility(View.INVISIBLE);
                            right_point.setVisibility(View.INVISIBLE);
                            // Only type 0 hides the cancel controls. With them gone, focus is sent
                            // back to the list.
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
                                // The label reading "完成" means the user is still in cancel mode.
                                // Focus goes back to the button, and the label is left alone.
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
                            
                            faList = arg0.getData().getList();
                            // The total page count of the list just loaded is stored before
                            // showPoint() runs.
                            totalMailsPageNum = arg0.getData().getTotalPage();
                            
                            showPoint();
                            displayGuanZhuInfo(type,arg0.getData().getList());
                            
                        }
                    }
                });
    }

    /**
     * Same flow as requestFavoritesList, but for browsing history. It uses the same page size of 8
     * and the same slots.
     */
    private void requestBrowsingHistoryList(final int viewType, int pageNumber) {
        focusViewGuanZhu.getBorderView().setVisibility(View.INVISIBLE);
        clearInfo();

        mCustomProgressDialog.show();
        TrueLovePlatform.getInstance(getActivity()).getBrowsingHistoryList(
                viewType, pageNumber, 8,
                new Response.Listener<BrowsingHistoryBean>() {
                    @Override
                    public void onResponse(BrowsingHistoryBean arg0) {
                        mCustomProgressDialog.dismiss();
                    // Unlike the followed list, an empty history leaves the page arrows and the
                    // main button focus untouched.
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
                // The list is emptied on every response, so it never holds products from an
                // earlier call.
                vipProductList.clear();
                if(response == null || response.getResult() == null || response.getResult().getData() == null || response.getResult().getData().size() == 0) {
                    vip1_layout.setVisibility(View.INVISIBLE);
                    vip2_layout.setVisibility(View.INVISIBLE);
                    vip3_layout.setVisibility(View.INVISIBLE);
                }else{
                    Logger.json(response.toString());
                    for(BuyVipItemListResponse.BuyVipItems.BuyVipItem item : response.getResult().getData()) {
                        // VIP users are offered only items with isRenew 1, and other users only
                        // items with isRenew 0. For example, if three of five items are renewals,
                        // a VIP sees exactly those three.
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
                    // Only the first three matching products get a picture. Any layout without a
                    // product is hidden. With two products, for example, only vip3_layout is
                    // hidden.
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
                        // A null response and status -11 both return with nothing shown beyond
                        // dismissing the dialog.
                        if(response == null || response.getStatus() == -11) {
                            return;
                        }
                        Logger.json(response.toString());
                        // Status -1 shows the purchase panel and goes on to load the products on
                        // offer.
                        if(response.getStatus() == -1) {
                            usercenter_content_vip.setVisibility(View.VISIBLE);
                            requestVipInfo();
                        }else{
                            // Membership info is shown only when the status is 1 and there is at
                            // least one order.
                            if (response.getData() != null
                                    && response.getData().getMailOrders() != null
                                    && response.getData().getMailOrders().size() != 0 && response.getStatus() == 1) {
                                // The first order in the list is taken as the current product. The
                                // whole list replaces vipBuyList.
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
                            // Entries are appended to the existing list and then shown through
                            // mVipPrivilegeAdapter.
                            vipPrivilegeList.addAll(arg0.getData());
                            mVipPrivilegeAdapter.notifyDataSetChanged();
                            vip_product_privilege_list.setFocusable(true);
                            vip_product_privilege_list.requestFocus();
                            // The header is made focusable again in both branches, whether or not
                            // privileges were loaded.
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
    
    private void createVipOrder(String productRegisterCode, final String payCost) {
        TrueLovePlatform.getInstance(getActivity()).createVipOrder(
                productRegisterCode,
                new Response.Listener<NewProductOrderResponse>() {

                    @Override
                    public void onResponse(
                            NewProductOrderResponse response) {
                        // The response context is cast to Order. Its name and id, along with
                        // payCost and the pay URI, go to AliManager.pay unchanged.
                        Order o = (Order) response.getContext();
                        AliManager.pay(o.getProductFullName(), payCost, o.getOrderId(), response.getResult().getPayUri(), UserCenterDetailFragment.this);
                    }
                });
    }

    // 修改择偶条件-------
    private void setMateConditionInfomation(String cityCode, int minAge,
            int maxAge, int salary, int minHeight, int maxHeight, int education,
            int maritalStatus) {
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
                                // Focus is moved to the recommend tab before the content fragment
                                // is swapped.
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

    /**
     * Same slot rules as displayGuanZhuInfo: at most eight entries, and unused slots are hidden.
     * This view has no cancel overlay.
     */
    private void displayBrowsingHistoryInfo(
            List<BrowsingHistoryBean.BrowsingHistoryData.BrowsingHistory> list) {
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
        
        if(jyapplication.getFaOrBrSelect() != -1) {
            mHandler.sendEmptyMessage(1);
        }
    }

    /**
     * Fills the eight fixed slots with one page of followed members. The list must hold at most
     * eight entries, because each index is read straight from layoutList, infoTextList,
     * ageTextList, cancelGZImgList and headerList. For example, with five entries slots 0 to 4 are
     * shown and slots 5 to 7 are hidden.
     */
    private void displayGuanZhuInfo(int type,
            List<FavoritesBean.FavoritesData.Favorites> list) {
        focusLayout.setVisibility(View.VISIBLE);
        usercenter_content_guanzhu.setVisibility(View.VISIBLE);
        int i = 0;
        for (i = 0; i < list.size(); i++) {
            layoutList.get(i).setVisibility(View.VISIBLE);
            
            infoTextList.get(i).setText(" " + list.get(i).getWorkCity());
            ageTextList.get(i).setText(" || " + list.get(i).getAge() + "岁");
            
            
            // Every visible slot shows or hides its cancel overlay to match isCancelGuanzhuVi, so
            // a reloaded page keeps the current editing state.
            if (isCancelGuanzhuVi) {
                cancelGZImgList.get(i)
                        .setVisibility(View.VISIBLE);
            } else {
                cancelGZImgList.get(i)
                        .setVisibility(View.INVISIBLE);
            }

            // A slot whose photo path is null or empty keeps whatever image it already had.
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
        
        // Message 1 is skipped while the button reads "完成", because in that state the response
        // handler has already moved focus onto cancel_guanzhu.
        if(jyapplication.getFaOrBrSelect() != -1 && !text_cancel_guanzhu.getText().equals("完成")) {
            mHandler.sendEmptyMessage(1);
        }
    } 

    /**
     * The recipient is the sender of receiveMailList at index mailSelected, so mailSelected must
     * be a valid index into that list.
     */
    private void replyMail(String content) {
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
}
