/*
 * Builds the loading dialog: createDialog styles it, inflates its layout, centres its window and
 * starts the image's frame animation before returning it unshown.
 */
package tv.huan.huanlove.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;

import tv.huan.huanlove2ndPhase.R;

/**
 * The loading dialog: a centred, animated image. ParentFragment, ProgramDetailFragment and
 * VideoPlayActivity build theirs here.
 */
public class CustomProgressDialog extends Dialog {

	public CustomProgressDialog(Context context, int theme) {
		super(context, theme);
	}

	public static CustomProgressDialog createDialog(Context context) {
		CustomProgressDialog dialog = new CustomProgressDialog(context, R.style.CustomProgressDialog);
		dialog.setContentView(R.layout.customprogressdialog);
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		params.gravity = Gravity.CENTER;
		ImageView imageView = (ImageView) dialog.findViewById(R.id.loadingImageView);
		// The layout must give loadingImageView an AnimationDrawable background; any other
		// drawable makes this cast throw.
		AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getBackground();
		animationDrawable.start();
		// Writing the changed attributes back is what makes the window apply the centred gravity.
		dialog.getWindow().setAttributes(params);
		return dialog;
	}
}
