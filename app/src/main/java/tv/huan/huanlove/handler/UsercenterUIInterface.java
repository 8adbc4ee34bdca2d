package tv.huan.huanlove.handler;

import tv.huan.huanlove.bean.UserCenterDetailItem;

/**
 * Callbacks keyed by column and row; keyLeft and keyRight take the view id of a list frame.
 */
public interface UsercenterUIInterface {
    public void showMessage(UserCenterDetailItem item, int column, int row);

    public void keyUp(int column, int row);

    public void keyDown(int column, int row);

    public void keyRight(int listFrameId);

    public void keyLeft(int listFrameId);
}
