/*
 * Wraps the Ali TV SDK for setup, teardown and server-side payment, and queries a payment result
 * over HTTP. init must run first, because it stores the context that lookPayResult later passes to
 * TrueLovePlatform.getInstance for the error listener. lookPayResult signs a query string with
 * TrueLovePlatform's RSA private key and posts the fields through HttpPost on the shared cloud
 * connector queue. It then decrypts the returned data before handing the response on.
 */
package huan.mianyang.hongniang.pay;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.de.aligame.api.AliTvSdk;
import com.de.aligame.core.api.Listeners;
import com.orhanobut.logger.Logger;

import huan.mianyang.hongniang.manager.TrueLovePlatform;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import tv.huan.my.lib.cloudconnector.FastJsonRequest;

public class AliManager {
	public static final String APPKEY = "YOUR_ALI_TV_APP_KEY";
	public static final String APP_SECRET = "YOUR_ALI_TV_APP_SECRET";
	/**
	 * Static and set only by init, so it is null before init runs.
	 */
	public static Context mContext;
	
	/**
	 * 初始化
	 * @param context
	 * @param listener
	 * @param co_listener
	 */
	public static void init(Context context, Listeners.IInitListener listener, Listeners.IAuthListener co_listener){
		mContext = context;
		AliTvSdk.init(context, APPKEY, APP_SECRET, listener, co_listener);
	}
	/**
	 * 摧毁
	 */
	public static void destroy(){
		AliTvSdk.destroy();
	}
	/**
	 * 封装好的支付接口
	 * @param subject			DESC
     * @param body  			BODY部分
     * @param price 			价格
     * @param notify_url		异步回调地址
     * @param listener			支付结果监听
	 */
	public static void pay( String subject, String body, String price, String notify_url, Listeners.IPayListener listener){
		// Hands the order straight to the SDK; the outcome reaches the listener, not a return
		// value.
		AliTvSdk.payFromServer(subject, body, price, notify_url, listener);
	}
	
	/**
	 * 查看支付结果
	 */
	public static final String lookResult = "https://tvpay.yunos.com/partner/pay/result";
	public static void lookPayResult(String order_no, String partner, final Response.Listener<PayResult> listener) {
		// Unix time in seconds, e.g. 1000123 ms becomes "1000".
		String time = ""+System.currentTimeMillis()/1000;
		// The signature covers this exact string with its fields in this order, so the map values
		// below must match it.
		String baseString = String.format("order_no=%s&partner=%s&time=%s", order_no, partner, time);
        String sign = null;
		try {
			sign = RSAUtils.sign(baseString.getBytes("UTF-8"), TrueLovePlatform.PRIVATE_KEY);
			// Checks the new signature against the public key. On a mismatch the method returns
			// without calling the listener.
			boolean sin = RSAUtils.verify(baseString.getBytes(), TrueLovePlatform.MY_PUBLIC_KEY, sign);
			if(!sin){
				return;
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		String httpParam = null;
		try {
			httpParam = URLEncoder.encode(baseString+"&sign="+sign, "UTF-8");
			// httpParam is only logged; the POST fields come from the param map.
			httpParam = baseString+"&sign="+sign;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		Map<String, String> param = new HashMap<String, String>();
        param.put("order_no", order_no);
        param.put("partner", partner);
        param.put("time", time);
        param.put("sign", sign);
        Logger.v(httpParam);
        HttpPost(lookResult, null, param, PayResult.class, new Response.Listener<PayResult>() {
			@Override
			public void onResponse(PayResult response) {
				// Data is decrypted only when present; otherwise the response passes on unchanged.
				if(response.getData() != null){
					byte[] decryptByPrivateKey = null;
					try {
						decryptByPrivateKey = RSAUtils.decryptByPrivateKey(response.getData().getBytes(), TrueLovePlatform.PRIVATE_KEY);
					} catch (Exception e) {
						e.printStackTrace();
					}
					response.setData(new String(decryptByPrivateKey));
				}
				listener.onResponse(response);
			}
		}, TrueLovePlatform.getInstance(mContext).getErrorListener());
	}
	/**
	 * Builds a Volley POST that FastJsonRequest parses into classOfT, attaches param, and queues
	 * it on the shared connector. HostUrl may be null, as lookPayResult passes.
	 */
	public static <T> void HttpPost (String url, String HostUrl, Map param, Class<T> classOfT, Response.Listener<T> listener, Response.ErrorListener errorListener){
		FastJsonRequest<T> Request = new FastJsonRequest<T>(
				Method.POST, url, HostUrl, classOfT, listener, errorListener, null);
		Request.setParams(param);
		// Sets a 5000 ms timeout, one retry and a 1.0 multiplier. Volley grows the timeout by
		// timeout times multiplier per retry, so the retry waits 10000 ms.
		Request.setRetryPolicy(new DefaultRetryPolicy(5000, 1, (float) 1.0));
		TrueLovePlatform.getCloudConnector().addRequest(Request);
	}
}
