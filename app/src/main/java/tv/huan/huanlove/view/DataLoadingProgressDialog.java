/*
 * Keeps one static progress dialog for the whole app. Each show call first dismisses any dialog
 * still showing, then creates, titles and shows a new one in the given context.
 */
package tv.huan.huanlove.view;

import android.app.ProgressDialog;
import android.content.Context;

public class DataLoadingProgressDialog
{
    private static ProgressDialog mProgressDialog = null;

    public DataLoadingProgressDialog()
    {

    }

    public static void showProgressDialog(String dialogTitle, Context context)
    {
        unShowProgressDialog();
        mProgressDialog = new ProgressDialog(context);
        mProgressDialog.setTitle(dialogTitle);
        mProgressDialog.show();
    }

    public static void showIsCancelProgressDialog(String dialogTitle,
            Context context, boolean isCancel)
    {
        showProgressDialog(dialogTitle, context);
        // Cancelability is applied after show, to the dialog that showProgressDialog has just
        // created.
        mProgressDialog.setCancelable(isCancel);
    }

    public static void unShowProgressDialog()
    {
        // A dialog that is no longer showing keeps its reference until the next show call replaces
        // it.
        if (mProgressDialog != null && mProgressDialog.isShowing())
        {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }
}
