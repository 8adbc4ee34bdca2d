/*
 * Stand-in for the listener interfaces of the TV pay SDK com.de.aligame (not served by any registry), with
 * exactly the methods the app implements.
 */
package com.de.aligame.core.api;

public class Listeners {

	public interface IInitListener {
		void onInitFinish();

		void onInitError(String error);
	}

	public interface IAuthListener {
		void onAuthSucess(int code);

		void onAuthError(int code, String error);

		void onAuthCancel();

		void onLogout();
	}

	public interface IPayListener {
		void onSuccess(String orderId, int payType);

		void onError(String orderId, int payType, String errorDesc);

		void onCancel(String orderId, int payType);
	}
}
