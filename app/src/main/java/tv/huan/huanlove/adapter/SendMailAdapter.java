/*
 * Binds mail entries into rows built from item_receive_mail, showing each sender's photo, a member
 * label and a preview of the latest mail content, with see-details and delete buttons. Rows are
 * reused through a ViewHolder kept as the view tag, and its mail field lets the async photo and
 * mail callbacks ignore replies for a row that was rebound meanwhile. Focus on the last row's
 * buttons is reported through static fields of UserCenterDetailFragment. A successful delete
 * removes the mail from the shared list and gives focus back to that fragment's static
 * mailListView.
 */
package tv.huan.huanlove.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response;

import huan.mianyang.hongniang.data.DeleteMailBean;
import huan.mianyang.hongniang.data.MailListBean;
import huan.mianyang.hongniang.data.ReadMailBean;
import huan.mianyang.hongniang.manager.TrueLovePlatform;

import java.util.List;

import tv.huan.huanlove.fragment.UserCenterDetailFragment;
import tv.huan.huanlove.handler.UsercenterUIInterface;
import tv.huan.huanlove.utils.ImageLoaderHelper;
import tv.huan.huanlove.view.CustomToast;
import tv.huan.huanlove2ndPhase.R;

public class SendMailAdapter extends BaseAdapter {
	private Context context = null;
	private List<MailListBean.MailData.Mail> list = null;
	private UsercenterUIInterface mHandler = null;

	/**
	 * The list is held by reference, so the removal done after a delete also changes the caller's
	 * list.
	 */
	public SendMailAdapter(Context context, List<MailListBean.MailData.Mail> mailList) {
		this.context = context;
		this.list = mailList;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Positions past the end return null instead of throwing: with 3 mails, position 3 gives 3
		// < 4, so null.
		if (list.size() < position + 1) {
			return null;
		}

		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_receive_mail, null);
			// The constructor stores itself as the view's tag, so the instance need not be kept
			// here; the next line reads it back.
			new ViewHolder(convertView);
		}

		final ViewHolder holder = (ViewHolder) convertView.getTag();
		final MailListBean.MailData.Mail mail = list.get(position);
		// Must be set before the async requests below start, since their callbacks compare against
		// it.
		holder.mail = mail;

		// 赋值
		if (list.get(position).getPhoto() != null && list.get(position).getPhoto().length() != 0) {
			// The photo loads asynchronously; a null or empty photo URL shows the default head
			// image instead.
			ImageLoaderHelper.getInstance().load(list.get(position).getPhoto(),
					new ImageLoaderHelper.ImageLoaderHelperListener() {
						@Override
						public void ImageLoaderComplete(Bitmap bitmap) {
							// A row reused for another mail meanwhile keeps that mail's picture.
							if (holder.mail == mail)
								holder.iv_icon.setBackground(new BitmapDrawable(bitmap));
						}
					});
		} else {
			holder.iv_icon.setBackgroundResource(R.drawable.userhead_def);
		}

		// The label is built from the member id alone, with no name lookup.
		holder.name.setText("会员" + list.get(position).getMemberId());

		// A mail request is issued on every bind. When it succeeds, the last entry of the returned
		// list is shown as the preview, prefixed with "我：". A failed status, null data or an empty
		// list leaves the preview empty, and a reply for a mail the row no longer shows is dropped.
		holder.description.setText("");
		TrueLovePlatform.getInstance(context).readMailContext(list.get(position).getMemberId(), 1, 1,
				new Response.Listener<ReadMailBean>() {
					@Override
					public void onResponse(ReadMailBean response) {
						if (response != null && response.getStatus() == 1 && response.getData() != null && holder.mail == mail) {
							if (response.getData().getList() != null && response.getData().getList().size() != 0)
								holder.description.setText(
										"我：" + response.getData().getList().get(response.getData().getList().size() - 1).getMailContent());
						}
					}
				});

		holder.seeDetails.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// position is fixed at bind time but list.size() is read when focus changes, so
				// after a delete the check uses the current size. With 4 mails, only row 3 sets
				// lastBtnFocus true and currentSelectMail to 3; rows 0 to 2 leave both fields
				// untouched.
				if (position == list.size() - 1) {
					if (hasFocus) {// 最后一个获得焦点
						UserCenterDetailFragment.lastBtnFocus = true;
						UserCenterDetailFragment.currentSelectMail = position;// 记录当前选中
					} else {// 最后一个失去焦点
						UserCenterDetailFragment.lastBtnFocus = false;
					}
				}
			}
		});

		// Same rule as the see-details button, so either button on the last row counts.
		holder.delete.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (position == list.size() - 1) {
					if (hasFocus) {// 最后一个获得焦点
						UserCenterDetailFragment.lastBtnFocus = true;
						UserCenterDetailFragment.currentSelectMail = position;// 记录当前选中
					} else {// 最后一个失去焦点
						UserCenterDetailFragment.lastBtnFocus = false;
					}
				}
			}
		});

		holder.seeDetails.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Mail that cannot be read shows a toast; readable mail passes a null item, the
				// details layout id and the position to the handler.
				if (list.get(position).isCanRead()) {
					// 防止闪退
					if (mHandler != null)
						mHandler.showMessage(null, R.layout.user_private_mail_details, position);
				} else {
					new CustomToast(context, "该条邮件需要开通会员才能查看哦！").show();
				}
			}
		});

		holder.delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Uses the captured mail rather than list.get(position), so the request targets
				// the mail bound when the listener was set.
				TrueLovePlatform.getInstance(context).deleteMail(mail.getMemberId(),
						new Response.Listener<DeleteMailBean>() {
							@Override
							public void onResponse(DeleteMailBean response) {
								// Any status other than 1 counts as failure, and the list is left
								// unchanged. On success the deleted mail leaves the list, if the
								// list still holds it.
								if (response.getStatus() != 1) {
									new CustomToast(context, "删除失败！").show();
								} else {
									new CustomToast(context, "删除成功！").show();
									list.remove(mail);
									notifyDataSetChanged();
									// After the row disappears, the list view is allowed to take
									// focus before its children and then requests it.
									UserCenterDetailFragment.mailListView
											.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
									UserCenterDetailFragment.mailListView.setFocusable(true);
									UserCenterDetailFragment.mailListView.requestFocus();
								}
							}
						});
			}
		});
		return convertView;
	}

	/**
	 * Until this is called, see-details clicks on readable mail do nothing.
	 */
	public void setmHandler(UsercenterUIInterface mHandler) {
		this.mHandler = mHandler;
	}

	class ViewHolder {
		ImageView iv_icon;
		TextView name;
		TextView description;
		Button seeDetails;
		Button delete;
		TextView tag;
		MailListBean.MailData.Mail mail; // the mail the row shows now

		public ViewHolder(View view) {
			iv_icon = (ImageView) view.findViewById(R.id.header_mail);
			name = (TextView) view.findViewById(R.id.text_id);
			description = (TextView) view.findViewById(R.id.text_about);

			seeDetails = (Button) view.findViewById(R.id.see_mail_details);
			delete = (Button) view.findViewById(R.id.delete_mail);

			tag = (TextView) view.findViewById(R.id.mail_tag);

			// getView depends on this tag to find the holder of a reused row.
			view.setTag(this);
		}

	}
}
