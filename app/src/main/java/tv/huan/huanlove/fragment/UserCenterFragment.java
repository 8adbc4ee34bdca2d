/*
 * Shows the personal-center screen, a grid of four tiles on a TV layout, and moves remote-control
 * focus between those tiles and MainActivity's navigation buttons. onCreateView inflates the
 * layout, injects the tile fields and sets up the focus border. Clicking a tile stores its module
 * id (1 to 4) in the application object and swaps the content area to UserCenterDetailFragment. On
 * resume, a non-zero module id is posted to mHandler, which calls setFocus to move focus back onto
 * the matching tile. The back key replaces the content with the fragment chosen by the
 * application's collect position.
 */
package tv.huan.huanlove.fragment;

import android.annotation.SuppressLint;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.androidtv.view.FocusRelativeLayout;
import com.androidtv.view.ReflectionRelativeLayout;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import tv.huan.huanlove.activity.MainActivity;
import tv.huan.huanlove.application.JYApplication;
import tv.huan.huanlove.utils.AppUtil;
import tv.huan.huanlove.utils.BIInterface;
import tv.huan.huanlove2ndPhase.R;

@SuppressLint("NewApi")
public class UserCenterFragment extends ParentFragment implements
        View.OnClickListener {
    /**
     * Tag handed to the OnKeyDown listener below.
     */
    private static final String TAGS = UserCenterFragment.class
            .getSimpleName();

    /**
     * Filled by ViewUtils.inject in onCreateView. All four tile fields are null until then, so
     * initFocusView and the key handler must not run before it.
     */
    @ViewInject(R.id.usercenter_myfile_layout)
    private ReflectionRelativeLayout myfileLayout;

    @ViewInject(R.id.usercenter_favorite_layout)
    private ReflectionRelativeLayout favoriteLayout;

    @ViewInject(R.id.usercenter_collect_layout)
    private ReflectionRelativeLayout collectLayout;

    @ViewInject(R.id.usercenter_greet_layout)
    private ReflectionRelativeLayout greetLayout;

    /**
     * Layout that draws the moving focus border. The key handler and setFocus hide and show its
     * border view.
     */
    private FocusRelativeLayout focusView;

    /**
     * Application object that holds the module id and list state shared with the detail screen. It
     * is assigned in onCreateView.
     */
    private JYApplication mJYApplication;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.usercenter_main, container,
                false);
        mJYApplication = (JYApplication) getActivity().getApplication();// 获取应用程序实例
        // Logs one page view each time the view is created, not on every resume.
        mBIInterface.reportPageEvent("个人中心", "个人中心");
        // Injection must come before initFocusView, which registers listeners on the injected
        // tiles and would hit null fields otherwise.
        ViewUtils.inject(this, view);

        initFocusView(view, container);// 初始化FocusView

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    private void initView() {

    }

    /**
     * 初始化FocusView
     */
    @SuppressLint("NewApi")
    private void initFocusView(View v, ViewGroup container) {
        focusView = (FocusRelativeLayout) v
                .findViewById(R.id.usercenter_layout);
        focusView.setBorderViewBg(R.drawable.img_usercenter_focus_bg);
        focusView.setViewGroup(container);
        // The 1.1 scale matches the scale setFocus passes when it animates the border onto the
        // my-file tile.
        focusView.setBorderScale(1.1f, 1.1f);
        focusView.setBorderViewSize(15, 15);
        focusView.setBorderTV(false);
        focusView.setBorderShow(true);
        focusView.setFocusable(true);
        // All four tiles share onClick, which tells them apart by view id.
        myfileLayout.setOnClickListener(this);
        favoriteLayout.setOnClickListener(this);
        greetLayout.setOnClickListener(this);
        collectLayout.setOnClickListener(this);

        myfileLayout.setFlection(true);
        favoriteLayout.setFlection(true);
        greetLayout.setFlection(true);
        collectLayout.setFlection(true);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        // onClick stores 1 to 4 here. A non-zero value takes focus from the left navigation and
        // restores it to that tile through mHandler. Zero leaves focus where it is.
        if (mJYApplication.getModuleId() != 0) {
            AppUtil.clearMainBtnsFocus();// 清除左侧导航按钮焦点
            // Posting instead of calling setFocus directly delays the focus change until this
            // callback and super.onResume have finished.
            mHandler.sendEmptyMessage(0x00);
        }
        super.onResume();
        // Page-duration tracking is paired under one name: onPageStart here and onPageEnd in
        // onPause.
        BIInterface.onPageStart("个人中心");
    }

    @Override
    public void onPause() {
        super.onPause();
        BIInterface.onPageEnd("个人中心");
    }

    @Override
    public void onDestroy() {
        // The popup is dismissed before the reference is dropped, so it is not left showing after
        // the fragment is gone.
        if (enlargementView != null && enlargementView.isShowing()) {
            enlargementView.dismiss();
        }
        enlargementView = null;
        super.onDestroy();
    }

    /**
     * Key listener returned by onKeyDown(). Returning true marks the key as handled; false lets
     * normal handling continue.
     */
    OnKeyDown mOnKeyDown = new OnKeyDown(UserCenterFragment.TAGS) {

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_MENU:
                    break;
                case KeyEvent.KEYCODE_SEARCH:

                    break;
                case KeyEvent.KEYCODE_BACK:// 返回
                    FragmentManager fm = getActivity().getFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.remove(UserCenterFragment.this);// 删除当前符段
                    // Removes this fragment and restores a section by collect position: 0
                    // MemberSRFragment, 1 LoveFirstFragment, 2 ConstellationFragment, 3
                    // HeaderSearchFragment, 4 OfflineFragment. Any other value falls back to
                    // MemberSRFragment.
                    switch (mJYApplication.getCollectPosition()) {
                        case 0:
                            ft.replace(R.id.jy_main_content,
                                    new MemberSRFragment());
                            break;
                        case 1:
                            ft.replace(R.id.jy_main_content,
                                    new LoveFirstFragment());
                            break;
                        case 2:
                            ft.replace(R.id.jy_main_content,
                                    new ConstellationFragment());
                            break;
                        case 3:
                            ft.replace(R.id.jy_main_content,
                                    new HeaderSearchFragment());
                            break;
                        case 4:
                            ft.replace(R.id.jy_main_content,
                                    new OfflineFragment());
                            break;
                        default:
                            ft.replace(R.id.jy_main_content,
                                    new MemberSRFragment());
                            break;
                    }
                    ft.commit();
                    // Returns true so the back key counts as handled.
                    return true;
                case KeyEvent.KEYCODE_DPAD_UP:// 上
                    // Up from a main navigation button jumps to the tile tied to it: recommend to
                    // my-file, love-first to favorite, constellation or header-search to collect,
                    // offline to greet. setFocusable comes first so that requestFocus can succeed.
                    if (MainActivity.recommendLayout.hasFocus()) {
                        myfileLayout.setFocusable(true);
                        myfileLayout.requestFocus();
                        return true;
                    } else if (MainActivity.loveFirstLayout.hasFocus()) {
                        favoriteLayout.setFocusable(true);
                        favoriteLayout.requestFocus();
                        return true;
                    } else if (MainActivity.constellationLayout.hasFocus()
                            || MainActivity.headerSearchLayout.hasFocus()) {
                        collectLayout.setFocusable(true);
                        collectLayout.requestFocus();
                        return true;
                    } else if (MainActivity.offlineLayout.hasFocus()) {
                        greetLayout.setFocusable(true);
                        greetLayout.requestFocus();
                        return true;
                    } else if (myfileLayout.hasFocus()
                            || collectLayout.hasFocus()
                            || greetLayout.hasFocus()
                            || favoriteLayout.hasFocus()) {
                        focusView.getBorderView().setVisibility(View.GONE);// 隐藏边框
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:// 下
                    if (myfileLayout.hasFocus() || collectLayout.hasFocus()
                            || greetLayout.hasFocus()
                            || favoriteLayout.hasFocus()) {
                        focusView.getBorderView().setVisibility(View.GONE);// 隐藏边框
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:// 左
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:// 右
                    // Right on the greet tile is consumed, so focus cannot leave it to the right.
                    if (greetLayout.hasFocus()) {
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_CENTER:// 确认
                    break;
            }

            return false;
        }
    };

    @Override
    public OnKeyDown onKeyDown() {
        return mOnKeyDown;
    }

    /**
     * 记录选中的模块并切换到详情页
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Each tile stores its module id (my-file 1, favorite 2, collect 3, greet 4) for the
        // detail screen and for the focus restore in onResume. Collect and greet also set their
        // list in the application object to null.
        switch (v.getId()) {
            case R.id.usercenter_myfile_layout:
                mJYApplication.setModuleId(1);
                mBIInterface.reportPageEvent("个人中心", "我的资料");
                break;
            case R.id.usercenter_favorite_layout:
                mJYApplication.setModuleId(2);
                mBIInterface.reportPageEvent("个人中心", "我的邮件");
                break;
            case R.id.usercenter_collect_layout:
                mJYApplication.setModuleId(3);
                mJYApplication.setFaList(null);
                mBIInterface.reportPageEvent("个人中心", "我的关注");
                break;
            case R.id.usercenter_greet_layout:
                mJYApplication.setModuleId(4);
                mJYApplication.setBrList(null);// 切换到谁看过我做清除数据
                mBIInterface.reportPageEvent("个人中心", "谁看过我");
                break;
        }
        // Runs for every click, including an unmatched id, which keeps the previous module id. It
        // resets the selection to -1 and the first flag to true before the detail screen opens.
        mJYApplication.setFaOrBrSelect(-1);
        mJYApplication.setFirst(true);
        FragmentManager fm = getActivity().getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Uses replace, so this fragment leaves the content area and its views are torn down.
        ft.replace(R.id.jy_main_content, new UserCenterDetailFragment());
        ft.commit();
    }

    /**
     * Handler created on the fragment's thread. Any message, whatever its what value, leads to
     * setFocus with the current module id.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            setFocus(jyapplication.getModuleId());
        }
    };

    /**
     * 获取焦点
     *
     * @param index
     */
    private void setFocus(int index) {
        // The border is hidden first. In cases 2 to 4 it is shown again only if the target tile
        // already has focus.
        focusView.getBorderView().setVisibility(View.GONE);// 隐藏边框
        switch (index) {
            case 1:
                // Module 1 differs: when my-file already has focus, the border is slid and scaled
                // by 1.1 onto it rather than just made visible.
                if (myfileLayout.hasFocus()) {
                    focusView.getBorderView().runTranslateAnimation(
                            myfileLayout, 1.1f, 1.1f);
                    focusView.onFocusChildAnimator(myfileLayout, 1.1f, 1.1f);
                } else {
                    // Without focus, the tile is made focusable and asked for focus, and the
                    // border stays hidden here.
                    myfileLayout.setFocusable(true);
                    myfileLayout.requestFocus();
                }
                break;
            case 2:
                if (favoriteLayout.hasFocus()) {
                    focusView.getBorderView().setVisibility(View.VISIBLE);// 显示边框
                } else {
                    favoriteLayout.setFocusable(true);
                    favoriteLayout.requestFocus();
                }
                break;
            case 3:
                if (collectLayout.hasFocus()) {
                    focusView.getBorderView().setVisibility(View.VISIBLE);// 显示边框
                } else {
                    collectLayout.setFocusable(true);
                    collectLayout.requestFocus();
                }
                break;
            case 4:
                if (greetLayout.hasFocus()) {
                    focusView.getBorderView().setVisibility(View.VISIBLE);// 显示边框
                } else {
                    greetLayout.setFocusable(true);
                    greetLayout.requestFocus();
                }
                break;
        }
        // Runs for every index. An index of 0 or out of range only hides the border before this
        // call.
        AppUtil.setMainBtnsFocus();
    }
}
