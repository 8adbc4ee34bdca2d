/*
 * Runs the home screen of a TV app: a row of five tab buttons that swap the main content area
 * between five section fragments, plus an avatar that opens login or a user centre. Clicks go
 * through onClick, which restyles the tabs with changeBtnBg and swaps content with changeFragment;
 * the selected tab index is kept in the application object, which onFocusChange reads to colour
 * each tab's count. After creation, the activity loads the member's profile, and it receives later
 * login and logout results through the LoginHandler callbacks. onKeyDown gives registered fragment
 * key handlers the first chance at each key. The back and home keys either show an exit dialog or
 * finish every tracked activity and kill the process.
 */
package tv.huan.huanlove.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.orhanobut.logger.LogLevel;
import com.orhanobut.logger.Logger;

import huan.mianyang.hongniang.data.LoginHelpBean;
import huan.mianyang.hongniang.data.ViewThirdPartInfoBean;
import huan.mianyang.hongniang.manager.TrueLovePlatform;
import huan.mianyang.hongniang.pay.AliManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import tv.huan.huanlove.application.JYApplication;
import tv.huan.huanlove.fragment.ConstellationFragment;
import tv.huan.huanlove.fragment.HeaderSearchFragment;
import tv.huan.huanlove.fragment.LoveFirstFragment;
import tv.huan.huanlove.fragment.MemberSRFragment;
import tv.huan.huanlove.fragment.OfflineFragment;
import tv.huan.huanlove.fragment.ParentFragment;
import tv.huan.huanlove.fragment.UserCenterFragment;
import tv.huan.huanlove.handler.LoginHandler;
import tv.huan.huanlove.utils.AppUtil;
import tv.huan.huanlove.utils.BIInterface;
import tv.huan.huanlove.utils.ImageLoaderHelper;
import tv.huan.huanlove2ndPhase.R;

/**
 * Must be created with the activity_main layout, which supplies every view id that initView looks
 * up.
 */
