package tv.huan.huanlove.fragment;
import android.annotation.SuppressLint;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.androidtv.view.ReflectionRelativeLayout;
import com.de.aligame.core.api.Listeners;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.orhanobut.logger.Logger;
import huan.mianyang.hongniang.data.CancelFavoritesBean;
import huan.mianyang.hongniang.data.FavoritesBean;
import huan.mianyang.hongniang.data.LogoOutBean;
import huan.mianyang.hongniang.data.MailListBean;
import huan.mianyang.hongniang.data.MateConditionBean;
import huan.mianyang.hongniang.data.MemberPictureBean;
import huan.mianyang.hongniang.data.ReadMailBean;
import huan.mianyang.hongniang.data.UserVideoBean;
import huan.mianyang.hongniang.data.ViewThirdPartInfoBean;
import huan.mianyang.hongniang.manager.TrueLovePlatform;

import java.util.ArrayList;
import java.util.List;
import tv.huan.huanlove.adapter.ReceiveMailAdapter;
import tv.huan.huanlove.adapter.SendMailAdapter;
import tv.huan.huanlove.handler.UsercenterUIInterface;
import tv.huan.huanlove.utils.AppUtil;
import tv.huan.huanlove.view.CustomToast;
import tv.huan.huanlove2ndPhase.R;

/**
 * Fragment behind the user centre detail pages: private photos and videos in three slots with page
 * arrows, unfollowing favourites, logout, mail lists and one conversation's details. Every request
 * shows the progress dialog, and its Volley listener dismisses it when the reply arrives.
 */
