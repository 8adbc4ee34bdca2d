/*
 * Base for the app's fragments: it holds a progress dialog, a Volley error listener that dismisses
 * it, and the key-handler link to MainActivity. onCreate asks the subclass for its OnKeyDown
 * through onKeyDown() and stores it; onResume registers that handler with the activity and onPause
 * unregisters it, so keys reach a fragment only while it is resumed. The error listener is added
 * to the application in onCreate and removed in onDestroy.
 */
package tv.huan.huanlove.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import tv.huan.huanlove.activity.MainActivity;
import tv.huan.huanlove.application.JYApplication;
import tv.huan.huanlove.utils.BIInterface;
import tv.huan.huanlove.view.EnlargementView;
import tv.huan.huanlove.view.EnlargementViewRec;
import tv.huan.huanlove.view.CustomProgressDialog;
import tv.huan.huanlove2ndPhase.R;

/**
 * Fragment的基类
 *
 */
public class ParentFragment extends Fragment {
	public Activity parantActivity;
	public JYApplication jyapplication;
	public EnlargementView enlargementView;
	public EnlargementViewRec enlargementViewRec;
	protected String TAG = ParentFragment.class.getSimpleName();
	protected MainActivity mActivity;

	protected OnKeyDown mKeyDown;
	public BIInterface mBIInterface;
	public Dialog mCustomProgressDialog;
	private Response.ErrorListener mErrorListener;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mCustomProgressDialog = createProgressDialog();
		mCustomProgressDialog.setCancelable(true);
		// Subclasses return their handler from onKeyDown(); the base returns null, so a fragment
		// without an override registers null.
		mKeyDown = onKeyDown();
		// The host activity must be a MainActivity; any other host fails this cast.
		mActivity = (MainActivity) getActivity();
		jyapplication = (JYApplication) getActivity().getApplication();
		mBIInterface = BIInterface.getInstance(getActivity());
		
	// Any Volley error reported through this listener closes the dialog if it is showing.
	jyapplication.setErrorListener(mErrorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				if(mCustomProgressDialog.isShowing()){
					mCustomProgressDialog.dismiss();
				}
			}});
}

	@Override
	public void onResume() {
		super.onResume();
		mActivity.registerKeyDown(mKeyDown);
	}

	@Override
	public void onPause() {
		super.onPause();
		mActivity.unRegisterKeyDown(mKeyDown);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Removes the listener added in onCreate, using the reference kept in mErrorListener.
		jyapplication.removeErrorListener(mErrorListener);
		System.gc();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		parantActivity = activity;
	}

	public void showReflection(Bitmap set_refimg_1,
							   Bitmap set_refimg_2, Bitmap set_refimg_3, Bitmap set_refimg_4,
							   Bitmap set_refimg_5) {
	}

	/**
	 * 键盘事件
	 *
	 */
	public static abstract class OnKeyDown {
		private String id;

		public OnKeyDown(String id) {
			this.id = id;
		}

		public abstract boolean onKeyDown(int keyCode, KeyEvent event);

		@Override
		public boolean equals(Object o) {
			// Identity decides: most handlers share the id "ParentFragment", and a fragment that
			// replaces another must not lose its handler to the leaving one's. The id must not be
			// null, because hashCode dereferences it.
			if (o == null || !(o instanceof OnKeyDown)) {
				return false;
			} else {
				return super.equals(o);
			}
		}

		/**
		 * Handlers with the same id share a hash; since equals compares identity, equal objects
		 * always have equal hashes.
		 */
		@Override
		public int hashCode() {
			return this.id.hashCode();
		}
	}

	public OnKeyDown onKeyDown() {
		return null;
	}
	
	@Override
	public void onLowMemory() {
		super.onLowMemory();
	}

	private Dialog createProgressDialog(){
		return CustomProgressDialog.createDialog(getActivity());
	}
	
	@Override
	public void onTrimMemory(int level) {
	}

}