@TargetApi(11)
public class MainActivity extends FragmentActivity implements
		View.OnFocusChangeListener, View.OnClickListener, LoginHandler {
	/**
	 * Shared application object holding the per-section participant counts, the selected tab index
	 * and other navigation flags that fragments read.
	 */
	private JYApplication mJYApplication;
	/**
	 * Count labels under the five tabs, in tab order. They are public static so they can be
	 * reached without an instance, and each initView call overwrites them with the newest
	 * activity's views.
	 */
	public static TextView userNum1;
	public static TextView userNum2;
	public static TextView userNum3;
	public static TextView userNum4;
	public static TextView userNum5;

	/**
	 * The avatar, its focus ring (shown only while the avatar has focus) and the nickname label,
	 * refreshed by getUserInfo and the login callbacks.
	 */
	public static ImageView header;
	public static ImageView headerBg;
	public static TextView userNameText;

	/**
	 * The five tab buttons; changeBtnBg gives exactly one of them its checked background.
	 */
	public static RelativeLayout recommendLayout;
	public static RelativeLayout loveFirstLayout;
	public static RelativeLayout constellationLayout;
	public static RelativeLayout headerSearchLayout;
	public static RelativeLayout offlineLayout;
	/**
	 * Client for the member and login requests, obtained in onCreate before initData uses it.
	 */
	private TrueLovePlatform mTrueLovePlatform;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// The application must be set before initView, because initView reads the counts and
		// changeFragment writes the selected index through it.
		mJYApplication = ((JYApplication) getApplication());
		mTrueLovePlatform = TrueLovePlatform.getInstance(this);
		Logger.init("TrueLovePlatform").methodCount(3)
				.logLevel(LogLevel.FULL).methodOffset(0);
		initView();
		initData();
		// Registering here lets a later login or logout update the avatar and nickname through
		// loginSuccessHandler and loginOutHandler; onDestroy removes it again.
		LoginActivity.mLoginHandlers.add(this);
		// The exit paths finish every activity of this list.
		JYApplication.activeActivityList.add(this);
	}

	/**
	 * Fragment key handlers, in registration order, consulted by fragmentOnKeyDown before the
	 * activity's own handling.
	 */
	private List<ParentFragment.OnKeyDown> keys = new ArrayList<ParentFragment.OnKeyDown>();

	@Override
	protected void onSaveInstanceState(Bundle outState) {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregistering from both lists keeps the login callbacks and the exit paths from reaching
		// a destroyed activity.
		LoginActivity.mLoginHandlers.remove(this);
		JYApplication.activeActivityList.remove(this);
	}

	/**
	 * Binds the views, fills the count labels, wires the listeners, then focuses the first tab and
	 * shows its fragment. The header view must be found before changeFragment(0), which calls
	 * setFocusable on it.
	 */
	private void initView() {

		userNum1 = (TextView) findViewById(R.id.num1);
		userNum2 = (TextView) findViewById(R.id.num2);
		userNum3 = (TextView) findViewById(R.id.num3);
		userNum4 = (TextView) findViewById(R.id.num4);
		userNum5 = (TextView) findViewById(R.id.num5);

		// Each label is the count from the application followed by a fixed text suffix.
		userNum1.setText(mJYApplication.getUserNum1() + "人参与");
		userNum2.setText(mJYApplication.getUserNum2() + "人参与");
		userNum3.setText(mJYApplication.getUserNum3() + "人参与");
		userNum4.setText(mJYApplication.getUserNum4() + "人参与");
		userNum5.setText(mJYApplication.getUserNum5() + "人参与");

		header = (ImageView) findViewById(R.id.usering);
		headerBg = (ImageView) findViewById(R.id.usering_bg);
		userNameText = (TextView) findViewById(R.id.username);

		recommendLayout = (RelativeLayout) findViewById(R.id.btn_recommend);
		loveFirstLayout = (RelativeLayout) findViewById(R.id.btn_love_first_time);
		constellationLayout = (RelativeLayout) findViewById(R.id.btn_constellation);
		headerSearchLayout = (RelativeLayout) findViewById(R.id.btn_header_search);
		offlineLayout = (RelativeLayout) findViewById(R.id.btn_offline);

		header.setOnFocusChangeListener(this);
		header.setOnClickListener(this);

		recommendLayout.setOnClickListener(this);
		loveFirstLayout.setOnClickListener(this);
		constellationLayout.setOnClickListener(this);
		headerSearchLayout.setOnClickListener(this);
		offlineLayout.setOnClickListener(this);

		recommendLayout.setOnFocusChangeListener(this);
		loveFirstLayout.setOnFocusChangeListener(this);
		constellationLayout.setOnFocusChangeListener(this);
		headerSearchLayout.setOnFocusChangeListener(this);
		offlineLayout.setOnFocusChangeListener(this);

		// Initial focus goes to the first tab to match the fragment that changeFragment(0) shows
		// next.
		AppUtil.requestFocus(recommendLayout);

		// The first tab's background is not set here; the layout's default background is used
		// until a tab is clicked.
		changeFragment(0);
	}

	/**
	 * Reports the visit on every resume with the screen height in pixels and a visitor type:
	 * "tourist" when no member is logged in (member id 0), "new" when the login type is 1, and
	 * "active" otherwise.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		BIInterface.onResume(this);
		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		int height = metric.heightPixels;
		if (TrueLovePlatform.getMemberId() == 0) {
			BIInterface.getInstance(this).getDeviceBaseInfo(
					0, "tourist",
					Integer.toString(height));
		} else {
			if (mJYApplication.getLoginType() == 1) {
				BIInterface.getInstance(this).getDeviceBaseInfo(
						TrueLovePlatform.getMemberId(), "new",
						Integer.toString(height));
			} else {
				BIInterface.getInstance(this).getDeviceBaseInfo(
						TrueLovePlatform.getMemberId(), "active",
						Integer.toString(height));
			}
			// For logged-in members only, refreshes the VIP flag in the application from the login
			// helper response.
			mTrueLovePlatform
					.LoginHelper(new Response.Listener<LoginHelpBean>() {
						@Override
						public void onResponse(LoginHelpBean loginHelpBean) {
							// A status other than 1 leaves the stored VIP flag unchanged.
							if (loginHelpBean.getStatus() == 1) {
								Logger.json(loginHelpBean.toString());
								mJYApplication.setVip(loginHelpBean.getData()
										.isIsZhenaiMail());
							}
						}
					});
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		BIInterface.onPause(this);
	}

	/**
	 * Focused tabs show a white count. When a tab loses focus, its count turns 0xff00aeff only if
	 * that tab is the selected one. For example, with selected index 2, the constellation tab
	 * losing focus gets the coloured count, while any other tab losing focus goes white.
	 */
	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		switch (view.getId()) {
		case R.id.btn_recommend:
			if (hasFocus) {
				userNum1.setTextColor(Color.WHITE);
			} else {
				if (mJYApplication.getCollectPosition() == 0) {
					userNum1.setTextColor(0xff00aeff);
				} else {
					userNum1.setTextColor(Color.WHITE);
				}
			}
			break;

		case R.id.btn_love_first_time:
			if (hasFocus) {
				userNum2.setTextColor(Color.WHITE);
			} else {
				if (mJYApplication.getCollectPosition() == 1) {
					userNum2.setTextColor(0xff00aeff);
				} else {
					userNum2.setTextColor(Color.WHITE);
				}
			}
			break;

		case R.id.btn_constellation:
			if (hasFocus) {
				userNum3.setTextColor(Color.WHITE);
			} else {
				if (mJYApplication.getCollectPosition() == 2) {
					userNum3.setTextColor(0xff00aeff);
				} else {
					userNum3.setTextColor(Color.WHITE);
				}
			}
			break;

		case R.id.btn_header_search:
			if (hasFocus) {
				userNum4.setTextColor(Color.WHITE);
			} else {
				if (mJYApplication.getCollectPosition() == 3) {
					userNum4.setTextColor(0xff00aeff);
				} else {
					userNum4.setTextColor(Color.WHITE);
				}
			}
			break;

		case R.id.btn_offline:
			if (hasFocus) {
				userNum5.setTextColor(Color.WHITE);
			} else {
				if (mJYApplication.getCollectPosition() == 4) {
					userNum5.setTextColor(0xff00aeff);
				} else {
					userNum5.setTextColor(Color.WHITE);
				}
			}
			break;

		case R.id.usering:
			if (hasFocus) {
				headerBg.setVisibility(View.VISIBLE);
			} else {
				headerBg.setVisibility(View.INVISIBLE);
			}
			break;
		default:
			break;
		}

	}

	/**
	 * Replaces the content area with the fragment for a zero-based tab index (0 recommend, 1
	 * love-first, 2 constellation, 3 header search, 4 offline) and stores that index as the
	 * selected position. An index outside 0..4 commits an empty transaction.
	 */
	private void changeFragment(int index) {
		FragmentManager fm = getFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		switch (index) {
		case 0:
			header.setFocusable(true);
			mJYApplication.setCollectPosition(0);
			// Only the recommend tab resets the focus position to -1 when it is selected.
			mJYApplication.setFocusint(-1);
			ft.replace(R.id.jy_main_content, new MemberSRFragment());
			break;
		case 1:
			mJYApplication.setCollectPosition(1);
			ft.replace(R.id.jy_main_content, new LoveFirstFragment());
			break;
		case 2:
			header.setFocusable(true);
			mJYApplication.setCollectPosition(2);
			ft.replace(R.id.jy_main_content, new ConstellationFragment());
			break;
		case 3:
			header.setFocusable(true);
			mJYApplication.setCollectPosition(3);
			ft.replace(R.id.jy_main_content, new HeaderSearchFragment());
			break;
		case 4:
			header.setFocusable(true);
			mJYApplication.setCollectPosition(4);
			ft.replace(R.id.jy_main_content, new OfflineFragment());
			break;
		default:
			break;
		}
		// Committing with state loss allowed lets the swap go through even after the instance
		// state has been saved. No back-stack entry is added, so tab switches are not undone by
		// back.
		ft.commitAllowingStateLoss();

	}

	/**
	 * Tab clicks pass a one-based index to changeBtnBg and a zero-based one to changeFragment; the
	 * offline tab, for example, passes 5 and 4. Some tabs also reset section flags in the
	 * application before their fragment is created, so the new fragment starts from those values.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.usering:
			// With member id 0 (not logged in), the avatar opens the login screen. Otherwise it
			// shows the user centre, which is added to the back stack so that back returns to the
			// previous section.
			if (TrueLovePlatform.getMemberId() == 0) {
				Intent intent = new Intent(this, LoginActivity.class);
				startActivity(intent);
			} else {
				mJYApplication.setModuleId(0);
				FragmentManager fm = getFragmentManager();
				FragmentTransaction ft = fm.beginTransaction();
				ft.replace(R.id.jy_main_content, new UserCenterFragment());
				ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
				ft.addToBackStack(null);
				ft.commit();
			}
			break;
		case R.id.btn_recommend:
			changeBtnBg(1);
			changeFragment(0);
			break;
		case R.id.btn_constellation:
			changeBtnBg(3);
			mJYApplication.setIsBackFromMoreCons(-1);
			mJYApplication.setConstellationTag(null);
			changeFragment(2);
			break;
		case R.id.btn_love_first_time:
			changeBtnBg(2);
			mJYApplication.setWhereIntoDetailsPage(-1);
			changeFragment(1);
			break;
		case R.id.btn_header_search:
			changeBtnBg(4);
			changeFragment(3);
			break;
		case R.id.btn_offline:
			changeBtnBg(5);
			mJYApplication.setOfflineSelected(0);
			changeFragment(4);
			break;
		default:
			break;
		}

	}

	/**
	 * Resets all five count labels to white and gives the checked background to the one-based
	 * index 1..5 and the plain background to the others. Any other index changes only the colours.
	 */
	private void changeBtnBg(int index) {
		userNum1.setTextColor(Color.WHITE);
		userNum2.setTextColor(Color.WHITE);
		userNum3.setTextColor(Color.WHITE);
		userNum4.setTextColor(Color.WHITE);
		userNum5.setTextColor(Color.WHITE);

		switch (index) {
		case 1:
			recommendLayout
					.setBackgroundResource(R.drawable.btn_module_recommend_checked);
			loveFirstLayout
					.setBackgroundResource(R.drawable.btn_love_first_time);
			constellationLayout
					.setBackgroundResource(R.drawable.btn_constellation);
			headerSearchLayout
					.setBackgroundResource(R.drawable.btn_header_search);
			offlineLayout.setBackgroundResource(R.drawable.btn_offline);
			break;
		case 2:
			recommendLayout.setBackgroundResource(R.drawable.btn_module_recommend);
			loveFirstLayout
					.setBackgroundResource(R.drawable.btn_love_first_time_checked);
			constellationLayout
					.setBackgroundResource(R.drawable.btn_constellation);
			headerSearchLayout
					.setBackgroundResource(R.drawable.btn_header_search);
			offlineLayout.setBackgroundResource(R.drawable.btn_offline);
			break;
		case 3:
			recommendLayout.setBackgroundResource(R.drawable.btn_module_recommend);
			loveFirstLayout
					.setBackgroundResource(R.drawable.btn_love_first_time);
			constellationLayout
					.setBackgroundResource(R.drawable.btn_constellation_checked);
			headerSearchLayout
					.setBackgroundResource(R.drawable.btn_header_search);
			offlineLayout.setBackgroundResource(R.drawable.btn_offline);
			break;
		case 4:
			recommendLayout.setBackgroundResource(R.drawable.btn_module_recommend);
			loveFirstLayout
					.setBackgroundResource(R.drawable.btn_love_first_time);
			constellationLayout
					.setBackgroundResource(R.drawable.btn_constellation);
			headerSearchLayout
					.setBackgroundResource(R.drawable.btn_header_search_checked);
			offlineLayout.setBackgroundResource(R.drawable.btn_offline);
			break;
		case 5:
			recommendLayout.setBackgroundResource(R.drawable.btn_module_recommend);
			loveFirstLayout
					.setBackgroundResource(R.drawable.btn_love_first_time);
			constellationLayout
					.setBackgroundResource(R.drawable.btn_constellation);
			headerSearchLayout
					.setBackgroundResource(R.drawable.btn_header_search);
			offlineLayout.setBackgroundResource(R.drawable.btn_offline_checked);
			break;
		default:
			break;

		}
	}

	/**
	 * Loads the profile only when a member is already logged in (member id not 0).
	 */
	private void initData() {
		TrueLovePlatform.getInstance(this);
		if (TrueLovePlatform.getMemberId() != 0) {
			getUserInfo(TrueLovePlatform.getMemberId());
		}

	}

	/**
	 * Requests the member's profile asynchronously. When the response arrives, it reports the data
	 * to analytics, shows the nickname, and loads the photo into the avatar with rounded corners.
	 */
	private void getUserInfo(int memberId) {
		mTrueLovePlatform.getTheThirdMemberInfo(memberId,
				new Response.Listener<ViewThirdPartInfoBean>() {
					@Override
					public void onResponse(ViewThirdPartInfoBean bean) {
						// A missing bean, a status other than 1, missing data, a missing main
						// record or a null nickname all leave the header untouched.
						if (bean == null || bean.getStatus() != 1
								|| bean.getData() == null
								|| bean.getData().getMain() == null
								|| bean.getData().getMain().getNickName() == null) {
							return;
						}
						Logger.json(bean.toString());
						BIInterface.getInstance(MainActivity.this)
								.reportUserBasicInfo(bean.getData());
						userNameText.setText(bean.getData().getMain()
								.getNickName());

						// A null or empty photo path skips the image request, so the avatar keeps
						// whatever image it already shows.
						if (bean.getData().getMain().getPhotoPath() != null
								&& bean.getData().getMain().getPhotoPath()
										.length() != 0) {

							ImageLoaderHelper
									.getInstance()
									.load(TrueLovePlatform
											.getOtherSizePhoto(
													8, bean
															.getData().getMain()
															.getPhotoPath()),
											new ImageLoaderHelper.ImageLoaderHelperListener() {
												@Override
												public void ImageLoaderComplete(
														Bitmap bitmap) {
													// A failed image load delivers a null bitmap, which
													// is ignored and leaves the previous avatar in
													// place.
													if (bitmap != null) {
														header.setImageBitmap(AppUtil
																.getRoundCornerImage(
																		bitmap, 120));
													}
												}
											});

						}
					}
				});
	}

	/**
	 * Called after a login; it applies the same validity checks and display steps as getUserInfo,
	 * but it does not report to analytics.
	 */
	@Override
	public void loginSuccessHandler(ViewThirdPartInfoBean bean) {
		if (bean == null || bean.getStatus() != 1 || bean.getData() == null
				|| bean.getData().getMain() == null
				|| bean.getData().getMain().getNickName() == null) {
			return;
		}
		userNameText.setText(bean.getData().getMain().getNickName());
		if (bean.getData().getMain().getPhotoPath() != null
				&& bean.getData().getMain().getPhotoPath().length() != 0) {
			ImageLoaderHelper.getInstance().load(
					TrueLovePlatform.getOtherSizePhoto(8,
							bean.getData().getMain().getPhotoPath()),
					new ImageLoaderHelper.ImageLoaderHelperListener() {
						@Override
						public void ImageLoaderComplete(Bitmap bitmap) {
							header.setImageBitmap(AppUtil.getRoundCornerImage(
									bitmap, 120));
						}
					});
		}
	}

	/**
	 * Called after a logout; restores the placeholder nickname text and the default avatar
	 * drawable.
	 */
	@Override
	public void loginOutHandler() {
		userNameText.setText("未登录");
		header.setImageResource(R.drawable.userhead_def);
	}

	/**
	 * Ignores null and handlers that are already registered, so each handler is consulted at most
	 * once per key.
	 */
	public void registerKeyDown(ParentFragment.OnKeyDown kd) {
		if (kd != null && !keys.contains(kd)) {
			keys.add(kd);
		}
	}

	/**
	 * Removing a handler that was never registered leaves the list unchanged.
	 */
	public void unRegisterKeyDown(ParentFragment.OnKeyDown kd) {
		keys.remove(kd);
	}

	/**
	 * Asks each registered handler in order and stops at the first one that returns true. With no
	 * handlers, or none that accepts the key, it returns false.
	 */
	boolean fragmentOnKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		for (ParentFragment.OnKeyDown key : keys) {
			if (key.onKeyDown(keyCode, event)) {
				handled = true;
				break;
			}
		}
		return handled;
	}

	/**
	 * Order of precedence: left on the first tab, then fragment handlers, then the per-key cases
	 * below. A key handled earlier never reaches the back, home or focus-movement logic.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = true;
		// Moving left from the first tab or right from the last tab is swallowed
		if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && recommendLayout.hasFocus()) {
			return handled;
		}
		if (fragmentOnKeyDown(keyCode, event)) {
			return handled;
		}

		// Up and down use the default focus movement. Right on the last tab is consumed so that
		// focus cannot leave the tab row.
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_DOWN:
		case KeyEvent.KEYCODE_DPAD_UP:
			handled = super.onKeyDown(keyCode, event);
			break;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			if (offlineLayout.hasFocus()) {
				return handled;
			}
			handled = super.onKeyDown(keyCode, event);
			break;
		// An empty class id shows the exit confirmation dialog. Otherwise back exits immediately:
		// it finishes every tracked activity, notifies analytics, and kills the process.
		case KeyEvent.KEYCODE_BACK:
			if (TextUtils.isEmpty(JYApplication.classid)) {
				createExitApp();
			} else {
				for (Activity activity : JYApplication.activeActivityList) {
					activity.finish();
				}
				BIInterface.onKillProcess(this);
				android.os.Process.killProcess(android.os.Process.myPid());
				System.exit(0);
			}
			break;
		// Home reports a click event and the usage time before exiting the same way back does when
		// a class id is set.
		case KeyEvent.KEYCODE_HOME:
			BIInterface.getInstance(this).reportUserClickEvent(
					"10", "", "");
			Date curDate = new Date(System.currentTimeMillis());
			// Usage time is the current epoch milliseconds minus the stored start time. For
			// example, a start of 1,000,000 and a current time of 1,060,000 report 60,000.
			BIInterface.getInstance(this).reportAppUsedTime(curDate.getTime()-mJYApplication.getAppStartTime());
			for (Activity activity : JYApplication.activeActivityList) {
				activity.finish();
			}
			BIInterface.onKillProcess(this);
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(0);
			handled = super.onKeyDown(keyCode, event);
			break;
		default:
			handled = super.onKeyDown(keyCode, event);
			break;
		}

		return handled;
	}

	/**
	 * Builds the exit confirmation dialog with its own style and layout, wires its two buttons,
	 * sizes the window from dimension resources, and shows it.
	 */
	public void createExitApp() {
		Dialog exitDialog = new Dialog(this, R.style.exitAppDialog);
		exitDialog.setContentView(R.layout.layout_custom_dialog_exit_app);
		Button btn_cancle = (Button) exitDialog
				.findViewById(R.id.layout_custom_dialog_id_cancle);
		Button btn_exit = (Button) exitDialog
				.findViewById(R.id.layout_custom_dialog_id_exit);
		// Both button labels are given a transparent text colour.
		btn_cancle.setTextColor(Color.TRANSPARENT);
		btn_exit.setTextColor(Color.TRANSPARENT);
		btn_cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				exitDialog.dismiss();
			}
		});
		// The exit button reports usage time, finishes the tracked activities, and releases the
		// Ali payment manager before the analytics kill notice and the process kill.
		btn_exit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Date curDate = new Date(System.currentTimeMillis());
				BIInterface.getInstance(MainActivity.this).reportAppUsedTime(curDate.getTime()-mJYApplication.getAppStartTime());
				for (Activity activity : JYApplication.activeActivityList) {
					activity.finish();
				}
                AliManager.destroy();
				BIInterface.onKillProcess(MainActivity.this);
				android.os.Process.killProcess(android.os.Process.myPid());
				System.exit(0);
			}
		});
		// The width and height come from dimension resources and are applied after the content
		// view is set, before show().
		WindowManager.LayoutParams params = exitDialog.getWindow()
				.getAttributes();
		params.width = (int) getResources().getDimension(
				R.dimen.exitAppDialog_width);
		params.height = (int) getResources().getDimension(
				R.dimen.exitAppDialog_height);
		exitDialog.getWindow().setAttributes(params);
		exitDialog.show();
	}
}
