/*
 * Shows three partner signs, each with a name, an image and three ratings, for either the
 * logged-in member's own sign or a sign stored in the shared application object, and shows a login
 * prompt when no member id is set. onResume picks the mode: it either reads the stored sign
 * directly or fetches member info, maps the sign text to an id from 1 to 12, and then fetches the
 * partner list, whose callback fills the views through initValue. A click writes the chosen card's
 * number and sign into the application object before replacing the main content. A later onResume
 * reads that number back to put focus on the same card. A custom key handler moves D-pad focus
 * between the cards, the see-more button, the login button and views owned by MainActivity.
 */
package tv.huan.huanlove.fragment;

import android.annotation.SuppressLint;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.androidtv.view.FocusRelativeLayout;
import com.androidtv.view.ReflectionRelativeLayout;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.orhanobut.logger.Logger;

import huan.mianyang.hongniang.data.ViewConstellationLoveBean;
import huan.mianyang.hongniang.data.ViewThirdPartInfoBean;
import huan.mianyang.hongniang.manager.TrueLovePlatform;

import tv.huan.huanlove.activity.LoginActivity;
import tv.huan.huanlove.activity.MainActivity;
import tv.huan.huanlove.application.JYApplication;
import tv.huan.huanlove.utils.AppUtil;
import tv.huan.huanlove.utils.BIInterface;
import tv.huan.huanlove2ndPhase.R;

/**
 * Acts as its own click and focus listener; the focus callback is empty, so only onClick carries
 * behaviour.
 */
public class ConstellationFragment extends ParentFragment implements View.OnClickListener, View.OnFocusChangeListener {

	@ViewInject(R.id.my_constellation)
	private TextView my_constellation;
	
	/**
	 * Raw sign text from the member-info response; it may carry text after the three-character
	 * sign name.
	 */
	private String myConstellation;
	
	private TrueLovePlatform mTrueLovePlatform;
	private ViewThirdPartInfoBean mThirdPartInfo;
	private ViewConstellationLoveBean requesConsteLoveResultInfo;
	private JYApplication mJYApplication;
	private FocusRelativeLayout focusView;
	
	/**
	 * Starts at 0 and is set to 1..12 only when the text prefix matches a sign, so a non-matching
	 * prefix keeps whatever value a previous response left.
	 */
	private int myConstellationID;
	
	@ViewInject(R.id.my_ratingbar1_match)
	private RatingBar first_match_Rating;
	@ViewInject(R.id.my_ratingbar1_love)
	private RatingBar first_love_Rating;
	@ViewInject(R.id.my_ratingbar1_ever)
	private RatingBar first_ever_Rating;
	
	@ViewInject(R.id.my_ratingbar2_match)
	private RatingBar second_match_Rating;
	@ViewInject(R.id.my_ratingbar2_love)
	private RatingBar second_love_Rating;
	@ViewInject(R.id.my_ratingbar2_ever)
	private RatingBar second_ever_Rating;
	
	@ViewInject(R.id.my_ratingbar3_match)
	private RatingBar third_match_Rating;
	@ViewInject(R.id.my_ratingbar3_love)
	private RatingBar third_love_Rating;
	@ViewInject(R.id.my_ratingbar3_ever)
	private RatingBar third_ever_Rating;
	
	@ViewInject(R.id.first)
	private ReflectionRelativeLayout first_layout;
	@ViewInject(R.id.second)
	private ReflectionRelativeLayout second_layout;
	@ViewInject(R.id.third)
	private ReflectionRelativeLayout third_layout;
	
	@ViewInject(R.id.first_place_img)
	private ImageView first_img;
	@ViewInject(R.id.second_place_img)
	private ImageView second_img;
	@ViewInject(R.id.third_place_img)
	private ImageView third_img;
	
