/*
 * Shows the main screen's recommendation row: five member cards per page, requested from
 * TrueLovePlatform and kept in JYApplication together with the current and total page numbers, so
 * a return to this screen redraws the stored page without a new request. onResume picks the
 * logged-in or logged-out layout, then either restores the stored page or calls getRecommendList.
 * A successful response updates pageInt, totalsize and the stored copy, then initValue fills the
 * cards and posts message 0 so that setFocus moves focus to the slot index kept in the
 * application. D-pad keys reach mOnKeyDown: left and right page at the row's ends, up moves to the
 * search or login button and then the header, down moves to the main activity's recommend layout.
 * Clicking a card stores its slot and member id and opens DetailInfoFragment; the search button
 * opens MenberSetTermFragment.
 */
package tv.huan.huanlove.fragment;

import android.annotation.SuppressLint;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.androidtv.view.FocusRelativeLayout;
import com.androidtv.view.ReflectionRelativeLayout;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.orhanobut.logger.Logger;

import huan.mianyang.hongniang.data.RecommendListedBean;
import huan.mianyang.hongniang.manager.TrueLovePlatform;

import tv.huan.huanlove.activity.LoginActivity;
import tv.huan.huanlove.activity.MainActivity;
import tv.huan.huanlove.application.JYApplication;
import tv.huan.huanlove.utils.AppUtil;
import tv.huan.huanlove.utils.BIInterface;
import tv.huan.huanlove.utils.SearchInfoParameterBean;
import tv.huan.huanlove.view.CustomToast;
import tv.huan.huanlove.view.ImageReflect;
import tv.huan.huanlove.view.MarqueenTextView;
import tv.huan.huanlove2ndPhase.R;

/**
 * @Description: 主界面推荐
 */
@SuppressLint("NewApi")
public class MemberSRFragment extends ParentFragment implements View.OnFocusChangeListener, View.OnClickListener {


    /**
     * Shows the text of the tag saved in the search settings; onResume fills it, and hides the
     * tag's container when no tag is set.
     */
    @ViewInject(R.id.check_biaoqian_text)
    private TextView check_biaoqian_text;

    /**
     * Application object cast in onCreateView; it holds the stored recommendation page and its
     * page numbers, so onResume depends on onCreateView having run first.
     */
    private JYApplication mJYApplication;
    @ViewInject(R.id.recommend1img)
    protected RelativeLayout recommend1img;
    @ViewInject(R.id.tag_search_set)
    private Button tag_search_set;
    @ViewInject(R.id.search_result_tag_rela)
    private RelativeLayout search_result_tag_rela;
    @ViewInject(R.id.recommend2img)
    protected RelativeLayout recommend2img;
    @ViewInject(R.id.recommend3img)
    protected RelativeLayout recommend3img;
    @ViewInject(R.id.recommend4img)
    protected RelativeLayout recommend4img;
    @ViewInject(R.id.recommend5img)
    protected RelativeLayout recommend5img;
    @ViewInject(R.id.recommend1_layout)
    protected ReflectionRelativeLayout recommend1Layout;
    @ViewInject(R.id.recommend2_layout)
    protected ReflectionRelativeLayout recommend2Layout;
    @ViewInject(R.id.recommend3_layout)
    protected ReflectionRelativeLayout recommend3Layout;
    @ViewInject(R.id.recommend4_layout)
    protected ReflectionRelativeLayout recommend4Layout;
    @ViewInject(R.id.recommend5_layout)
    protected ReflectionRelativeLayout recommend5Layout;
    /**
     * Last response shown in the row, from the network or restored from the application; initValue
     * reads every card from it, so it must be set before initValue runs.
     */
    private RecommendListedBean requestRecListResultInfo;
    private int pageInt = 1;//推荐列表的页码

    @ViewInject(R.id.left)
    private RelativeLayout leftPoint;
    @ViewInject(R.id.right)
    private RelativeLayout rightPoint;

    /**
     * Total page count; 0 means not yet known. onResume resets it to 0, the first successful
     * response sets it, and later pages keep that value. It bounds right paging and the
     * "page/total" counter.
     */
    private int totalsize = 0;
    /**
     * Container that draws the moving focus border and the scale animation around the five card
     * layouts; set up in initFocusView and driven by setFocus and mHandler.
     */
    private FocusRelativeLayout focusView;

    @ViewInject(R.id.text_current_pageno)
    private TextView text_current_pageno;  //推荐列表的页码显示

    @ViewInject(R.id.set_refimg_1)
    private ImageView recommend1Reflect;

    @ViewInject(R.id.set_refimg_2)
    private ImageView recommend2Reflect;

    @ViewInject(R.id.set_refimg_3)
    private ImageView recommend3Reflect;

    @ViewInject(R.id.set_refimg_4)
    private ImageView recommend4Reflect;

    @ViewInject(R.id.set_refimg_5)
    private ImageView recommend5Reflect;

    /**
     * Login button shown in the logged-out layout; when the user is not logged in, up from the row
     * lands here instead of on tag_search_set.
     */
    private Button loginBtn;


