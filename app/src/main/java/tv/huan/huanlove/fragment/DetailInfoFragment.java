/*
 * Shows one member's profile on a TV screen: a fragment with four tabs (basic info, partner
 * preferences, a paged photo grid and a video grid) and buttons to follow, send a message, request
 * offline service and move to the next member. onCreateView reads the member id from the
 * application object and requests the profile, and that response fills the info and preference
 * panels. The next-member button swaps memberId and repeats the same request. The photo and video
 * tabs share one panel of three slots: each load first makes the tabs and buttons unfocusable, and
 * the display methods, the empty branches or onErrorResponse make them focusable again. mOnKeyDown
 * steers D-pad focus, pages photos, and on BACK replaces this fragment with the screen the
 * application recorded as its origin.
 */
package tv.huan.huanlove.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.androidtv.view.FocusRelativeLayout;
import com.androidtv.view.ReflectionRelativeLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.orhanobut.logger.Logger;

import huan.mianyang.hongniang.data.AddFavoritesBean;
import huan.mianyang.hongniang.data.CancelFavoritesBean;
import huan.mianyang.hongniang.data.MateConditionBean;
import huan.mianyang.hongniang.data.MemberPictureBean;
import huan.mianyang.hongniang.data.NextMemberBean;
import huan.mianyang.hongniang.data.OffLineServiceApplyBean;
import huan.mianyang.hongniang.data.SendMailBean;
import huan.mianyang.hongniang.data.UserVideoBean;
import huan.mianyang.hongniang.data.ViewThirdPartInfoBean;
import huan.mianyang.hongniang.manager.TrueLovePlatform;

import java.util.ArrayList;
import java.util.List;

import tv.huan.huanlove.activity.MainActivity;
import tv.huan.huanlove.activity.VideoPlayActivity;
import tv.huan.huanlove.application.JYApplication;
import tv.huan.huanlove.utils.AppUtil;
import tv.huan.huanlove.utils.BIInterface;
import tv.huan.huanlove.view.CustomToast;
import tv.huan.huanlove2ndPhase.R;