	@ViewInject(R.id.first_txt)
	private TextView first_name_txt;
	@ViewInject(R.id.second_txt)
	private TextView second_name_txt;
	@ViewInject(R.id.third_txt)
	private TextView third_name_txt;
	@ViewInject(R.id.see_more)
	private Button see_more;
	@ViewInject(R.id.login_constellation)
	 private RelativeLayout login_constellation_layout;
	@ViewInject(R.id.loginout_constellation)
	 private RelativeLayout loginout_constellation_layout;
	
	@ViewInject(R.id.login_register_but)
	private  Button login_register_but;
	
	
	private String first_name;
	private String second_name;
	private String third_name;
	/**
	 * Partner sign ids from the last successful partner response; each picks a drawable as ids[id
	 * - 1] and is handed on when its card is clicked.
	 */
	private  int firstconstellationID;
	private  int secondconstellationID;
	private  int thirdconstellationID;
	private  Boolean first_in_tag;
	
	private int my_memberid;
	/**
	 * Written on every onResume from the member id and read by the key handler to choose between
	 * the card layout and the login layout branches.
	 */
	private boolean isOnline = false;

	private String tag;
	
	private String constellationName;
	
	private int constellationID_more;
	
	/**
	 * Twelve drawables indexed by sign id minus one, so ids 1..12 map to indexes 0..11; any other
	 * id throws ArrayIndexOutOfBoundsException in initValue.
	 */
	private int[] ids=new int[]{R.drawable.baiyangzuo,R.drawable.jinniuzuo,R.drawable.shuangzizuo,R.drawable.juxiezuo,R.drawable.shizizuo,
			R.drawable.chunvzuo,R.drawable.tianpingzuo,R.drawable.tianxiezuo,R.drawable.sheshouzuo,R.drawable.mojiezuo,R.drawable.shuipingzuo
			,R.drawable.shuangyuzuo};
	@Override
	public OnKeyDown onKeyDown() {
		return mOnKeyDown;
	}
	/**
	 * Each case returns true once it has moved focus itself; every other path falls through to
	 * return false.
	 */
	ParentFragment.OnKeyDown mOnKeyDown = new ParentFragment.OnKeyDown(TAG) {

		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {

			switch (keyCode) {

			// Online, UP from any card hides the card border and sends focus to the see-more
			// button.
			case KeyEvent.KEYCODE_DPAD_UP:
				if (isOnline) {
					if (first_layout.hasFocus()
							|| second_layout.hasFocus()
							|| third_layout.hasFocus()) {
						focusView.getBorderView().setVisibility(View.GONE);
						see_more.setFocusable(true);
						see_more.requestFocus();
							return true;
					}
				}else{
					// Offline, UP walks from MainActivity's constellation layout to the login
					// button, then from the login button to the header.
					if (MainActivity.constellationLayout.hasFocus()) {
						login_register_but.setFocusable(true);
						login_register_but.requestFocus();
							return true;
					}
					if (login_register_but.hasFocus()) {
						MainActivity.header.requestFocus();
						return true;
					}
				}
				break;
			case KeyEvent.KEYCODE_DPAD_DOWN:
				// DOWN is handled only while the fragment is visible; it reverses the UP moves,
				// from a card or the login button to MainActivity's constellation layout, and from
				// the header to the login button.
				if (isVisible()) {

					if (isOnline) {
						if (first_layout.hasFocus() || second_layout.hasFocus()
								|| third_layout.hasFocus()) {
							focusView.getBorderView().setVisibility(View.GONE);
							MainActivity.constellationLayout.requestFocus();
							return true;
						}
					} else {
						if (MainActivity.header.hasFocus()) {
							login_register_but.requestFocus();
							return true;
						}
						if (login_register_but.hasFocus()) {
							MainActivity.constellationLayout.requestFocus();
							return true;
						}
					}
				}
				break;
			// RIGHT on the third card and LEFT on the first are consumed so focus stays inside the
			// row of three cards.
			case KeyEvent.KEYCODE_DPAD_RIGHT:
				if (third_layout.hasFocus()) {
					return true;
				}
				break;
			case KeyEvent.KEYCODE_DPAD_LEFT:
				if (first_layout.hasFocus()) {
					return true;
				}
					break;
			}
			return false;
		}
	};
	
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
	 * Stores the index in the argument bundle so it survives fragment recreation.
	 */
	public static ConstellationFragment newInstance(int index){
		ConstellationFragment details = new ConstellationFragment();

		Bundle args = new Bundle();
		args.putInt("index", index);
		details.setArguments(args);

		return details;
	}
	