    /**
     * Returning true consumes the key and stops default focus search; returning false lets the key
     * go on to other handlers.
     */
    ParentFragment.OnKeyDown mOnKeyDown = new ParentFragment.OnKeyDown(TAG) {
        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            switch (keyCode) {
                // Left on the first card pages back. It returns true even on page 1, so focus
                // cannot leave the row on the left side.
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    if (recommend1Layout.hasFocus()) {
                        // pageInt changes only when the response for the asked page arrives, so it
                        // always names the page on screen.
                        if (pageInt > 1) {
                            AppUtil.clearMainBtnsFocus();
                            getRecommendList(pageInt - 1, false);
                            // Slot 0 is stored so that setFocus, run after the new page is drawn,
                            // puts focus on the first card.
                            jyapplication.setFocusint(0);
                        }
                        return true;
                    }
                    break;
                // Right on the last card pages forward while pages remain, and consumes the key
                // even on the last page. Example: pageInt 8 with totalsize 8 does nothing and
                // focus stays on card 5.
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (recommend5Layout.hasFocus()) {
                        if (pageInt < totalsize) {
                            AppUtil.clearMainBtnsFocus();
                            getRecommendList(pageInt + 1, true);
                            jyapplication.setFocusint(0);
                        }
                        return true;
                    }
                    break;
                // Down leaves the row for the main activity's recommend layout only while this
                // fragment is visible; the border is hidden through message 2 and the key is not
                // consumed.
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    if (isVisible() && (recommend1Layout.hasFocus() || recommend2Layout.hasFocus()
                            || recommend3Layout.hasFocus() || recommend4Layout.hasFocus() || recommend5Layout.hasFocus())) {
                        MainActivity.recommendLayout.setFocusable(true);
                        MainActivity.recommendLayout.requestFocus();
                        mHandler.sendEmptyMessage(2);
                    }
                    break;
                // Up works in two steps: from any card to the search button (logged in) or the
                // login button (logged out), and from either button to the main activity's header.
                case KeyEvent.KEYCODE_DPAD_UP:
                    if (recommend3Layout.hasFocus() || recommend2Layout.hasFocus()
                            || recommend4Layout.hasFocus() || recommend5Layout.hasFocus() || recommend1Layout.hasFocus() || tag_search_set.hasFocus() || loginBtn.hasFocus()) {
                        if ((recommend3Layout.hasFocus() || recommend2Layout.hasFocus()
                                || recommend4Layout.hasFocus() || recommend5Layout.hasFocus() || recommend1Layout.hasFocus())) {
                            // The border around the card would otherwise stay drawn while focus
                            // moves to a button.
                            mHandler.sendEmptyMessage(2);
                            if (isOnline) {
                                tag_search_set.setFocusable(true);
                                tag_search_set.requestFocus();
                            } else {
                                loginBtn.setFocusable(true);
                                loginBtn.requestFocus();
                            }

                        } else if (tag_search_set.hasFocus() || loginBtn.hasFocus()) {
                            MainActivity.header.setFocusable(true);
                            MainActivity.header.requestFocus();
                        }
                        // Reached only when one of the listed views had focus, so up from other
                        // views is left to default handling.
                        return true;
                    }
                    break;
                default:
                    break;
            }

            return false;
        }
    };

    /**
     * Listener for Fresco controllers made by createDraweeController; its final-image callback
     * does nothing.
     */
    private ControllerListener<ImageInfo> controllerListener = new BaseControllerListener<ImageInfo>() {
        @Override
        public void onFinalImageSet(
                String id,
                @Nullable ImageInfo imageInfo,
                @Nullable Animatable anim) {
        }
    };

    private LinearLayout mNoLoginLayout;
    private LinearLayout mSearchCondition;
    /**
     * Runs on the main thread. Message 0 places focus after a page is drawn, 2 hides the focus
     * border, and 3 animates the border onto the first card and focuses it.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case 0:
                    setFocus();
                    break;

                // Sent by mOnKeyDown before focus leaves the row up or down.
                case 2:
                    focusView.getBorderView().setVisibility(View.GONE);
                    break;

                case 3:
                    focusView.getBorderView().runTranslateAnimation(recommend1Layout, 1.05f, 1.05f);
                    focusView.onFocusChildAnimator(recommend1Layout, 1.05f, 1.05f);
                    recommend1Layout.setFocusable(true);
                    recommend1Layout.requestFocus();
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Network client, fetched in onResume before any call of getRecommendList; a page request
     * before the first onResume would find it null.
     */
    private TrueLovePlatform mTrueLovePlatform;
    /**
     * Member id shown in each card, set by initValue and passed to the application when that card
     * is clicked so the detail page knows whom to show.
     */
    private int recommend1memberID;
    private int recommend2memberID;
    private int recommend3memberID;
    private int recommend4memberID;
    private int recommend5memberID;

    /**
     * Search conditions, reloaded from AppUtil on every onResume and copied into the application;
     * the condition labels and the tag badge are built from it.
     */
    private SearchInfoParameterBean searchbean = new SearchInfoParameterBean();


    @ViewInject(R.id.search_result_title)
    private LinearLayout search_result_title;

    @ViewInject(R.id.text_tag_search_set)
    private TextView text_tag_search_set;
    /**
     * Fallback texts for card fields when the age, education, height or salary value is null.
     */
    private String userDefAge = "0岁";
    private String userDefEdu = "无";
    private String userDefHeight = "0";
    private String userDefSalary = "0";

    /**
     * True when TrueLovePlatform reports a non-zero member id; decides which buttons are shown,
     * where up leads, and whether a focused card shows its overlay.
     */
    private boolean isOnline = false;
    /**
     * Direction of the last page load (true when arriving by right paging or a restore); setFocus
     * hides the border on an already focused first card only when this is true.
     */
    private boolean isRight = false;


    @ViewInject(R.id.tag_search_title_age)
    private TextView tag_search_title_age;
    @ViewInject(R.id.tag_search_title_hight)
    private TextView tag_search_title_hight;
    @ViewInject(R.id.tag_search_title_city)
    private TextView tag_search_title_city;
    @ViewInject(R.id.tag_search_title_money)
    private TextView tag_search_title_money;
    @ViewInject(R.id.tag_search_title_edu)
    private TextView tag_search_title_edu;

    /**
     * Nine tag badge backgrounds indexed by the saved tag id, so a tag id must be in 0 to 8; -1 is
     * handled apart in onResume.
     */
    private int[] biaoqian = {R.drawable.biaoqian1, R.drawable.biaoqian2, R.drawable.biaoqian3, R.drawable.biaoqian4,
            R.drawable.biaoqian5, R.drawable.biaoqian6, R.drawable.biaoqian7, R.drawable.biaoqian8,
            R.drawable.biaoqian9};


    /**
     * Hands the key handler to ParentFragment so the hosting screen can route D-pad keys here.
     */
    @Override
    public ParentFragment.OnKeyDown onKeyDown() {
        return mOnKeyDown;
    }

    /**
     * Swaps the main content area for the search settings screen. No back stack entry is added, so
     * Back does not return here from it.
     */
    public void go2search() {

        FragmentManager fm = getActivity().getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.jy_main_content, new MenberSetTermFragment());
        ft.commit();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.e("onActivityResult" + requestCode + "===" + resultCode);
    }

    /**
     * Stores the index in the arguments Bundle so it survives fragment re-creation; getShownIndex
     * reads it back with default 0.
     */
    public static MemberSRFragment newInstance(int index) {
        MemberSRFragment details = new MemberSRFragment();

        Bundle args = new Bundle();
        args.putInt("index", index);
        details.setArguments(args);

        return details;
    }

    public int getShownIndex() {
        return getArguments().getInt("index", 0);
    }

    /**
     * Injection must come before initFocusView and initView, because both use fields that
     * ViewUtils fills from the inflated layout.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recommend, container, false);
        // Reports a page event to the analytics interface each time the view is built.
        mBIInterface.reportPageEvent("首页推荐", "首页推荐");
        ViewUtils.inject(this, view);
        initFocusView(view, container);
        initView(view);

        mJYApplication = (JYApplication) getActivity().getApplication();

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    private void initView(View v) {
        mNoLoginLayout = (LinearLayout) v.findViewById(R.id.no_login_layout);
        mSearchCondition = (LinearLayout) v.findViewById(R.id.tag_search_title_rela);
        loginBtn = (Button) v.findViewById(R.id.btn_login_in_mian_page);
        // 推荐
        recommend1Layout.setOnClickListener(this);
        recommend2Layout.setOnClickListener(this);
        recommend3Layout.setOnClickListener(this);
        recommend4Layout.setOnClickListener(this);
        recommend5Layout.setOnClickListener(this);
        recommend1Layout.setOnFocusChangeListener(this);
        recommend2Layout.setOnFocusChangeListener(this);
        recommend3Layout.setOnFocusChangeListener(this);
        recommend4Layout.setOnFocusChangeListener(this);
        recommend5Layout.setOnFocusChangeListener(this);
        tag_search_set.setOnClickListener(this);
        loginBtn.setOnClickListener(this);


    }

    /**
     * Sets up the border drawn around the focused card: background drawable, 1.05 scale, size from
     * the focus_h2 dimension, and shown by default.
     */
    private void initFocusView(View v, ViewGroup container) {
        focusView = (FocusRelativeLayout) v.findViewById(R.id.photo_linear1);
        focusView.setBorderViewBg(R.drawable.img_video_bg_focos);
        focusView.setViewGroup(container);
        focusView.setBorderScale(1.05f, 1.05f);
        focusView.setBorderViewSize(24, (int) getResources().getDimension(R.dimen.focus_h2));
        focusView.setBorderTV(false);
        focusView.setBorderShow(true);

        // Callbacks from FocusRelativeLayout that receive a card layout; the switch on its id maps
        // it to that card's notes line and overlay.
        focusView.setOnFocusRelativeLayoutCallBack(new FocusRelativeLayout.FocusRelativeLayoutCallBack() {
            @Override
            public void onFirstFocusOutChild(ReflectionRelativeLayout reflectionRelativeLayout) {
                super.onFirstFocusOutChild(reflectionRelativeLayout);
                // On the first callback the card's notes are made invisible (keeping its space)
                // and the overlay is removed from layout.
                switch (reflectionRelativeLayout.getId()) {
                    case R.id.recommend1_layout:
                        recommend1Notes.setVisibility(View.INVISIBLE);
                        recommend1img.setVisibility(View.GONE);
                        break;
                    case R.id.recommend2_layout:
                        recommend2Notes.setVisibility(View.INVISIBLE);
                        recommend2img.setVisibility(View.GONE);
                        break;
                    case R.id.recommend3_layout:
                        recommend3Notes.setVisibility(View.INVISIBLE);
                        recommend3img.setVisibility(View.GONE);
                        break;
                    case R.id.recommend4_layout:
                        recommend4Notes.setVisibility(View.INVISIBLE);
                        recommend4img.setVisibility(View.GONE);
                        break;
                    case R.id.recommend5_layout:
                        recommend5Notes.setVisibility(View.INVISIBLE);
                        recommend5img.setVisibility(View.GONE);
                        break;
                }
            }

            @Override
            public void onLastFocusInChild(ReflectionRelativeLayout reflectionRelativeLayout) {
                super.onLastFocusInChild(reflectionRelativeLayout);

                // On the second callback the notes line comes back; the overlay fades in only for
                // logged-out users and is removed for logged-in ones.
                switch (reflectionRelativeLayout.getId()) {
                    case R.id.recommend1_layout:
                        if (isOnline)
                            recommend1img.setVisibility(View.GONE);
                        else
                            showLayer(recommend1img);

                        recommend1Notes.setVisibility(View.VISIBLE);
                        break;
                    case R.id.recommend2_layout:
                        if (isOnline)
                            recommend2img.setVisibility(View.GONE);
                        else
                            showLayer(recommend2img);
                        recommend2Notes.setVisibility(View.VISIBLE);
                        break;
                    case R.id.recommend3_layout:
                        if (isOnline)
                            recommend3img.setVisibility(View.GONE);
                        else
                            showLayer(recommend3img);
                        recommend3Notes.setVisibility(View.VISIBLE);
                        break;
                    case R.id.recommend4_layout:
                        if (isOnline)
                            recommend4img.setVisibility(View.GONE);
                        else
                            showLayer(recommend4img);
                        recommend4Notes.setVisibility(View.VISIBLE);
                        break;
                    case R.id.recommend5_layout:
                        if (isOnline)
                            recommend5img.setVisibility(View.GONE);
                        else
                            showLayer(recommend5img);
                        recommend5Notes.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
    }

    /**
     * Photo views for the five cards; initValue sets either a URI or a placeholder background on
     * each.
     */
    @ViewInject(R.id.recommend1)
    private SimpleDraweeView recommend1;
    @ViewInject(R.id.recommend2)
    private SimpleDraweeView recommend2;
    @ViewInject(R.id.recommend3)
    private SimpleDraweeView recommend3;
    @ViewInject(R.id.recommend4)
    private SimpleDraweeView recommend4;
    @ViewInject(R.id.recommend5)
    private SimpleDraweeView recommend5;


    /**
     * Age label per card, filled as the age followed by the age suffix.
     */
    @ViewInject(R.id.recommend1addr)
    private TextView recommend1AgeAndArea;
    @ViewInject(R.id.recommend2addr)
    private TextView recommend2AgeAndArea;
    @ViewInject(R.id.recommend3addr)
    private TextView recommend3AgeAndArea;
    @ViewInject(R.id.recommend4addr)
    private TextView recommend4AgeAndArea;
    @ViewInject(R.id.recommend5addr)
    private TextView recommend5AgeAndArea;

    /**
     * Scrolling line per card with education, height and salary, joined by "|", with "cm" after
     * the height.
     */
    @ViewInject(R.id.recommend1notes)
    private MarqueenTextView recommend1Notes;
    @ViewInject(R.id.recommend2notes)
    private MarqueenTextView recommend2Notes;
    @ViewInject(R.id.recommend3notes)
    private MarqueenTextView recommend3Notes;
    @ViewInject(R.id.recommend4notes)
    private MarqueenTextView recommend4Notes;
    @ViewInject(R.id.recommend5notes)
    private MarqueenTextView recommend5Notes;

    /**
     * Per-card tag text, filled with the member's work city.
     */
    @ViewInject(R.id.recommend1Tag)
    private TextView recommend1Tag;
    @ViewInject(R.id.recommend2Tag)
    private TextView recommend2Tag;
    @ViewInject(R.id.recommend3Tag)
    private TextView recommend3Tag;
    @ViewInject(R.id.recommend4Tag)
    private TextView recommend4Tag;
    @ViewInject(R.id.recommend5Tag)
    private TextView recommend5Tag;


    /**
     * Resets all five photo backgrounds to the default image before a new page is drawn, so a card
     * with a null photo does not keep the previous page's background.
     */
    private void clearImg() {
        recommend1.setBackgroundResource(R.drawable.img_recommd_deafult_bg);
        recommend2.setBackgroundResource(R.drawable.img_recommd_deafult_bg);
        recommend3.setBackgroundResource(R.drawable.img_recommd_deafult_bg);
        recommend4.setBackgroundResource(R.drawable.img_recommd_deafult_bg);
        recommend5.setBackgroundResource(R.drawable.img_recommd_deafult_bg);
    }

    /**
     * Shows a "no results" toast, hides all five cards and their reflections, and moves focus to
     * the search button so the user can change the conditions.
     */
    void hideLayout() {
        new CustomToast(jyapplication.getApplicationContext(), "很抱歉，未找到您查询的结果，请您重新设置条件!").show();
        recommend1Layout.setVisibility(View.INVISIBLE);
        recommend2Layout.setVisibility(View.INVISIBLE);
        recommend3Layout.setVisibility(View.INVISIBLE);
        recommend4Layout.setVisibility(View.INVISIBLE);
        recommend5Layout.setVisibility(View.INVISIBLE);
        recommend1Reflect.setVisibility(View.INVISIBLE);
        recommend2Reflect.setVisibility(View.INVISIBLE);
        recommend3Reflect.setVisibility(View.INVISIBLE);
        recommend4Reflect.setVisibility(View.INVISIBLE);
        recommend5Reflect.setVisibility(View.INVISIBLE);
        tag_search_set.setFocusable(true);
        tag_search_set.requestFocus();
    }

    /**
     * The visibility check keeps the fade from restarting when focus re-enters a card whose
     * overlay is already shown.
     */
    private void showLayer(RelativeLayout layout) {
        if (layout.getVisibility() != View.VISIBLE) {
            Animation a = AnimationUtils.loadAnimation(jyapplication.getApplicationContext(), R.anim.fade);
            a.setInterpolator(new DecelerateInterpolator());
            layout.startAnimation(a);
            layout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Requests one page of five members. Only a successful response with a list changes state;
     * until then pageInt, the stored page and the screen keep the old page.
     */
    private void getRecommendList(final int pageNum, final boolean isNext) {

        mTrueLovePlatform.getRecommendMemberList(pageNum, 5, new Response.Listener<RecommendListedBean>() {

            @Override
            public void onResponse(RecommendListedBean response) {

                // A response counts as usable only when it is non-null, status is 1 and data and
                // list are present; an empty list still passes and initValue then shows the "no
                // results" state.
                if (response != null && response.getStatus() == 1 && response.getData() != null && response.getData().getList() != null) {
                    clearImg();

                    Logger.json(response.toString());
                    requestRecListResultInfo = response;                //设置当前数据值
                    // The page number is taken from the request, not the response, so a left or
                    // right page shows the page asked for.
                    pageInt = pageNum;

                    // The total is computed only once per onResume. Logged-out users see at most 8
                    // pages; for example a reported total of 12 gives 8, the counter reads "1/8"
                    // and right paging stops at page 8.
                    if (totalsize == 0) {
                        if (TrueLovePlatform.getMemberId() != 0)
                            totalsize = response.getData().getTotalPage();
                        else {
                            if (response.getData().getTotalPage() > 8)
                                totalsize = 8;
                            else
                                totalsize = response.getData().getTotalPage();
                        }
                    }
                    //设置页码
                    text_current_pageno.setText(pageInt + "/" + totalsize);
                    // Storing the page, its number and the total lets the next onResume redraw
                    // from the application without a request.
                    mJYApplication.setCurrentRecommedList(requestRecListResultInfo);//在APPlication中设置当前的推荐列表，避免重复请求
                    mJYApplication.setRecommedCurrentPageNo(pageInt);
                    mJYApplication.setRecommedTotalPageNo(totalsize);//总页码
                    // isNext is true for right paging and the first load, false for left paging;
                    // it ends up in isRight for setFocus.
                    initValue(isNext);

                } else {
                    // A failed or empty response only logs, leaving the previous page on screen.
                    Log.i("", "getRecommendList is null");
                }

            }
        });
    }

    /**
     * Draws the page held in requestRecListResultInfo: arrows first, then the five cards in order,
     * then posts message 0 for focus. Each card block runs only while the list has that many
     * entries.
     */
    private void initValue(boolean isNext) {
        isRight = isNext;
        // Arrows are hidden at the ends first and shown inside the range after, so each arrow ends
        // in the right state. Example: page 1 of 1 hides both, page 3 of 8 shows both, page 8 of 8
        // shows only the left one.
        if (pageInt == 1) {
            leftPoint.setVisibility(View.INVISIBLE);
        }

        if (pageInt == totalsize) {
            rightPoint.setVisibility(View.INVISIBLE);
        }

        if (1 < pageInt) {
            leftPoint.setVisibility(View.VISIBLE);
        }

        if (pageInt < totalsize) {
            rightPoint.setVisibility(View.VISIBLE);
        }

        // 个人信息数据
        if (requestRecListResultInfo.getData().getList() != null && requestRecListResultInfo.getData().getList().size() > 0) {
            // A null entry ends the method here, so the later cards keep their previous content
            // and message 0 is not posted for this page.
            if (requestRecListResultInfo.getData().getList().get(0) == null)
                return;
            recommend1Layout.setVisibility(View.VISIBLE);
            recommend1Reflect.setVisibility(View.VISIBLE);
            // The id is saved now because a click reads it later from the field, not from the
            // list.
            recommend1memberID = requestRecListResultInfo.getData().getList().get(0).getMemberId();
            {
                String user1Age = Integer.toString(requestRecListResultInfo.getData().getList().get(0).getAge());
                if (user1Age == null)
                    user1Age = userDefAge;
                if (user1Age == null)
                    recommend1AgeAndArea.setText("");
                else
                    recommend1AgeAndArea.setText(user1Age + "岁");
            }

            {
                // Null education or salary falls back to the userDef texts. Example: education
                // "A", height 170, salary "S" give "A|170cm|S".
                String user1Edu = requestRecListResultInfo.getData().getList().get(0).getEducation();
                String user1Height = Integer.toString(requestRecListResultInfo.getData().getList().get(0).getHeight());
                String user1Salary = requestRecListResultInfo.getData().getList().get(0).getSalary();
                if (user1Edu == null)
                    user1Edu = userDefEdu;
                if (user1Height == null)
                    user1Height = userDefHeight;
                if (user1Salary == null)
                    user1Salary = userDefSalary;
                if (user1Edu == null && user1Height == null && user1Salary == null)
                    recommend1Notes.setText("");
                else
                    recommend1Notes.setText(user1Edu + "|" + user1Height + "cm|" + user1Salary);
            }
            recommend1Tag.setText(requestRecListResultInfo.getData().getList().get(0).getWorkCity());
            if (requestRecListResultInfo.getData().getList().get(0).getPhoto() == null) {
                recommend1.setBackgroundResource(R.drawable.def_memberimg_loading);
            } else {
                // The photo address goes through TrueLovePlatform.getOtherSizePhoto with size
                // argument 6 before being parsed as a URI for Fresco.
                Uri uri1 = Uri.parse(TrueLovePlatform.getOtherSizePhoto(6, requestRecListResultInfo.getData().getList().get(0).getPhoto()));
                recommend1.setImageURI(uri1);
            }

        } else {

            // An empty list shows a toast and hides every card; the later blocks then also fall
            // into their else branches and hide the same cards again.
            new CustomToast(jyapplication.getApplicationContext(), "很抱歉，未找到查询结果，请重新设置条件！").show();
            recommend1Layout.setVisibility(View.INVISIBLE);
            recommend1Reflect.setVisibility(View.INVISIBLE);
            recommend2Layout.setVisibility(View.INVISIBLE);
            recommend2Reflect.setVisibility(View.INVISIBLE);
            recommend3Layout.setVisibility(View.INVISIBLE);
            recommend3Reflect.setVisibility(View.INVISIBLE);
            recommend4Layout.setVisibility(View.INVISIBLE);
            recommend4Reflect.setVisibility(View.INVISIBLE);
            recommend5Layout.setVisibility(View.INVISIBLE);
            recommend5Reflect.setVisibility(View.INVISIBLE);

        }

        // Fewer than two entries hide cards 2 to 5. Each later else branch hides its own card and
        // those after it, so with 3 entries cards 4 and 5 are hidden and card 5 is hidden twice.
        if (requestRecListResultInfo.getData().getList() != null && requestRecListResultInfo.getData().getList().size() > 1) {
            if (requestRecListResultInfo.getData().getList().get(1) == null)
                return;
            recommend2Layout.setVisibility(View.VISIBLE);
            recommend2Reflect.setVisibility(View.VISIBLE);
            recommend2memberID = requestRecListResultInfo.getData().getList().get(1).getMemberId();
            {
                String user1Age = Integer.toString(requestRecListResultInfo.getData().getList().get(1).getAge());
                if (user1Age == null)
                    user1Age = userDefAge;
                if (user1Age == null)
                    recommend2AgeAndArea.setText("");
                else
                    recommend2AgeAndArea.setText(user1Age + "岁");
            }
            {
                String user1Edu = requestRecListResultInfo.getData().getList().get(1).getEducation();
                String user1Height = Integer.toString(requestRecListResultInfo.getData().getList().get(1).getHeight());
                String user1Salary = requestRecListResultInfo.getData().getList().get(1).getSalary();
                if (user1Edu == null)
                    user1Edu = userDefEdu;
                if (user1Height == null)
                    user1Height = userDefHeight;
                if (user1Salary == null)
                    user1Salary = userDefSalary;
                if (user1Edu == null && user1Height == null && user1Salary == null)
                    recommend2Notes.setText("");
                else
                    recommend2Notes.setText(user1Edu + "|" + user1Height + "cm|" + user1Salary);
            }
            recommend2Tag.setText(requestRecListResultInfo.getData().getList().get(1).getWorkCity());
            if (requestRecListResultInfo.getData().getList().get(1).getPhoto() == null) {
                recommend2.setBackgroundResource(R.drawable.def_memberimg_loading);
            } else {
                Uri uri2 = Uri.parse(TrueLovePlatform.getOtherSizePhoto(6, requestRecListResultInfo.getData().getList().get(1).getPhoto()));
                recommend2.setImageURI(uri2);
            }
        } else {
            // Hides cards left from an earlier, longer page when this page has only one member.
            recommend2Layout.setVisibility(View.INVISIBLE);
            recommend2Reflect.setVisibility(View.INVISIBLE);
            recommend3Layout.setVisibility(View.INVISIBLE);
            recommend3Reflect.setVisibility(View.INVISIBLE);
            recommend4Layout.setVisibility(View.INVISIBLE);
            recommend4Reflect.setVisibility(View.INVISIBLE);
            recommend5Layout.setVisibility(View.INVISIBLE);
            recommend5Reflect.setVisibility(View.INVISIBLE);
        }
        // Same fill as card 1 for the third entry; fewer than three entries hide cards 3 to 5.
        if (requestRecListResultInfo.getData().getList() != null && requestRecListResultInfo.getData().getList().size() > 2) {
            if (requestRecListResultInfo.getData().getList().get(2) == null)
                return;
            recommend3Layout.setVisibility(View.VISIBLE);
            recommend3Reflect.setVisibility(View.VISIBLE);
            recommend3memberID = requestRecListResultInfo.getData().getList().get(2).getMemberId();
            {
                String user1Age = Integer.toString(requestRecListResultInfo.getData().getList().get(2).getAge());
                if (user1Age == null)
                    user1Age = userDefAge;
                if (user1Age == null)
                    recommend3AgeAndArea.setText("");
                else
                    recommend3AgeAndArea.setText(user1Age + "岁");
            }
            {
                String user1Edu = requestRecListResultInfo.getData().getList().get(2).getEducation();
                String user1Height = Integer.toString(requestRecListResultInfo.getData().getList().get(2).getHeight());
                String user1Salary = requestRecListResultInfo.getData().getList().get(2).getSalary();
                if (user1Edu == null)
                    user1Edu = userDefEdu;
                if (user1Height == null)
                    user1Height = userDefHeight;
                if (user1Salary == null)
                    user1Salary = userDefSalary;
                if (user1Edu == null && user1Height == null && user1Salary == null)
                    recommend3Notes.setText("");
                else
                    recommend3Notes.setText(user1Edu + "|" + user1Height + "cm|" + user1Salary);
            }
            recommend3Tag.setText(requestRecListResultInfo.getData().getList().get(2).getWorkCity());
            if (requestRecListResultInfo.getData().getList().get(2).getPhoto() == null) {
                recommend3.setBackgroundResource(R.drawable.def_memberimg_loading);
            } else {
                Uri uri = Uri.parse(TrueLovePlatform.getOtherSizePhoto(6, requestRecListResultInfo.getData().getList().get(2).getPhoto()));
                recommend3.setImageURI(uri);
            }
        } else {
            // Covers a page of one or two members.
            recommend3Layout.setVisibility(View.INVISIBLE);
            recommend3Reflect.setVisibility(View.INVISIBLE);
            recommend4Layout.setVisibility(View.INVISIBLE);
            recommend4Reflect.setVisibility(View.INVISIBLE);
            recommend5Layout.setVisibility(View.INVISIBLE);
            recommend5Reflect.setVisibility(View.INVISIBLE);
        }
        // Fourth entry; fewer than four entries hide cards 4 and 5.
        if (requestRecListResultInfo.getData().getList() != null && requestRecListResultInfo.getData().getList().size() > 3) {
            if (requestRecListResultInfo.getData().getList().get(3) == null)
                return;
            recommend4Layout.setVisibility(View.VISIBLE);
            recommend4Reflect.setVisibility(View.VISIBLE);
            recommend4memberID = requestRecListResultInfo.getData().getList().get(3).getMemberId();
            {
                String user1Age = Integer.toString(requestRecListResultInfo.getData().getList().get(3).getAge());
                if (user1Age == null)
                    user1Age = userDefAge;
                if (user1Age == null)
                    recommend4AgeAndArea.setText("");
                else
                    recommend4AgeAndArea.setText(user1Age + "岁");
            }
            {
                String user1Edu = requestRecListResultInfo.getData().getList().get(3).getEducation();
                String user1Height = Integer.toString(requestRecListResultInfo.getData().getList().get(3).getHeight());
                String user1Salary = requestRecListResultInfo.getData().getList().get(3).getSalary();
                if (user1Edu == null)
                    user1Edu = userDefEdu;
                if (user1Height == null)
                    user1Height = userDefHeight;
                if (user1Salary == null)
                    user1Salary = userDefSalary;
                if (user1Edu == null && user1Height == null && user1Salary == null)
                    recommend4Notes.setText("");
                else
                    recommend4Notes.setText(user1Edu + "|" + user1Height + "cm|" + user1Salary);
            }
            recommend4Tag.setText(requestRecListResultInfo.getData().getList().get(3).getWorkCity());
            if (requestRecListResultInfo.getData().getList().get(3).getPhoto() == null) {
                recommend4.setBackgroundResource(R.drawable.def_memberimg_loading);
            } else {
                Uri uri = Uri.parse(TrueLovePlatform.getOtherSizePhoto(6, requestRecListResultInfo.getData().getList().get(3).getPhoto()));
                recommend4.setImageURI(uri);
            }
        } else {
            // Covers a page of up to three members.
            recommend4Layout.setVisibility(View.INVISIBLE);
            recommend4Reflect.setVisibility(View.INVISIBLE);
            recommend5Layout.setVisibility(View.INVISIBLE);
            recommend5Reflect.setVisibility(View.INVISIBLE);
        }
        // Fifth and last entry; a page never has more than five since each request asks for five.
        if (requestRecListResultInfo.getData().getList() != null && requestRecListResultInfo.getData().getList().size() > 4) {
            if (requestRecListResultInfo.getData().getList().get(4) == null)
                return;
            recommend5Layout.setVisibility(View.VISIBLE);
            recommend5Reflect.setVisibility(View.VISIBLE);
            recommend5memberID = requestRecListResultInfo.getData().getList().get(4).getMemberId();
            {
                String user1Age = Integer.toString(requestRecListResultInfo.getData().getList().get(4).getAge());
                if (user1Age == null)
                    user1Age = userDefAge;
                if (user1Age == null)
                    recommend5AgeAndArea.setText("");
                else
                    recommend5AgeAndArea.setText(user1Age + "岁");
            }
            {
                String user1Edu = requestRecListResultInfo.getData().getList().get(4).getEducation();
                String user1Height = Integer.toString(requestRecListResultInfo.getData().getList().get(4).getHeight());
                String user1Salary = requestRecListResultInfo.getData().getList().get(4).getSalary();
                if (user1Edu == null)
                    user1Edu = userDefEdu;
                if (user1Height == null)
                    user1Height = userDefHeight;
                if (user1Salary == null)
                    user1Salary = userDefSalary;
                if (user1Edu == null && user1Height == null && user1Salary == null)
                    recommend5Notes.setText("");
                else
                    recommend5Notes.setText(user1Edu + "|" + user1Height + "cm|" + user1Salary);
            }
            recommend5Tag.setText(requestRecListResultInfo.getData().getList().get(4).getWorkCity());
            if (requestRecListResultInfo.getData().getList().get(4).getPhoto() == null) {
                recommend5.setBackgroundResource(R.drawable.def_memberimg_loading);
            } else {
                Uri uri = Uri.parse(TrueLovePlatform.getOtherSizePhoto(6, requestRecListResultInfo.getData().getList().get(4).getPhoto()));
                recommend5.setImageURI(uri);
            }
        } else {
            // Covers a page of up to four members.
            recommend5Layout.setVisibility(View.INVISIBLE);
            recommend5Reflect.setVisibility(View.INVISIBLE);
        }
        // Focus is placed through the handler so it happens after the visibility changes above are
        // processed, not inside this call.
        mHandler.sendEmptyMessage(0);
    }

    /**
     * Builds a Fresco controller that loads the URI and reports to controllerListener.
     */
    private DraweeController createDraweeController(Uri uri) {
        return Fresco.newDraweeControllerBuilder()
                .setControllerListener(controllerListener)
                .setUri(uri)
                .build();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Runs each time the fragment comes to the front: loads the search conditions, resets the page
     * total, picks the logged-in or logged-out layout, restores or requests the page, then fills
     * the condition labels.
     */
    @Override
    public void onResume() {

        BIInterface.onPageStart("首页推荐");
        mTrueLovePlatform = TrueLovePlatform.getInstance(getActivity());
        {
            // Conditions may have changed on the search settings screen, so they are reloaded
            // rather than kept from the last visit.
            searchbean = AppUtil.getSearchBean(getActivity());
            mJYApplication.setSearchbean(searchbean);
            int memberId = TrueLovePlatform.getMemberId();
            Logger.d("" + memberId);
            {
                // Cleared so the next response recomputes the total, for example after a login
                // changes the 8-page cap; a restore from the application sets it again right
                // after.
                totalsize = 0;
                // -1 in the focus slot skips this clear; setFocus later handles -1 by making the
                // focus container visible.
                if (jyapplication.getFocusint() != -1) {
                    AppUtil.clearMainBtnsFocus();
                }

                // A non-zero member id from TrueLovePlatform means logged in: search conditions,
                // result title and search button are shown and the login panel is removed.
                if (memberId != 0) {
                    isOnline = true;
                    mSearchCondition.setVisibility(View.VISIBLE);
                    mNoLoginLayout.setVisibility(View.GONE);
                    search_result_title.setVisibility(View.VISIBLE);
                    tag_search_set.setVisibility(View.VISIBLE);
                    text_tag_search_set.setVisibility(View.VISIBLE);
                } else {
                    // Logged out: the condition row and search button become invisible and the
                    // login panel is shown in their place.
                    isOnline = false;
                    mSearchCondition.setVisibility(View.INVISIBLE);
                    mNoLoginLayout.setVisibility(View.VISIBLE);
                    search_result_title.setVisibility(View.INVISIBLE);
                    tag_search_set.setVisibility(View.INVISIBLE);
                    text_tag_search_set.setVisibility(View.INVISIBLE);
                }

                // The stored page is reused only when it has data and a non-empty list; anything
                // else causes a network request for pageInt.
                if (mJYApplication.getCurrentRecommedList() != null && mJYApplication.getCurrentRecommedList().getData() != null && !(mJYApplication.getCurrentRecommedList().getData().getList() == null | mJYApplication.getCurrentRecommedList().getData().getList().size() == 0)) {
                    //加载Applictaion中的数据
                    AppUtil.setViewVisible(focusView);
                    requestRecListResultInfo = mJYApplication.getCurrentRecommedList();
                    pageInt = mJYApplication.getRecommedCurrentPageNo();
                    totalsize = mJYApplication.getRecommedTotalPageNo();
                    // Restores arrows, cards and focus from the stored page; passing true makes
                    // isRight true for setFocus.
                    initValue(true);
                    text_current_pageno.setText(pageInt + "/" + totalsize);
                } else {
                    // pageInt keeps its last value here (1 on a fresh fragment), so a failed
                    // restore requests the page last shown.
                    getRecommendList(pageInt, true);                    //页面开始时加载推荐列表
                }
            }

        }
        // With a saved tag, its text is shown on a badge picked from biaoqian by tag id; without
        // one the whole tag container is removed from layout.
        if (!TextUtils.isEmpty(searchbean.getTag())) {
            check_biaoqian_text.setText(searchbean.getTag());
            // -1 marks a tag with no id of its own and gets the first badge background.
            if (searchbean.getTagId() == -1) {
                search_result_tag_rela.setBackgroundResource(R.drawable.biaoqian1);
            } else {
                search_result_tag_rela.setBackgroundResource(biaoqian[searchbean.getTagId()]);
            }

        } else {
            search_result_tag_rela.setVisibility(View.GONE);
        }

        tag_search_title_age.setText("(年龄) " + searchbean.getAge() + "-" + searchbean.getAgeHigh());
        tag_search_title_hight.setText("(身高) " + searchbean.getHeight() + "-" + searchbean.getHeightHigh());
        // Region label is built as province value "-" city value from the search bean.
        tag_search_title_city.setText("(地区) " + searchbean.getProvince().getValue()
                + "-" + searchbean.getCity().getValue());

        // Salary and education are stored as keys in the search bean; the application maps them to
        // display names.
        String salary = jyapplication.getSalaryNameByKey(searchbean.getSalaryRequire().getKey());
        tag_search_title_money.setText("(月薪) " + salary);

        String edu = jyapplication.getEduNameByKey(searchbean.getEducation().getKey());
        tag_search_title_edu.setText("(学历) " + edu);


        // Called last, after all layout and data setup, instead of first as in the other lifecycle
        // methods.
        super.onResume();

    }

    /**
     * Ends the analytics page session begun with onPageStart in onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        BIInterface.onPageEnd("首页推荐");
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Card clicks store the card's slot (0 to 4) and member id in the application before opening
     * the detail page, so setFocus can refocus that card on return; the search button stores slot
     * 5.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login_in_mian_page:
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
                break;

            case R.id.tag_search_set:
                // Slot 5 is handled like slot 0 in setFocus, so returning from search settings
                // focuses the first card.
                jyapplication.setFocusint(5);
                go2search();
                break;
            case R.id.recommend1_layout:
                jyapplication.setFocusint(0);
                jyapplication.setMemberId(recommend1memberID);
                // Passes 1 as the entry point to the detail page for a click from this row.
                jyapplication.setWhereIntoDetailsPage(1);
                go2UserInfo();
                break;

            case R.id.recommend2_layout:
                jyapplication.setFocusint(1);
                jyapplication.setMemberId(recommend2memberID);
                jyapplication.setWhereIntoDetailsPage(1);
                go2UserInfo();
                break;

            case R.id.recommend3_layout:
                jyapplication.setFocusint(2);
                jyapplication.setMemberId(recommend3memberID);
                jyapplication.setWhereIntoDetailsPage(1);
                go2UserInfo();
                break;

            case R.id.recommend4_layout:
                jyapplication.setFocusint(3);
                jyapplication.setMemberId(recommend4memberID);
                jyapplication.setWhereIntoDetailsPage(1);
                go2UserInfo();
                break;

            case R.id.recommend5_layout:
                jyapplication.setFocusint(4);
                jyapplication.setMemberId(recommend5memberID);
                jyapplication.setWhereIntoDetailsPage(1);
                go2UserInfo();
                break;


        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
    }


    /**
     * Places focus by the slot stored in the application: 0 or 5 the first card, 1 to 4 the
     * matching card, -1 only shows the focus container. It always ends by calling
     * AppUtil.setMainBtnsFocus.
     */
    private void setFocus() {

        // The border is hidden first and is shown again only by the branches below where the
        // target card already has focus.
        focusView.getBorderView().setVisibility(View.GONE);

        // If the first card lacks focus, requestFocus lets the focus container move the border; if
        // it already has focus no focus change happens, so the animations are run by hand.
        if (jyapplication.getFocusint() == 0 || jyapplication.getFocusint() == 5) {   //焦点为推荐列表0或者设置搜索条件

            recommend1Notes.setVisibility(View.INVISIBLE);
            if (!recommend1Layout.hasFocus()) {
                recommend1Layout.setFocusable(true);
                recommend1Layout.requestFocus();
            } else {
                focusView.onFocusChildAnimator(recommend1Layout, 1.05f, 1.05f);
                focusView.getBorderView().runTranslateAnimation(recommend1Layout, 1.05f, 1.05f);
                // The border stays hidden after right paging or a restore and is shown after left
                // paging, when focus was already on the first card.
                if (!isRight) {
                    focusView.getBorderView().setVisibility(View.VISIBLE);
                }
            }
            recommend1Notes.setVisibility(View.VISIBLE);
        }

        // Slots 1 to 4 work alike: request focus on the card if needed, otherwise just show the
        // border around it.
        if (jyapplication.getFocusint() == 1) {

            if (!recommend2Layout.hasFocus()) {
                recommend2Layout.setFocusable(true);
                recommend2Layout.requestFocus();
            } else {
                focusView.getBorderView().setVisibility(View.VISIBLE);
            }

        }
        if (jyapplication.getFocusint() == 2) {

            if (!recommend3Layout.hasFocus()) {
                recommend3Layout.setFocusable(true);
                recommend3Layout.requestFocus();
            } else {
                focusView.getBorderView().setVisibility(View.VISIBLE);
            }

        }
        if (jyapplication.getFocusint() == 3) {

            if (!recommend4Layout.hasFocus()) {
                recommend4Layout.setFocusable(true);
                recommend4Layout.requestFocus();
            } else {
                focusView.getBorderView().setVisibility(View.VISIBLE);
            }

        }
        if (jyapplication.getFocusint() == 4) {

            if (!recommend5Layout.hasFocus()) {
                recommend5Layout.setFocusable(true);
                recommend5Layout.requestFocus();
            } else {
                focusView.getBorderView().setVisibility(View.VISIBLE);
            }

        }

        // -1 focuses no card and only makes the focus container visible through AppUtil.
        if (jyapplication.getFocusint() == -1) {

            AppUtil.setViewVisible(focusView);

        }

        // Called on every path, including when the stored slot matches none of the cases above.
        AppUtil.setMainBtnsFocus();

    }


    /**
     * Opens the detail page only for a logged-in user; a logged-out click just records the slot
     * and member id and stays here.
     */
    public void go2UserInfo() {
        if (TrueLovePlatform.getMemberId() != 0) {
            AppUtil.clearMainBtnsFocus();
            FragmentManager fm = getActivity().getFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            DetailInfoFragment detailInfoFragment = new DetailInfoFragment();
            ft.replace(R.id.jy_main_content, detailInfoFragment);
            // Unlike go2search, the detail page goes on the back stack, so Back returns to this
            // fragment and onResume runs again.
            ft.addToBackStack(null);
            ft.commit();
        }
    }

    /**
     * Builds the mirrored reflection under each card from the bitmap given for it; a null bitmap
     * leaves that card's reflection as it was.
     */
    @Override
    public void showReflection(Bitmap set_refimg_1, Bitmap set_refimg_2, Bitmap set_refimg_3, Bitmap set_refimg_4, Bitmap set_refimg_5) {
        super.showReflection(set_refimg_1, set_refimg_2, set_refimg_3, set_refimg_4, set_refimg_5);
        if (set_refimg_1 != null)
            recommend1Reflect.setBackgroundDrawable(new BitmapDrawable(ImageReflect.createCutReflectedImage(set_refimg_1, 0)));
        if (set_refimg_2 != null)
            recommend2Reflect.setBackgroundDrawable(new BitmapDrawable(ImageReflect.createCutReflectedImage(set_refimg_2, 0)));
        if (set_refimg_3 != null)
            recommend3Reflect.setBackgroundDrawable(new BitmapDrawable(ImageReflect.createCutReflectedImage(set_refimg_3, 0)));
        if (set_refimg_4 != null)
            recommend4Reflect.setBackgroundDrawable(new BitmapDrawable(ImageReflect.createCutReflectedImage(set_refimg_4, 0)));
        if (set_refimg_5 != null)
            recommend5Reflect.setBackgroundDrawable(new BitmapDrawable(ImageReflect.createCutReflectedImage(set_refimg_5, 0)));
    }
}
