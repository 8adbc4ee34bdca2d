/*
 * Shows a grid of twelve constellation tiles on the TV main screen; clicking one stores that
 * constellation's ID and name in the shared JYApplication and swaps the main content area for a
 * new ConstellationFragment. onCreateView inflates the layout once, binds the tiles, sets up the
 * focus border and wires every tile to onClick. onResume clears the main buttons' focus and, 50 ms
 * later through mHandler, focuses the first tile and restores them. Remote-control keys reach
 * mOnKeyDown only while ParentFragment keeps it registered (onResume to onPause); it moves focus
 * out of the grid to the header or to MainActivity.constellationLayout, and Back returns to
 * ConstellationFragment.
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
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import tv.huan.huanlove.activity.MainActivity;
import tv.huan.huanlove.application.JYApplication;
import tv.huan.huanlove.utils.AppUtil;
import tv.huan.huanlove.utils.BIInterface;
import tv.huan.huanlove2ndPhase.R;

public class MoreConstellationFrag extends ParentFragment implements View.OnClickListener {
    /**
     * The twelve tile fields are filled by ViewUtils.inject in onCreateView; they are null before
     * that call, so nothing may touch them earlier.
     */
    @ViewInject(R.id.page1_item1)
    private ReflectionRelativeLayout shuiping_img;// 水瓶
    @ViewInject(R.id.page1_item2)
    private ReflectionRelativeLayout shuangyu_img;// 双鱼
    @ViewInject(R.id.page1_item3)
    private ReflectionRelativeLayout baiyang_img;// 白羊
    @ViewInject(R.id.page1_item4)
    private ReflectionRelativeLayout jinniu_img;// 金牛
    @ViewInject(R.id.page1_item5)
    private ReflectionRelativeLayout shuangzi_img;// 双子
    @ViewInject(R.id.page1_item6)
    private ReflectionRelativeLayout juxie_img;// 巨蟹
    @ViewInject(R.id.page1_item7)
    private ReflectionRelativeLayout shizi_img;// 狮子
    @ViewInject(R.id.page1_item8)
    private ReflectionRelativeLayout chunv_img;// 处女
    @ViewInject(R.id.page1_item9)
    private ReflectionRelativeLayout tianping_img;// 天秤
    @ViewInject(R.id.page1_item10)
    private ReflectionRelativeLayout tianxie_img;// 天蝎
    @ViewInject(R.id.page1_item11)
    private ReflectionRelativeLayout sheshou_img;// 射手
    @ViewInject(R.id.page1_item12)
    private ReflectionRelativeLayout mojie_img;// 摩羯

    /**
     * Set in onCreateView; onClick writes the chosen constellation into it.
     */
    private JYApplication mJYApplication;
    /**
     * Kept across onCreateView calls so the layout is inflated only once per fragment instance.
     */
    private View rootView;
    /**
     * Border container (id focus1); the key handler hides its border view when focus leaves the
     * grid, and mHandler animates it onto the first tile.
     */
    private FocusRelativeLayout focusView;

    /**
     * ParentFragment.onCreate calls this; mOnKeyDown is already set by then because field
     * initializers run when the fragment is constructed.
     */
    @Override
    public OnKeyDown onKeyDown() {
        return mOnKeyDown;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only logs the request and result codes; no result is acted on.
        LogUtils.e("onActivityResult" + requestCode + "===" + resultCode);
    }

    /**
     * Stores index under the "index" argument, which getShownIndex reads back.
     */
    public static MoreConstellationFrag newInstance(int index) {
        MoreConstellationFrag details = new MoreConstellationFrag();
        Bundle args = new Bundle();
        args.putInt("index", index);
        details.setArguments(args);
        return details;
    }

    /**
     * Needs the arguments set by newInstance; fragments made by getInstance or the plain
     * constructor have none, so getArguments() gives null for them. With arguments but no "index"
     * key it returns 0.
     */
    public int getShownIndex() {
        return getArguments().getInt("index", 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no root and only on the first call; later calls reuse the same view tree.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.more_constellations, null);
        }
        // A view can have only one parent, so the cached view is detached from the container it
        // was left in; adding a view that still has a parent throws IllegalStateException.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        // Runs on every onCreateView call, so a page event is reported each time the view is
        // created, not once per fragment.
        mBIInterface.reportPageEvent("星座情缘", "更多星座");

        // Binding runs on every call; with the cached view it rebinds the same tile objects.
        ViewUtils.inject(this, rootView);
        mJYApplication = (JYApplication) getActivity().getApplication();
        // Uses the injected tile fields, so it must follow ViewUtils.inject.
        initFocusView(rootView, container);
        return rootView;
    }

    public void setFirstFocusHandler() {

    }

    @SuppressLint("NewApi")
    private void initFocusView(View v, ViewGroup container) {
        focusView = (FocusRelativeLayout) v.findViewById(R.id.focus1);
        focusView.setBorderViewBg(R.drawable.rank_focus);
        focusView.setViewGroup(container);
        // The 1.1 border scale matches the 1.1 factors mHandler passes to the focus animations.
        focusView.setBorderScale(1.1f, 1.1f);
        focusView.setBorderViewSize(23, 24);
        focusView.setReflectPadding(5);
        focusView.setBorderTV(false);
        focusView.setBorderShow(true);

        // All twelve tiles share this fragment as listener; onClick tells them apart by view id.
        shuiping_img.setOnClickListener(this);
        shuangyu_img.setOnClickListener(this);
        baiyang_img.setOnClickListener(this);
        jinniu_img.setOnClickListener(this);
        shuangzi_img.setOnClickListener(this);
        juxie_img.setOnClickListener(this);
        shizi_img.setOnClickListener(this);
        chunv_img.setOnClickListener(this);
        tianping_img.setOnClickListener(this);
        tianxie_img.setOnClickListener(this);
        sheshou_img.setOnClickListener(this);
        mojie_img.setOnClickListener(this);
    }

    /**
     * Created in a field initializer, so it is bound to the looper of the thread that constructs
     * the fragment. It ignores msg.what: any message makes shuiping_img focusable, focuses it,
     * animates the border onto it at 1.1 and then calls AppUtil.setMainBtnsFocus.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            shuiping_img.setFocusable(true);
            shuiping_img.requestFocus();
            focusView.getBorderView().runTranslateAnimation(shuiping_img, 1.1f, 1.1f);
            focusView.onFocusChildAnimator(shuiping_img, 1.1f, 1.1f);
            AppUtil.setMainBtnsFocus();
        }
    };

    @Override
    public void onResume() {
        super.onResume();//统计页面a
        BIInterface.onPageStart("更多星座");
        // super.onResume registers mOnKeyDown with MainActivity. The main buttons are cleared here
        // and restored by mHandler, with the first tile getting focus in between; the message runs
        // no sooner than 50 ms after this method returns.
        AppUtil.clearMainBtnsFocus();
        Message msg = new Message();
        msg.what = 0;
        mHandler.sendMessageDelayed(msg, 50);
    }

    /**
     * super.onPause unregisters the key handler, so keys reach it only while the fragment is
     * resumed.
     */
    @Override
    public void onPause() {
        super.onPause();//统计页面a
        BIInterface.onPageEnd("更多星座");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Shared instance for getInstance, separate from the instances newInstance creates.
     */
    private static MoreConstellationFrag mMoreConstellationFrag;

    /**
     * Creates the shared instance on the first call and returns the same object afterwards; it
     * carries no arguments.
     */
    public static MoreConstellationFrag getInstance() {

        if (mMoreConstellationFrag == null) {
            mMoreConstellationFrag = new MoreConstellationFrag();
        }
        return mMoreConstellationFrag;
    }

    /**
     * TAG here is the inherited ParentFragment field, so this handler's id is "ParentFragment", as
     * that of most other handlers.
     */
    OnKeyDown mOnKeyDown = new OnKeyDown(TAG) {
        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    // Back is handled only while the fragment is visible; otherwise the method
                    // returns false, marking the key unhandled.
                    if (MoreConstellationFrag.this.isVisible()) {
                        FragmentManager fm = MoreConstellationFrag.this.getActivity()
                                .getFragmentManager();
                        FragmentTransaction ft = fm.beginTransaction();
                        // A fresh ConstellationFragment replaces this one in jy_main_content,
                        // focus goes to MainActivity.constellationLayout, and returning true marks
                        // Back as consumed.
                        ft.replace(R.id.jy_main_content, new ConstellationFragment());
                        ft.commit();

                        MainActivity.constellationLayout.setFocusable(true);
                        MainActivity.constellationLayout.requestFocus();
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_UP:
                    // Up from any of items 1 to 6 (水瓶 to 巨蟹) sends focus to MainActivity.header
                    // and hides the border, yet still returns false, so the key counts as
                    // unhandled.
                    if (shuiping_img.hasFocus() || shuangyu_img.hasFocus() || baiyang_img.hasFocus()
                            || jinniu_img.hasFocus() || shuangzi_img.hasFocus() || juxie_img.hasFocus()) {
                        MainActivity.header.setFocusable(true);
                        MainActivity.header.requestFocus();

                        focusView.getBorderView().setVisibility(View.GONE);
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    // Down from items 7 to 12 hides the border, moves focus to constellationLayout
                    // and returns true; unlike the Up branch it does not call setFocusable first.
                    if (shizi_img.hasFocus() || chunv_img.hasFocus() || tianping_img.hasFocus() || tianxie_img.hasFocus() || sheshou_img.hasFocus() || mojie_img.hasFocus()) {
                        focusView.getBorderView().setVisibility(View.GONE);
                        MainActivity.constellationLayout.requestFocus();
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    // Right on item 6 (巨蟹) or item 12 (摩羯) returns true; on any other tile it
                    // falls through into default and the method returns false.
                    if (juxie_img.hasFocus() || mojie_img.hasFocus())
                        return true;
                default:
                    break;
            }
            return false;
        }
    };

    /**
     * 点击事件
     *
     * @param v onclick
     */
    @Override
    public void onClick(View v) {
        // IDs run from 白羊 = 1 to 摩羯 = 10, then 水瓶 = 11 and 双鱼 = 12, so they differ from tile
        // order: page1_item1 (水瓶) gives 11 while page1_item3 (白羊) gives 1.
        switch (v.getId()) {
            case R.id.page1_item1:
                mJYApplication.setTitleConstellationID(11);
                mJYApplication.setTitleConstellationName("水瓶座");
                break;
            case R.id.page1_item2:
                mJYApplication.setTitleConstellationID(12);
                mJYApplication.setTitleConstellationName("双鱼座");
                break;
            case R.id.page1_item3:
                mJYApplication.setTitleConstellationID(1);
                mJYApplication.setTitleConstellationName("白羊座");
                break;
            case R.id.page1_item4:
                mJYApplication.setTitleConstellationID(2);
                mJYApplication.setTitleConstellationName("金牛座");
                break;
            case R.id.page1_item5:
                mJYApplication.setTitleConstellationID(3);
                mJYApplication.setTitleConstellationName("双子座");
                break;
            case R.id.page1_item6:
                mJYApplication.setTitleConstellationID(4);
                mJYApplication.setTitleConstellationName("巨蟹座");
                break;
            case R.id.page1_item7:
                mJYApplication.setTitleConstellationID(5);
                mJYApplication.setTitleConstellationName("狮子座");
                break;
            case R.id.page1_item8:
                mJYApplication.setTitleConstellationID(6);
                mJYApplication.setTitleConstellationName("处女座");
                break;
            case R.id.page1_item9:
                mJYApplication.setTitleConstellationID(7);
                mJYApplication.setTitleConstellationName("天秤座");
                break;
            case R.id.page1_item10:
                mJYApplication.setTitleConstellationID(8);
                mJYApplication.setTitleConstellationName("天蝎座");
                break;
            case R.id.page1_item11:
                mJYApplication.setTitleConstellationID(9);
                mJYApplication.setTitleConstellationName("射手座");
                break;
            case R.id.page1_item12:
                mJYApplication.setTitleConstellationID(10);
                mJYApplication.setTitleConstellationName("摩羯座");
                break;
            default:
                break;
        }
        // After the switch, every click marks the origin as "moreConstellation" and replaces this
        // fragment with a new ConstellationFragment in jy_main_content.
        mJYApplication.setConstellationTag("moreConstellation");
        FragmentTransaction transaction_twelve = getFragmentManager().beginTransaction();
        transaction_twelve.replace(R.id.jy_main_content, new ConstellationFragment());
        transaction_twelve.commit();
    }


}
