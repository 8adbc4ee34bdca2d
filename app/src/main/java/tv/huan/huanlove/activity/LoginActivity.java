/*
 * Runs a scan-to-login screen. onCreate asks the platform for QR data, encodes its URL, channel id
 * and token into a 366x366 bitmap, and then polls the login check with that token on a Timer. On
 * the first status-1 answer it reports the login, stores the login type, fetches the member's info
 * and passes it to every handler in the static list. It then clears the application's cached
 * lists, opens LoadSucessActivity and finishes. The timer field is shared by the poll callbacks
 * and onDestroy, and a null value marks polling as over. Two buttons switch a scrolling text
 * between two HTML texts.
 */
package tv.huan.huanlove.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response.Listener;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.orhanobut.logger.Logger;

import huan.mianyang.hongniang.data.LoginBean;
import huan.mianyang.hongniang.data.QRCodeBean;
import huan.mianyang.hongniang.data.ViewThirdPartInfoBean;
import huan.mianyang.hongniang.manager.TrueLovePlatform;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import tv.huan.huanlove.application.JYApplication;
import tv.huan.huanlove.handler.LoginHandler;
import tv.huan.huanlove.utils.BIInterface;
import tv.huan.huanlove.view.CustomToast;
import tv.huan.huanlove2ndPhase.R;

/**
 * 扫码登录：展示二维码，并定时轮询验证登录结果，成功后获取个人信息。
 */
public class LoginActivity extends Activity implements OnClickListener {

	private ImageView mQrCodeView;
	/** Handler 链表 */
	public static List<LoginHandler> mLoginHandlers = new ArrayList<LoginHandler>();
	private String aboutHtml;
	private String howLoginHtml;
	private TextView text;
	private Button about;
	private Button howLogin;
	private JYApplication mJYApplication;
	/**
	 * Stays null until a QR answer starts polling, and is set back to null once polling ends.
	 */
	private Timer timer;

