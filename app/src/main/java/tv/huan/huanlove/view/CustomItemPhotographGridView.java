/*
 * Grid cell that inflates a photograph item layout into itself and enlarges an inner layout while
 * the cell is selected. Both constructors go through initView, so the inner view reference exists
 * before any selection event arrives. dispatchSetSelected copies the selected flag onto that inner
 * view and starts the grow or shrink animation, then passes the flag on to the children.
 */
package tv.huan.huanlove.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import tv.huan.huanlove.utils.AppUtil;
import tv.huan.huanlove2ndPhase.R;

public class CustomItemPhotographGridView extends RelativeLayout
{
    private View mView;
    private View mView_ll;

    public CustomItemPhotographGridView(Context context)
    {
        super(context);

        initView();
    }

    public CustomItemPhotographGridView(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        initView();
    }

    private void initView()
    {
        // Because attachToRoot is true, inflate returns this layout itself, and the lookup below
        // searches the children it now holds.
        mView = LayoutInflater.from(getContext()).inflate(
                R.layout.layout_item_gridview_photograph, this, true);
        mView_ll = mView.findViewById(R.id.layout_id_item_photograph_ll);
    }

    /*
     * (non Javadoc)
     * 
     * @see
     * android.view.ViewGroup#dispatchSetSelected(boolean)
     */
    @Override
    public void dispatchSetSelected(boolean selected)
    {
        setSelected(selected);

        if (selected)
        {
            mView_ll.setSelected(true);
            // The shrink call below passes the same four factors in reverse order, so deselecting
            // undoes what selecting did.
            AppUtil.FocusAnimBigGrid(mView_ll, 1.0f, 1.15f, 1.0f, 1.10f);
        }
        else
        {
            mView_ll.setSelected(false);
            AppUtil.FocusAnimSmallGrid(mView_ll, 1.15f, 1.0f, 1.10f, 1.0f);
        }

        // The super call runs after the inner view has been set explicitly, so children are
        // updated by the normal dispatch as well.
        super.dispatchSetSelected(selected);
    }

}
