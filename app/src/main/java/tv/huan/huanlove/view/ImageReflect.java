package tv.huan.huanlove.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;

/**
 * Builds the reflection shown under a picture.
 */
public class ImageReflect {

	/**
	 * The part of the picture that is mirrored, as a fraction of its height.
	 */
	private static final float REFLECTION_RATIO = 1 / 3f;

	/**
	 * Returns the reflection only: the lower part of src, after cutHeight pixels are cut off its
	 * bottom, flipped upside down and fading out downwards. Returns null when src is too short.
	 */
	public static Bitmap createCutReflectedImage(Bitmap src, int cutHeight) {
		int width = src.getWidth();
		int height = src.getHeight() - cutHeight;
		int reflectHeight = (int) (height * REFLECTION_RATIO);
		if (reflectHeight <= 0) {
			return null;
		}
		Matrix flip = new Matrix();
		flip.preScale(1, -1);
		Bitmap reflection = Bitmap.createBitmap(src, 0, height - reflectHeight, width,
				reflectHeight, flip, false);
		Bitmap result = Bitmap.createBitmap(width, reflectHeight, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(result);
		canvas.drawBitmap(reflection, 0, 0, null);
		Paint paint = new Paint();
		paint.setShader(new LinearGradient(0, 0, 0, reflectHeight, 0x70ffffff, 0x00ffffff,
				Shader.TileMode.CLAMP));
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
		canvas.drawRect(0, 0, width, reflectHeight, paint);
		reflection.recycle();
		return result;
	}
}