	@Override
	protected void onPause() {
		super.onPause();
		BIInterface.onPageEnd("loginPage");
		BIInterface.onPause(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		BIInterface.onPageStart("loginPage");
		BIInterface.onResume(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.confirm_load);
		// 登录页面
		BIInterface.getInstance(this).reportPageEvent("登录页面", "登录页面");
		// The cast requires the app's Application class to be JYApplication.
		mJYApplication = (JYApplication) getApplication();
		initView();
		// Called after initView because the answer writes the code into mQrCodeView.
		getQrCode();

	}
	/**
	 * 初始化控件
	 */
	private void initView() {
		mQrCodeView = (ImageView) findViewById(R.id.tes_code_id);
		text = (TextView) findViewById(R.id.tex_1_id);
		// The field about is the how_ld_id button and howLogin is the about_ht_id button; onClick
		// uses the same pairing.
		about = (Button) findViewById(R.id.how_ld_id);
		howLogin = (Button) findViewById(R.id.about_ht_id);
		about.setOnClickListener(this);
		howLogin.setOnClickListener(this);
		
		aboutHtml = "<html><head><title></title></head><body><p><font color=\"#ffffff\" size=\"1\" face=\"华文彩云\">电视红娘是全新电视端婚恋产品，交友环境安全，操作使用简单。珍爱网是电视红娘的战略合作伙伴，拥有九千万数量的优质会员，总能找到适合您的另一半。</font></p><p><font color=\"#ffffff\">登录后可以查看异性的详细资料，关注他/她，并且可以进一步与他/她交流；您还可以委托红娘，让红娘帮您找到心仪的他/她。祝天下有情人终成眷属。</font></p><p><font color=\"#ffffff\" size=\"1\" face=\"华文彩云\">电视红娘会员内容由珍爱网提供。</font>  </p></body></html>";
		howLoginHtml = "<html><head><title></title></head><body><p><font color=\"#ffffff\">通过微信等任何一个具有扫码功能的手机软件，对准电视屏幕</font><font color=\"#ffffff\">左侧二维码进行扫描，在打开的手机页面上输入信息，</font><font color=\"#ffffff\">完成登录/注册。</font></p><p><font color=\"#ffffff\">登录后，可以与异性用户沟通，并且获得更加精准的推荐。</font></p></body></html>";
		// The scrolling movement method lets long text scroll inside the TextView, and the screen
		// opens on the aboutHtml text.
		text.setMovementMethod(ScrollingMovementMethod.getInstance());
		text.setText(Html.fromHtml(aboutHtml));
	}

	/**
	 * 获取二维码 并请求获取用户信息
	 */
	private void getQrCode() {

		TrueLovePlatform.getInstance(getApplicationContext()).getQrCode(
				new Listener<QRCodeBean>() {

					@Override
					public void onResponse(QRCodeBean qrCodeBean) {
						// A null bean, a status other than 1 or missing data produces no code
						// image and starts no polling; so does an answer after onDestroy, which
						// would leave a timer that nothing cancels.
						if (qrCodeBean != null && !isDestroyed()) {
							if (qrCodeBean.getStatus() == 1) {

								if (qrCodeBean.getData() == null) {
									Logger.e("no data");
									return;
								}
								// The query is appended without encoding; for example, url u,
								// channel 5 and token t give u?channelId=5&token=t.
								Bitmap qrCode = generateQRCode(qrCodeBean.getData()
										.getUrl()
										+ "?channelId="
										+ qrCodeBean.getData().getChannelId()
										+ "&token="
										+ qrCodeBean.getData().getToken());

								// generateQRCode returns null when encoding fails, which leaves
								// the view with no image while polling still starts.
								mQrCodeView.setImageBitmap(qrCode);
								// 二维码生成并发送展示后 开始轮询获取信息

								pollLogin(qrCodeBean.getData().getToken());

							} else {
								Logger.i(qrCodeBean.getMsg());
							}
						}
					}
				});
	}

	/***
	 * 后台一直轮询获取信息
	 * 
	 * @param token
	 */
	private void pollLogin(final String token) {

		// First check after 1 s, then every 2 s, on the timer's own thread. It runs until the
		// first success or onDestroy cancels it.
		timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {

				TrueLovePlatform.getInstance(getApplicationContext())
						.VerifyLogin(token, new Listener<LoginBean>() {

							@Override
							public void onResponse(LoginBean loginBean) {

								// Any other status is ignored, and the timer keeps polling.
								if (loginBean.getStatus() == 1) {
									// The first success ends the polling; onDestroy cancels it as well.
									// A success of a poll sent before that, or after onDestroy, is
									// not taken again.
									if(timer==null){
										return;
									}
									timer.cancel();
									timer = null;
									// Reports the registration platform, login type and
									// registration time from the verify answer.
									BIInterface.getInstance(LoginActivity.this).reportGuideData(loginBean.getData().getRegPlatform() ,loginBean.getData().getLoginType(),  loginBean.getData().getRegTime());
									if(loginBean.getData().getLoginType()==1){
										// The member id is reported as a decimal string.
										BIInterface.newRegister(LoginActivity.this, Integer.toString(loginBean.getData().getMemberId()));
									}
									
									// 获取登录类型，1：新用户
									mJYApplication.setLoginType(loginBean.getData().getLoginType());
									TrueLovePlatform.getInstance(getApplicationContext())
											.getTheThirdMemberInfo(TrueLovePlatform.getMemberId(),new Listener<ViewThirdPartInfoBean>(){

												@Override
												public void onResponse(ViewThirdPartInfoBean thirdPartInfoBean) {
													new CustomToast(getApplicationContext(),"手机端已经扫描啦").show();
													for (LoginHandler loginHandler : mLoginHandlers) {
														loginHandler.loginSuccessHandler(thirdPartInfoBean);
													}
													
													// The recommendation and header-search lists are
													// nulled and the video list is emptied on the shared
													// application object.
													mJYApplication.setCurrentRecommedList(null);
													mJYApplication.setHeaderSearchList(null);
													mJYApplication.getVideoListx3().clear();
												
														Intent intent = new Intent(LoginActivity.this,LoadSucessActivity.class);
														startActivity(intent);
														
														// Finishing here keeps the QR screen out of the back
														// stack behind the success screen.
														LoginActivity.this.finish();
												}});

								}

							}
						});

			}
		}, 1000, 2000);

	}

	/**
	 * Turns set bits into black pixels and clear bits into white ones. The array is row-major with
	 * i as x and j as y, so for w=366 the point (2,1) lands at index 368. RGB_565 stores no alpha,
	 * so the 0xff alpha byte has no effect.
	 */
	private Bitmap bitMatrix2Bitmap(BitMatrix matrix) {
		int w = matrix.getWidth();
		int h = matrix.getHeight();
		int[] rawData = new int[w * h];
		for (int i = 0; i < w; i++) {
			for (int j = 0; j < h; j++) {
				int color = 0xffffffff;
				if (matrix.get(i, j)) {
					color = 0xff000000;
				}
				rawData[i + (j * w)] = color;
			}
		}
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
		bitmap.setPixels(rawData, 0, w, 0, 0, w, h);
		return bitmap;
	}

	private Bitmap generateQRCode(String url) {
		QRCodeWriter writer = new QRCodeWriter();
		Bitmap bitmap = null;
		BitMatrix matrix;
		try {
			// The 366x366 request sets the bitmap size, since bitMatrix2Bitmap uses the matrix's
			// width and height.
			matrix = writer.encode(url, BarcodeFormat.QR_CODE, 366, 366);
			bitmap = bitMatrix2Bitmap(matrix);
		} catch (WriterException e) {

			e.printStackTrace();
		}
		// Returns null if the writer threw.
		return bitmap;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// Back closes the activity, and onDestroy then cancels any running poll.
		case KeyEvent.KEYCODE_BACK:
			finish();
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The timer is null here if no QR answer came or polling has already ended.
		if(timer!=null){
			timer.cancel();
			timer = null;
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.how_ld_id:

			// The selected tab is drawn in rgb(0,174,255) and the other in white; how_ld_id shows
			// aboutHtml and about_ht_id shows howLoginHtml.
			about.setTextColor(Color.rgb(0, 174, 255));
			howLogin.setTextColor(Color.WHITE);
			text.setMovementMethod(ScrollingMovementMethod.getInstance());
			text.setText(Html.fromHtml(aboutHtml));

			break;
		case R.id.about_ht_id:

			// This mirrors the first case with the colours swapped and howLoginHtml shown.
			about.setTextColor(Color.WHITE);
			howLogin.setTextColor(Color.rgb(0, 174, 255));
			text.setMovementMethod(ScrollingMovementMethod.getInstance());
			text.setText(Html.fromHtml(howLoginHtml));

			break;

		}
	}
}
