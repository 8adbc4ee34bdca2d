/*
 * Binds received-mail rows: an unread tag, an avatar and a description loaded asynchronously, a
 * member label, and buttons to open or delete the mail. Each ViewHolder remembers the mail it
 * shows, and the asynchronous callbacks compare against it so that late replies do not land on a
 * recycled row. Opening a mail goes through the handler set by setmHandler. Focus on the last
 * row's buttons and a successful delete both write to static fields of UserCenterDetailFragment; a
 * delete also needs its mailListView to be set when the reply arrives.
 */
package tv.huan.huanlove.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response;

import huan.mianyang.hongniang.data.DeleteMailBean;
import huan.mianyang.hongniang.data.MailListBean;
import huan.mianyang.hongniang.data.ViewThirdPartInfoBean;
import huan.mianyang.hongniang.manager.TrueLovePlatform;

import java.util.List;

import tv.huan.huanlove.application.JYApplication;
import tv.huan.huanlove.fragment.UserCenterDetailFragment;
import tv.huan.huanlove.handler.UsercenterUIInterface;
import tv.huan.huanlove.utils.ImageLoaderHelper;
import tv.huan.huanlove.view.CustomToast;
import tv.huan.huanlove2ndPhase.R;

public class ReceiveMailAdapter  extends BaseAdapter{
	
	/**
	 * Held by reference, so a successful delete also removes the mail from the caller's list.
	 */
	private List<MailListBean.MailData.Mail> list = null;
	private Context context ;
	/**
	 * Null until setmHandler is called, and clicks on the details button do nothing until then.
	 */
	private UsercenterUIInterface mHandler = null ;
	
	class ViewHolder{
		ImageView iv_icon ;  // 头像
		TextView name ;  //  姓名
		TextView description ;  // 描述
		TextView tag ; //tag
		
		Button  seeDetails;// 看详细
		Button  delete;// 删除
		MailListBean.MailData.Mail mail ; // the mail the row shows now
		
		public ViewHolder(View view){
			this.iv_icon = (ImageView) view.findViewById(R.id.header_mail);
			this.name = (TextView) view.findViewById(R.id.text_id);
			this.description = (TextView) view.findViewById(R.id.text_about);
			this.seeDetails = (Button) view.findViewById(R.id.see_mail_details);
			this.delete = (Button) view.findViewById(R.id.delete_mail);
			this.tag = (TextView) view.findViewById(R.id.mail_tag);
			view.setTag(this);
		}
	}
	
	
	
	public ReceiveMailAdapter( Context context ,  List<MailListBean.MailData.Mail> list) {
		this.context = context ;
		this.list = list ;
	}
	
	
	
	@Override
	public int getCount() {
		// Requires a non-null list.
		return list.size();
	}

