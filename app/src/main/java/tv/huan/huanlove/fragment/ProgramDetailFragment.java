/*
 * Shows the details of one TV dating program picked from the application's cached program lists,
 * and walks the user through signing up for it with a chain of dialogs. On each resume it reloads
 * the picked program, fills in the picture, introduction and HTML requirement text, and asks the
 * platform for the user's existing sign-up info. The sign button sends logged-out users to login.
 * Otherwise it opens either the SMS verification dialog or, when a phone is already on record, the
 * name dialog that submits the application. The name dialog can branch to a change-phone dialog,
 * which checks the old number, texts a code to the new one under a 60-second countdown, and
 * refreshes the sign-up info once the code checks out. Server calls are asynchronous listeners
 * that store their latest answer in fields and open the next dialog from the callback.
 */
package tv.huan.huanlove.fragment;

import android.app.Dialog;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.orhanobut.logger.Logger;

import huan.mianyang.hongniang.data.RegistrationInfoBean;
import huan.mianyang.hongniang.data.SMSCodeBean;
import huan.mianyang.hongniang.data.TVProgramRegistrationBean;
import huan.mianyang.hongniang.data.VerifyCurrentPhoneBean;
import huan.mianyang.hongniang.data.VerifySmsCodeBean;
import huan.mianyang.hongniang.manager.TrueLovePlatform;
import huan.mianyang.hongniang.manager.TvShowListResponse;

import tv.huan.huanlove.activity.LoginActivity;
import tv.huan.huanlove.activity.MainActivity;
import tv.huan.huanlove.utils.BIInterface;
import tv.huan.huanlove.view.CustomProgressDialog;
import tv.huan.huanlove.view.CustomToast;
import tv.huan.huanlove2ndPhase.R;

/**
 * Implements the focus callback with an empty body, so only the click callback does work, and only
 * for the sign button.
 */