@SuppressLint("NewApi")
public class UserCenterDetailFragment extends ParentFragment implements
        View.OnFocusChangeListener, View.OnClickListener, UsercenterUIInterface,
        AdapterView.OnItemSelectedListener, Listeners.IPayListener {

    @ViewInject(R.id.cancel_guanzhu)
    private Button cancel_guanzhu;

    @ViewInject(R.id.left_in_user_private_photolist)
    private RelativeLayout left_point_photo;

    @ViewInject(R.id.right_in_user_private_photolist)
    private RelativeLayout right_point_photo;

    @ViewInject(R.id.pic1_layout)
    private ReflectionRelativeLayout pic1Layout;

    @ViewInject(R.id.pic2_layout)
    private ReflectionRelativeLayout pic2Layout;

    @ViewInject(R.id.pic3_layout)
    private ReflectionRelativeLayout pic3Layout;

    @ViewInject(R.id.text_no_data)
    private TextView text_no_data;

    @ViewInject(R.id.from_header_in_mail_details)
    private SimpleDraweeView from_header_in_mail_details;

    @ViewInject(R.id.img_listview_point_mail_list)
    private ImageView img_listview_point_mail_list;

    @ViewInject(R.id.mail_list)
    public static ListView mailListView;

    @ViewInject(R.id.text_from_user_de)
    private TextView text_from_user_de;

    @ViewInject(R.id.text_from_user_id)
    private TextView text_from_user_id;

    @ViewInject(R.id.text_no_recevie_mails)
    private TextView text_no_recevie_mails;

    /**
     * Index into receiveMailList of the mail whose conversation requestMailsDetails opens; it must
     * be below receiveMailList.size().
     */
    private int mailSelected;

    /**
     * Messages of the open conversation; this code only appends to it.
     */
    private List<ReadMailBean.MailData.Mail> mailDetailsList = new ArrayList<>();

    /**
     * Both mail loaders append to this list and never replace it, so a caller must empty it before
     * a fresh load or mails repeat.
     */
    private List<MailListBean.MailData.Mail> receiveMailList = new ArrayList<>();

    /**
     * The photo and video loaders use indexes 0 to 2 of this list and photoLayout, so both must
     * hold at least three entries before a load or get(i) throws.
     */
    private List<SimpleDraweeView> photoImgViewList = new ArrayList<>();

    private List<ReflectionRelativeLayout> photoLayout = new ArrayList<>();

    /**
     * Null until the favourites list is loaded; requestCancelGuanZhu removes from it by position.
     */
    private List<FavoritesBean.FavoritesData.Favorites> faList = null;

    private List<UserVideoBean.VideoListData.Video> videoList = null;

    private ReceiveMailAdapter mMailAdapter = null;

    private SendMailAdapter mSendMailAdapter = null;

    /**
     * One-based page counter shared by photos, videos, favourites and mails; the arrow logic
     * compares it with totalMailsPageNum.
     */
    private int currentMailsPageNum = 1;

    /**
     * Overwritten by whichever list answered last, so it only matches the page count of the list
     * currently on screen.
     */
    private int totalMailsPageNum;

    private int totalMailDetailsPageNum;

    /**
     * Static, so the selected mail position is shared by every instance and outlives a re-created
     * fragment; requestMailsInListView restores it.
     */
    public static int currentSelectMail = 0;

    /**
     * Asks for page pageNum of the member's photos, three per page to match the three slots. The
     * "no data" text is cleared first so an earlier empty message doesn't linger over new results.
     */
    private void requestUserPrivatePhotoList(int pageNum) {
        AppUtil.clearMainBtnsFocus();
        mCustomProgressDialog.show();
        text_no_data.setText("");
        TrueLovePlatform.getInstance(getActivity()).getMemberPhotoList(
                TrueLovePlatform.getMemberId(), pageNum, 3, 1,
                new Response.Listener<MemberPictureBean>() {
                    @Override
                    public void onResponse(MemberPictureBean memberPictureBean) {
                        mCustomProgressDialog.dismiss();
                        // A missing reply, a status other than 1 and an empty list are all handled
                        // alike: the prompt shows and every slot and arrow is hidden.
                        if (memberPictureBean == null
                                || memberPictureBean.getStatus() != 1
                                || memberPictureBean.getData().getList() == null
                                || memberPictureBean.getData().getList().size() == 0) {
                            // 用户中心私人照片请求失败或没有照片
                            text_no_data.setText("您还没上传照片哦，赶快去上传吧！");
                            pic1Layout.setVisibility(View.INVISIBLE);
                            pic2Layout.setVisibility(View.INVISIBLE);
                            pic3Layout.setVisibility(View.INVISIBLE);

                            left_point_photo.setVisibility(View.INVISIBLE);
                            right_point_photo.setVisibility(View.INVISIBLE);

                        } else {
                            Logger.json(memberPictureBean.toString());
                            totalMailsPageNum = memberPictureBean.getData()
                                    .getTotalPage();
                            // Arrow rules: one page shows none, the first page only the right
                            // arrow, the last page only the left, pages between show both. With 4
                            // pages, page 1 shows right, pages 2 and 3 show both, page 4 shows
                            // left.
                            if (totalMailsPageNum <= 1) {
                                left_point_photo.setVisibility(View.INVISIBLE);
                                right_point_photo.setVisibility(View.INVISIBLE);
                            }
                            if (totalMailsPageNum > 1) {
                                if (currentMailsPageNum == totalMailsPageNum) {

                                    left_point_photo
                                            .setVisibility(View.VISIBLE);
                                    right_point_photo
                                            .setVisibility(View.INVISIBLE);
                                }
                                if (currentMailsPageNum > 1
                                        && currentMailsPageNum < totalMailsPageNum) {
                                    left_point_photo
                                            .setVisibility(View.VISIBLE);
                                    right_point_photo
                                            .setVisibility(View.VISIBLE);
                                }
                                if (currentMailsPageNum == 1) {
                                    left_point_photo
                                            .setVisibility(View.INVISIBLE);
                                    right_point_photo
                                            .setVisibility(View.VISIBLE);
                                }
                            }
                            // At most three entries are shown even if the server returns more; the
                            // loop stops at index 3.
                            for (int i = 0; i < memberPictureBean.getData()
                                    .getList().size(); i++) {
                                if (i == 3) {
                                    break;
                                }
                                photoLayout.get(i).setVisibility(View.VISIBLE);
                                // Photo paths go through getOtherSizePhoto before loading, while
                                // the video loader uses its path as it comes.
                                photoImgViewList
                                        .get(i)
                                        .setImageURI(
                                                Uri.parse(TrueLovePlatform
                                                        .getOtherSizePhoto(
                                                                6,
                                                                memberPictureBean
                                                                        .getData()
                                                                        .getList()
                                                                        .get(i)
                                                                        .getPhotopath())));
                            }
                            // Slots past the returned count are hidden so images from an earlier
                            // page don't stay visible; with 2 photos only slot index 2 is hidden.
                            if (memberPictureBean.getData().getList().size() <= 3) {
                                for (int j = memberPictureBean.getData()
                                        .getList().size(); j < 3; j++) {
                                    photoLayout.get(j).setVisibility(
                                            View.INVISIBLE);
                                }
                            }
                            // Posted only after a successful load, never on the empty path.
                            mHandler.sendEmptyMessage(2);
                        }
                    }
                });
    }


    /**
     * con is the position in faList of the favourite being removed and memberId the member
     * unfollowed. The local list changes only on status 1, so it keeps matching the server.
     */
    private void requestCancelGuanZhu(final int con, int memberId) {

        mCustomProgressDialog.show();
        TrueLovePlatform.getInstance(getActivity()).cancelFavorites(memberId, 1,
                new Response.Listener<CancelFavoritesBean>() {
                    @Override
                    public void onResponse(CancelFavoritesBean arg0) {
                        mCustomProgressDialog.dismiss();
                        // A null reply only closes the dialog, with no message.
                        if (arg0 != null ) {
                            if(arg0.getStatus() != 1) {
                                new CustomToast(
                                        jyapplication
                                                .getApplicationContext(),
                                        "取消关注失败！").show();
                            }else {
                                new CustomToast(
                                        jyapplication
                                                .getApplicationContext(),
                                        "取消关注成功！").show();
                                faList.remove(con);
                                // If the removal empties the current page, step back one page so
                                // the reload doesn't land on an empty page; on page 1 focus goes
                                // to the cancel button instead, since no list item is left to hold
                                // it.
                                if (faList.size() == 0) {
                                    if (currentMailsPageNum > 1) {
                                        currentMailsPageNum--;
                                    }else {
                                        cancel_guanzhu.requestFocus();
                                    }
                                }
                                jyapplication.setFaOrBrSelect(0);
                                // Reload from the server so the page reflects the removal.
                                requestFavoritesList(0, currentMailsPageNum);
                            }
                        }

                    }
                });
    }

    /**
     * Loads the member's videos into the same three slots as the photos and applies the same arrow
     * rules.
     */
    private void requestUserPrivateVideoList(int pageNum) {

        mCustomProgressDialog.show();
        text_no_data.setText("");
        TrueLovePlatform.getInstance(getActivity()).getMemberVideoList(TrueLovePlatform.getMemberId(),
                new Response.Listener<UserVideoBean>() {
                    @Override
                    public void onResponse(UserVideoBean userVideoBean) {
                        mCustomProgressDialog.dismiss();
                        if (userVideoBean == null
                                || userVideoBean.getStatus() != 1
                                || userVideoBean.getData().getList() == null
                                || userVideoBean.getData().getList().size() == 0) {
                            text_no_data.setText("您还没上传视频哦，赶快去上传吧！");
                            pic1Layout.setVisibility(View.INVISIBLE);
                            pic2Layout.setVisibility(View.INVISIBLE);
                            pic3Layout.setVisibility(View.INVISIBLE);

                            left_point_photo.setVisibility(View.INVISIBLE);
                            right_point_photo.setVisibility(View.INVISIBLE);

                        } else {
                            Logger.json(userVideoBean.toString());
                            // Kept only on success; after a failed load videoList still holds the
                            // previous list, or null.
                            videoList = userVideoBean.getData().getList();
                            totalMailsPageNum = userVideoBean.getData()
                                    .getTotalPage();
                            if (totalMailsPageNum <= 1) {
                                left_point_photo.setVisibility(View.INVISIBLE);
                                right_point_photo.setVisibility(View.INVISIBLE);
                            }
                            if (totalMailsPageNum > 1) {
                                if (currentMailsPageNum == totalMailsPageNum) {

                                    left_point_photo
                                            .setVisibility(View.VISIBLE);
                                    right_point_photo
                                            .setVisibility(View.INVISIBLE);
                                }
                                if (currentMailsPageNum > 1
                                        && currentMailsPageNum < totalMailsPageNum) {
                                    left_point_photo
                                            .setVisibility(View.VISIBLE);
                                    right_point_photo
                                            .setVisibility(View.VISIBLE);
                                }
                                if (currentMailsPageNum == 1) {
                                    left_point_photo
                                            .setVisibility(View.INVISIBLE);
                                    right_point_photo
                                            .setVisibility(View.VISIBLE);
                                }
                            }
                            for (int i = 0; i < userVideoBean.getData()
                                    .getList().size(); i++) {
                                if (i == 3) {
                                    break;
                                }
                                photoLayout.get(i).setVisibility(View.VISIBLE);
                                photoImgViewList
                                        .get(i)
                                        .setImageURI(
                                                Uri.parse(userVideoBean
                                                        .getData()
                                                        .getList()
                                                        .get(i)
                                                        .getPhotoPath()));
                            }
                            if (userVideoBean.getData().getList().size() <= 3) {
                                for (int j = userVideoBean.getData()
                                        .getList().size(); j < 3; j++) {
                                    photoLayout.get(j).setVisibility(
                                            View.INVISIBLE);
                                }
                            }
                            mHandler.sendEmptyMessage(2);
                        }
                    }
                });
    }

    /**
     * Mate conditions are fetched once and cached on the application object; while a value is
     * cached this method does nothing.
     */
    private void requestUserPrivateReq() {

        if (jyapplication.getPriUserReq() == null) {// 获取用户征婚条件并保存起来

            TrueLovePlatform.getInstance(getActivity())
                    .getMateConditionInfomation(

                            new Response.Listener<MateConditionBean>() {
                                @Override
                                public void onResponse(
                                        MateConditionBean arg0) {
                                    // A null reply caches nothing, so the next call asks again.
                                    if (arg0 != null) {
                                        if (arg0.getStatus() != 1) {
                                            new CustomToast(
                                                    jyapplication
                                                            .getApplicationContext(),
                                                    "未获取到用户信息")
                                                    .show();
                                        } else {
                                            jyapplication.setPriUserReq(arg0
                                                    .getData());
                                        }
                                    }
                                }
                            });
        }
    }

    private void requestUserPrivateLoginOut() {

        mCustomProgressDialog.show();
        TrueLovePlatform.getInstance(getActivity()).LogoutLovePlatform(
                new Response.Listener<LogoOutBean>() {
                    @Override
                    public void onResponse(LogoOutBean arg0) {
                        mCustomProgressDialog.dismiss();
                        if (arg0 != null ) {
                            if(arg0.getStatus() != 1) {
                                new CustomToast(
                                        jyapplication
                                                .getApplicationContext(),
                                        "退出失败！").show();
                            }else {
                                // On a successful logout every saved mate condition field is
                                // overwritten with -1, the first as the string "-1", before the
                                // toast.
                                setMateConditionInfomation("-1", -1, -1, -1, -1,
                                        -1, -1, -1);
                                new CustomToast(
                                        jyapplication
                                                .getApplicationContext(),
                                        "退出成功！").show();

                            }
                        }

                    }
                });
    }

    /**
     * Appends one page of up to 100 mails. sort 1 means received and 2 sent; any other value fills
     * the list without setting an adapter.
     */
    private void requestMails(int sort, int page) {
        mCustomProgressDialog.show();
        TrueLovePlatform.getInstance(getActivity()).getMailList(sort, page, 100,
                new Response.Listener<MailListBean>() {
                    @Override
                    public void onResponse(MailListBean mailListBean) {
                        mCustomProgressDialog.dismiss();

                        if (mailListBean != null) {
                            Logger.json(mailListBean.toString());
                            if (mailListBean.getData().getList() != null) {


                                // An empty page shows the "no mails" text and fewer than 3 mails
                                // hide the list hint image; nothing in this method makes either
                                // visible again.
                                if (mailListBean.getData().getList().size() == 0) {
                                    text_no_recevie_mails.setVisibility(View.VISIBLE);
                                }

                                if (mailListBean.getData().getList().size() < 3) {
                                    img_listview_point_mail_list.setVisibility(View.GONE);
                                }



                                totalMailsPageNum = mailListBean.getData().getTotalPage();

                                receiveMailList.addAll(mailListBean.getData()
                                        .getList());

                                if (sort == 1) {
                                    mailListView.setAdapter(mMailAdapter);
                                    mMailAdapter.notifyDataSetChanged();// 先新增数据再列表刷新，数据的处理一定要放在前面，否则界面刷新就会丢失更新结果
                                }

                                if (sort == 2) {
                                    mailListView.setAdapter(mSendMailAdapter);
                                    mSendMailAdapter.notifyDataSetChanged();// 先新增数据再列表刷新，数据的处理一定要放在前面，否则界面刷新就会丢失更新结果
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 请求邮件列表并选中当前邮件
     *
     * @param sort 1=收到的，2=发送的
     */

    private void requestMailsInListView(int sort, int page) {
        mCustomProgressDialog.show();
        TrueLovePlatform.getInstance(getActivity()).getMailList(sort, page, 100,
                new Response.Listener<MailListBean>() {
                    @Override
                    public void onResponse(MailListBean mailListBean) {
                        mCustomProgressDialog.dismiss();

                        if (mailListBean != null) {
                            Logger.json(mailListBean.toString());
                            // Unlike requestMails, an empty page changes nothing here: no hint
                            // views are touched and focus stays where it was.
                            if (mailListBean.getData().getList() != null
                                    && mailListBean.getData().getList().size() != 0) {

                                receiveMailList.addAll(mailListBean.getData()
                                        .getList());

                                if (sort == 1) {
                                    mailListView.setAdapter(mMailAdapter);
                                    mMailAdapter.notifyDataSetChanged();
                                    mailListView.setFocusable(true);
                                    mailListView.requestFocus();
                                    // The list takes focus before setSelection so the restored
                                    // mail at currentSelectMail is the highlighted one for remote
                                    // navigation.
                                    mailListView.setSelection(currentSelectMail);
                                }

                                if (sort == 2) {
                                    mailListView.setAdapter(mSendMailAdapter);

                                    mSendMailAdapter.notifyDataSetChanged();
                                    mailListView.setFocusable(true);
                                    mailListView.requestFocus();
                                    mailListView.setSelection(currentSelectMail);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Opens the conversation with the sender of the mail at mailSelected, up to 100 messages of
     * the given page. Details are cleared before the request so the previous conversation isn't
     * shown while waiting.
     */
    private void requestMailsDetails(int page) {
        mCustomProgressDialog.show();
        clearMailDetailsInfo();
        // With no mails there is no sender to read from, so no request is made.
        if (receiveMailList.size() != 0) {
            TrueLovePlatform.getInstance(getActivity()).readMailContext(
                    receiveMailList.get(mailSelected).getMemberId(), page, 100,
                    new Response.Listener<ReadMailBean>() {
                        @Override
                        public void onResponse(ReadMailBean readMailBean) {
                            mCustomProgressDialog.dismiss();
                            // A status other than 1, a null list and an empty list all end in the
                            // same toast.
                            if (readMailBean.getStatus() != 1) {
                                new CustomToast(
                                        jyapplication
                                                .getApplicationContext(),
                                        "未获取到邮件详情").show();
                            } else {
                                Logger.json(readMailBean.toString());
                                if (readMailBean.getData().getList() == null) {
                                    new CustomToast(
                                            jyapplication
                                                    .getApplicationContext(),
                                            "未获取到邮件详情").show();
                                } else {
                                    if (readMailBean.getData().getList()
                                            .size() == 0) {
                                        new CustomToast(
                                                jyapplication
                                                        .getApplicationContext(),
                                                "未获取到邮件详情").show();
                                    } else {
                                        totalMailDetailsPageNum = readMailBean.getData().getTotalPage();

                                        mailDetailsList.addAll(readMailBean
                                                .getData().getList());

                                        text_from_user_id.setText("会员"
                                                + receiveMailList.get(
                                                mailSelected).getMemberId());

                                        // City, age, height and salary come from a second request;
                                        // the line is set only when it returns status 1, otherwise
                                        // it stays unchanged.
                                        TrueLovePlatform.getInstance(getActivity()).getTheThirdMemberInfo(
                                                receiveMailList.get(
                                                        mailSelected).getMemberId(), new Response.Listener<ViewThirdPartInfoBean>() {
                                                    @Override
                                                    public void onResponse(ViewThirdPartInfoBean viewThirdPartInfoBean) {
                                                        if (viewThirdPartInfoBean != null && viewThirdPartInfoBean.getStatus() == 1) {
                                                            // Shown as city，age岁，height，salary, for example a
                                                            // 28-year-old reads "...，28岁，...".
                                                            text_from_user_de.setText(viewThirdPartInfoBean.getData().getMain().getWorkCity()
                                                                    + "，" + viewThirdPartInfoBean.getData().getMain().getAge() + "岁" + "，" + viewThirdPartInfoBean.getData().getAbout().getHeight() + "，" + viewThirdPartInfoBean.getData().getAbout().getSalary());
                                                        }
                                                    }
                                                });
                                        // The avatar comes from the mail list entry, not from the
                                        // detail reply.
                                        from_header_in_mail_details
                                                .setImageURI(Uri
                                                        .parse(receiveMailList
                                                                .get(mailSelected)
                                                                .getPhoto()));
                                        // Only the first message fills the detail views; the rest
                                        // stay in mailDetailsList.
                                        initMailDetailsInfo(readMailBean
                                                .getData().getList().get(0));

                                    }
                                }
                            }
                        }
                    });
        }
    }
}