	@Override
	public Object getItem(int i) {
		// An out-of-range index gives null: with 3 mails, i = 3 gives 3 < 4, so the result is
		// null.
		return list.size() < (i + 1) ? null : list.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(final int position, final View convertView, ViewGroup parent) {
		 final ViewHolder holder ;
		 View view = null ;
		 if(convertView == null){
			 view = View.inflate(context, R.layout.item_receive_mail, null);  // convertview 的布局文件
			 // The ViewHolder constructor sets itself as the tag, so the result needs no variable;
			 // it is read back below for new and reused rows alike.
			 new ViewHolder(view);
		 }else{
			 view = convertView ;
		 }
		  holder = (ViewHolder) view.getTag();
		  final MailListBean.MailData.Mail mail = list.get(position);
		  // Set before any request starts, so the callbacks below can tell whether the row still
		  // shows this mail.
		  holder.mail = mail ;
		  // set tag  ;
		  if(list.get(position).getUnReadCount() == 0 ){
			  holder.tag.setBackgroundResource(R.drawable.mail_tag_blue);
			  holder.tag.setText("已读");
			  holder.tag.setTextColor(0xFF90C3FF);
		  }else{
			  holder.tag.setBackgroundResource(R.drawable.mail_tag_red);
			  holder.tag.setText(list.get(position).getUnReadCount() + "封未读");
			  holder.tag.setTextColor(0xFFFFFFFF);
		  }  
		  
		  //  写入头像 ； 写入name  ； 写入 about 
		  ImageLoaderHelper.getInstance().load(list.get(position).getPhoto(), new ImageLoaderHelper.ImageLoaderHelperListener() {
			  @SuppressLint("NewApi")
			@Override
			public void ImageLoaderComplete(Bitmap bm) {
				  // A row reused for another mail meanwhile keeps that mail's picture.
				  if(holder.mail != mail){
					  return;
				  }
				  // View.setBackground exists from API 16; older systems use
				  // setBackgroundDrawable.
				  if(Build.VERSION.SDK_INT  >= 16 ){
						holder.iv_icon.setBackground(new BitmapDrawable(bm));
					}else{
						holder.iv_icon.setBackgroundDrawable(new BitmapDrawable(bm));
					}
			}
		  });
		  
		  holder.name.setText("会员" + list.get(position).getMemberId());
		  
		  // The description is filled asynchronously. On a null reply or a status other than 1 it
		  // stays empty, and a reply for a mail the row no longer shows is dropped.
		  holder.description.setText("");
		  TrueLovePlatform.getInstance(context).getTheThirdMemberInfo(list.get(position).getMemberId(), new Response.Listener<ViewThirdPartInfoBean>(){

				@Override
				public void onResponse(ViewThirdPartInfoBean response) {
					if (response == null || response.getStatus() != 1 || holder.mail != mail) {
						return;
					}
					// Joins the work city, age, height, salary and car fields in that order, with
					// separators between them.
					StringBuilder builder = new StringBuilder();
					builder.append(response.getData().getMain().getWorkCity())
					.append("，").append(response.getData().getMain().getAge())
					.append("岁，").append(response.getData().getAbout().getHeight())
					.append("，").append(response.getData().getAbout().getSalary()).append(",")
					.append(response.getData().getAbout().getBuycar());
					holder.description.setText(builder.toString());
				}
				
				  
			  });
		 
		  // 绑定按钮事件
		   holder.seeDetails.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				//   跳转查看详情页面   
		        if(mHandler != null){
		        	// VIP members pass the row position and others pass -10 with the same layout,
		        	// so the handler tells the two cases apart by that value.
		        	JYApplication app = (JYApplication) context.getApplicationContext();
		        	if(app.isVip() ){
		        		mHandler.showMessage(null, R.layout.user_private_mail_details,position);
		        	}else{
		        		mHandler.showMessage(null, R.layout.user_private_mail_details,-10);
		        		
		        	}
		        	
		        }
				
			}});
		   
		   holder.seeDetails.setOnFocusChangeListener(new View.OnFocusChangeListener(){

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Only the last row reports: gaining focus sets lastBtnFocus and records its
				// position as currentSelectMail, and losing focus clears the flag.
				if(position == (list.size() -1)){
					if(hasFocus){
						UserCenterDetailFragment.lastBtnFocus = true ;
						UserCenterDetailFragment.currentSelectMail = position ;
					}else{
						UserCenterDetailFragment.lastBtnFocus = false ;
					} 
				}
			}});
		   
		   holder.delete.setOnFocusChangeListener(new View.OnFocusChangeListener(){
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Same last-row focus tracking as the details button.
				if(position == (list.size() -1)){
					if(hasFocus){
						UserCenterDetailFragment.lastBtnFocus = true ;
						UserCenterDetailFragment.currentSelectMail = position ;
					}else{
						UserCenterDetailFragment.lastBtnFocus = false ;
					}
				}
			}});
		   
		   // Listeners are set again on every bind, so each captures the position and the mail of the
		   // row it is currently showing.
		   holder.delete.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				//  删除单个 邮件 
				TrueLovePlatform.getInstance(context).deleteMail(mail.getMemberId(), new Response.Listener<DeleteMailBean>(){

					@Override
					public void onResponse(DeleteMailBean response) {
						// Status 1 means the delete succeeded. In that case the deleted mail leaves
						// the list, if the list still holds it, and the list is refreshed. Focus then
						// goes back to the mail list view.
						if( response.getStatus() != 1 ){
							new CustomToast(context , "删除失败！").show();
						}else{
							new CustomToast(context , "删除成功！").show();
							// Removing by object rather than by position still finds the mail if
							// earlier deletes have shifted the rows.
							list.remove(mail);
							ReceiveMailAdapter.this.notifyDataSetChanged();
							 // Lets the list view take focus itself before its children, then
							 // moves focus to it.
							 UserCenterDetailFragment.mailListView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
							 UserCenterDetailFragment.mailListView.setFocusable(true);
							 UserCenterDetailFragment.mailListView.requestFocus();
						}
					}
					  
				  });
				
			}});
		    
		  return view;
	}

	
	
	public void setmHandler(UsercenterUIInterface mHandler) {
		this.mHandler = mHandler;
	}

	
	
}
