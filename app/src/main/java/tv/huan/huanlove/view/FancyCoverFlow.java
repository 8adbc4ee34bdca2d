package tv.huan.huanlove.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;

import tv.huan.huanlove2ndPhase.R;

/**
 * A Gallery whose items change with their distance from the centre: the selected, centred item is
 * shown as it is, the others are scaled down, rotated about the vertical axis, faded and
 * desaturated. Items within actionDistance of the centre get a part of the effect, items further
 * away the whole of it.
 */
public class FancyCoverFlow extends Gallery {

	/**
	 * actionDistance value meaning the distance between the centres of two neighbouring items.
	 */
	public static final int ACTION_DISTANCE_AUTO = Integer.MAX_VALUE;

	// Set by Gallery's constructor through the overridden setters, so they have no initializer.
	private float unselectedAlpha;
	private int spacing;
	private float unselectedSaturation = 1;
	private float unselectedScale = 1;
	private int maxRotation = 0;
	private float scaleDownGravity = 0.5f;
	private int actionDistance = ACTION_DISTANCE_AUTO;
	private final Camera camera = new Camera();

	public FancyCoverFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		setStaticTransformationsEnabled(true);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FancyCoverFlow);
		unselectedAlpha = a.getFloat(R.styleable.FancyCoverFlow_unselectedAlpha, unselectedAlpha);
		unselectedSaturation = a.getFloat(R.styleable.FancyCoverFlow_unselectedSaturation, unselectedSaturation);
		unselectedScale = a.getFloat(R.styleable.FancyCoverFlow_unselectedScale, unselectedScale);
		maxRotation = a.getInteger(R.styleable.FancyCoverFlow_maxRotation, maxRotation);
		scaleDownGravity = a.getFloat(R.styleable.FancyCoverFlow_scaleDownGravity, scaleDownGravity);
		actionDistance = a.getInteger(R.styleable.FancyCoverFlow_actionDistance, actionDistance);
		a.recycle();
	}

	/**
	 * Opacity of unselected items, 0 to 1.
	 */
	@Override
	public void setUnselectedAlpha(float unselectedAlpha) {
		super.setUnselectedAlpha(unselectedAlpha);
		this.unselectedAlpha = unselectedAlpha;
	}

	/**
	 * Colour saturation of unselected items: 1 in full colour, 0 in grey.
	 */
	public void setUnselectedSaturation(float unselectedSaturation) {
		this.unselectedSaturation = unselectedSaturation;
	}

	/**
	 * Size of unselected items relative to their own size; 0.5 halves width and height.
	 */
	public void setUnselectedScale(float unselectedScale) {
		this.unselectedScale = unselectedScale;
	}

	/**
	 * Rotation in degrees of unselected items about their vertical axis; items on either side
	 * turn opposite ways.
	 */
	public void setMaxRotation(int maxRotation) {
		this.maxRotation = maxRotation;
	}

	/**
	 * Where an item shrinks towards: 0 its top edge, 0.5 its centre, 1 its bottom edge.
	 */
	public void setScaleDownGravity(float scaleDownGravity) {
		this.scaleDownGravity = scaleDownGravity;
	}

	/**
	 * Distance in pixels from the centre at which an item gets the whole effect, or
	 * ACTION_DISTANCE_AUTO.
	 */
	public void setActionDistance(int actionDistance) {
		this.actionDistance = actionDistance;
	}

	@Override
	public void setSpacing(int spacing) {
		super.setSpacing(spacing);
		this.spacing = spacing;
	}

	@Override
	protected boolean getChildStaticTransformation(View child, Transformation t) {
		int width = child.getWidth();
		int height = child.getHeight();
		int center = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2;
		int offset = child.getLeft() + width / 2 - center;
		int distance = actionDistance == ACTION_DISTANCE_AUTO ? width + spacing : actionDistance;
		// -1 for an item wholly to the left, 1 wholly to the right, 0 at the centre.
		float effect = distance <= 0 ? 0 : Math.max(-1f, Math.min(1f, offset / (float) distance));
		float amount = Math.abs(effect);

		t.clear();
		t.setTransformationType(Transformation.TYPE_BOTH);
		t.setAlpha(1 - (1 - unselectedAlpha) * amount);
		if (child instanceof FancyCoverFlowItemWrapper) {
			((FancyCoverFlowItemWrapper) child).setSaturation(1 - (1 - unselectedSaturation) * amount);
		}
		Matrix matrix = t.getMatrix();
		if (maxRotation != 0) {
			camera.save();
			camera.rotateY(-maxRotation * effect);
			camera.getMatrix(matrix);
			camera.restore();
			matrix.preTranslate(-width / 2f, -height / 2f);
			matrix.postTranslate(width / 2f, height / 2f);
		}
		float scale = 1 - (1 - unselectedScale) * amount;
		matrix.postScale(scale, scale, width / 2f, height * scaleDownGravity);
		return true;
	}

	/**
	 * Size of an item view; the cover flow measures its items with these.
	 */
	public static class LayoutParams extends Gallery.LayoutParams {

		public LayoutParams(int width, int height) {
			super(width, height);
		}
	}
}