	public int getShownIndex(){
		// Returns 0 when the bundle has no "index" entry.
		return getArguments().getInt("index", 0);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.best_friends, container, false);
		// Reported on each view creation; onResume and onPause separately bracket the page with
		// start and end calls.
		mBIInterface.reportPageEvent("星座情缘", "星座情缘");
		ViewUtils.inject(this, view);
		// Must follow ViewUtils.inject, because it uses the injected card layouts, which are null
		// before injection.
		initFocusView(view,container);
		mTrueLovePlatform = TrueLovePlatform.getInstance(getActivity());
		mJYApplication = (JYApplication) getActivity().getApplication();
		// Only the login button gets its click listener here; the cards and see-more get theirs in
		// initValue, after data arrives.
		login_register_but.setOnClickListener(this);
		return view;
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();
		BIInterface.onPageStart("星座情缘");
		my_memberid = TrueLovePlatform.getMemberId();
		// A member id of 0 is treated as logged out and shows the login layout instead of the
		// cards.
		if (my_memberid != 0) {
			// Any value other than -1 means one of the onClick paths recorded 0..3 before leaving.
			// See-more is made unfocusable and the main buttons lose focus, so nothing grabs focus
			// before setFocus, queued through the handler, runs on a later pass of the message
			// loop.
			if (mJYApplication.getIsBackFromMoreCons() != -1){ 
				AppUtil.clearMainBtnsFocus();
				see_more.setFocusable(false);
				mHandler.sendEmptyMessage(0);
			}else{
				 // With no recorded return target, the focus frame is simply made visible again if
				 // it was hidden.
				 if (focusView.getVisibility() == View.INVISIBLE) {
					 focusView.setVisibility(View.VISIBLE);
				}
			}
			isOnline = true;
			login_constellation_layout.setVisibility(View.VISIBLE);
			loginout_constellation_layout.setVisibility(View.GONE);
			// The tag is read fresh on each resume. In the first branch the sign name and id come
			// from the application object and no member info is fetched. For example, id 8 goes
			// straight to getConstellationLove(8).
			tag = mJYApplication.getConstellationTag();
			if (tag == "moreConstellation" || tag=="constellationDetail") {
				constellationName = mJYApplication.getTitleConstellationName();
				constellationID_more = mJYApplication.getTitleConstellationID();
				my_constellation.setText(constellationName+"的最佳伴侣");
				getConstellationLove(constellationID_more);
			} else {
				// The own sign's partners are asked for once the member-info response gives the sign.
				getTheThirdMemberInfo(my_memberid);
			}
		} else {
			// The logged-out layout is only made INVISIBLE, so it keeps its space, and the login
			// button is made focusable before taking focus.
			isOnline = false;
			login_constellation_layout.setVisibility(View.INVISIBLE);
			loginout_constellation_layout.setVisibility(View.VISIBLE);
			login_register_but.setFocusable(true);
			login_register_but.requestFocus();
		}
	}
	
	
	@SuppressLint("NewApi")
	private void initFocusView(View v,ViewGroup container){
		focusView = (FocusRelativeLayout) v.findViewById(R.id.best_friend_linear);
		focusView.setBorderViewBg(R.drawable.rank_focus);
		focusView.setViewGroup(container);
		focusView.setBorderScale(1.05f, 1.05f);
		focusView.setBorderViewSize(25, (int) getResources().getDimension(R.dimen.focus_h));
		focusView.setBorderTV(false);
		focusView.setBorderShow(true);
		first_layout.setFlection(true);
		second_layout.setFlection(true);
		third_layout.setFlection(true);
		first_layout.setReflectHeight(60);
		second_layout.setReflectHeight(60);
		third_layout.setReflectHeight(60);
	}
	@Override
	public void onPause() {
		super.onPause();
		BIInterface.onPageEnd("星座情缘");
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
	 * Restores focus from the value written in onClick: 0 targets see-more, and 1, 2 and 3 target
	 * the first, second and third card. Any other value moves no focus. See-more is made focusable
	 * again in every case, which undoes the setFocusable(false) from onResume.
	 */
	public void setFocus(){
		switch (mJYApplication.getIsBackFromMoreCons()) {
		case 0:
			see_more.setFocusable(true);
			see_more.requestFocus();
			 if (focusView.getVisibility() == View.INVISIBLE) {
				 focusView.setVisibility(View.VISIBLE);
			}
			break;
		case 1:
			// If the first card already has focus, only its border is shown again instead of
			// requesting focus.
			if (first_layout.hasFocus()) {
				focusView.getBorderView().setVisibility(View.VISIBLE);
			}else{
				first_layout.setFocusable(true);
				first_layout.requestFocus();
			}
			break;
		case 2:
			second_layout.setFocusable(true);
			second_layout.requestFocus();
			break;
		case 3:
			third_layout.setFocusable(true);
			third_layout.requestFocus();
			break;
		}
		see_more.setFocusable(true);
		// Pairs with AppUtil.clearMainBtnsFocus in onResume.
		AppUtil.setMainBtnsFocus();
	}
	
	/**
	 * Fetches member info asynchronously; only a non-null response with status 1 changes anything,
	 * so other results leave the header and cards as they were.
	 */
	private void getTheThirdMemberInfo(int memberid) {
		mTrueLovePlatform.getTheThirdMemberInfo(memberid,
				new Response.Listener<ViewThirdPartInfoBean>() {
					@Override
					public void onResponse(ViewThirdPartInfoBean response) {
						if (response != null) {
							if (response.getStatus() == 1) {
								Logger.json(response.toString());
								mThirdPartInfo = response;
								myConstellation = mThirdPartInfo.getData().getAbout().getConstellation();
								// Only the first three characters are compared, so any suffix
								// after the sign name is ignored. Shorter strings skip the whole
								// block: the id, the stored title and the header text keep their
								// old values, and no partners are asked for.
								if (myConstellation.length() >= 3) {
									if (myConstellation.subSequence(0, 3).equals("白羊座")) {
										myConstellationID = 1;
									} else if (myConstellation.subSequence(0, 3).equals("金牛座")) {
										myConstellationID = 2;
									} else if (myConstellation.subSequence(0, 3).equals("双子座")) {
										myConstellationID = 3;
									} else if (myConstellation.subSequence(0, 3).equals("巨蟹座")) {
										myConstellationID = 4;
									} else if (myConstellation.subSequence(0, 3).equals("狮子座")) {
										myConstellationID = 5;
									} else if (myConstellation.subSequence(0, 3).equals("处女座")) {
										myConstellationID = 6;
									} else if (myConstellation.subSequence(0, 3).equals("天秤座")) {
										myConstellationID = 7;
									} else if (myConstellation.subSequence(0, 3).equals("天蝎座")) {
										myConstellationID = 8;
									} else if (myConstellation.subSequence(0, 3).equals("射手座")) {
										myConstellationID = 9;
									} else if (myConstellation.subSequence(0, 3).equals("摩羯座")) {
										myConstellationID = 10;
									} else if (myConstellation.subSequence(0, 3).equals("水瓶座")) {
										myConstellationID = 11;
									} else if (myConstellation.subSequence(0, 3).equals("双鱼座")) {
										myConstellationID = 12;
									} 
									
									// Stores the three-character name and the mapped id in the
									// application object, and shows the name in the header. For
									// example, text starting with 天蝎座 stores id 8 and that same
									// name, then requests partners for 8.
									constellationName = (String) mThirdPartInfo.getData().getAbout().getConstellation().subSequence(0, 3);
									System.out.println(constellationName);
									mJYApplication.setTitleConstellationID(myConstellationID);
									mJYApplication.setTitleConstellationName(constellationName);
									my_constellation.setText(mThirdPartInfo.getData().getAbout().getConstellation().subSequence(0, 3)+"的最佳伴侣");
									// This request is made even when no prefix matched, using the
									// id left from before (0 if none).
									getConstellationLove(myConstellationID);
								}
							} 
						}
					}
				});
		
	}

	
	
	/**
	 * Fetches the partner list for a sign id; only a non-null response with status 1 reaches
	 * initValue, and other results keep the previous cards.
	 */
	private void getConstellationLove(int constellationId){
		
		mTrueLovePlatform.getConstellationLove(constellationId, new Response.Listener<ViewConstellationLoveBean>() {

			@Override
			public void onResponse(ViewConstellationLoveBean response) {
				if (response != null) {
					if (response.getStatus() == 1) {
						Logger.json(response.toString());
						requesConsteLoveResultInfo = response;
						initValue();
					} 
				}
				
				
			}
		});
	
	}
	
	/**
	 * Fills the three cards from list entries 0, 1 and 2 in order. The list must hold at least
	 * three entries and each constellationId must lie in 1..12, or this throws on the callback
	 * thread.
	 */
	private void initValue(){
		
		first_name = requesConsteLoveResultInfo.getData().getList().get(0).getName();
		int first_match_point = requesConsteLoveResultInfo.getData().getList().get(0).getMatchPoint();
		int first_love_point  = requesConsteLoveResultInfo.getData().getList().get(0).getLovePoint();
		int first_ever_point   = requesConsteLoveResultInfo.getData().getList().get(0).getEverPoint();
		
		first_name_txt.setText(first_name);
		// Point values are ints passed straight to RatingBar.setRating, so a point of 4 shows four
		// filled stars if the bar's scale allows it.
		first_match_Rating.setRating(first_match_point);
		first_love_Rating.setRating(first_love_point);
		first_ever_Rating.setRating(first_ever_point);
		
		
		second_name = requesConsteLoveResultInfo.getData().getList().get(1).getName();
		int second_match_point = requesConsteLoveResultInfo.getData().getList().get(1).getMatchPoint();
		int second_love_point  = requesConsteLoveResultInfo.getData().getList().get(1).getLovePoint();
		int second_ever_point   = requesConsteLoveResultInfo.getData().getList().get(1).getEverPoint();
		
		second_name_txt.setText(second_name);
		second_match_Rating.setRating(second_match_point);
		second_love_Rating.setRating(second_love_point);
		second_ever_Rating.setRating(second_ever_point);
			
		
		third_name = requesConsteLoveResultInfo.getData().getList().get(2).getName();
		int third_match_point = requesConsteLoveResultInfo.getData().getList().get(2).getMatchPoint();
		int third_love_point  = requesConsteLoveResultInfo.getData().getList().get(2).getLovePoint();
		int third_ever_point   = requesConsteLoveResultInfo.getData().getList().get(2).getEverPoint();
		
		third_name_txt.setText(third_name);
		third_match_Rating.setRating(third_match_point);
		third_love_Rating.setRating(third_love_point);
		third_ever_Rating.setRating(third_ever_point);
		
		
		
		firstconstellationID = requesConsteLoveResultInfo.getData().getList().get(0).getConstellationId();
		secondconstellationID = requesConsteLoveResultInfo.getData().getList().get(1).getConstellationId();
		thirdconstellationID = requesConsteLoveResultInfo.getData().getList().get(2).getConstellationId();
		
		// A partner id of 8, for example, selects ids[7], the eighth drawable.
		first_img.setImageResource(ids[firstconstellationID - 1]);
		second_img.setImageResource(ids[secondconstellationID - 1]);
		third_img.setImageResource(ids[thirdconstellationID - 1]);
		
		
		
		// Listeners are attached only after the first successful load, so cards and see-more
		// ignore clicks until then. Repeat loads just set the same listeners again.
		see_more.setOnClickListener(this);
		first_layout.setOnClickListener(this);
		second_layout.setOnClickListener(this);
		third_layout.setOnClickListener(this);
		
		see_more.setOnFocusChangeListener(this);
		first_layout.setOnFocusChangeListener(this);
		second_layout.setOnFocusChangeListener(this);
		third_layout.setOnFocusChangeListener(this);
		login_register_but.setOnFocusChangeListener(this);
		
		// Only the first card is made focusable here; the other two are made focusable when
		// setFocus targets them.
		first_layout.setFocusable(true);
	}
	
	
	
	
	
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.see_more:
			// Records 0 so the next onResume puts focus back on see-more.
			mJYApplication.setIsBackFromMoreCons(0);
			FragmentTransaction transaction = getFragmentManager().beginTransaction();
			transaction.replace(R.id.jy_main_content, new MoreConstellationFrag());
			transaction.commit();
			break;
		case R.id.first:
			// Records the card number so onResume restores focus to it. The detail screen gets the
			// sign id, name and the "constellationRank" tag, a cleared info list and detail focus
			// 1. The second and third cases differ only in number, id and name.
			mJYApplication.setIsBackFromMoreCons(1);
			mJYApplication.setConstellationID(firstconstellationID);
			mJYApplication.setConstellationName(first_name);
			mJYApplication.setConstellationTag("constellationRank");
			mJYApplication.setConstellationInfoList(null);
			mJYApplication.setCurentConstellationDetailsFocus(1);
			FragmentTransaction transaction_first = getFragmentManager().beginTransaction();
			transaction_first.replace(R.id.jy_main_content, new ConstellationDetailFragment());
			transaction_first.commit();
			break;
		case R.id.second:
			mJYApplication.setIsBackFromMoreCons(2);
			mJYApplication.setConstellationID(secondconstellationID);
			mJYApplication.setConstellationName(second_name);
			mJYApplication.setConstellationTag("constellationRank");
			mJYApplication.setConstellationInfoList(null);
			mJYApplication.setCurentConstellationDetailsFocus(1);
			FragmentTransaction transaction_second = getFragmentManager().beginTransaction();
			transaction_second.replace(R.id.jy_main_content, new ConstellationDetailFragment());
			transaction_second.commit();
			break;
		case R.id.third:
			mJYApplication.setIsBackFromMoreCons(3);
			mJYApplication.setConstellationID(thirdconstellationID);
			mJYApplication.setConstellationName(third_name);
			mJYApplication.setConstellationTag("constellationRank");
			mJYApplication.setConstellationInfoList(null);
			mJYApplication.setCurentConstellationDetailsFocus(1);
			FragmentTransaction transaction_third = getFragmentManager().beginTransaction();
			transaction_third.replace(R.id.jy_main_content, new ConstellationDetailFragment());
			transaction_third.commit();
			break;
		case R.id.login_register_but:
			// Opens the login screen; on return, onResume sees the new member id and switches to
			// the card layout.
			Intent intent = new Intent(getActivity(),LoginActivity.class);
			startActivity(intent);
			break;
		}
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
	}
	
	/**
	 * Created when the fragment is constructed, so it is bound to that thread's Looper. Every
	 * message, whatever its what value, just calls setFocus.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			setFocus();
		};
	};

}
