/*
 * Shows a looping cover-flow carousel of "love at first sight" videos and a pair of buttons (like,
 * open the publisher's detail page) for the selected item. The item list is taken from the
 * application cache when it is non-empty, otherwise fetched through TrueLovePlatform, and is
 * stored three times in a row so scrolling near either end can jump back to the same item in the
 * middle copy. Selection changes update currentSelect, the like count and button visibility, and
 * write the list back to the cache so a later initData restores the same selection. Login state
 * (member id 0 means logged out) decides button focusability, and the key handler moves D-pad
 * focus between the carousel, the buttons, the header and the side menu.
 */
package tv.huan.huanlove.fragment;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.orhanobut.logger.Logger;

import huan.mianyang.hongniang.data.PraiseViewBean;
import huan.mianyang.hongniang.data.ViewThirdPartInfoBean;
import huan.mianyang.hongniang.manager.LoveAtFirstSightListRequest;
import huan.mianyang.hongniang.manager.LoveAtFirstSightListResponse;
import huan.mianyang.hongniang.manager.TrueLovePlatform;

import java.util.ArrayList;
import java.util.List;

import tv.huan.huanlove.activity.LoginActivity;
import tv.huan.huanlove.activity.MainActivity;
import tv.huan.huanlove.activity.VideoPlayActivity;
import tv.huan.huanlove.adapter.FancyCoverFlowSampleAdapter;
import tv.huan.huanlove.adapter.FirstLoveItem;
import tv.huan.huanlove.handler.LoginHandler;
import tv.huan.huanlove.utils.AppUtil;
import tv.huan.huanlove.utils.BIInterface;
import tv.huan.huanlove.view.CustomToast;
import tv.huan.huanlove.view.FancyCoverFlow;
import tv.huan.huanlove2ndPhase.R;

public class LoveFirstFragment extends ParentFragment implements AdapterView.OnItemSelectedListener, View.OnClickListener, View.OnFocusChangeListener, LoginHandler {

    private View rootView;
    private FancyCoverFlow fancyCoverFlow;
    /**
     * Laid out as three consecutive copies of the fetched items, each copy starting with the cover
     * item when there is one, so index i and i + videoList.size() show the same video.
     */
    private List<FirstLoveItem> videoListx3 = new ArrayList<FirstLoveItem>();// 原始数据重复三遍后的数据集
    /**
     * Holds one copy of the items; its size is the offset of the middle copy inside videoListx3.
     */
    private List<FirstLoveItem> videoList = new ArrayList<FirstLoveItem>();// 原始数据集
    private FancyCoverFlowSampleAdapter mFancyCoverFlowSampleAdapter;
    /**
     * Index into videoListx3, not videoList; likeIt and the detail-page button both read the item
     * at this index.
     */
    private int currentSelect;// 记录当前选中的位置
    private Button userMainPage;
    private Button praiseBtn;
    private TrueLovePlatform mTrueLovePlatform;
    private LinearLayout btnLayout;
    @ViewInject(R.id.layout_video_play)
    private RelativeLayout layout;
    @ViewInject(R.id.focus)
    private ImageView focus;
    private TextView praiseText;
    @ViewInject(R.id.no_login_text_in_first_love)
    private TextView noLogin;
    /**
     * Static, so it is shared by every instance; initData and loginSuccessHandler both set it from
     * the member id.
     */
    public static boolean isLogin = false;// 记录用户是否登录了，true为登录，false为未登录

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The inflated view is kept across onCreateView calls (for example when returning from the
        // back stack) instead of being rebuilt.
        if (rootView == null) {
            // 获取主界面布局
            rootView = inflater.inflate(R.layout.fragment_love_first, null);
        }
        // A reused root view may still be attached to its previous container, and a view with a
        // parent cannot be added to another one, so it is detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        mBIInterface.reportPageEvent("一见钟情", "一见钟情");
        ViewUtils.inject(this, rootView);
        // Registers for login callbacks so loginSuccessHandler can enable the buttons without
        // recreating the view; onDestroyView removes it again.
        LoginActivity.mLoginHandlers.add(this);
        initView(rootView);
        initData();

        return rootView;
    }