public class ProgramDetailFragment extends ParentFragment implements View.OnFocusChangeListener ,View.OnClickListener{

	
	@ViewInject(R.id.free_sign_but)
	private Button free_sign_but;
	@ViewInject(R.id.program_pic)
	private SimpleDraweeView programPic;
	@ViewInject(R.id.program_content)
	private TextView program_content;
	@ViewInject(R.id.requirment_content)
	private TextView requirment_content;
	/**
	 * The program on screen, re-read from the application's lists in every onResume. It is null
	 * until then, and while it is null the OK button of the name dialog does nothing.
	 */
	private TvShowListResponse.TvShowLists.TvShowList mTvInfo;
	private String picPath;
	private TrueLovePlatform mTrueLovePlatform;
	private CustomProgressDialog mCustomProgressDialog;
	private String program_txt;
	private String requirment_txt;
	/**
	 * Phone number carried from one dialog to the next. It is set either by the get-code button of
	 * the sign dialog or from the stored registration, then checked with the SMS code and shown in
	 * the name dialog.
	 */
	private String phone_num_input;
	private SMSCodeBean mSMSCodeInfo;
	private VerifySmsCodeBean mVerifySmsCodeInfo;
	private TVProgramRegistrationBean mTVProgramRegistrationInfo;
	private VerifyCurrentPhoneBean mVerifyCurrentPhone;
	/**
	 * Latest sign-up info whose status is 1. A later answer with another status, or a null answer,
	 * leaves the previous value in place. onClick reads its phone to decide whether SMS
	 * verification can be skipped.
	 */
	private RegistrationInfoBean mRegistrationInfo;
	private String truename;
	private String phonenum;
	/**
	 * Kept in a field rather than a local so the TimeCount callbacks can reach it. Each new
	 * change-phone dialog overwrites it, so a running timer updates the button of the most
	 * recently built dialog.
	 */
	private Button btn_verify_code;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.tv_show_detail, container, false);
		mBIInterface.reportPageEvent("线下服务","电视相亲节目详情页");
		// Injection must run before initView, which uses the injected free_sign_but.
		ViewUtils.inject(this,view);
		initView();
		mCustomProgressDialog = CustomProgressDialog.createDialog(getActivity());
		mCustomProgressDialog.setCancelable(true);
		// All server requests below go through this instance, and it must exist before onResume
		// calls getTVLoveApplyInfo.
		mTrueLovePlatform = TrueLovePlatform.getInstance(getActivity());
		return view;
	}
	
	private void initView() {
		free_sign_but.setOnClickListener(this);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
	}

	/**
	 * The answer arrives after onResume has returned. A click on the sign button before it lands
	 * therefore sees the previous mRegistrationInfo, or null on the first visit.
	 */
	private void getTVLoveApplyInfo() {
		mTrueLovePlatform.getTVLoveApplyInfo(new Response.Listener<RegistrationInfoBean>() {
			@Override
			public void onResponse(RegistrationInfoBean registration) {
				if (registration!=null) {
					if (registration.getStatus()==1) {
					  Logger.json(registration.toString());
					  mRegistrationInfo = registration;
					}
				}
				
			}
		});
	}

	/**
	 * Each value that is null is skipped, so the view keeps whatever the layout gave it. The
	 * requirement is parsed as HTML so its markup is rendered rather than shown raw.
	 */
	private void initValue() {
		if (mTvInfo!=null) {
			picPath = mTvInfo.getPicUri();
			if (picPath!=null) {
			   programPic.setImageURI(Uri.parse(picPath));	
			}
			
			program_txt = mTvInfo.getIntroduction();
			if (program_txt!=null) {
			    program_content.setText(program_txt);	
			}
			
			requirment_txt = mTvInfo.getRequirement();
			if (requirment_txt!=null) {
				 requirment_content.setText(Html.fromHtml(requirment_txt));	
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
		BIInterface.onPageStart("电视相亲节目详情页");
		// Focus starts on the sign button so the remote can press it at once.
		free_sign_but.requestFocus();
		// Page number and selection are 1-based, hence the two -1s: page 2 with item 3 selected
		// reads getTvLists().get(1).get(2). This must run before initValue, which reads mTvInfo.
		mTvInfo = jyapplication.getTvLists().get(jyapplication.getTVdatingCurrentPageNo()-1)
				.get(jyapplication.getTVdatingSelected()-1);
		initValue();
		getTVLoveApplyInfo();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		BIInterface.onPageEnd("电视相亲节目详情页");
	}

	@Override
	public OnKeyDown onKeyDown() {
		return mOnKeyDown;
	}
	
	/**
	 * Key handler returned by onKeyDown(). A branch returns true once it has moved focus or left
	 * the page. Keys it does not handle, including arrows pressed while focus is elsewhere, fall
	 * through to false.
	 */
	OnKeyDown mOnKeyDown = new ParentFragment.OnKeyDown(TAG) {
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				FragmentManager fm = getActivity().getFragmentManager();
				FragmentTransaction ft = fm.beginTransaction();
				// Back swaps a new program list fragment into the main content area rather than
				// popping a back stack.
				ft.replace(R.id.jy_main_content, new TVDatingShowFragment());
				ft.commit();
				return true;

			case KeyEvent.KEYCODE_DPAD_UP:
				// When one of the main activity's tab layouts holds focus, Up pulls focus onto the
				// sign button. From the sign button, Up moves to the header.
				if (MainActivity.recommendLayout.hasFocus()
						|| MainActivity.loveFirstLayout.hasFocus()
						|| MainActivity.constellationLayout.hasFocus()
						|| MainActivity.headerSearchLayout.hasFocus()
						|| MainActivity.offlineLayout.hasFocus()) {
					
					free_sign_but.requestFocus();
					return true;
				}else if (free_sign_but.hasFocus()) {
					MainActivity.header.requestFocus();
					return true;
				}
				break;
				
			case KeyEvent.KEYCODE_DPAD_DOWN:
				// Down from the sign button goes to the offline layout, and Down from the header
				// comes back to the sign button.
				if (free_sign_but.hasFocus()) {
					MainActivity.offlineLayout.requestFocus();
                    return true;
				}else if (MainActivity.header.hasFocus()) {
					free_sign_but.requestFocus();
                     return true;
				}
				break;
				
			case KeyEvent.KEYCODE_DPAD_LEFT:
				// Left from the header and Right from the sign button toggle focus between those
				// two views.
				if (MainActivity.header.hasFocus()) {
					free_sign_but.requestFocus();	
                     return true;
				}
				break;
			case KeyEvent.KEYCODE_DPAD_RIGHT:
				if (free_sign_but.hasFocus()) {
					MainActivity.header.requestFocus();
                   return true;
				}
				break;
			}
			return false;
		}
	};

	@Override
	public void onClick(View v) {
		// A member id of 0 means no logged-in user, so the click opens the login screen instead of
		// a dialog.
		int memberId = TrueLovePlatform.getMemberId();
		if (v.getId()==R.id.free_sign_but) {
			if (memberId!=0) {
				// A registration record with a phone means the number is already known, so SMS
				// verification is skipped and the name dialog opens with that phone.
				if (mRegistrationInfo!=null&&mRegistrationInfo.getData()!=null&&mRegistrationInfo.getData().getPhone()!=null) {
					  phone_num_input = mRegistrationInfo.getData().getPhone();  
					  createEventNameDialog();
				}else {
					createEventSignDialog();
				}
			}else{
				Intent intent = new Intent(getActivity(),LoginActivity.class);
				startActivity(intent);
			}
			
		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		
	}
	
	/**
	 * First step for users with no phone on record. The get-code button sends an SMS to the typed
	 * number, and Next checks the typed code before moving on to the name dialog.
	 */
	public void createEventSignDialog(){
		final Dialog remindDialog = new Dialog(getActivity(), R.style.exitAppDialog);
		remindDialog.setContentView(R.layout.event_signup_dialog);
		 final EditText phone_numedt = (EditText) remindDialog.findViewById(R.id.phone_num_edt);
		 final EditText verity_codeedt = (EditText) remindDialog.findViewById(R.id.verity_code_edt);
		 Button btn_verifycode = (Button) remindDialog.findViewById(R.id.get_verify_code);
		 Button btn_next = (Button) remindDialog.findViewById(R.id.next);
		 Button btn_cancle = (Button) remindDialog.findViewById(R.id.cancel);
		 
		 btn_verifycode.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The number is captured only here, and Next verifies phone_num_input. Editing the
				// field after requesting a code therefore does not change which number is checked.
				phone_num_input = phone_numedt.getText().toString();
				mTrueLovePlatform.sendSmsCode(phone_num_input, new Response.Listener<SMSCodeBean>() {
					@Override
					public void onResponse(SMSCodeBean smsCode) {
						Logger.v(" sendSmsCode "+smsCode.toString());
						mSMSCodeInfo = smsCode;
					}
				});
			}
		});
		 
		 btn_next.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				 String verity_code = verity_codeedt.getText().toString();
				 mTrueLovePlatform.verifySmsCode(phone_num_input,verity_code,new Response.Listener<VerifySmsCodeBean>() {
						@Override
						public void onResponse(VerifySmsCodeBean verifySms) {
							Logger.v(" verifySmsCode "+verifySms.toString());
							mVerifySmsCodeInfo = verifySms;
							// Any status other than 1 keeps this dialog open and shows the
							// server's message as a toast.
							if (verifySms.getStatus() != 1) {
								new CustomToast(jyapplication.getApplicationContext(), verifySms.getMsg()).show();
								return;
							}
							remindDialog.dismiss();
							// No activity to open the next dialog on once the page was left.
							if (getActivity() != null) {
								createEventNameDialog();
							}
						}
					});
			}
		});
		 
		 btn_cancle.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				remindDialog.dismiss();
			}
		});		
		 
		// Window size comes from dimension resources and is applied before show(). The name dialog
		// uses the same size.
		WindowManager.LayoutParams params = remindDialog.getWindow().getAttributes();
		params.width = (int) getResources().getDimension(R.dimen.eventSignDialog_width);
		params.height = (int) getResources().getDimension(R.dimen.eventSignDialog_height);
		remindDialog.getWindow().setAttributes(params);
		remindDialog.show();
	}
	
	/**
	 * Collects the real name for an already verified phone and submits the application for
	 * mTvInfo. The change-phone area closes this dialog and opens the change-phone flow instead.
	 */
	public void createEventNameDialog(){
		final Dialog remindDialog = new Dialog(getActivity(), R.style.exitAppDialog);
		remindDialog.setContentView(R.layout.event_name_dialog);
		final EditText  true_nameedt = (EditText) remindDialog.findViewById(R.id.true_name_edt);
		TextView phone = (TextView) remindDialog.findViewById(R.id.phone_txt);
		 Button btn_ok = (Button) remindDialog.findViewById(R.id.ok);
		 Button btn_cancle = (Button) remindDialog.findViewById(R.id.prev);
		 Button button = (Button) remindDialog.findViewById(R.id.change_phone_num);
		 RelativeLayout change_phone_num_lay = (RelativeLayout) remindDialog.findViewById(R.id.change_phone_num_lay);
		 phone.setText(phone_num_input);
		 
		 change_phone_num_lay.setOnClickListener(new OnClickListener() {		
			@Override
			public void onClick(View v) {
				remindDialog.dismiss();
				createChangePhoneDialog();				
			}
		});
		 
		 btn_ok.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// This local name is the one sent and reported; the class field truename is left
				// untouched.
				final String truename = true_nameedt.getText().toString();
				if (mTvInfo!=null) {
					mTrueLovePlatform.applyTVLove(mTvInfo.getTvId(), truename, new Response.Listener<TVProgramRegistrationBean>() {
						@Override
						public void onResponse(TVProgramRegistrationBean program) {
							if (program!=null) {
								Logger.v(" verifySmsCode "+program.toString());
								
								// Reported for every non-null answer before the status is checked,
								// so answers with any status are reported.
								mBIInterface.reportLoveEvent(program_txt, truename,phone_num_input );
								mTVProgramRegistrationInfo = program;
								remindDialog.dismiss();
								// No activity to open the answer's dialog on once the page was left.
								if (getActivity() == null) {
									return;
								}
								// Status 1 yields the success dialog. Every other status gets the
								// message for an already registered user.
								if (program.getStatus()==1) {
								    createSignSuccessDialog("工作人员正在审核您的报名资料，如果您通过初选，珍爱网的工作人员会及时和您电话联系。", "报名成功");	
								}else {
									createSignSuccessDialog("您已报名过该节目，请耐心等待，工作人员会尽快与您联系。", "报名失败");
								}
								
							}
						}
					});
				}
			}
		});
		 btn_cancle.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				remindDialog.dismiss();
			}
		});		
		WindowManager.LayoutParams params = remindDialog.getWindow().getAttributes();
		params.width = (int) getResources().getDimension(R.dimen.eventSignDialog_width);
		params.height = (int) getResources().getDimension(R.dimen.eventSignDialog_height);
		remindDialog.getWindow().setAttributes(params);
		remindDialog.show();
	}
	
	/**
	 * Lets a user swap the phone on record. The old number is checked as it is typed, a code is
	 * sent to the new number under a countdown, and Complete verifies that code. Unlike the other
	 * dialogs, its window size is not set here.
	 */
	public void createChangePhoneDialog(){
		final Dialog remindDialog = new Dialog(getActivity(), R.style.exitAppDialog);
		remindDialog.setContentView(R.layout.event_sign_changephone_dialog);
		final EditText old_phone = (EditText) remindDialog.findViewById(R.id.old_phone_num_edt);
		final EditText new_phone = (EditText) remindDialog.findViewById(R.id.new_phone_num_edt);
		final EditText verity_code = (EditText) remindDialog.findViewById(R.id.verity_code_edt);
		btn_verify_code = (Button) remindDialog.findViewById(R.id.get_verify_code);
		RelativeLayout get_verify_code_lay = (RelativeLayout) remindDialog.findViewById(R.id.get_verify_code_lay);
		// One 60-second timer per dialog, ticking each second, which drives btn_verify_code
		// through TimeCount.
		final TimeCount time = new TimeCount(60000, 1000);
		 final ImageView success_img = (ImageView) remindDialog.findViewById(R.id.suc_fail_img);
		 final LinearLayout right_num_remind = (LinearLayout) remindDialog.findViewById(R.id.right_num_remind);
		 final LinearLayout already_sign_remind = (LinearLayout) remindDialog.findViewById(R.id.already_sign_remind);

		 final ImageView view = (ImageView) remindDialog.findViewById(R.id.suc_img);
		 final LinearLayout right_code_remind = (LinearLayout) remindDialog.findViewById(R.id.right_code_remind);
		 Button complete = (Button) remindDialog.findViewById(R.id.complete);
		 Button cancel = (Button) remindDialog.findViewById(R.id.cancel);
		 
		 old_phone.addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Runs on every keystroke, so each character typed fires its own
				// verifyCurrentPhone request. Whichever answer arrives last decides whether the
				// tick image or the hint is visible.
				String input = old_phone.getText().toString();
				if (input!=null) {
					System.out.println("oldnum======"+input);
					mTrueLovePlatform.verifyCurrentPhone(input, new Response.Listener<VerifyCurrentPhoneBean>() {
						@Override
						public void onResponse(VerifyCurrentPhoneBean currentPhone) {
							Logger.v(" verifySmsCode "+currentPhone.toString());
							mVerifyCurrentPhone = currentPhone;
							if (mVerifyCurrentPhone.getStatus()==1) {
								success_img.setVisibility(View.VISIBLE);
								right_num_remind.setVisibility(View.GONE);
							}else {
								right_num_remind.setVisibility(View.VISIBLE);
								success_img.setVisibility(View.GONE);
							}
						}
					});		
				}				
			}

			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		 
		 get_verify_code_lay.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Both numbers must be non-empty before anything is sent. An empty field only
					// shows a toast naming which number is missing, and the old number is checked
					// first.
					if (old_phone.getText().toString() == null || old_phone.getText().toString().length() == 0) {
						CustomToast toast = new CustomToast(jyapplication.getApplicationContext(), "请输入原手机号");
						toast.show();
					} else if (new_phone.getText().toString() == null || new_phone.getText().toString().length() == 0) {
						CustomToast toast = new CustomToast(jyapplication.getApplicationContext(), "请输入新手机号");
						toast.show();
					} else {
						String new_num = new_phone.getText().toString();
						// The countdown starts before the request is sent, so it runs even if the
						// server never answers.
						time.start();
						mTrueLovePlatform.sendSmsCode(new_num, new Response.Listener<SMSCodeBean>() {
							@Override
							public void onResponse(SMSCodeBean smsCode) {
								Logger.v(" sendSmsCode "+smsCode.toString());
								mSMSCodeInfo = smsCode;
								// A mobile status of -2 in the answer shows the already-signed
								// hint; any other value hides it.
								if (mSMSCodeInfo.getData().getMobileStatus()==-2) {
									already_sign_remind.setVisibility(View.VISIBLE);
								}else {
									already_sign_remind.setVisibility(View.GONE);
								}
							}
						});
					}				
				}
			});		 
		
		 complete.setOnClickListener(new OnClickListener() {
			
			// These reads happen when the listener is built, and each click overwrites them.
			String new_num = new_phone.getText().toString();
			String verity_code_str = verity_code.getText().toString();
			@Override
			public void onClick(View v) {
				// read the inputs at click time, not when the dialog was built
				new_num = new_phone.getText().toString();
				verity_code_str = verity_code.getText().toString();
				if (new_num==null||verity_code_str==null) {
					//do nothing
				}else {
					mTrueLovePlatform.verifySmsCode(new_num, verity_code_str, new Response.Listener<VerifySmsCodeBean>() {
						@Override
						public void onResponse(VerifySmsCodeBean verifySms) {
							Logger.v(" verifySmsCode "+verifySms.toString());
							mVerifySmsCodeInfo = verifySms;
							// On success the stored sign-up info is refreshed, so the next press
							// of the sign button uses the new number. The confirmation dialog
							// opens only while the fragment still has an activity.
							if (mVerifySmsCodeInfo.getStatus()==1) {
								remindDialog.dismiss();
								getTVLoveApplyInfo();
								if (getActivity() != null) {
									createChangeSuccessDialog(new_num);
								}
							}else {
								// A failed check leaves the dialog open with the wrong-code hint
								// shown.
								right_code_remind.setVisibility(View.VISIBLE);
							}												
						}
					});
				}
			}
		});
		 
		 cancel.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				remindDialog.dismiss();
			}
		});
		 
		 remindDialog.show();
	}
	
	/**
	 * Confirms a phone change by showing the new number, sized with the same dimensions as the
	 * sign result dialog. No buttons are wired here.
	 */
	public void createChangeSuccessDialog(String newNum){
		final Dialog remindDialog = new Dialog(getActivity(), R.style.exitAppDialog);
		remindDialog.setContentView(R.layout.event_change_success);
		TextView new_phone_num = (TextView) remindDialog.findViewById(R.id.new_phone_num);
		new_phone_num.setText(newNum);
		
		 WindowManager.LayoutParams params = remindDialog.getWindow().getAttributes();
		 params.width = (int) getResources().getDimension(R.dimen.signSuccessDialog_width);
		 params.height = (int) getResources().getDimension(R.dimen.signSuccessDialog_height);
		 remindDialog.getWindow().setAttributes(params);
		remindDialog.show();
	}
	
	/**
	 * Shows the result of an application. The caller picks both the message and the title from the
	 * server status.
	 */
	public void createSignSuccessDialog(String msg,String title) {
		final Dialog remindDialog = new Dialog(getActivity(), R.style.exitAppDialog);
		remindDialog.setContentView(R.layout.sign_success_dialog);
		TextView remind_msg = (TextView) remindDialog.findViewById(R.id.remind_msg);
		TextView titleView = (TextView) remindDialog.findViewById(R.id.dialog_title);
		remind_msg.setText(msg);
		titleView.setText(title);
		
		WindowManager.LayoutParams params = remindDialog.getWindow().getAttributes();
		params.width = (int) getResources().getDimension(R.dimen.signSuccessDialog_width);
		params.height = (int) getResources().getDimension(R.dimen.signSuccessDialog_height);
		remindDialog.getWindow().setAttributes(params);	
		remindDialog.show();
	}
	
	/**
	 * Countdown for the resend button of the change-phone dialog. Each callback writes to whatever
	 * btn_verify_code holds at that moment.
	 */
	class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }
        
        @Override
        public void onFinish() {//计时完毕时触发
        	// When the time is up, the button becomes clickable again with a green background and
        	// a resend label.
        	btn_verify_code.setText("重新获取验证码");
        	btn_verify_code.setClickable(true);
        	btn_verify_code.setBackgroundColor(Color.parseColor("#4EB84A"));
        }
        
        @Override
        public void onTick(long millisUntilFinished){//计时过程显示
        	// While running, the button is grey, not clickable and shows whole seconds left: 42500
        	// ms remaining displays 42.
        	btn_verify_code.setBackgroundColor(Color.parseColor("#B6B6D8"));
        	btn_verify_code.setClickable(false);
        	btn_verify_code.setText("("+millisUntilFinished /1000+") 秒后可重新发送");
       }
    }
}
