/*
 * Feeds a ListView of user-center entries, each showing a title and a message count, and moves a
 * separate "shine" ImageView over whichever row has focus. The list, the shine view, the frame
 * layout and the UsercenterUIInterface callback are supplied through setters. They must be set
 * before rows are bound or focused, because getCount and the listeners use them without null
 * checks. oldClickPosition marks the clicked row, which is painted blue. remove clears that mark
 * and sets a flag so the next focused row places the shine at the list top. Clicks and left-key
 * presses are forwarded to msgUi together with the frame's id.
 */
package tv.huan.huanlove.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import tv.huan.huanlove.bean.UserCenterDetailItem;
import tv.huan.huanlove.handler.UsercenterUIInterface;
import tv.huan.huanlove2ndPhase.R;

public class UserInfoAdapter extends BaseAdapter {

    private Context context;
    private List<UserCenterDetailItem> list;

    private LinearLayout listFrame;
    private UsercenterUIInterface msgUi;

    private ImageView itemShineImageView;
    private int shineOffset = 0;

    private ListView parentListView;

    /**
     * -1 means no row is highlighted; any value not matching a bound position also highlights
     * nothing.
     */
    private int oldClickPosition = -1;

    /**
     * Set by remove and cleared by the next focus gain, which then treats the focused row as
     * sitting at the top.
     */
    private boolean removed = false;

    public UserInfoAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    public void setData(List<UserCenterDetailItem> list) {
        this.list = list;
    }

    public List<UserCenterDetailItem> getData() {
        return this.list;
    }

    @Override
    public UserCenterDetailItem getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids come from the item itself, so they stay with an entry when positions shift.
        return list.get(position).getUserInfoItemId();
    }

    public int getOldClickPosition() {
        return oldClickPosition;
    }

    public void setOldClickPosition(int oldClickPosition) {
        this.oldClickPosition = oldClickPosition;
        // Redraw so the old and new highlighted rows repaint.
        notifyDataSetChanged();
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewID id = null;
        // Refreshed on every bind; the cast requires the parent to be a ListView, and the focus
        // listener reads its height.
        parentListView = (ListView) parent;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.message_item, null);
            id = new ViewID();
            id.linearLayout = (LinearLayout) convertView.findViewById(R.id.msgLayout);
            id.title = (TextView) convertView.findViewById(R.id.msgTitle);
            id.date = (TextView) convertView.findViewById(R.id.msgDate);
            id.msgCount = (TextView) convertView.findViewById(R.id.msgCount);
            convertView.setTag(id);
        } else {
            id = (ViewID) convertView.getTag();
        }

        // The clicked row's title and count turn blue; every other row is reset to white, which
        // reused views need.
        if ((oldClickPosition >= 0) && (position == oldClickPosition)) {
            id.title.setTextColor(Color.parseColor("#72a5f7"));
            id.msgCount.setTextColor(Color.parseColor("#72a5f7"));
        } else {
            id.title.setTextColor(Color.parseColor("#ffffff"));
            id.msgCount.setTextColor(Color.parseColor("#ffffff"));
        }
        id.title.setText(getItem(position).getUserInfoItem());
        id.msgCount.setText("" + getItem(position).getUserMessageCount());

        // A count of zero or less is hidden with INVISIBLE, so the row keeps the space the count
        // takes.
        if (getItem(position).getUserMessageCount() > 0) {
            id.msgCount.setVisibility(View.VISIBLE);
        } else {
            id.msgCount.setVisibility(View.INVISIBLE);
        }

        // Updated on each bind so the click listener, which reads id1.pos, uses the row's current
        // position rather than the one it was first built for.
        id.pos = position;

        final int pos = position;

        convertView.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean ret = false;
                // Only a DPAD_LEFT press is consumed; other keys return false, so the ListView
                // still handles up and down.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                        msgUi.keyLeft(listFrame.getId());
                        ret = true;
                    }
                }

                return ret;
            }

        });

        final ViewID id1 = id;

        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Highlight first, then redraw, then tell msgUi which item, frame and position
                // were chosen.
                oldClickPosition = id1.pos;
                notifyDataSetChanged();
                msgUi.showMessage(getItem(id1.pos), listFrame.getId(), id1.pos);
            }

        });

        convertView.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // The shine view's layout params are cast, so it must sit inside a
                    // RelativeLayout.
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) itemShineImageView
                            .getLayoutParams();

                    int offset = 27;
                    // space starts as the row's top inside the list and is clamped so the shine
                    // stays in view. With list height 600, row height 80 and offset 27, a top of
                    // -20 gives 0 for position 0 and 27 otherwise. A top of 560 exceeds 520, so it
                    // gives 520 for the last row and 493 otherwise.
                    int space = v.getTop();

                    if (removed) {
                        space = 0;
                        removed = false;
                    }

                    if (space < 0) {
                        if (pos == 0) {
                            space = 0;
                        } else {
                            space = offset;
                        }
                    } else if (space > (parentListView.getHeight() - v.getHeight())) {
                        if (pos == (getCount() - 1)) {
                            space = parentListView.getHeight() - v.getHeight();
                        } else {
                            space = parentListView.getHeight() - v.getHeight() - offset;
                        }
                    }

                    // The top margin is space minus move_t plus the frame's top, placing the shine
                    // in the frame's coordinates; move_s sets the left and right margins.
                    lp.setMargins((int) UserInfoAdapter.this.context.getResources().getDimension(R.dimen.move_s),
                            space - (int) UserInfoAdapter.this.context.getResources().getDimension(R.dimen.move_t)
                                    + getListFrame().getTop(),
                            (int) UserInfoAdapter.this.context.getResources().getDimension(R.dimen.move_s), 0);

                    itemShineImageView.setLayoutParams(lp);
                    // Brought to front so the shine draws above the rows.
                    itemShineImageView.bringToFront();
                    itemShineImageView.setVisibility(View.VISIBLE);
                } else {
                    // Losing focus hides the shine and clears the row's background.
                    itemShineImageView.setVisibility(View.INVISIBLE);
                    id1.linearLayout.setBackgroundDrawable(null);
                }
            }

        });

        return convertView;
    }

    static class ViewID {
        LinearLayout linearLayout;
        TextView title;
        TextView date;
        TextView msgCount;
        Button btn;
        int pos;
    }

    public ImageView getItemShineImageView() {
        return itemShineImageView;
    }

    public void setItemShineImageView(ImageView itemShineImageView) {
        this.itemShineImageView = itemShineImageView;
    }

    public int getShineOffset() {
        return shineOffset;
    }

    public void setShineOffset(int shineOffset) {
        this.shineOffset = shineOffset;
    }

    public LinearLayout getListFrame() {
        return listFrame;
    }

    public void setListFrame(LinearLayout listFrame) {
        this.listFrame = listFrame;
    }

    public UsercenterUIInterface getMsgUi() {
        return msgUi;
    }

    public void setMsgUi(UsercenterUIInterface msgUi) {
        this.msgUi = msgUi;
    }

    public void remove(int position) {
        // Removes by index, so an index out of range throws. The highlight is cleared because
        // positions after the removed one shift down by one.
        list.remove(position);
        oldClickPosition = -1;
        removed = true;
        notifyDataSetChanged();
    }
}
