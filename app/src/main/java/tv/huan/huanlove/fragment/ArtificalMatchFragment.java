/*
 * Shows a TV-remote page for a manual matchmaking service with three buttons: one applies for an
 * offline service, and the other two switch which of two info panels is visible. Views are looked
 * up in onActivityCreated, after onCreateView has inflated the layout, so the handlers depend on
 * that order. Key presses go through the OnKeyDown object returned by onKeyDown(), which moves
 * focus between the buttons and, on Back, swaps this page for OfflineFragment. An apply with a
 * non-zero member id sends a request through TrueLovePlatform and shows the reply message in a
 * dialog; with id 0 it opens LoginActivity instead.
 */
package tv.huan.huanlove.fragment;

import android.app.Dialog;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.orhanobut.logger.Logger;

import huan.mianyang.hongniang.data.OffLineServiceApplyBean;
import huan.mianyang.hongniang.manager.TrueLovePlatform;

import tv.huan.huanlove.activity.LoginActivity;
import tv.huan.huanlove.activity.MainActivity;
import tv.huan.huanlove.utils.BIInterface;
import tv.huan.huanlove2ndPhase.R;

public class ArtificalMatchFragment extends ParentFragment implements View.OnFocusChangeListener, View.OnClickListener{

	private final static String TAG = ArtificalMatchFragment.class.getSimpleName();
	private LinearLayout five_step_layout,six_guarantee_layout;
	private Button apply_open_but,five_step_but,guarantee_but;
	/**
	 * Set true when an apply request is sent and false when the user is sent to log in.
	 */
	private boolean isOnline = false;
	/**
	 * Created lazily on the first getInstance call and never cleared here, so later calls return
	 * the same fragment object.
	 */
	private static ArtificalMatchFragment mArtificalMatchFragment = null;
	private OffLineServiceApplyBean mOffLineServiceApplyInfo;
	private TrueLovePlatform  mTrueLovePlatform;
	public static ArtificalMatchFragment getInstance() {
		if(mArtificalMatchFragment == null){
			mArtificalMatchFragment = new ArtificalMatchFragment();
		}
		return mArtificalMatchFragment;
	}
	public ArtificalMatchFragment() {

	}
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
		View view = inflater.inflate(R.layout.artifical_match_service, container, false);
		mTrueLovePlatform = TrueLovePlatform.getInstance(getActivity());
		return view;

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs after onCreateView, when getView() returns the inflated layout, so the lookups in
		// initView can find their views.
		initView();
	}

	private void initView() {
		five_step_layout = (LinearLayout) getView().findViewById(R.id.five_step_txt);
		six_guarantee_layout = (LinearLayout) getView().findViewById(R.id.six_guarantee_txt);
		apply_open_but = (Button) getView().findViewById(R.id.apply_open_btn);
		five_step_but = (Button) getView().findViewById(R.id.five_step_id);
		guarantee_but = (Button) getView().findViewById(R.id.guarantee_id);
		apply_open_but.setOnClickListener(this);
		five_step_but.setOnClickListener(this);
		guarantee_but.setOnClickListener(this);
		apply_open_but.setOnFocusChangeListener(this);
		five_step_but.setOnFocusChangeListener(this);
		guarantee_but.setOnFocusChangeListener(this);
		// Gives the D-pad moves below a focused button to start from.
		apply_open_but.requestFocus();
	}
	@Override
	public void onResume() {
		super.onResume();
		// Paired with onPageEnd in onPause, so each visible stretch of the page is logged under
		// one name.
		BIInterface.onPageStart("人工红娘");
	}
	@Override
	public void onPause() {
		super.onPause();
		BIInterface.onPageEnd("人工红娘");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	OnKeyDown mOnKeyDown = new OnKeyDown(TAG) {

		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			switch (keyCode) {

			// Back puts a new OfflineFragment into the main content area and returns focus to the
			// activity's offline entry; returning true marks the key as handled.
			case KeyEvent.KEYCODE_BACK:
				android.app.FragmentManager fm = getActivity().getFragmentManager();
				android.app.FragmentTransaction ft = fm.beginTransaction();
				ft.replace(R.id.jy_main_content, new OfflineFragment());
				ft.commit();
				MainActivity.offlineLayout.setFocusable(true);
				MainActivity.offlineLayout.requestFocus();
				return true;
			// Up from the apply button goes to the five-step tab; from any other button the key is
			// left unhandled.
			case KeyEvent.KEYCODE_DPAD_UP:
				if(apply_open_but.hasFocus()){
					five_step_but.setFocusable(true);
					five_step_but.requestFocus();
					return true;
				}
				break;
			// Down from either tab goes to the apply button, and down from the apply button leaves
			// this page for the offline entry.
			case KeyEvent.KEYCODE_DPAD_DOWN:
				if(five_step_but.hasFocus() || guarantee_but.hasFocus()){
					apply_open_but.setFocusable(true);
					apply_open_but.requestFocus();
					return true;
				}else if(apply_open_but.hasFocus()){
					MainActivity.offlineLayout.requestFocus();
					return true;
				}
				break;
			// Left walks guarantee, then five-step, then apply; right walks the same chain in the
			// other direction.
			case KeyEvent.KEYCODE_DPAD_LEFT:
				if(guarantee_but.hasFocus()){
					five_step_but.setFocusable(true);
					five_step_but.requestFocus();
					return true;
				}else if(five_step_but.hasFocus()){
					apply_open_but.requestFocus();
					return true;
				}
				break;
			case KeyEvent.KEYCODE_DPAD_RIGHT:
				if(apply_open_but.hasFocus()){
					five_step_but.setFocusable(true);
					five_step_but.requestFocus();
					return true;
				}else if(five_step_but.hasFocus()){
					guarantee_but.setFocusable(true);
					guarantee_but.requestFocus();
					return true;
				}
				break;

			default:
				break;
			}
			// Reports unclaimed keys as unhandled, for example Right while the guarantee tab has
			// focus.
			return false;

		}
	};

	@Override
	public OnKeyDown onKeyDown() {

		return mOnKeyDown;
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.apply_open_btn:
			// A member id of 0 is treated as not logged in, which sends the user to LoginActivity
			// instead of applying.
			int memberId = TrueLovePlatform.getMemberId();
			if(memberId != 0){
				// The click is reported before the request goes out, so it is counted even if no
				// reply arrives.
				mBIInterface.reportUserClickEvent("8", "下线服务", "人工红娘");
				isOnline = true;
				mTrueLovePlatform.applyOffLineService(new Response.Listener<OffLineServiceApplyBean>() {

					@Override
					public void onResponse(OffLineServiceApplyBean response) {
						// A null response shows nothing, nor one that comes after this page was
						// left (no activity to open the dialog on).
						if(response != null){
							Logger.json(response.toString());
							mOffLineServiceApplyInfo = response;
							if(getActivity() != null){
								createRemind(mOffLineServiceApplyInfo.getMsg());
							}
						}

					}
				});
			}else{
				isOnline = false;
				Intent intent = new Intent(getActivity(), LoginActivity.class);
				startActivity(intent);

			}
			break;
		case R.id.five_step_id:
			// The chosen tab gets the 0xFF00AEFF text colour and the other turns opaque white, and
			// only the chosen tab's panel stays visible.
			five_step_but.setTextColor(0xFF00AEFF);
			guarantee_but.setTextColor(0xFFFFFFFF);
			six_guarantee_layout.setVisibility(View.GONE);
			five_step_layout.setVisibility(View.VISIBLE);
			break;
		case R.id.guarantee_id:
			five_step_but.setTextColor(0xFFFFFFFF);
			guarantee_but.setTextColor(0xFF00AEFF);
			five_step_layout.setVisibility(View.GONE);
			six_guarantee_layout.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}

	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {


	}
	/**
	 * Builds a new dialog on each call with the activity as context, so callers must check
	 * getActivity() first, as onResponse does; the dialog's one button only dismisses it.
	 */
	public void createRemind(String msg){
		final Dialog remindDialog = new Dialog(getActivity(),R.style.exitAppDialog);
		remindDialog.setContentView(R.layout.layout_custom_dialog_open_remind);
		Button back = (Button)remindDialog.findViewById(R.id.btn_back);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				remindDialog.dismiss();
			}
		});
		TextView msg_txt = (TextView) remindDialog.findViewById(R.id.artifical_msg);
		msg_txt.setText(msg);
		remindDialog.show();
	}

}