@SuppressLint("NewApi")
public class DetailInfoFragment extends ParentFragment implements View.OnFocusChangeListener, View.OnClickListener,
        Response.ErrorListener {

    @ViewInject(R.id.title_tab_1)
    private RadioButton title_tab_1;
    @ViewInject(R.id.title_tab_2)
    private RadioButton title_tab_2;
    @ViewInject(R.id.title_tab_3)
    private RadioButton title_tab_3;
    @ViewInject(R.id.title_tab_4)
    private RadioButton title_tab_4;
    @ViewInject(R.id.attention)
    private ReflectionRelativeLayout attention;
    @ViewInject(R.id.contact)
    private ReflectionRelativeLayout contact;
    @ViewInject(R.id.next)
    private ReflectionRelativeLayout next;
    @ViewInject(R.id.entrust)
    private ReflectionRelativeLayout entrust;
    @ViewInject(R.id.pic1)
    private SimpleDraweeView pic1;
    @ViewInject(R.id.pic2)
    private SimpleDraweeView pic2;
    @ViewInject(R.id.pic3)
    private SimpleDraweeView pic3;
    @ViewInject(R.id.pic1_layout)
    private ReflectionRelativeLayout pic1_layout;
    @ViewInject(R.id.pic2_layout)
    private ReflectionRelativeLayout pic2_layout;
    @ViewInject(R.id.pic3_layout)
    private ReflectionRelativeLayout pic3_layout;
    @ViewInject(R.id.image_icon_c)
    private SimpleDraweeView pImg;

    @ViewInject(R.id.btn_attention)
    private Button btn_attention;
    @ViewInject(R.id.details_personal_info)
    private RelativeLayout details_personal_info;
    @ViewInject(R.id.details_personal_choice)
    private RelativeLayout details_personal_choice;
    @ViewInject(R.id.details_personal_photo)
    private RelativeLayout details_personal_photo;

    @ViewInject(R.id.name)
    private TextView pName;
    @ViewInject(R.id.id)
    private TextView pId;
    @ViewInject(R.id.age)
    private TextView pAge;
    @ViewInject(R.id.hight)
    private TextView pHight;
    @ViewInject(R.id.education)
    private TextView pEducation;
    @ViewInject(R.id.income)
    private TextView pIncome;
    @ViewInject(R.id.birth_address)
    private TextView pAddress;
    @ViewInject(R.id.state)
    private TextView pState;
    @ViewInject(R.id.xing_zuo)
    private TextView pXing_zuo;
    @ViewInject(R.id.sheng_xiao)
    private TextView pSheng_xiao;
    @ViewInject(R.id.house_state)
    private TextView pHouse_state;
    @ViewInject(R.id.car_state)
    private TextView pCar_state;
    @ViewInject(R.id.text_no_data)
    private TextView text_no_data;

    /**
     * Application object shared with other screens. It carries the member id to show, how this
     * page was entered, the VIP flag and the video slot to refocus, so this page reads it on
     * creation and writes to it before leaving.
     */
    private JYApplication mJYApplication;
    /**
     * Id of the member being shown. It is set from the application in onCreateView and replaced by
     * getNextMember, and every request here that takes a member id reads it, so photos, videos,
     * follow and messages all target the member most recently loaded.
     */
    private int memberId;
    private TrueLovePlatform mTrueLovePlatform;
    /**
     * picList and photoLayoutList are filled in the same order in onActivityCreated, so index i in
     * both refers to the same slot; clearImg and both display methods rely on that pairing.
     */
    private List<SimpleDraweeView> picList = new ArrayList<>();
    private List<ReflectionRelativeLayout> photoLayoutList = new ArrayList<>();
    /**
     * Border container around the three photo slots. Its border view is hidden before focus is
     * moved out of a slot by key, and replayed by mHandler after a load.
     */
    private FocusRelativeLayout focusViewPhoto;
    /**
     * Border container around the four action buttons; its border view is hidden whenever the key
     * handler moves focus away from them.
     */
    private FocusRelativeLayout focusView;
    /**
     * Whether the viewer follows this member. It is set from the profile response and flipped only
     * by a successful follow or unfollow, and it decides which of the two requests the attention
     * button sends.
     */
    private boolean isGuanzhu;

    /**
     * Videos from the latest video response; the slot clicks index it directly at positions 0, 1
     * and 2.
     */
    private List<UserVideoBean.VideoListData.Video> videoList = new ArrayList<UserVideoBean.VideoListData.Video>();
    /**
     * Paging state of the photo tab. currentPage starts at 1, moves one step per LEFT or RIGHT
     * page turn and is reset to 1 on each photo tab click; totalPage comes from the latest photo
     * or video response and stops RIGHT paging at the last page.
     */
    private int totalPage = 1, currentPage = 1;
    @ViewInject(R.id.layout_video_play1)
    private RelativeLayout layout_video_play1;
    @ViewInject(R.id.layout_video_play2)
    private RelativeLayout layout_video_play2;
    @ViewInject(R.id.layout_video_play3)
    private RelativeLayout layout_video_play3;
    /**
     * True while the shared slots show videos. It makes slot clicks start playback, lets the focus
     * callbacks toggle the play overlays, and blocks key paging, since the video request loads one
     * list without a page number.
     */
    private boolean isVideo;

    @ViewInject(R.id.img_point_left)
    private ImageView img_point_left;
    @ViewInject(R.id.img_point_right)
    private ImageView img_point_right;

    @ViewInject(R.id.line_text)
    private TextView choiceInfo;

    /**
     * Kept across onCreateView calls so the inflated layout is reused instead of rebuilt.
     */
    private View rootView;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.e("onActivityResult" + requestCode + "===" + resultCode);
    }

    /**
     * Stores the index in the arguments bundle, which the framework keeps when it recreates the
     * fragment; getShownIndex reads it back with 0 as the default.
     */
    public static DetailInfoFragment newInstance(int index) {
        DetailInfoFragment details = new DetailInfoFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        details.setArguments(args);

        return details;
    }

    public int getShownIndex() {
        return getArguments().getInt("index", 0);
    }

    /**
     * Reuses or inflates the layout, binds the views, sets up both focus borders, reads the member
     * id and starts the profile request. The view is returned before the response arrives, so the
     * panels are empty and the action buttons have no click listeners until initBaseInfo runs.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.detail_personal_main, null);
        }
        // Injection runs on every call, also when rootView is reused, so the annotated fields
        // point at the views of the layout being returned.
        ViewUtils.inject(this, rootView);
        // A reused rootView may still be attached to the container of an earlier view. The
        // framework refuses to add a view that already has a parent, so it is detached first.
        ViewGroup p = (ViewGroup) rootView.getParent();
        if (p != null) {
            p.removeView(rootView);
        }
        mTrueLovePlatform = TrueLovePlatform.getInstance(getActivity());
        mJYApplication = (JYApplication) getActivity().getApplication();
        initFocusView(rootView, container);
        initFocusViewMianBtn(rootView, container);
        // Read after the focus setup and before the profile request below, which uses it.
        memberId = mJYApplication.getMemberId();
        // The activity's shared header is made unfocusable while this page is shown. The key
        // handler makes it focusable again only for UP from a tab or RIGHT from the fourth tab.
        MainActivity.header.setFocusable(false);
        getTheThirdMemberInfo();
        // Registers this fragment for request errors, so onErrorResponse can restore focusability
        // after a failed load.
        mJYApplication.setErrorListener(this);
        return rootView;
    }

    /**
     * Runs after onCreateView, so the injected views exist. It wires the tabs and photo slots and
     * fills the two slot lists before calling super.
     */
    public void onActivityCreated(Bundle savedInstanceState) {
        title_tab_1.requestFocus();
        title_tab_1.setOnFocusChangeListener(this);
        title_tab_2.setOnFocusChangeListener(this);
        title_tab_3.setOnFocusChangeListener(this);
        title_tab_4.setOnFocusChangeListener(this);
        title_tab_1.setOnClickListener(this);
        title_tab_2.setOnClickListener(this);
        title_tab_3.setOnClickListener(this);
        title_tab_4.setOnClickListener(this);
        title_tab_1.setChecked(true);
        // Order matters: index 0, 1 and 2 of both lists must be slots 1, 2 and 3, matching the
        // videoList positions used in onClick and the pic1_layout checks in the key handler.
        picList.add(pic1);
        picList.add(pic2);
        picList.add(pic3);
        photoLayoutList.add(pic1_layout);
        photoLayoutList.add(pic2_layout);
        photoLayoutList.add(pic3_layout);
        pic1_layout.setOnClickListener(this);
        pic2_layout.setOnClickListener(this);
        pic3_layout.setOnClickListener(this);
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Shows one of three panels: 1 is info, 2 is preferences, and 3 and 4 both show the one slot
     * panel shared by photos and videos. Any other index leaves visibility unchanged.
     */
    private void showUI(int index) {
        switch (index) {
            case 1:
                details_personal_info.setVisibility(View.VISIBLE);
                details_personal_choice.setVisibility(View.GONE);
                details_personal_photo.setVisibility(View.GONE);
                break;
            case 2:
                details_personal_info.setVisibility(View.GONE);
                details_personal_choice.setVisibility(View.VISIBLE);
                details_personal_photo.setVisibility(View.GONE);
                break;
            case 3:
                details_personal_info.setVisibility(View.GONE);
                details_personal_choice.setVisibility(View.GONE);
                details_personal_photo.setVisibility(View.VISIBLE);
                break;
            case 4:
                details_personal_info.setVisibility(View.GONE);
                details_personal_choice.setVisibility(View.GONE);
                details_personal_photo.setVisibility(View.VISIBLE);
                break;

            default:
                break;
        }
    }

    /**
     * Fills the header and the info panel from the profile response, and only at this point
     * attaches click listeners to the four action buttons. The getData, getMain and getAbout
     * chains are not null-checked, and the caller passes only responses with status 1.
     */
    private void initBaseInfo(ViewThirdPartInfoBean mThirdPartInfo) {
        // With a null or empty path, only the avatar's background is set to transparent;
        // setImageURI is not called.
        if (mThirdPartInfo.getData().getMain().getPhotoPath() != null && mThirdPartInfo.getData().getMain().getPhotoPath().length() != 0) {
            Uri uri = Uri.parse(TrueLovePlatform.getOtherSizePhoto(6, mThirdPartInfo.getData().getMain().getPhotoPath()));
            pImg.setImageURI(uri);
        } else {
            pImg.setBackgroundResource(android.R.color.transparent);
        }

        // The button label and isGuanzhu are set together, so the label matches the request the
        // next click will send.
        if (mThirdPartInfo.getData().getMain().isHasFriend()) {
            btn_attention.setText("已关注");
            isGuanzhu = true;
        } else {
            btn_attention.setText("关注ta");
            isGuanzhu = false;
        }
        // Runs on each profile load; setOnClickListener replaces any earlier listener, so
        // reloading for the next member does not stack handlers.
        attention.setOnClickListener(this);
        contact.setOnClickListener(this);
        entrust.setOnClickListener(this);
        next.setOnClickListener(this);
        String p_name = mThirdPartInfo.getData().getMain().getNickName();
        int p_id = mThirdPartInfo.getData().getMain().getMemberId();
        int p_age = mThirdPartInfo.getData().getMain().getAge();
        String p_hight = mThirdPartInfo.getData().getAbout().getHeight();
        String p_education = mThirdPartInfo.getData().getAbout().getEducation();
        String p_income = mThirdPartInfo.getData().getAbout().getSalary();

        pName.setText(p_name);
        pId.setText(String.valueOf(p_id));
        pAge.setText(p_age + "岁");
        pHight.setText(p_hight);
        pEducation.setText(p_education);
        pIncome.setText(p_income);
        String p_address = mThirdPartInfo.getData().getMain().getHometown();
        String p_state = mThirdPartInfo.getData().getAbout().getMarry();
        String p_xingzuo = mThirdPartInfo.getData().getAbout().getConstellation();
        String p_sheng_xiao = mThirdPartInfo.getData().getAbout().getAnimals();
        String p_house = mThirdPartInfo.getData().getAbout().getHouse();
        String p_car = mThirdPartInfo.getData().getAbout().getBuycar();
        pAddress.setText(p_address);
        pState.setText(p_state);
        pXing_zuo.setText(p_xingzuo);
        pSheng_xiao.setText(p_sheng_xiao);
        pHouse_state.setText(p_house);
        pCar_state.setText(p_car);
    }

    /**
     * Records the page start for analytics, then chooses where focus lands: the slot whose video
     * was opened (1 to 3, stored in onClick), or the first tab for any other value, such as the -1
     * set in onDestroy.
     */
    public void onResume() {
        super.onResume();
        BIInterface.onPageStart("个人主页");

        AppUtil.clearMainBtnsFocus();

        // Restore focus to the video slot the user came back from, if any
        if (mJYApplication.getFromUserInfoToVideo() == 1) {
            pic1_layout.setFocusable(true);
            pic1_layout.requestFocus();
        } else if (mJYApplication.getFromUserInfoToVideo() == 2) {
            pic2_layout.setFocusable(true);
            pic2_layout.requestFocus();
        } else if (mJYApplication.getFromUserInfoToVideo() == 3) {
            pic3_layout.setFocusable(true);
            pic3_layout.requestFocus();
        } else {
            title_tab_1.setFocusable(true);
            title_tab_1.requestFocus();
            title_tab_1.setChecked(true);
        }

        AppUtil.setMainBtnsFocus();
    }

    public void onPause() {
        super.onPause();
        // Pairs with onPageStart in onResume under the same page name.
        BIInterface.onPageEnd("个人主页");
    }

    public void onDestroy() {
        // Clears the stored video slot so a later visit to this page does not restore focus to a
        // slot left over from this one.
        mJYApplication.setFromUserInfoToVideo(-1);
        super.onDestroy();
    }

    /**
     * Configures the border drawn around the focused action button: drawable focus6, no scaling
     * and a 15 by 15 border size.
     */
    @SuppressLint("NewApi")
    private void initFocusViewMianBtn(View v, ViewGroup container) {
        focusView = (FocusRelativeLayout) v.findViewById(R.id.focus_layout_mian_btn);
        focusView.setBorderViewBg(R.drawable.focus6);

        focusView.setBorderScale(1.0f, 1.0f);
        focusView.setBorderViewSize(15, 15);
        focusView.setBorderTV(false);
        focusView.setBorderShow(true);
    }

    /**
     * Configures the border around the photo slots, enlarging the focused slot by 5 percent, and
     * installs callbacks that show a slot's play overlay when focus enters it and hide the overlay
     * when focus leaves.
     */
    @SuppressLint("NewApi")
    private void initFocusView(View v, ViewGroup container) {
        focusViewPhoto = (FocusRelativeLayout) v.findViewById(R.id.photo_focuslayout);
        focusViewPhoto.setBorderViewBg(R.drawable.img_video_bg_focos);

        focusViewPhoto.setBorderScale(1.05f, 1.05f);
        focusViewPhoto.setBorderTV(false);
        focusViewPhoto.setBorderShow(true);
        focusViewPhoto.setOnFocusRelativeLayoutCallBack(new FocusRelativeLayout.FocusRelativeLayoutCallBack() {
            @Override
            public void onFirstFocusInChild(ReflectionRelativeLayout mRoot) {
                super.onFirstFocusInChild(mRoot);
                // The overlays are toggled only in video mode, so focusing a photo slot leaves
                // them as they are.
                if (isVideo) {
                    switch (mRoot.getId()) {
                        case R.id.pic1_layout:
                            layout_video_play1.setVisibility(View.VISIBLE);
                            break;
                        case R.id.pic2_layout:
                            layout_video_play2.setVisibility(View.VISIBLE);
                            break;
                        case R.id.pic3_layout:
                            layout_video_play3.setVisibility(View.VISIBLE);
                            break;

                        default:
                            break;
                    }
                }
            }

            @Override
            public void onFirstFocusOutChild(ReflectionRelativeLayout mRoot) {
                super.onFirstFocusOutChild(mRoot);
                if (isVideo) {
                    switch (mRoot.getId()) {
                        case R.id.pic1_layout:
                            layout_video_play1.setVisibility(View.GONE);
                            break;
                        case R.id.pic2_layout:
                            layout_video_play2.setVisibility(View.GONE);
                            break;
                        case R.id.pic3_layout:
                            layout_video_play3.setVisibility(View.GONE);
                            break;

                        default:
                            break;
                    }
                }
            }
        });
    }

    /**
     * Handles clicks on the tabs, the four action buttons and the three slots. Tabs 1 and 2 only
     * switch panels using data already loaded, while tabs 3 and 4 fetch fresh data on every click.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_tab_1:
                showUI(1);
                break;
            case R.id.title_tab_2:
                showUI(2);
                break;
            case R.id.title_tab_3:
                // The slots are hidden before the request so images from the other tab or another
                // member are not shown while it runs; currentPage is reset so paging restarts at
                // page 1.
                isVideo = false;
                clearImg();
                currentPage = 1;
                getUserPhotoList(1);
                break;
            case R.id.title_tab_4:
                // currentPage is not reset here, so the arrow logic in the video response reads
                // whatever page the photo tab last reached.
                isVideo = true;
                clearImg();
                getUserVideoList();
                break;
            case R.id.attention:
                // The analytics event is sent only for follow, not for unfollow.
                if (isGuanzhu) {
                    requestCancelGuanZhu();
                } else {
                    mBIInterface.reportUserClickEvent("5", "个人主页", "个人主页");
                    addFavorites();
                }
                break;
            case R.id.contact:
                mBIInterface.reportUserClickEvent("6", "个人主页", "个人主页");
                // Viewers who are not VIP get a dialog that leads to the VIP screen instead of the
                // message box.
                if (mJYApplication.isVip()) {
                    createReplyMailDailog();
                } else {
                    createOpenVipDailog();
                }
                break;
            case R.id.entrust:
                mBIInterface.reportUserClickEvent("7", "个人主页", "个人主页");
                // The remind dialog opens at once, without waiting for the service request's
                // response.
                applyOfflineServer();
                createRemind();
                break;
            case R.id.next:
                mBIInterface.reportUserClickEvent("9", "个人主页", "个人主页");
                // The first tab is checked now, but the info panel is shown only when the new
                // member's profile arrives.
                getNextMember(memberId);
                title_tab_1.setChecked(true);
                break;
            case R.id.pic1_layout:
                // Slot clicks act only on the video tab. The stored slot number lets onResume
                // refocus this slot when the player returns, and the video path is passed through
                // the application, not through the intent.
                if (isVideo) {
                    mJYApplication.setFromUserInfoToVideo(1);
                    mJYApplication.setVideoPath(videoList.get(0).getVideoPath());
                    Intent intent = new Intent(getActivity(), VideoPlayActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.pic2_layout:
                if (isVideo) {
                    mJYApplication.setFromUserInfoToVideo(2);
                    mJYApplication.setVideoPath(videoList.get(1).getVideoPath());
                    Intent intent = new Intent(getActivity(), VideoPlayActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.pic3_layout:
                if (isVideo) {
                    mJYApplication.setFromUserInfoToVideo(3);
                    mJYApplication.setVideoPath(videoList.get(2).getVideoPath());
                    Intent intent = new Intent(getActivity(), VideoPlayActivity.class);
                    startActivity(intent);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Pages hold three items, matching the three slots. The tabs and action buttons are made
     * unfocusable while the request runs. They are re-enabled by displayUserPhotos, by the
     * empty branch, or by onErrorResponse.
     */
    private void getUserPhotoList(int pageNo) {
        // All tabs and action buttons are made unfocusable so focus cannot move to another tab or
        // button while the page loads.
        title_tab_1.setFocusable(false);
        title_tab_2.setFocusable(false);
        title_tab_3.setFocusable(false);
        title_tab_4.setFocusable(false);
        attention.setFocusable(false);
        contact.setFocusable(false);
        next.setFocusable(false);
        entrust.setFocusable(false);
        AppUtil.clearMainBtnsFocus();
        // memberId is read when the request is built; pageNo and 3 give the page and its size.
        mTrueLovePlatform.getMemberPhotoList(memberId, pageNo, 3, 1, new Response.Listener<MemberPictureBean>() {

            @Override
            public void onResponse(MemberPictureBean arg0) {
                // The message is cleared and the slot panel shown before the result is checked, so
                // the empty-result text appears on that panel.
                text_no_data.setText("");
                showUI(3);
                if (arg0 != null) {
                    Logger.json(arg0.toString());
                }
                // Only a response with status 1 and a non-empty list is displayed. A null
                // response, another status or an empty list takes the empty branch.
                if (arg0 != null && arg0.getStatus() == 1 && arg0.getData().getList() != null && arg0.getData().getList().size() != 0) {
                    // The arrows follow totalPage and currentPage. For totalPage 4, page 1 shows
                    // only the right arrow, pages 2 and 3 show both, and page 4 shows only the
                    // left. totalPage 1 hides both, and a totalPage below 1 leaves them as they
                    // were.
                    totalPage = arg0.getData().getTotalPage();
                    if (totalPage == 1) {
                        img_point_left.setVisibility(View.INVISIBLE);
                        img_point_right.setVisibility(View.INVISIBLE);
                    }
                    if (totalPage > 1) {
                        if (currentPage > 1 && currentPage < totalPage) {
                            img_point_left.setVisibility(View.VISIBLE);
                            img_point_right.setVisibility(View.VISIBLE);
                        }
                        if (currentPage == totalPage) {
                            img_point_left.setVisibility(View.VISIBLE);
                            img_point_right.setVisibility(View.INVISIBLE);
                        }
                        if (currentPage == 1) {
                            img_point_left.setVisibility(View.INVISIBLE);
                            img_point_right.setVisibility(View.VISIBLE);
                        }
                    }
                    // displayUserPhotos makes the controls focusable again and, through mHandler,
                    // moves focus to slot 1.
                    displayUserPhotos(arg0.getData().getList());
                } else {
                    // With no photos, the controls become focusable, focus returns to the photo
                    // tab and the empty message is shown.
                    title_tab_1.setFocusable(true);
                    title_tab_2.setFocusable(true);
                    title_tab_3.setFocusable(true);
                    title_tab_4.setFocusable(true);
                    title_tab_3.setFocusable(true);
                    title_tab_3.requestFocus();
                    attention.setFocusable(true);
                    contact.setFocusable(true);
                    next.setFocusable(true);
                    entrust.setFocusable(true);

                    AppUtil.setMainBtnsFocus();
                    img_point_left.setVisibility(View.INVISIBLE);
                    img_point_right.setVisibility(View.INVISIBLE);
                    text_no_data.setText("该用户没有上传照片，去看看其他的用户吧！");
                }
            }
        });


    }

    /**
     * This request has no page argument; only totalPage is taken from the response. It also turns
     * off focusView. The tabs and action buttons are re-enabled by displayUserVideos, by the empty
     * branch, or by onErrorResponse.
     */
    private void getUserVideoList() {

        attention.setFocusable(false);
        contact.setFocusable(false);
        next.setFocusable(false);
        entrust.setFocusable(false);
        focusView.setFocusable(false);
        title_tab_1.setFocusable(false);
        title_tab_2.setFocusable(false);
        title_tab_3.setFocusable(false);
        title_tab_4.setFocusable(false);
        AppUtil.clearMainBtnsFocus();
        // The response replaces videoList before the list is displayed, so the slot clicks index
        // the same list that was just shown.
        mTrueLovePlatform.getMemberVideoList(memberId, new Response.Listener<UserVideoBean>() {

            @Override
            public void onResponse(UserVideoBean arg0) {
                text_no_data.setText("");
                showUI(4);
                if (arg0 != null && arg0.getStatus() == 1 && arg0.getData().getList() != null && arg0.getData().getList().size() != 0) {
                    Logger.json(arg0.toString());
                    videoList = arg0.getData().getList();
                    // currentPage is not changed here, so with more than one page the arrows
                    // reflect the photo tab's page, while key paging stays blocked by isVideo.
                    totalPage = arg0.getData().getTotalPage();
                    if (totalPage == 1) {
                        img_point_left.setVisibility(View.INVISIBLE);
                        img_point_right.setVisibility(View.INVISIBLE);
                    }
                    if (totalPage > 1) {
                        if (currentPage > 1 && currentPage < totalPage) {
                            img_point_left.setVisibility(View.VISIBLE);
                            img_point_right.setVisibility(View.VISIBLE);
                        }
                        if (currentPage == totalPage) {
                            img_point_left.setVisibility(View.VISIBLE);
                            img_point_right.setVisibility(View.INVISIBLE);
                        }
                        if (currentPage == 1) {
                            img_point_left.setVisibility(View.INVISIBLE);
                            img_point_right.setVisibility(View.VISIBLE);
                        }
                    }
                    displayUserVideos(arg0.getData().getList());
                } else {
                    title_tab_1.setFocusable(true);
                    title_tab_2.setFocusable(true);
                    title_tab_3.setFocusable(true);
                    title_tab_4.setFocusable(true);
                    // Focus returns to the video tab here, whereas onErrorResponse always moves it
                    // to the photo tab.
                    title_tab_4.requestFocus();
                    attention.setFocusable(true);
                    contact.setFocusable(true);
                    next.setFocusable(true);
                    entrust.setFocusable(true);
                    AppUtil.setMainBtnsFocus();
                    img_point_left.setVisibility(View.INVISIBLE);
                    img_point_right.setVisibility(View.INVISIBLE);
                    text_no_data.setText("该用户没有上传视频，去看看其他的用户吧！");
                }
            }
        });
    }

    /**
     * Loads the profile for the current memberId. On success it shows the info panel and fills the
     * header, the info panel and the preference text. On a null response or a status other than 1
     * it only shows a toast, leaving the previous data on screen.
     */
    private void getTheThirdMemberInfo() {
        mTrueLovePlatform.getTheThirdMemberInfo(memberId, new Response.Listener<ViewThirdPartInfoBean>() {

            @Override
            public void onResponse(ViewThirdPartInfoBean arg0) {
                if (arg0 == null) {
                    new CustomToast(jyapplication.getApplicationContext(), "无法获取用户信息！").show();
                } else {
                    if (arg0.getStatus() != 1) {
                        new CustomToast(jyapplication.getApplicationContext(), "无法获取用户信息！").show();
                    } else {
                        Logger.json(arg0.toString());
                        showUI(1);
                        initBaseInfo(arg0);
                        // getObj may be null; initUserPrivateReqValue handles that case with a
                        // fixed sentence.
                        initUserPrivateReqValue(arg0.getData().getObj());
                    }
                }
            }
        });
    }

    /**
     * Follows the current member. The progress dialog is dismissed as soon as any response
     * arrives. On failure, the server's message is shown when there is one, otherwise a generic
     * toast.
     */
    private void addFavorites() {
        mCustomProgressDialog.show();
        mTrueLovePlatform.addFavorites(memberId, new Response.Listener<AddFavoritesBean>() {

            @Override
            public void onResponse(AddFavoritesBean arg0) {
                mCustomProgressDialog.dismiss();
                if (arg0 != null && arg0.getStatus() == 1) {
                    Logger.json(arg0.toString());
                    isGuanzhu = true;
                    btn_attention.setText("已关注");
                    new CustomToast(getActivity(), "关注成功！").show();
                } else {
                    if (arg0 != null && arg0.getMsg() != null) {
                        new CustomToast(jyapplication.getApplicationContext(), arg0.getMsg()).show();
                    } else {
                        new CustomToast(getActivity(), "关注失败！").show();
                    }
                }
            }
        });
    }

    private void requestCancelGuanZhu() {
        /** 取消关注 **/
        mCustomProgressDialog.show();
        // On status 1 the state and label switch back to not followed. A null response only
        // dismisses the dialog, with no toast.
        TrueLovePlatform.getInstance(getActivity()).cancelFavorites(memberId, 1, new Response.Listener<CancelFavoritesBean>() {

            @Override
            public void onResponse(CancelFavoritesBean arg0) {
                mCustomProgressDialog.dismiss();
                if (arg0 != null) {
                    if (arg0.getStatus() != 1) {
                        new CustomToast(jyapplication.getApplicationContext(), "取消关注失败！").show();
                    } else {
                        isGuanzhu = false;
                        btn_attention.setText("关注ta");
                        new CustomToast(jyapplication.getApplicationContext(), "取消关注成功！").show();
                    }
                }
            }
        });
    }

    /**
     * Asks the server for the member after pId. On success, memberId becomes the returned member's
     * id and the profile is requested again for that member, which also changes the target of
     * later photo, video, follow and message requests.
     */
    private void getNextMember(int pId) {
        mCustomProgressDialog.show();
        mTrueLovePlatform.getNextMember(pId, new Response.Listener<NextMemberBean>() {

            @Override
            public void onResponse(NextMemberBean arg0) {
                mCustomProgressDialog.dismiss();
                if (arg0 == null) {
                    new CustomToast(jyapplication.getApplicationContext(), "无法获取下一位用户").show();
                } else {
                    if (arg0.getStatus() != 1) {
                        new CustomToast(jyapplication.getApplicationContext(), "无法获取下一位用户").show();
                    } else {
                        memberId = arg0.getData().getMain().getMemberId();
                        // Clears the avatar background before the new profile arrives.
                        pImg.setBackgroundResource(android.R.color.transparent);
                        getTheThirdMemberInfo();
                    }
                }
            }
        });
    }

    /**
     * Fetches partner conditions and, on status 1, only switches to the preference panel; the
     * response is logged but its content is not displayed. A null response only dismisses the
     * dialog.
     */
    private void requestUserPrivateReq() {
        mCustomProgressDialog.show();
        TrueLovePlatform.getInstance(getActivity()).getMateConditionInfomation(new Response.Listener<MateConditionBean>() {

            @Override
            public void onResponse(MateConditionBean arg0) {
                mCustomProgressDialog.dismiss();
                if (arg0 != null) {
                    if (arg0.getStatus() != 1) {
                        new CustomToast(jyapplication.getApplicationContext(), "未获取到用户信息").show();
                    } else {
                        Logger.json(arg0.toString());
                        showUI(2);
                    }
                }
            }
        });
    }

    /**
     * Sends the offline service request. The response is only logged and gives the user no
     * feedback; the remind dialog opened in onClick is the only visible result.
     */
    private void applyOfflineServer() {
        TrueLovePlatform.getInstance(getActivity()).applyOffLineService(new Response.Listener<OffLineServiceApplyBean>() {

            @Override
            public void onResponse(OffLineServiceApplyBean response) {
                if (response != null) {
                    Logger.json(response.toString());
                }
            }
        });
    }

    /**
     * INVISIBLE keeps the slots' space in the layout. The RIGHT-key checks look for INVISIBLE to
     * find slots that received no item.
     */
    private void clearImg() {
        for (ReflectionRelativeLayout reflectionRelativeLayout : photoLayoutList) {
            reflectionRelativeLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Fills at most three slots from the start of the list, pairing item i with index i of picList
     * and photoLayoutList. With two photos, slot 3 stays hidden from clearImg, and the key handler
     * then swallows RIGHT from slot 2.
     */
    private void displayUserPhotos(List<MemberPictureBean.MemberPictureData.MemberPicture> photoList) {
        for (int i = 0; i < photoList.size(); i++) {
            if (i == 3) {
                break;
            }
            // Photo paths go through getOtherSizePhoto with the same arguments used for the
            // avatar.
            Uri uri = Uri.parse(TrueLovePlatform.getOtherSizePhoto(6, photoList.get(i).getPhotopath()));
            picList.get(i).setImageURI(uri);
            photoLayoutList.get(i).setVisibility(View.VISIBLE);
        }
        // The message is queued, so the handler moves focus to slot 1 after this method has made
        // the tabs and buttons focusable again.
        mHandler.sendEmptyMessage(0);
        title_tab_1.setFocusable(true);
        title_tab_2.setFocusable(true);
        title_tab_3.setFocusable(true);
        title_tab_4.setFocusable(true);
        attention.setFocusable(true);
        contact.setFocusable(true);
        next.setFocusable(true);
        entrust.setFocusable(true);
        AppUtil.setMainBtnsFocus();
    }

    /**
     * Works like displayUserPhotos, except the thumbnail path is used as given. The parameter
     * hides the videoList field, which the caller has already set to the same list.
     */
    private void displayUserVideos(List<UserVideoBean.VideoListData.Video> videoList) {
        for (int i = 0; i < videoList.size(); i++) {
            if (i == 3) {
                break;
            }

            Uri uri = Uri.parse(videoList.get(i).getPhotoPath());
            picList.get(i).setImageURI(uri);
            photoLayoutList.get(i).setVisibility(View.VISIBLE);
        }
        mHandler.sendEmptyMessage(0);
        title_tab_1.setFocusable(true);
        title_tab_2.setFocusable(true);
        title_tab_3.setFocusable(true);
        title_tab_4.setFocusable(true);
        attention.setFocusable(true);
        contact.setFocusable(true);
        next.setFocusable(true);
        entrust.setFocusable(true);
        AppUtil.setMainBtnsFocus();
    }

    // Moves focus to the first photo slot, or redraws its border if it already has focus
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            // The border is hidden first. If slot 1 already has focus, requestFocus would cause no
            // focus change, so the border move and scale are run directly and the border is shown
            // again.
            focusViewPhoto.getBorderView().setVisibility(View.GONE);
            if (!pic1_layout.hasFocus()) {
                pic1_layout.setFocusable(true);
                pic1_layout.requestFocus();
            } else {
                focusViewPhoto.getBorderView().runTranslateAnimation(pic1_layout, 1.05f, 1.05f);
                focusViewPhoto.onFocusChildAnimator(pic1_layout, 1.05f, 1.05f);
                focusViewPhoto.getBorderView().setVisibility(View.VISIBLE);
            }
        }

    };

    /**
     * Registered on the four tabs in onActivityCreated, but takes no action.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
    }

    /**
     * Gives ParentFragment's key hook the handler below, which returns true to consume a key and
     * false to leave it to default handling.
     */
    @Override
    public OnKeyDown onKeyDown() {
        return mOnKeyDown;
    }


    /**
     * Key handler built with the fragment's TAG. For the keys it handles, it sets focusability
     * itself before requesting focus, because a load or onCreateView may have made the tabs,
     * buttons or header unfocusable.
     */
    OnKeyDown mOnKeyDown = new OnKeyDown(TAG) {

        public boolean onKeyDown(int keyCode, KeyEvent event) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    // LEFT on the first photo slot loads the previous page. On page 1, and on the
                    // video tab (one page), it moves focus to contact instead. Focus is put on slot 1
                    // before the reload, and the handler moves it there again after the load.
                    if (details_personal_photo.getVisibility() == View.VISIBLE && pic1_layout.hasFocus()) {
                        // For example, on page 3, LEFT from slot 1 sets currentPage to 2 and loads
                        // page 2.
                        if (currentPage != 1 && !isVideo) {
                            currentPage--;
                            clearImg();
                            getUserPhotoList(currentPage);
                            pic1_layout.setFocusable(true);
                            pic1_layout.requestFocus();
                        } else {
                            // The photo border is hidden before focus jumps to the contact button.
                            focusViewPhoto.getBorderView().setVisibility(View.GONE);
                            contact.setFocusable(true);
                            contact.requestFocus();
                        }
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    // RIGHT from the last tab jumps to the activity's header.
                    if (title_tab_4.hasFocus()) {
                        MainActivity.header.setFocusable(true);
                        MainActivity.header.requestFocus();
                        return true;
                    } else if (contact.hasFocus() || next.hasFocus()) {
                        // While the slot panel is showing and slot 1 is empty, RIGHT from contact
                        // or next is swallowed so focus cannot land on a hidden slot.
                        if (details_personal_photo.getVisibility() == View.VISIBLE && pic1_layout.getVisibility() == View.INVISIBLE) {
                            return true;
                        }
                        focusView.getBorderView().setVisibility(View.GONE);
                    }

                    // From contact or next, RIGHT goes to slot 1 on the slot panel, and to the
                    // second tab on the info or preference panel.
                    if (((contact.hasFocus() || next.hasFocus()) && details_personal_photo.getVisibility() == View.VISIBLE)) {
                        pic1_layout.setFocusable(true);
                        pic1_layout.requestFocus();
                        return true;
                    } else if ((contact.hasFocus() || next.hasFocus())
                            && (details_personal_info.getVisibility() == View.VISIBLE
                            || details_personal_choice.getVisibility() == View.VISIBLE)) {
                        title_tab_2.setFocusable(true);
                        title_tab_2.requestFocus();
                        return true;
                    } else if (pic2_layout.getVisibility() == View.INVISIBLE && pic1_layout.hasFocus() && details_personal_photo.getVisibility() == View.VISIBLE) {
                        // Swallowed when the slot to the right is empty, so focus stays on the
                        // last filled slot.
                        return true;
                    } else if (pic3_layout.getVisibility() == View.INVISIBLE && pic2_layout.hasFocus() && details_personal_photo.getVisibility() == View.VISIBLE) {
                        return true;
                    } else if (pic3_layout.hasFocus() && details_personal_photo.getVisibility() == View.VISIBLE) {
                        // RIGHT from slot 3 loads the next photo page when there is one; on the
                        // last page, or on the video tab, the key is just swallowed. For example,
                        // with totalPage 3, currentPage 2 becomes 3 and page 3 is requested.
                        if (currentPage != totalPage && !isVideo) {
                            focusViewPhoto.getBorderView().setVisibility(View.GONE);
                            currentPage++;
                            clearImg();
                            pic1_layout.setFocusable(true);
                            pic1_layout.requestFocus();
                            getUserPhotoList(currentPage);
                        }
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_UP:
                    // UP from any tab goes to the header.
                    if (title_tab_1.hasFocus() || title_tab_2.hasFocus() || title_tab_3.hasFocus() || title_tab_4.hasFocus()) {
                        MainActivity.header.setFocusable(true);
                        MainActivity.header.requestFocus();
                        return true;
                    } else if (pic1_layout.hasFocus() || pic2_layout.hasFocus() || pic3_layout.hasFocus()) {
                        // UP from a slot goes to the photo tab, even when the slots show videos.
                        focusViewPhoto.getBorderView().setVisibility(View.GONE);
                        title_tab_1.setFocusable(true);
                        title_tab_2.setFocusable(true);
                        title_tab_3.setFocusable(true);
                        title_tab_4.setFocusable(true);
                        title_tab_3.requestFocus();
                        return true;
                    } else if (attention.hasFocus() || contact.hasFocus()) {
                        // UP from attention or contact goes to the first tab; from next or entrust
                        // the key falls through to default handling.
                        focusView.getBorderView().setVisibility(View.GONE);
                        title_tab_1.setFocusable(true);
                        title_tab_2.setFocusable(true);
                        title_tab_3.setFocusable(true);
                        title_tab_4.setFocusable(true);
                        title_tab_1.requestFocus();
                        return true;
                    }
                    break;

                case KeyEvent.KEYCODE_DPAD_DOWN:
                    // DOWN only hides a border that would otherwise stay drawn; returning false
                    // lets default navigation move focus.
                    if (entrust.hasFocus() || next.hasFocus()) {
                        focusView.getBorderView().setVisibility(View.GONE);
                    }
                    if (pic1_layout.hasFocus() || pic2_layout.hasFocus() || pic3_layout.hasFocus()) {
                        focusViewPhoto.getBorderView().setVisibility(View.GONE);
                    }
                    break;

                case KeyEvent.KEYCODE_BACK:
                    // Return to the page this detail page was opened from
                    if (mJYApplication.getWhereIntoDetailsPage() == 1) {
                        // Each value, set by the screen that opened this page, picks the fragment
                        // that replaces this one. Any other value falls through to return false,
                        // leaving the key to default handling.
                        FragmentTransaction ft = getFragmentManager().beginTransaction();
                        ft.replace(R.id.jy_main_content, new MemberSRFragment());
                        ft.commit();
                        return true;
                    } else if (mJYApplication.getWhereIntoDetailsPage() == 2) {
                        FragmentTransaction ft = getFragmentManager().beginTransaction();
                        ft.replace(R.id.jy_main_content, new LoveFirstFragment());
                        ft.commit();
                        MainActivity.loveFirstLayout.requestFocus();
                        return true;
                    } else if (mJYApplication.getWhereIntoDetailsPage() == 3) {
                        FragmentTransaction ft = getFragmentManager().beginTransaction();
                        ft.replace(R.id.jy_main_content, new ConstellationDetailFragment());
                        ft.commit();
                        MainActivity.constellationLayout.requestFocus();
                        return true;
                    } else if (mJYApplication.getWhereIntoDetailsPage() == 4) {
                        FragmentTransaction ft = getFragmentManager().beginTransaction();
                        ft.replace(R.id.jy_main_content, new HeaderSearchResultFragment());
                        ft.commit();
                        MainActivity.headerSearchLayout.requestFocus();
                        return true;
                    } else if (mJYApplication.getWhereIntoDetailsPage() == 5) {
                        FragmentTransaction ft = getFragmentManager().beginTransaction();
                        ft.replace(R.id.jy_main_content, new UserCenterDetailFragment());
                        ft.commit();
                        // Values 5 and 6 open the same user-center fragment and differ only in the
                        // module id they set.
                        mJYApplication.setModuleId(3);
                        return true;
                    } else if (mJYApplication.getWhereIntoDetailsPage() == 6) {
                        FragmentTransaction ft = getFragmentManager().beginTransaction();
                        ft.replace(R.id.jy_main_content, new UserCenterDetailFragment());
                        ft.commit();
                        mJYApplication.setModuleId(4);
                        return true;
                    }
            }
            // Reached by keys not handled above, including BACK when the origin value is unknown.
            return false;
        }
    };

    /**
     * Offers the VIP upgrade. Confirming sets the application flags and replaces the main content
     * with the user-center fragment; cancel only closes the dialog.
     */
    private void createOpenVipDailog() {
        final Dialog exitDialog = new Dialog(getActivity(), R.style.exitAppDialog);
        exitDialog.setContentView(R.layout.layout_custom_dialog_open_vip);
        Button btn_sure = (Button) exitDialog.findViewById(R.id.btn_custom_open_vip_in_dialog);
        Button btn_cancle = (Button) exitDialog.findViewById(R.id.btn_custom_cancel_open_vip_in_dialog);
        btn_sure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                exitDialog.dismiss();
                mJYApplication.setModuleId(1);
                mJYApplication.setFaOrBrSelect(-1);
                mJYApplication.setFirst(true);
                mJYApplication.setOpenVip(true);
                // Uses the activity's fragment manager, whereas the BACK key uses
                // getFragmentManager; both replace the same container.
                FragmentManager fm = getActivity().getFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                ft.replace(R.id.jy_main_content, new UserCenterDetailFragment());
                ft.commit();
            }
        });
        btn_cancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                exitDialog.dismiss();
            }
        });

        // Width and height come from the same dimension resources as the message dialog.
        WindowManager.LayoutParams params = exitDialog.getWindow().getAttributes();
        params.width = (int) getResources().getDimension(R.dimen.exitAppDialog_width);
        params.height = (int) getResources().getDimension(R.dimen.exitAppDialog_height);
        exitDialog.getWindow().setAttributes(params);

        exitDialog.show();
    }

    /**
     * Message box for VIP viewers. Send checks the text three ways: null, empty, and made only of
     * ASCII spaces. For example, two spaces give the reminder toast, while " hi " is sent exactly
     * as typed, spaces included. Tabs, newlines and other whitespace count as content.
     */
    private void createReplyMailDailog() {
        final Dialog replyDialog = new Dialog(getActivity(), R.style.exitAppDialog);
        replyDialog.setContentView(R.layout.layout_custom_dialog_reply_mail);
        Button btn_send = (Button) replyDialog.findViewById(R.id.btn_custom_relay_mail_in_dialog);
        final EditText edit = (EditText) replyDialog.findViewById(R.id.edittext_reply_mail);
        btn_send.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                if (edit.getText() == null) {
                    new CustomToast(jyapplication.getApplicationContext(), "您还没填写回复内容哦！").show();

                } else {
                    if (edit.getText().length() == 0) {
                        new CustomToast(jyapplication.getApplicationContext(), "您还没填写回复内容哦！").show();

                    } else {
                        if (edit.getText().toString().replace(" ", "").length() == 0) {
                            new CustomToast(jyapplication.getApplicationContext(), "您还没填写回复内容哦！").show();

                        } else {
                            // The dialog closes right after the send starts; the result arrives
                            // later as a toast from replyMail.
                            replyMail(edit.getText().toString());
                            replyDialog.dismiss();
                        }
                    }
                }
            }
        });

        WindowManager.LayoutParams params = replyDialog.getWindow().getAttributes();
        params.width = (int) getResources().getDimension(R.dimen.exitAppDialog_width);
        params.height = (int) getResources().getDimension(R.dimen.exitAppDialog_height);
        replyDialog.getWindow().setAttributes(params);

        replyDialog.show();
    }

    /**
     * Confirmation shown after the offline service request. No window attributes are set, so it
     * keeps the layout's own size.
     */
    private void createRemind() {
        final Dialog remindDialog = new Dialog(getActivity(), R.style.exitAppDialog);
        remindDialog.setContentView(R.layout.layout_custom_dialog_open_remind);
        Button back = (Button) remindDialog.findViewById(R.id.btn_back);
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                remindDialog.dismiss();
            }
        });
        remindDialog.show();
    }

    /**
     * Sends the message to the current memberId. The response is read without a null check; on a
     * status other than 1, the server's message is shown.
     */
    private void replyMail(String mailContent) {
        TrueLovePlatform.getInstance(getActivity()).sendMail(memberId, mailContent, new Response.Listener<SendMailBean>() {

            @Override
            public void onResponse(SendMailBean arg0) {
                if (arg0.getStatus() != 1) {
                    new CustomToast(jyapplication.getApplicationContext(), arg0.getMsg()).show();
                } else {
                    new CustomToast(jyapplication.getApplicationContext(), "发送成功！").show();
                }
            }
        });
    }

    /**
     * Runs for request errors reported through the application. Whatever request failed, it makes
     * the tabs and buttons focusable again and moves focus to the photo tab, so a failed load does
     * not leave the page without focusable controls.
     */
    @Override
    public void onErrorResponse(VolleyError arg0) {
        title_tab_1.setFocusable(true);
        title_tab_2.setFocusable(true);
        title_tab_3.setFocusable(true);
        title_tab_4.setFocusable(true);
        title_tab_3.setFocusable(true);
        title_tab_3.requestFocus();
        attention.setFocusable(true);
        contact.setFocusable(true);
        next.setFocusable(true);
        entrust.setFocusable(true);

        AppUtil.setMainBtnsFocus();
    }

    /**
     * Builds the preference sentence as HTML, with fixed wording in white font spans and values in
     * spans of a second color; Html.fromHtml turns the font tags into colored text. Each empty
     * value becomes the same placeholder, and the marital status is a fixed literal, not read from
     * ob.
     */
    private void initUserPrivateReqValue(ViewThirdPartInfoBean.ViewThirdPartInfoData.ObjInfo ob) {
        // A null object gives a fixed sentence with no markup.
        if (ob == null) {
            choiceInfo.setText("该用户没留下什么择偶要求。");
            return;
        }

        StringBuilder sb = new StringBuilder();

        sb.append("<font color=#ffffff>");
        sb.append("我希望你在");
        sb.append("</font>");

        sb.append("<font color=#fd79e4>");
        // TextUtils.isEmpty treats null and an empty string alike, so a missing city and an empty
        // one both show the placeholder.
        if (TextUtils.isEmpty(ob.getWorkCity())) {
            sb.append("不限");
        } else {
            sb.append(ob.getWorkCity());
        }
        sb.append("</font>");

        sb.append("<font color=#ffffff>");
        sb.append("，");
        sb.append("</font>");

        sb.append("<font color=#fd79e4>");
        sb.append("未婚");
        sb.append("</font>");

        sb.append("<font color=#ffffff>");
        sb.append("，年龄在");
        sb.append("</font>");

        sb.append("<font color=#fd79e4>");
        if (TextUtils.isEmpty(ob.getAge())) {
            sb.append("不限");
        } else {
            sb.append(ob.getAge());
        }
        sb.append("</font>");

        // Height has three cases: empty, or equal to the placeholder or to one other literal, all
        // of which show the placeholder. Any other value is inserted with different wording around
        // it, including the wording that leads into the body field.
        if (TextUtils.isEmpty(ob.getHeight())) {
            sb.append("<font color=#ffffff>");
            sb.append("之间，身高");
            sb.append("</font>");

            sb.append("<font color=#fd79e4>");
            sb.append("不限");
            sb.append("</font>");

            sb.append("<font color=#ffffff>");
            sb.append("，身材");
            sb.append("</font>");
        } else {
            if (ob.getHeight().equals("不限") || ob.getHeight().equals("未填写")) {
                sb.append("<font color=#ffffff>");
                sb.append("之间，身高");
                sb.append("</font>");

                sb.append("<font color=#fd79e4>");
                sb.append("不限");
                sb.append("</font>");

                sb.append("<font color=#ffffff>");
                sb.append("，身材");
                sb.append("</font>");
            } else {
                sb.append("<font color=#ffffff>");
                sb.append("之间，身高在");
                sb.append("</font>");

                sb.append("<font color=#fd79e4>");
                sb.append(ob.getHeight());
                sb.append("</font>");

                sb.append("<font color=#ffffff>");
                sb.append("之间，身材");
                sb.append("</font>");
            }
        }

        sb.append("<font color=#fd79e4>");
        if (TextUtils.isEmpty(ob.getBody())) {
            sb.append("不限");
        } else {
            sb.append(ob.getBody());
        }
        sb.append("</font>");

        sb.append("<font color=#ffffff>");
        sb.append("，月薪");
        sb.append("</font>");

        sb.append("<font color=#fd79e4>");
        if (TextUtils.isEmpty(ob.getSalary())) {
            sb.append("不限");
        } else {
            sb.append(ob.getSalary());
        }
        sb.append("</font>");

        sb.append("<font color=#ffffff>");
        sb.append("，学历是");
        sb.append("</font>");

        sb.append("<font color=#fd79e4>");
        if (TextUtils.isEmpty(ob.getEducation())) {
            sb.append("不限");
        } else {
            sb.append(ob.getEducation());
        }
        sb.append("</font>");

        sb.append("<font color=#ffffff>");
        sb.append("的话我们会有更多共同话题。");
        sb.append("</font>");

        // Two line breaks separate the preference sentence from the closing line.
        sb.append("<br><br>");

        sb.append("<font color=#ffffff>");
        sb.append("以上并不是硬性要求，快来和我联系吧！");
        sb.append("</font>");

        choiceInfo.setText(Html.fromHtml(sb.toString()));
    }
}
