/*
 * Toast that swaps the platform view for an inflated custom layout and writes its messages into
 * that layout's TextView. Every constructor stores the context and calls setToastView before
 * setting any text, because msgTextView is null until that inflation. show pins the toast to the
 * bottom edge with a vertical offset read from resources on each call.
 */
package tv.huan.huanlove.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import tv.huan.huanlove2ndPhase.R;

public class CustomToast extends Toast
{
    private TextView msgTextView;
    private Context mContext;
    private static final String TAG = "CustomToast";

    public CustomToast(Context context)
    {
        super(context);
        mContext = context;
        setToastView();
    }

    public CustomToast(Context context, String msg)
    {
        super(context);
        mContext = context;
        setToastView();
        msgTextView.setText(msg);
    }

    public CustomToast(Context context, int resId)
    {
        super(context);
        mContext = context;
        setToastView();
        msgTextView.setText(resId);
    }

    public void setText(String msg)
    {
        msgTextView.setText(msg);
    }

    @Override
    public void setText(int msgResId)
    {
        msgTextView.setText(msgResId);
    }

    /**
     * Each call inflates a fresh view and replaces the previous one, so any text set earlier is
     * lost.
     */
    public void setToastView()
    {
        View view = LayoutInflater.from(mContext).inflate(R.layout.toast, null);
        setView(view);
        msgTextView = (TextView) view.findViewById(R.id.toast_msg);
    }

    @Override
    public void show()
    {
        // Gravity is reapplied just before showing, so an earlier setGravity call by a caller is
        // overwritten.
        setGravity(Gravity.BOTTOM, 0, (int) mContext.getResources().getDimension(R.dimen.customToast_offsetY));
        super.show();
    }

    // The requested duration is ignored; the toast is always shown long.
    @Override
    public void setDuration(int duration)
    {
        super.setDuration(Toast.LENGTH_LONG);
    }
}