    private void initView(View v) {
        praiseText = (TextView) v.findViewById(R.id.praise_text_in_first_love);
        praiseBtn = (Button) v.findViewById(R.id.btn_point);
        userMainPage = (Button) v.findViewById(R.id.btn_mian_page);
        praiseBtn.setOnFocusChangeListener(this);
        userMainPage.setOnFocusChangeListener(this);
        praiseBtn.setOnClickListener(this);
        userMainPage.setOnClickListener(this);
        btnLayout = (LinearLayout) v.findViewById(R.id.layout_btn_in_firstlove);
        mTrueLovePlatform = TrueLovePlatform.getInstance(getActivity());
        fancyCoverFlow = (FancyCoverFlow) v.findViewById(R.id.fancyCoverFlow);
        // The adapter wraps the videoListx3 instance itself, so clearing and refilling that list
        // followed by notifyDataSetChanged is enough to refresh the carousel.
        mFancyCoverFlowSampleAdapter = new FancyCoverFlowSampleAdapter(getActivity(), videoListx3);
        fancyCoverFlow.setAdapter(mFancyCoverFlowSampleAdapter);
        fancyCoverFlow.setUnselectedAlpha(1.0F);
        fancyCoverFlow.setUnselectedSaturation(0.0F);
        fancyCoverFlow.setUnselectedScale(0.5F);// 0.5f代表宽度为原set宽度的一半，宽度高度按比例变化
        fancyCoverFlow.setSpacing((int) getActivity().getResources().getDimension(R.dimen.fancycoverflow_space));
        fancyCoverFlow.setMaxRotation(0);
        fancyCoverFlow.setAnimationDuration(1000);
        fancyCoverFlow.setScaleDownGravity(0.0f);
        fancyCoverFlow.setActionDistance(FancyCoverFlow.ACTION_DISTANCE_AUTO);
        fancyCoverFlow.setFocusable(true);
        fancyCoverFlow.setOnItemSelectedListener(this);
        fancyCoverFlow.setOnFocusChangeListener(this);
        fancyCoverFlow.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 如果没有登录跳到登录界面
                if (TrueLovePlatform.getMemberId() == 0) {
                    // 跳到登录界面
                    Intent intentLogin = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intentLogin);
                } else {
                    // 播放发布者的视频
                    if (videoListx3 == null || videoListx3.size() == 0 || videoListx3.get(position) == null || videoListx3.get(position).getVideoInfo() == null)
                        return;

                    // The video path is handed over through the application object;
                    // VideoPlayActivity receives no extras in its intent.
                    jyapplication.setVideoPath(videoListx3.get(position).getVideoInfo().getUriVideo());
                    Intent intent = new Intent(getActivity(), VideoPlayActivity.class);
                    startActivity(intent);
                }

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // 页面统计
        BIInterface.onPageStart("一见钟情");
    }

    private void initData() {
        // Logged-out users get unfocusable buttons, so D-pad navigation cannot land on them, and
        // see the not-logged-in hint instead.
        if (TrueLovePlatform.getMemberId() != 0) {
            isLogin = true;
            praiseBtn.setFocusable(true);
            userMainPage.setFocusable(true);
            noLogin.setVisibility(View.INVISIBLE);
        } else {
            isLogin = false;
            praiseBtn.setFocusable(false);
            userMainPage.setFocusable(false);
            noLogin.setVisibility(View.VISIBLE);
        }
        // A value of 2 is set by the detail-page button before opening DetailInfoFragment, so
        // returning from that page puts focus back on this button even when it was made
        // unfocusable above.
        if(jyapplication.getWhereIntoDetailsPage() == 2) {
        	userMainPage.setFocusable(true);
        	userMainPage.requestFocus();
        }
        // A non-empty cache means the list was already built in the tripled layout, so it is
        // copied in rather than fetched again.
        if(jyapplication.getVideoListx3().size() != 0) {
        	videoListx3.clear();
        	videoListx3.addAll(jyapplication.getVideoListx3());
            
            videoList.clear();//videoListx3的数据是videoList的三倍
            // A new adapter is created over the refilled list so the carousel rebinds to the
            // cached items.
            mFancyCoverFlowSampleAdapter = new FancyCoverFlowSampleAdapter(getActivity(), videoListx3);
            fancyCoverFlow.setAdapter(mFancyCoverFlowSampleAdapter);
            
            // Rebuilds videoList from the first third of the tripled list and restores the
            // selection to the item whose choose flag was saved by onItemSelected; both branches
            // below make the same call.
            for(int i = 0; i < videoListx3.size(); i ++) {
            	if(i < videoListx3.size() / 3)
            		videoList.add(videoListx3.get(i));
            	if(videoListx3.get(i).isChoose()) {
            		if(jyapplication.getWhereIntoDetailsPage() == 2) {
            			fancyCoverFlow.setSelection(i);
            		}else {
            			fancyCoverFlow.setSelection(i);
            		}
            	}
            }
        } else {
            // With an empty cache the list comes from the network and the cache is filled in the
            // response.
            getVideoList();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // 页面统计
        BIInterface.onPageEnd("一见钟情");
    }

    private void getVideoList() {
        mTrueLovePlatform.getLoveAtFirstSightList(new LoveAtFirstSightListRequest(), new Response.Listener<LoveAtFirstSightListResponse>() {

            @Override
            public void onResponse(LoveAtFirstSightListResponse response) {
                if (response != null)
                    Logger.json(response.toString());
                // A null or empty response leaves the current lists and adapter untouched.
                if (response == null || response.getResult() == null || response.getResult().getData() == null || response.getResult().getData().size() == 0)
                    return;

                // Three identical passes build the tripled list. Example with items A, B (cover),
                // C, D: pass one gives B A C D, pass two inserts B at index 4 giving B A C D B A C
                // D, pass three inserts B at index 8 giving 12 items, each copy starting with B.
                videoListx3.clear();
                videoList.clear();
                for (LoveAtFirstSightListResponse.LoveAtFirstSights.LoveAtFirstSight data : response.getResult().getData()) {
                    FirstLoveItem item = new FirstLoveItem();
                    item.setChoose(false);
                    item.setVideoInfo(data);
                    if (data.getIsCover() == 1) {
                        // 封面放在第一组的开头
                        videoList.add(0, item);
                        // Only the first pass also fills videoList, so videoList ends up as one
                        // copy in the same order.
                        videoListx3.add(0, item);
                        continue;
                    }
                    videoList.add(item);
                    videoListx3.add(item);
                }
                for (LoveAtFirstSightListResponse.LoveAtFirstSights.LoveAtFirstSight data : response.getResult().getData()) {
                    FirstLoveItem item = new FirstLoveItem();
                    item.setChoose(false);
                    item.setVideoInfo(data);
                    if (data.getIsCover() == 1) {
                        // 封面放在第二组的开头
                        videoListx3.add(response.getResult().getData().size(), item);
                        continue;
                    }
                    videoListx3.add(item);
                }
                for (LoveAtFirstSightListResponse.LoveAtFirstSights.LoveAtFirstSight data : response.getResult().getData()) {
                    FirstLoveItem item = new FirstLoveItem();
                    item.setChoose(false);
                    item.setVideoInfo(data);
                    if (data.getIsCover() == 1) {
                        // 封面放在第三组的开头
                        videoListx3.add(response.getResult().getData().size() * 2, item);
                        continue;
                    }
                    videoListx3.add(item);
                }
                // videoList.size() is the first index of the middle copy (4 in the example above),
                // so the initial selection starts in the middle with room to scroll both ways.
                videoListx3.get(videoList.size()).setChoose(true);
                // Caching the list in the application lets initData rebuild the carousel later
                // without another request.
                jyapplication.setVideoListx3(videoListx3);
                mFancyCoverFlowSampleAdapter.notifyDataSetChanged();
                fancyCoverFlow.setSelection(videoList.size());

                // 封面照不显示按钮
                if (videoListx3.get(videoList.size()).getVideoInfo().getIsCover() == 1) {
                    btnLayout.setVisibility(View.GONE);
                } else {
                	// When logged out the layout is left as it was, so the buttons are not shown
                	// here.
                	if(TrueLovePlatform.getMemberId() != 0) //没有 登录的用户不显示赞
                		btnLayout.setVisibility(View.VISIBLE);
                }

            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LoginActivity.mLoginHandlers.remove(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // 记录当前选中的
        currentSelect = position;
        // 如果是封面照隐藏按钮，如果不是显示按钮；未登录时始终隐藏
        if (TrueLovePlatform.getMemberId() != 0) {
            // Buttons appear only for a logged-in user on a non-cover item; the key handler relies
            // on this visibility to decide where focus goes.
            if (videoListx3.get(position).getVideoInfo().getIsCover() == 1)
                btnLayout.setVisibility(View.GONE);
            else
                btnLayout.setVisibility(View.VISIBLE);
        } else {
            btnLayout.setVisibility(View.GONE);
        }


        // 取消相邻项的选中状态
        if (position > 0 && position < videoListx3.size() - 1) {
            videoListx3.get(position - 1).setChoose(false);
            videoListx3.get(position + 1).setChoose(false);
        }

        videoListx3.get(position).setChoose(true);

        // The like count label always reflects the newly selected item.
        if (videoListx3.get(position).getVideoInfo() != null) {
            praiseText.setText(Integer.toString(videoListx3.get(position).getVideoInfo().getPraiseCount()));
        }

        // 滚动到两端时跳回中间一组
        if (position == 1) {
            videoListx3.get(1).setChoose(false);
            // The range check keeps the target index inside videoListx3 when the list is too short
            // for the middle copy.
            if (videoList.size() + 1 >= 0 && videoList.size() + 1 <= videoListx3.size() - 1) {
                fancyCoverFlow.setSelection(videoList.size() + 1);
                videoListx3.get(videoList.size() + 1).setChoose(true);// 将中间位置的进行放大
            }
        }
        // The second-to-last item of the third copy maps to the second-to-last of the middle copy:
        // with 4 items, position 10 maps to 6, both item index 2 within their copy.
        if (position == videoListx3.size() - 2) {
            videoListx3.get(videoListx3.size() - 2).setChoose(false);
            if (videoList.size() * 2 - 2 >= 0 && videoList.size() * 2 - 2 <= videoListx3.size() - 1) {
                fancyCoverFlow.setSelection(videoList.size() * 2 - 2);// 设置到中间一组的倒数第二个
                videoListx3.get(videoList.size() * 2 - 2).setChoose(true);// 将中间位置的进行放大
            }

        }
        // Saving the choose flags to the cache is what lets initData restore this selection later.
        jyapplication.setVideoListx3(videoListx3);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_point:
                likeIt();
                mBIInterface.reportUserClickEvent("1", "一见钟情", "一见钟情");
                break;
            case R.id.btn_mian_page:
                // Without items there is no currentSelect entry to read a member id from.
                if (videoListx3.size() == 0)
                    return;
                mBIInterface.reportUserClickEvent("2", "一见钟情", "一见钟情");
                // 跳到详情
                jyapplication.setMemberId(videoListx3.get(currentSelect).getVideoInfo().getMemberId());
                //设置进入详情的视频是指定用户的视频
                jyapplication.setWhereIntoDetailsPage(2);
                FragmentManager fm = getActivity().getFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                AppUtil.clearMainBtnsFocus();
                DetailInfoFragment detailInfoFragment = new DetailInfoFragment();
                // Replacing the main content with a back-stack entry means pressing back brings
                // this fragment back, going through onCreateView and initData again.
                ft.replace(R.id.jy_main_content, detailInfoFragment);
                ft.addToBackStack(null);
                ft.commit();
                break;
        }
    }

    private void likeIt() {
        // The progress dialog is shown before the request and dismissed first thing in the
        // callback, whatever the outcome.
        mCustomProgressDialog.show();
        // The like targets the publisher and video of the item at currentSelect; the fixed
        // argument 1 is passed unchanged to TrueLovePlatform.likeIt.
        TrueLovePlatform.getInstance(getActivity()).likeIt(videoListx3.get(currentSelect).getVideoInfo().getMemberId(), 1, videoListx3.get(currentSelect).getVideoInfo().getVideoId(), new Response.Listener<PraiseViewBean>() {

            @Override
            public void onResponse(PraiseViewBean bean) {
                mCustomProgressDialog.dismiss();
                if (bean == null) {
                    new CustomToast(jyapplication.getApplicationContext(), "点赞失败！").show();
                } else {
                    // A status other than 1 is shown using the server's own message; a null bean
                    // gets the generic failure text.
                    if (bean.getStatus() != 1) {
                        new CustomToast(jyapplication.getApplicationContext(), bean.getMsg()).show();
                    } else {
                        new CustomToast(jyapplication.getApplicationContext(), "点赞成功！").show();
                        // On success the count is incremented locally by one instead of being
                        // fetched again, and the label is refreshed from that value.
                        videoListx3.get(currentSelect).getVideoInfo().setPraiseCount(videoListx3.get(currentSelect).getVideoInfo().getPraiseCount() + 1);
                        praiseText.setText(Integer.toString(videoListx3.get(currentSelect).getVideoInfo().getPraiseCount()));
                    }
                }
            }
        });

    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {

    }

    //键盘事件处理
    @Override
    public OnKeyDown onKeyDown() {
        // The parent fragment obtains this handler to route key presses to this page; returning
        // true marks a key as consumed.
        return mOnKeyDown;
    }

    OnKeyDown mOnKeyDown = new OnKeyDown(TAG) {

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    // Up from either button returns to the carousel; making the header unfocusable
                    // keeps it from taking focus, and the frame views are shown while the carousel
                    // is focused.
                    if (praiseBtn.hasFocus() || userMainPage.hasFocus()) {
                        fancyCoverFlow.requestFocus();
                        MainActivity.header.setFocusable(false);
                        layout.setVisibility(View.VISIBLE);
                        focus.setVisibility(View.VISIBLE);
                        return true;
                    } else if ((MainActivity.recommendLayout.hasFocus() || MainActivity.loveFirstLayout.hasFocus() || MainActivity.constellationLayout.hasFocus()
                            || MainActivity.headerSearchLayout.hasFocus() || MainActivity.offlineLayout.hasFocus())
                            && (TrueLovePlatform.getMemberId() == 0 || btnLayout.getVisibility() == View.GONE)) {
                        //侧边栏有焦点且没有可用按钮时，使fancyCoverFlow获取焦点
                        MainActivity.loveFirstLayout.clearFocus();
                        fancyCoverFlow.requestFocus();
                        MainActivity.header.setFocusable(false);
                        layout.setVisibility(View.VISIBLE);
                        focus.setVisibility(View.VISIBLE);
                        return true;
                    }else if ((MainActivity.recommendLayout.hasFocus() || MainActivity.loveFirstLayout.hasFocus() || MainActivity.constellationLayout.hasFocus()) &&  
                            praiseBtn.getVisibility() == View.VISIBLE) {//在一见钟情页面点击侧边栏向上，点赞按钮会获得焦点
                    	// The button may have been made unfocusable by initData, so focusability
                    	// is restored before requesting focus.
                    	praiseBtn.setFocusable(true);
                        praiseBtn.requestFocus();
                        return true;
                    }else if ((MainActivity.headerSearchLayout.hasFocus() || MainActivity.offlineLayout.hasFocus()) && userMainPage.getVisibility() == View.VISIBLE) {
                    	userMainPage.setFocusable(true);
                    	userMainPage.requestFocus();
                    	return true;
                    }
                    else if (fancyCoverFlow.hasFocus()) {
                        //上下左右键在coverflow上不响应的时候，让头部列表获取焦点
                        MainActivity.header.setFocusable(true);
                        MainActivity.header.requestFocus();
                        layout.setVisibility(View.INVISIBLE);
                        focus.setVisibility(View.INVISIBLE);
                        return true;
                    } else {
                        return false;
                    }
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    // Down from either button goes to this page's side-menu entry.
                    if (praiseBtn.hasFocus() || userMainPage.hasFocus()) {
                        MainActivity.loveFirstLayout.requestFocus();
                        return true;
                    } else if (fancyCoverFlow.hasFocus() && TrueLovePlatform.getMemberId() != 0) {
                        // A gone button layout means a cover item, so focus skips the buttons and
                        // goes to the side menu.
                        if (btnLayout.getVisibility() == View.GONE) {
                            // 如果是封面照直接让侧边栏拿到焦点
                            MainActivity.loveFirstLayout.requestFocus();
                            layout.setVisibility(View.INVISIBLE);
                            focus.setVisibility(View.INVISIBLE);
                            return true;
                        } else {
                            //否则让点赞按钮得到焦点
                            praiseBtn.setFocusable(true);
                            praiseBtn.requestFocus();
                            layout.setVisibility(View.INVISIBLE);
                            focus.setVisibility(View.INVISIBLE);
                            return true;
                        }
                    } else if (fancyCoverFlow.hasFocus() && TrueLovePlatform.getMemberId() == 0) {//未登录用户也支持按键让焦点到侧边栏
                        MainActivity.loveFirstLayout.requestFocus();
                        layout.setVisibility(View.INVISIBLE);
                        focus.setVisibility(View.INVISIBLE);
                        return true;
                    } else if (MainActivity.header.hasFocus()) {
                        MainActivity.header.setFocusable(false);
                        fancyCoverFlow.setFocusable(true);
                        fancyCoverFlow.requestFocus();
                        layout.setVisibility(View.VISIBLE);
                        focus.setVisibility(View.VISIBLE);
                        return true;
                    } else {
                        return false;
                    }
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    if (praiseBtn.hasFocus()) {
                        // Left on the like button and right on the detail button are forwarded to
                        // the carousel so it scrolls while focus stays on the button; the event
                        // argument is passed as null.
                        fancyCoverFlow.onKeyDown(keyCode, null);
                        return true;
                    } else {
                        return false;
                    }
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (userMainPage.hasFocus()) {
                        fancyCoverFlow.onKeyDown(keyCode, null);
                        return true;
                    } else {
                        return false;
                    }
                default:
                    break;
            }
            return false;
        }
    };

    /**
     * Mirrors the login branch of initData so the buttons become reachable after logging in
     * without recreating the view.
     */
    @Override
    public void loginSuccessHandler(ViewThirdPartInfoBean bean) {
        //登录成功，设置可获得焦点
        if (TrueLovePlatform.getMemberId() != 0) {
            isLogin = true;
            praiseBtn.setFocusable(true);
            userMainPage.setFocusable(true);
            noLogin.setVisibility(View.INVISIBLE);
        } else {
            isLogin = false;
            praiseBtn.setFocusable(false);
            userMainPage.setFocusable(false);
            noLogin.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void loginOutHandler() {

    }
}
