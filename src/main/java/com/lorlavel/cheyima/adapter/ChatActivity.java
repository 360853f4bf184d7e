/*
 * Turns the messages of one chat conversation into list rows and binds each message to its row.
 * The constructor takes the conversation for the map's "username" entry, and getCount and getItem
 * read that conversation directly, so the rows follow whatever it holds. getView inflates a layout
 * from the message type and direction, caches the row's views in an ItemViewHolder kept in the
 * view tag, and updates read and delivered receipts. It then hands off to one bind method per
 * type; text rows are further split by the is_voice_call attribute, by "11-xx" card bodies and by
 * prefixes such as "1-" or "4-xx" that turn a row into a link. Outgoing messages are sent from the
 * bind step through sendMessage2 or sendWithProgress, and uploads in progress are polled by Timers
 * kept in progressTimers and keyed by message id.
 */
package com.lorlavel.cheyima.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.a.a.a_2;
import com.a.a.a.c_2;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.ChatType;
import com.easemob.chat.FileMessageBody;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.LocationMessageBody;
import com.easemob.chat.NormalFileMessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.chat.VideoMessageBody;
import com.easemob.chat.VoiceMessageBody;
import com.easemob.util.DateUtils;
import com.easemob.util.EMLog;
import com.easemob.util.LatLng;
import com.easemob.util.TextFormater;
import com.lorlavel.cheyima.R;
import com.lorlavel.cheyima.application.DemoApplication;
import com.lorlavel.cheyima.chat.ImageLoadTask;
import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.ImageCache;
import com.lorlavel.cheyima.utils.ImagePathUtil;
import com.lorlavel.cheyima.utils.SmileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A BaseAdapter, not an Activity, despite its name. It keeps a reference to the outer chat screen
 * as listener and hands it on to the voice-message handler.
 */
public class ChatActivity extends BaseAdapter{
    
    String caption = "";
    String remark = "";
    int currentPage = 1;
    Handler handler = new ComboHandler(this);
    int pageNumber = 1;
    int pageCount = 1;
    //包含聊天第一行的一些信息，包括姓名、头像url等
    //上下文对象context
    Context context;
    private EMConversation conversation;
    private LayoutInflater inflater;
    private String username;
    /**
     * The same map passed to the constructor. Besides "username", getView reads its "img_path"
     * entry for the avatar on received rows.
     */
    Map<String, String> conversationInfo ;
    
    Activity activity;
    DemoApplication app;
    int selectedIndex = 0;
    
 /**
  * chatActivity为总的窗口，listener为外层的监听窗口
  */
    com.lorlavel.cheyima.chat.ChatActivity listener;
    
    
    /**
     * The context is cast to Activity and its application to DemoApplication, so any other context
     * fails here. The conversation is looked up once by the map's "username" entry.
     */
    public ChatActivity(Context context, Map<String, String> user , int pagingSize, com.lorlavel.cheyima.chat.ChatActivity listener) {
        
        this.username = user.get("username");
        this.conversationInfo = user;
        this.context = context;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
        activity = (Activity)context;
        app = (DemoApplication) activity.getApplication();
        this.conversation = EMChatManager.getInstance().getConversation(username);
        // Field initializers run before the constructor body even though checkedFlags is declared
        // further down, so the null in its initializer is replaced by this empty list.
        checkedFlags = new ArrayList<Boolean>();
    }
    
 Dialog ratingDialog , confirmDialog , menuDialog;
 /**
  * Wraps a view in a cancelable dialog styled with lv_dialog and sized WRAP_CONTENT in both
  * directions; the caller shows it.
  */
 Dialog createDialog(View menuView){
     Dialog dialog = new Dialog(context, R.style.lv_dialog);
  dialog.setCancelable(true);
  dialog.setContentView(menuView, new LinearLayout.LayoutParams(
    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
  return dialog;
 }
    
    /**
     * 根据消息的方向和消息type来显示item
     */
    private View createItemView(EMMessage message , int position) {
        // Picks the row layout from the message type and direction, with the "11-xx" card and
        // voice-call layouts as extra text cases. Recycled rows are matched by getItemViewType, so
        // a new layout here also needs its own view type there. Views are inflated without a
        // parent, so the layout root's own layout parameters are not applied.
        View view = null;
        switch (message.getType()) {
        case LOCATION: //位置消息
            view = message.direct == EMMessage.Direct.RECEIVE ? inflater.inflate(R.layout.row_received_location, null)
                    : inflater.inflate(R.layout.row_sent_location, null);
            break;
        case IMAGE: //图片消息
            view = message.direct == EMMessage.Direct.RECEIVE ? inflater.inflate(R.layout.row_received_picture, null)
                    : inflater.inflate(R.layout.row_sent_picture, null);
            break;
        case VOICE: //语音消息
            view = message.direct == EMMessage.Direct.RECEIVE ? inflater.inflate(R.layout.row_received_voice, null)
                    : inflater.inflate(R.layout.row_sent_voice, null);
            break;
        case VIDEO: //视频消息
            view = message.direct == EMMessage.Direct.RECEIVE ? inflater.inflate(R.layout.row_received_video, null)
                    : inflater.inflate(R.layout.row_sent_video, null);
            break;
        case FILE: //普通文件消息
            view = message.direct == EMMessage.Direct.RECEIVE ? inflater.inflate(R.layout.row_received_file, null)
                    : inflater.inflate(R.layout.row_sent_file, null);
            break;
        default: //普通文本消息
            // A text body containing "11-xx" anywhere is drawn as a custom card, whatever its
            // direction.
            if(message.getBody().toString().contains("11-xx")){
                //自定义消息（相关问题或推荐的技师信息）
                view = inflater.inflate(R.layout.row_custom_message, null);
            } else if(message.getBooleanAttribute("is_voice_call", false)){
                view = message.direct == EMMessage.Direct.RECEIVE? inflater.inflate(R.layout.row_received_info,null):inflater.inflate(R.layout.row_info,null);
            }else{
                view = message.direct == EMMessage.Direct.RECEIVE ? inflater.inflate(R.layout.row_received_message, null)
                    : inflater.inflate(R.layout.row_sent_message, null);
            }
        }
        return view;
    }
    
    
    
    /**
     * 推荐的技师信息
     * @param message
     * @return
     */
    View createTechnicianView(Map<String, String> message){
        // Builds one technician card from a map keyed like the maps createRecommendView produces
        // (TechnicianName, TechnicianAge, CompanyNameNow and so on). techNameL gets no text, only
        // the click listener. A click on it or anywhere on the card goes to
        // DismissSDialogClickListener.
        View technicianViewL = LayoutInflater.from(context).inflate(R.layout.customview_technician, null , false);
        
        TextView techNameL = (TextView)technicianViewL.findViewById(R.id.techNameT);
        ImageView technicianIconL = (ImageView)technicianViewL.findViewById(R.id.technicianIconT);
        TextView techTitleL = (TextView)technicianViewL.findViewById(R.id.title);
        TextView techInfoL = (TextView)technicianViewL.findViewById(R.id.info);
        TextView techCompanyL = (TextView)technicianViewL.findViewById(R.id.companyNameT);
        TextView eduL = (TextView)technicianViewL.findViewById(R.id.eduT);
        
        TextView categoryL = (TextView)technicianViewL.findViewById(R.id.categoryT);
        TextView brandL = (TextView)technicianViewL.findViewById(R.id.brandT);
        
        
         techTitleL.setText(message.get("TechnicianName"));
         techInfoL.setText(message.get("TechnicianAge"));
         techCompanyL.setText(message.get("CompanyNameNow"));
         eduL.setText(message.get("TechnicianWorkExperience"));
         categoryL.setText(message.get("TechnicianSERVICES"));
         // Dashes become the list separator and the last character is cut off. Example: "A-B-"
         // becomes "A、B、", then substring(0, 4 - 1) gives "A、B". Replacing one character with one
         // character keeps the length, so the original length used as the end index still lines
         // up.
         brandL.setText(message.get("TechnicianMainBrank").replace("-", "、").substring(0, message.get("TechnicianMainBrank").length() - 1));
         
         
         String url = message.get("img_path");
         a_2 imageLoaderL = new a_2(context,AppConfig.pictureDir);
         c_2 optionsL = new c_2();
         optionsL.a(context.getResources().getDrawable(R.drawable.technician_avatar_empty_lite));
         imageLoaderL.a(technicianIconL, url,optionsL);
         
         
        
         DismissSDialogClickListener dismissSDialogListener = new DismissSDialogClickListener(this);
         technicianViewL.setOnClickListener(dismissSDialogListener);
         techNameL.setOnClickListener(dismissSDialogListener);
        
        return technicianViewL;
    }
    
    /**
     * 绑定套餐说明的点击事件
     * @param explainView
     * @param brandId
     */
    private void bindLinkClick(View explainView, String brandId ){
        // A null view is ignored. Otherwise a click opens the explanation for the given brand id
        // through FetchExplainClickListener.
        if(null != explainView){
            explainView.setOnClickListener(
                    new FetchExplainClickListener(this, brandId));
        }
    }
  
    void refreshMessage(EMMessage message, long progress){
        // Posts the update to the UI thread, so SDK callbacks running on other threads can report
        // progress through this method.
        activity.runOnUiThread(new MessageStatsRunnable(this,progress,message));
    }
    private void bindTextMessage(EMMessage message, ItemViewHolder viewHolder , int nouseParam){
        TextMessageBody txtBody = (TextMessageBody) message.getBody();
        // SmileUtils turns the raw message text into a Spannable; its emoticon spans are kept only
        // while the text is set as this span.
        Spannable span = SmileUtils.getSmiledText(context, txtBody.getMessage());
        
        try {
            viewHolder.messageText.setText(span, TextView.BufferType.SPANNABLE);
        } catch (Exception e) {
            // If setting the text throws, the method returns right away, so the row gets no
            // long-click, link or send handling on this bind.
            return;
        }
        if(viewHolder.messageText.getText().toString().contains("小助手提示您")){
            // The plain String replacement inserts a colon and a line break after the assistant
            // phrase. Because a plain String is set, any emoticon spans from the first setText are
            // dropped for these messages.
            viewHolder.messageText.setText(viewHolder.messageText.getText().toString().replace("小助手提示您", "小助手提示您：\n" ));
        }else{
             try {
               viewHolder.messageText.setText(span, TextView.BufferType.SPANNABLE);   
               
           } catch (Exception e) {
               return ;
           }
        }
        // Long-pressing any text row goes to CopyMessageLongClickListener with the holder, so it
        // can reach the bound TextView.
        viewHolder.messageText.setOnLongClickListener(new CopyMessageLongClickListener(this,viewHolder));
        
        
        //根据消息前缀（1-、2-、3-xx、4-xx）加入超链接
        if(message.getFrom().equals("admin1")  ){
            //加入跳转
            String content = viewHolder.messageText.getText().toString();
            // Messages sent from the "admin1" account are checked first, so they get this handling
            // even when their text also starts with a numbered prefix. The last 11 characters turn
            // blue: for 30 characters of content the span covers indexes 19 to 29.
            SpannableStringBuilder uf = new SpannableStringBuilder(content);
            uf.setSpan(new ForegroundColorSpan(Color.BLUE), content.length()-11, content.length(),  Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.messageText.setText(uf); 
            viewHolder.messageText.setOnClickListener(new AdminMessageClickListener(this, content));
        }else if(viewHolder.messageText.getText().toString().startsWith("1-")){  
            String phone  = viewHolder.messageText.getText().toString().substring(2, 14);
            String pincode = viewHolder.messageText.getText().toString().substring(15, 26);
            String content = viewHolder.messageText.getText().toString().substring(27)+"\n"+"点击此条信息对技师服务进行评价>>>>>>";
            SpannableStringBuilder uf = new SpannableStringBuilder(content);
            uf.setSpan(new ForegroundColorSpan(Color.BLUE), content.length()-21, content.length(),  Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.messageText.setText(uf);
            viewHolder.messageText.setOnClickListener(new ShowChatDialogClickListener(this, phone, pincode));
        }else if(viewHolder.messageText.getText().toString().startsWith("2-")){
            String brandId = viewHolder.messageText.getText().toString().substring(2, 14);
            String userId = viewHolder.messageText.getText().toString().substring(15, 26);
            String content = viewHolder.messageText.getText().toString().substring(27)+"\n"+"若商家已完成此条订单服务则点此提交给小助手>>>>>>";
            SpannableStringBuilder uf = new SpannableStringBuilder(content);
            uf.setSpan(new ForegroundColorSpan(Color.BLUE), content.length()-28, content.length(),  Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.messageText.setText(uf);
            viewHolder.messageText.setOnClickListener(new ShowQuestionDialogClickListener(this, brandId));
        }else if(viewHolder.messageText.getText().toString().startsWith("3-xx")){
            String brandId = viewHolder.messageText.getText().toString().substring(4,15);
            String content = viewHolder.messageText.getText().toString().substring(15)+"\n"+"点击此条信息对技师服务进行评价>>>>>>";
            SpannableStringBuilder uf = new SpannableStringBuilder(content);
            uf.setSpan(new ForegroundColorSpan(Color.BLUE), content.length()-21, content.length(),  Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.messageText.setText(uf);
            viewHolder.messageText.setOnClickListener(new BrandDialogListener(this, brandId));
        }else if(viewHolder.messageText.getText().toString().startsWith("4-xx")){
            try {
            // The header runs up to the first "end". Its dashes become commas, and the third field
            // is the brand key. Example: "4-xx-ABC-Dend hi" gives the header "4,xx,ABC,D" and the
            // key "ABC". In the visible text each "wrap" becomes a line break.
            String categoryKey = viewHolder.messageText.getText().toString().substring(0, viewHolder.messageText.getText().toString().indexOf("end"));
            categoryKey = categoryKey.replace("-", ",");
            String brankKey = categoryKey.split(",")[2];
            String content = viewHolder.messageText.getText().toString().substring(viewHolder.messageText.getText().toString().indexOf("end")+3).replace("wrap", "\n")+"\n"+"点击此条信息可查看套餐详情>>>>>>";
            SpannableStringBuilder uf = new SpannableStringBuilder(content);
            uf.setSpan(new ForegroundColorSpan(Color.BLUE), content.length()-19, content.length(),  Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.messageText.setText(uf);
            bindLinkClick(viewHolder.messageText, brankKey);
            } catch (Exception e) {
            }
        }else{
            // Plain messages still get a click listener so that one left on a recycled row by a
            // prefixed message is replaced.
            viewHolder.messageText.setOnClickListener(new PlainMessageNoOpClickListener(this));
        }
        
        // Only outgoing rows show send state. Any status other than SUCCESS, FAIL or INPROGRESS
        // starts the send from here, so an outgoing message not yet sent is sent the first time
        // its row is bound.
        if(message.direct == EMMessage.Direct.SEND){
            switch (message.status) {
            case SUCCESS: // 发送成功
                viewHolder.progressBar.setVisibility(View.GONE);
                viewHolder.statusIcon.setVisibility(View.GONE);
                break;
            case FAIL: // 发送失败
                viewHolder.progressBar.setVisibility(View.GONE);
                viewHolder.statusIcon.setVisibility(View.VISIBLE);
                break;
            case INPROGRESS: // 发送中
                viewHolder.progressBar.setVisibility(View.VISIBLE);
                viewHolder.statusIcon.setVisibility(View.GONE);
                break;
            default:
                // 发送消息
                sendMessage2(message, viewHolder);
            }
        }
    }
    
    /**
     * 图片消息
     */
    private void bindImageMessage(EMMessage message, ItemViewHolder holder , int position, View view){
        // The position is stored in the progress bar's tag so code holding only the view can tell
        // which row it belongs to.
        holder.progressBar.setTag(position);
        holder.avatar.setOnLongClickListener(new LongClickConsumer(this));
        // A received image still downloading shows the default image and a download progress
        // callback. A finished one hides the progress views and loads from the paths ImagePathUtil
        // derives from the remote and thumbnail URLs, but only when the body has a local URL.
        if (message.direct == EMMessage.Direct.RECEIVE) {
            if (message.status == EMMessage.Status.INPROGRESS) {
                holder.avatar.setImageResource(R.drawable.default_image);
                showDownloadProgress(message, holder);
            } else {
                holder.progressBar.setVisibility(View.GONE);
                holder.messageText.setVisibility(View.GONE);
                holder.avatar.setImageResource(R.drawable.default_image);
                ImageMessageBody  body = ((ImageMessageBody)message.getBody());
                if(body.getLocalUrl() != null){
                   String localP = ImagePathUtil.getImagePath2(body.getRemoteUrl());
                   String remoteP = body.getRemoteUrl();
                   String thumbP = ImagePathUtil.getThumbnailPath(body.getThumbnailUrl());
                   loadImage(thumbP, holder.avatar, localP, remoteP,message);
                }
            }
        } else {
            // A sent image whose local file exists loads with no remote URL. Otherwise
            // "chat/image/" is passed as the remote argument, with the thumbnail path built from
            // the possibly missing local path.
            String path = ((ImageMessageBody) message.getBody()).getLocalUrl();
            
            if (path != null && new File(path).exists()) {
                String thumbPath = ImagePathUtil.getThumbnailPath(path);
                loadImage(thumbPath, holder.avatar, path, null,message);
            } else {
                loadImage(ImagePathUtil.getThumbnailPath(path), holder.avatar, path, "chat/image/",message);
            }
            
            switch (message.status) {
            case SUCCESS:
                holder.progressBar.setVisibility(View.GONE);
                holder.messageText.setVisibility(View.GONE);
                holder.statusIcon.setVisibility(View.GONE);
                break;
            case FAIL:
                holder.progressBar.setVisibility(View.GONE);
                holder.messageText.setVisibility(View.GONE);
                holder.statusIcon.setVisibility(View.VISIBLE);
                break;
            case INPROGRESS:
                holder.statusIcon.setVisibility(View.GONE);
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.messageText.setVisibility(View.VISIBLE);
                
                
                // Rebinding a row can happen many times, so a Timer is scheduled only when none is
                // stored for this message id. It runs MessageProgressTask at once and then every
                // 500 ms, and the task is given the timer so it can stop it.
                if(!progressTimers.containsKey(message.getMsgId())){
                    Timer timer = new Timer();
                    progressTimers.put(message.getMsgId(), timer);
                    timer.schedule(new MessageProgressTask(this, holder, message, timer), 0L, 500L);
                }
                break;
            default:
                // Any other status starts the upload through sendWithProgress, which shows "0%"
                // until the callback reports progress.
                sendWithProgress(message, holder);
            }
        }
    }
    /**
     * 默认图片占位（当前不生效）
     * 
     * @param thumbernailPath
     * @param iv
     * @param remoteUrl
     * @param message
     */
    private void showImagePlaceholder(String thumbernailPath, ImageView iv, String remoteUrl, EMMessage message) {
        if (false) {
            iv.setImageBitmap(null);
            iv.setClickable(true);
            iv.setOnClickListener(new EmptyClickListener(this));
        }
    }

    /**
     * Returns true on both paths. A cached thumbnail is shown right away and made clickable. On a
     * miss, ImageLoadTask gets the thumbnail, full-size and remote paths, the chat type, the view,
     * the activity and the message, and the view keeps its current image until that task acts.
     */
    private boolean loadImage(String thumbernailPath, ImageView iv, String localFullSizePath, String remoteUrl, EMMessage message) {
        // first check if the thumbnail image already loaded into cache
        EMLog.d("###", "local = "+localFullSizePath +" remote: "+remoteUrl);
        
        Bitmap bitmap = ImageCache.getInstance().get(thumbernailPath);
        if (bitmap != null) {
            // thumbnail image is already loaded, reuse the drawable
            iv.setImageBitmap(bitmap);
            iv.setClickable(true);
            return true;
        } else {
            new ImageLoadTask().execute(thumbernailPath, localFullSizePath,
                    remoteUrl,message.getChatType(),iv,activity,message);
            return true;
        }
    }
    
    /**
     * Each view is null-checked because holders built from different layouts fill different
     * fields. Progress is then reported through UploadProgressCallback, registered as the file
     * body's download callback.
     */
    private void showDownloadProgress(EMMessage message,ItemViewHolder holder){
        System.err.println("!!! show download image progress");
        FileMessageBody fileMessageBody = (FileMessageBody) message.getBody();
        if(holder.progressBar != null){
            holder.progressBar.setVisibility(View.VISIBLE);
        }
        if(holder.messageText != null){
            holder.messageText.setVisibility(View.VISIBLE);
        }
        fileMessageBody.setDownloadCallback(new UploadProgressCallback(this, message,holder));
    }

    
    /**
     * 自定义消息：相关问题或技师推荐信息
     * @param message
     * @param viewHolder
     * @param position
     */
    private void bindCustomMessage(EMMessage message, ItemViewHolder viewHolder , int position){
        // rightLayout is emptied first so a recycled card row does not stack the new card under
        // the old one. Any exception leaves the layout empty with no error shown.
        try {
            TextMessageBody txtBody = (TextMessageBody) message.getBody();
            String content = txtBody.getMessage();
            viewHolder.rightLayout.removeAllViews();
            // "11-xxx" bodies are question lists. Any other body that reached here through the
            // "11-xx" check is read as a technician recommendation.
            if(content.startsWith("11-xxx")){
                viewHolder.rightLayout.addView(createQuestionView(content));
            }else{
                viewHolder.rightLayout.addView(createRecommendView(content));
            }
        } catch (Exception e) {
        }
    }


    /**
     * 相关问题
     * @param content
     * @return
     */
    private View createQuestionView(String content){
        System.out.println(">>>>>相关问题"+content);
        View questionViewL = LayoutInflater.from(context).inflate(R.layout.customview_question, null , false);
        
        LinearLayout questTempL = (LinearLayout)questionViewL.findViewById(R.id.questionLayout);
        TextView moreQuestionsL = (TextView)questionViewL.findViewById(R.id.moreQuestions);
        TextView totalCountL = (TextView)questionViewL.findViewById(R.id.totalQuestionCount);
        
         // Expected body: "11-xxx", then the brand id, then a JSON object starting at the first
         // "{". Example: "11-xxx123{...}" gives the brand id "123". The object needs "tatalCount"
         // and a "questionList" array of objects with "id" and "title".
         String brandId = content.substring(6, content.indexOf("{"));
         String coutedIndex = content.substring(content.indexOf("{"));
         try {
            JSONObject jsonO = new JSONObject(coutedIndex);
            totalCountL.setText("相关问题总条数："+jsonO.getString("tatalCount"));
             JSONArray jsonA = jsonO.getJSONArray("questionList");
             for (int i = 0; i < jsonA.length(); i++) {
            JSONObject jsonObject = jsonA.getJSONObject(i);
            TextView questionTextL = new TextView(activity);
            String tagId = jsonObject.getString("id");
            String questTitle = jsonObject.getString("title");
            SpannableString msp = new SpannableString(questTitle);  

            // The ExplainLinkSpan covers the title from index 1 to its end, so the first character
            // is not part of that span, while the underline covers the whole title.
            msp.setSpan(new ExplainLinkSpan(this ,tagId, questionTextL), 1, (questTitle.length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  
            msp.setSpan( new UnderlineSpan(), 0, questTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  

             questionTextL.setText(msp);  
                questionTextL.setMovementMethod(LinkMovementMethod.getInstance());
                Drawable bullet = activity.getResources().getDrawable(R.drawable.tick_empty);
                // setCompoundDrawables draws only drawables that have bounds, so the bounds are
                // set here from the drawable's minimum size.
                bullet.setBounds(0, 0, bullet.getMinimumWidth(),  
                        bullet.getMinimumHeight());
                questionTextL.setCompoundDrawables(bullet, null, null, null);
                questionTextL.setCompoundDrawablePadding(10);
                questionTextL.setPadding(5, 10, 5, 10);
                questionTextL.setSingleLine(true);
                questionTextL.setEllipsize(TextUtils.TruncateAt.END); 
                questionTextL.setTextColor(Color.parseColor("#33b5e5"));
                questionTextL.setMovementMethod(new LinkMovementMethod());
                questTempL.addView(questionTextL);
            }
             
             // The more-questions link gets the brand id and the same container the question rows
             // were added to.
             moreQuestionsL.setOnClickListener(new LoadTechniciansClickListener(this, moreQuestionsL, (String)brandId, questTempL));
             
            return questionViewL;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return questionViewL;
         
    }
    
    
    /**
     * 更新ui上消息发送状态
     * @param message
     * @param viewHolder
     */
   final void updateStatusOnUi(EMMessage message, ItemViewHolder viewHolder) {
        // Posts MessageStatusRunnable to the UI thread, so send callbacks on worker threads can
        // update the row safely.
        this.activity.runOnUiThread(new MessageStatusRunnable(this, message, viewHolder));
    }
    /**
     * 语音消息
     * 
     * @param message
     * @param viewHolder
     * @param position
     * @param view
     */
    private void bindVoiceMessage(EMMessage message, ItemViewHolder viewHolder , int position , View view){
        VoiceMessageBody voiceBody = (VoiceMessageBody) message.getBody();
        // The length is followed by a double quote, so a 5-second clip reads 5".
        viewHolder.messageText.setText(voiceBody.getLength() + "\"");
        // The voice icon's click goes to VoiceManager, which gets the unread marker view, this
        // adapter, the activity, the chat partner's name and the outer listener.
        viewHolder.avatar.setOnClickListener(new VoiceManager(message,
                viewHolder.avatar,viewHolder.photoImage, this, activity, username,listener));
        // photoImage is the unread marker, shown until the received clip has been listened to.
        // Received rows return before the send-status switch, so they never trigger a send.
        if (message.direct == EMMessage.Direct.RECEIVE) {
            if (message.isListened()) {
                // it is receive msg
                viewHolder.photoImage.setVisibility(View.INVISIBLE);
            } else {
                // it is unread msg
                viewHolder.photoImage.setVisibility(View.VISIBLE);
            }
            System.err.println("it is receive msg");
            if (message.status == EMMessage.Status.INPROGRESS) {
                viewHolder.progressBar.setVisibility(View.VISIBLE);
                System.err.println("!!!! back receive");
                ((FileMessageBody)message.getBody()).setDownloadCallback(new MessageSendCallback(this, viewHolder));
            } else {
                viewHolder.progressBar.setVisibility(View.INVISIBLE);
            }
            return;
        }
        
        switch (message.status) {
        case SUCCESS:
            viewHolder.progressBar.setVisibility(View.GONE);
            viewHolder.statusIcon.setVisibility(View.GONE);
            break;
        case FAIL:
            viewHolder.progressBar.setVisibility(View.GONE);
            viewHolder.statusIcon.setVisibility(View.VISIBLE);
            break;
        case INPROGRESS:
            viewHolder.progressBar.setVisibility(View.VISIBLE);
            viewHolder.statusIcon.setVisibility(View.GONE);
            break;
        default:
            sendMessage2(message, viewHolder);
        }
    }
    // 文件消息
    private void bindFileMessage(final EMMessage message , ItemViewHolder viewHolder, int position , View view){
        final NormalFileMessageBody fileMessageBody = (NormalFileMessageBody) message.getBody();
        final String filePath = fileMessageBody.getLocalUrl();
        // On file rows the holder's phoneText and addressText fields hold the file name and
        // formatted size.
        viewHolder.phoneText.setText(fileMessageBody.getFileName());
        viewHolder.addressText.setText(TextFormater.getDataSize(fileMessageBody.getFileSize()));
        viewHolder.leftLayout.setOnClickListener(new FileOpenClickListener(this, filePath, message));
        if (message.direct == EMMessage.Direct.RECEIVE) {
            System.err.println("it is receive msg");
            // For received files, the downloaded or not-downloaded label depends only on whether
            // the body's local path exists on disk right now.
            File file = new File(filePath);
            if (file != null && file.exists()) {
                viewHolder.tagText.setText("已下载");
            } else {
                viewHolder.tagText.setText("未下载");
            }
        } else {
            switch (message.status) {
            case SUCCESS:
                viewHolder.progressBar.setVisibility(View.INVISIBLE);
                viewHolder.messageText.setVisibility(android.view.View.INVISIBLE);
                viewHolder.statusIcon.setVisibility(View.INVISIBLE);
                break;
            case FAIL:
                viewHolder.progressBar.setVisibility(View.INVISIBLE);
                viewHolder.messageText.setVisibility(android.view.View.INVISIBLE);
                viewHolder.statusIcon.setVisibility(View.VISIBLE);
                break;
            case INPROGRESS:
                // Same guard as for images: at most one polling Timer per message id, running
                // ProgressTimerTask every 500 ms.
                if(!progressTimers.containsKey(message.getMsgId())){
                    Timer timer = new Timer();
                    progressTimers.put(message.getMsgId(), timer);
                    timer.schedule(new ProgressTimerTask(this, viewHolder, message, timer), 0L, 500L);
                }
               
                break;
            default:
                sendMessage2(message, viewHolder);
                break;
            }
        }
        
    }
        
    /**
     * 推荐的技师信息，每次显示5条
     * @param content
     * @return
     */
    private View createRecommendView(String content){
        // Expected body: "11-xx", then the brand, then "***", then a JSON array of technicians.
        // Example: "11-xxB1***[...]" gives the brand "B1". Bodies of 20 characters or fewer return
        // the empty card. A missing required key makes getString throw, which aborts the whole
        // list.
        View technicianViewL = LayoutInflater.from(context).inflate(R.layout.customview_techniciansmore, null , false);
        
        LinearLayout technicianTempL = (LinearLayout)technicianViewL.findViewById(R.id.technicianLayoutmore);
        TextView moreTechniciansL = (TextView)technicianViewL.findViewById(R.id.moreTechniciansmore);
        if(content.length() > 20){
            List<Map<String,String>> items = new ArrayList<Map<String,String>>();
            try {
                String brand = content.substring(5, content.indexOf("***"));
                String recItems = content.substring(content.indexOf("***")+3);
                
                JSONArray jsonA = new JSONArray(recItems);
                for (int i = 0; i < jsonA.length(); i++) {
                    JSONObject jsonObject = jsonA.getJSONObject(i);
                                                        Map<String,String> temp = new HashMap<String, String>();
                                                        temp.put("TechnicianName", jsonObject.getString("TechnicianName"));
                                                        temp.put("TechnicianGender", jsonObject.getString("TechnicianGender"));
                                                        temp.put("TechnicianAge", jsonObject.getString("TechnicianAge"));
                                                        temp.put("TechnicianPhone", jsonObject.getString("TechnicianPhone"));
                                                        temp.put("CallTelPhoneNumber", jsonObject.getString("CallTelPhoneNumber"));
                                                        temp.put("TechnicianNVQType", jsonObject.getString("TechnicianNVQType"));
                                                        temp.put("TechnicianNVQLevel", jsonObject.getString("TechnicianNVQLevel"));
                                                        temp.put("TechnicianWorkExperience", jsonObject.getString("TechnicianWorkExperience"));
                                                        temp.put("TechnicianSERVICES", jsonObject.getString("TechnicianSERVICES"));
                                                        temp.put("COUNTS", jsonObject.getString("COUNTS"));
                                                        //加入新的key值
                                                        try {
                                                             temp.put("TechnicianMainBrank", jsonObject.getString("TechnicianMainBrank"));
                                                        } catch (Exception e) {
                                                              // TechnicianMainBrank is the only optional key; when
                                                              // it is absent a fixed default brand is stored
                                                              // instead.
                                                              temp.put("TechnicianMainBrank", "奥迪");
                                                        }
                                                        
                                                        temp.put("CompanyNameNow", jsonObject.getString("CompanyNameNow"));
                                                        //加入头像
                                                        temp.put("Avatar", jsonObject.getString("Avatar"));
                                                        // img_path is the full avatar URL,
                                                        // AppConfig.o2oImageUrl followed by the Avatar
                                                        // value. createTechnicianView reads this entry.
                                                        temp.put("img_path", AppConfig.o2oImageUrl+jsonObject.getString("Avatar"));
                                                        
                                                        items.add(temp);
                    
                }
                // The total comes from the first item's COUNTS, and the page count is rounded up
                // for pages of five. Example: COUNTS 12 gives 12 / 5 = 2, plus 1 for the remainder
                // 2, so 3 pages.
                int count = Integer.parseInt(items.get(0).get("COUNTS"));
                int pageCount = count/5+ (count%5 > 0 ? 1:0);
                
                // Only the first five parsed items are shown. NextBatchClickListener gets the page
                // count, the container and the brand so it can show later batches.
                showTechnicians(items, technicianTempL, 5);
                
                moreTechniciansL.setOnClickListener(new NextBatchClickListener(this, moreTechniciansL, pageCount, technicianTempL, brand));
                
              return  technicianViewL;
                
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

        }
            return technicianViewL;
    }
    
    
    // 位置消息
    private void bindLocationMessage(final EMMessage message , ItemViewHolder viewHolder, int position , View view){
        TextView locationView = ((TextView) view.findViewById(R.id.tv_location));
        LocationMessageBody locBody = (LocationMessageBody) message.getBody();
        // The address text is the whole visible content. Its click goes to
        // LocationHolderClickListener with the coordinates and address, and a long-press goes to
        // NoOpLongClickListener.
        locationView.setText(locBody.getAddress());
        LatLng loc = new LatLng(locBody.getLatitude(),locBody.getLongitude());
        locationView.setOnClickListener(new LocationHolderClickListener(this, loc, locBody.getAddress()));
        locationView.setOnLongClickListener(new NoOpLongClickListener(this));
        
        // Send-state handling applies only to outgoing locations; as with text, an unknown status
        // triggers sendMessage2.
        if(message.direct != EMMessage.Direct.RECEIVE){
            switch (message.status) {
            case SUCCESS:
                viewHolder.progressBar.setVisibility(View.GONE);
                viewHolder.statusIcon.setVisibility(View.GONE);
                break;
            case FAIL:
                viewHolder.progressBar.setVisibility(View.GONE);
                viewHolder.statusIcon.setVisibility(View.VISIBLE);
                break;
            case INPROGRESS:
                viewHolder.progressBar.setVisibility(View.VISIBLE);
                break;
            default:
                sendMessage2(message, viewHolder);
            }
            return;
        }
    }
    
    
    
    // 评价窗口
    public View createRatingView( final String mech_Id , final String comp_Id){
        // Builds the rating form. The submit, cancel and confirm buttons each get their own
        // listener type, but all three share the same input field, grade view and the two ids. The
        // text watcher receives the input and the grade view.
        View ratingViewL = LayoutInflater.from(context).inflate(R.layout.customview_rating, null , false);
        Button submit = (Button) ratingViewL.findViewById(R.id.afBtn);
        Button cancel = (Button) ratingViewL.findViewById(R.id.cancelBtn);
        Button confirmC = (Button) ratingViewL.findViewById(R.id.confirmBtn);
        final TextView grade = (TextView) ratingViewL.findViewById(R.id.ratingtextV);
        EditText editTextC = (EditText) ratingViewL.findViewById(R.id.editText);
        ImageView close = (ImageView) ratingViewL.findViewById(R.id.afClosePopupImg);
        
        submit.setOnClickListener(new SubmitFormClickListener(this, editTextC, grade, comp_Id, submit, mech_Id));
        
        
        cancel.setOnClickListener(new SubmitFormAltClickListener(this, editTextC, grade, comp_Id, cancel, mech_Id));
        
        confirmC.setOnClickListener(new ConfirmFormClickListener(this, editTextC, grade, comp_Id, confirmC, mech_Id));
        
           editTextC.addTextChangedListener(new PhoneLengthTextWatcher(this, editTextC, grade));
        
        
        close.setOnClickListener(
                new DismissRDialogClickListener(this)
                );
        return ratingViewL;
    }
    
    //获取EMMessage消息
     public EMMessage getMessage2(int position) {
         // Positions index straight into the conversation, so getItem and getView read the
         // conversation's current contents on every call.
         return conversation.getMessage(position);
     }
    
    /**
     * refresh list
     */
    public void refresh() {
        // Runs no reload of its own; getCount asks the conversation again when the list redraws.
        this.notifyDataSetChanged();
    }
    
    
    public void sendMessage2(EMMessage message,final ItemViewHolder viewHolder){
        // The row switches to the sending state before the SDK call, so the spinner shows at once.
        // The start time goes to SendMessageCallback with the message and holder.
        viewHolder.statusIcon.setVisibility(android.view.View.GONE);
        viewHolder.progressBar.setVisibility(android.view.View.VISIBLE);
        long before = System.currentTimeMillis();
      EMChatManager.getInstance().sendMessage(message, new SendMessageCallback(this, message, 
              before, viewHolder));
    }
    
    
    
    /**
     * Like sendMessage2, but it also shows the percentage text starting at "0%" for uploads with
     * progress. SendWithProgressCallback gets the start time, the message and the holder.
     * Exceptions are only printed.
     */
    private void sendWithProgress(final EMMessage message,final ItemViewHolder viewHolder){
        
        try {
            String toChatUsername = message.getTo();
            viewHolder.statusIcon.setVisibility(android.view.View.GONE);
            viewHolder.progressBar.setVisibility(android.view.View.VISIBLE);
            viewHolder.messageText.setVisibility(android.view.View.VISIBLE);
            viewHolder.messageText.setText("0%");
            long before = System.currentTimeMillis();
            EMChatManager.getInstance().sendMessage(message, new SendWithProgressCallback(this, message, before, viewHolder));
           } catch (Exception e) {
                 e.printStackTrace();
           }
        
    }
 
    public void loadAvatar(ImageView tView,String drawName, int placeholderResId){
       a_2 im = new a_2(context, AppConfig.pictureDir);
        c_2 options = new c_2();
         options.a(context.getResources().getDrawable(R.drawable.technician_avatar_empty_lite));
        im.a(tView, drawName, options);
    }
    
    public void fetchTechnicians(String brandId){
        // Runs the request on a new background thread through OrderAffirmRunnable. The handler is
        // created on the calling thread and passed to the runnable.
        OrderSubmitHandler handler = new OrderSubmitHandler(this);
        Thread centerThread  = new Thread(new OrderAffirmRunnable(this, brandId, handler));
        centerThread.start();
    }
 
    public void fetchOrders(String tech_Id , String comp_Id , String grade, String content){
        AppraiseHandler appraiseHandler = new AppraiseHandler(this);
        // The runnable takes content before grade, the reverse of this method's parameter order,
        // so check argument positions when changing either signature.
        Thread appraiseThread = new Thread(new AppraiseRunnable(this, tech_Id, comp_Id, content, grade, appraiseHandler));
        appraiseThread.start();
    }
    
    
    public void showTechnicians(List<Map<String,String>> items , LinearLayout layout, int queryCount ){
        try {
            // Clears the container first, so each call replaces the shown batch rather than adding
            // to it.
            layout.removeAllViews();
        } catch (Exception e) {
        }
        // Shows at most queryCount rows. Example: 7 items with queryCount 5 show rows 0–4, and 3
        // items show all three.
        for (int i = 0; i < ( items.size() > queryCount ?  queryCount: items.size() ); i++) {
        View tempView = LayoutInflater.from(context).inflate(R.layout.item_technician, null,false);
        ImageView iconV = (ImageView) tempView.findViewById(R.id.icon);
        TextView titleV = (TextView) tempView.findViewById(R.id.title);
        TextView infoV = (TextView) tempView.findViewById(R.id.info);
        
        TextView brandV = (TextView)tempView.findViewById(R.id.brand);
        TextView desV = (TextView)tempView.findViewById(R.id.des);
        
        
        TextView detailV = (TextView) tempView.findViewById(R.id.detail);
        LinearLayout lL = (LinearLayout)tempView.findViewById(R.id.leftLL);
        titleV.setText(items.get(i).get("TechnicianName"));
        infoV.setText("机修工龄："+(String)items.get(i).get("TechnicianWorkExperience"));
        // The brand list is trimmed the same way as in createTechnicianView: dashes become
        // separators and the last character is dropped.
        brandV.setText("主修品牌："+items.get(i).get("TechnicianMainBrank").replace("-", "、").substring(0, items.get(i).get("TechnicianMainBrank").length() - 1));
        desV.setText(items.get(i).get("CompanyNameNow"));
        loadAvatar(iconV, AppConfig.o2oImageUrl + items.get(i).get("Avatar"), R.drawable.merchant_avatar_default);
        
        // The detail and select listeners get the whole list plus the row index and read the
        // chosen technician from it when clicked. The icon and the left block share one select
        // listener.
        detailV.setOnClickListener(new ShowDetailClickListener(this, items, i));

        SelectTechnicianClickListener selectTechnicianClickListener = new SelectTechnicianClickListener(this, items, i);
        
        iconV.setOnClickListener(selectTechnicianClickListener);
        lL.setOnClickListener(selectTechnicianClickListener);
        layout.addView(tempView);
        }
    }
    
     
     /**
      * 
      * @param orderInfo   订单号
      * @return
      */
     public View createOrderView(String orderInfo){
         View orderViewL = LayoutInflater.from(context).inflate(R.layout.customview_neworder, null , false);
         
         Button afBtnL = (Button) orderViewL.findViewById(R.id.afBtn);
         Button deBtnL = (Button) orderViewL.findViewById(R.id.cancelBtn);
         ImageView nL = (ImageView) orderViewL.findViewById(R.id.afClosePopupImg);
         
         // Confirming hands the order info to ItemClickListener. The cancel button and the close
         // icon each get their own dismiss listener.
         afBtnL.setOnClickListener(new ItemClickListener(this, orderInfo));
         
         deBtnL.setOnClickListener(new DismissDialogClickListener(this));
         nL.setOnClickListener(new DialogDismissClickListener(this));
         return orderViewL;
     }
     
     


private ArrayList<Boolean> checkedFlags = null;
/**
 * A Hashtable, so its methods are synchronized. Its keys are message ids, and bind methods check
 * them to avoid a second polling timer for an upload that is already tracked.
 */
private Map<String,Timer> progressTimers = new Hashtable<String, Timer>();
    
    
    
    // 未找到时返回500
    public int indexOfUser(String username){
        // Strips "mechanic" from the name and returns the first contact whose username contains
        // the rest; for "mechanic42" it searches for "42". Returns 500 when nothing matches, so
        // callers must check for that value.
        for (int i = 0; i < app.contacts.size(); i++) {
            if(((String)app.contacts.get(i).get("username")).contains(username.replace("mechanic", "")))
                return i;
        }
        return 500;
    }
    
    @Override  
    public int getCount() {    
        // The row count is the conversation's message count, read live on each call.
        return conversation.getMsgCount();
    }  
    
    @Override  
    public Object getItem(int position) {  
        
        return getMessage2(position);
    } 
    
    @Override  
    public long getItemId(int position) {  
        
        // The position itself is the id, so ids change when messages are inserted before a row.
        return position;  
    } 
    
    /**
     * getItemViewType returns 0 to 14: TXT uses 0, 1, 12, 13 and 14 (the "11-xx" cards, whose layout
     * differs from a text row's); IMAGE 2 and 5; LOCATION 3 and 4;
     * VOICE 6 and 7; VIDEO 8 and 9; FILE 10 and 11. Any new type must stay below this count.
     */
    @Override
    public int getViewTypeCount() {
        // 聊天item类型共15种
        return 15;
    }
    @Override
    public int getItemViewType(int position) {
        // The check order matters: a voice-call text gets 12 or 13 even if its body contains
        // "11-xx", and only then is "11-xx" tested. The result picks which recycled view getView
        // receives, so it must agree with the layout createItemView inflates.
        EMMessage message = conversation.getMessage(position);
        if (message.getType() == EMMessage.Type.TXT) {
            if(message.getBooleanAttribute("is_voice_call", false)){
                return  message.direct == EMMessage.Direct.RECEIVE ? 13 : 12;
            }
            if(message.getBody().toString().contains("11-xx")){
                return 14;
            }
            return message.direct == EMMessage.Direct.RECEIVE ? 0 : 1;
        }
        if (message.getType() == EMMessage.Type.IMAGE) {
            return message.direct == EMMessage.Direct.RECEIVE ? 5 : 2;
            
        }
        if (message.getType() == EMMessage.Type.LOCATION) {
            return message.direct == EMMessage.Direct.RECEIVE ? 4 : 3;
        }
        if (message.getType() == EMMessage.Type.VOICE) {
            return message.direct == EMMessage.Direct.RECEIVE ? 7 : 6;
        }
        if (message.getType() == EMMessage.Type.VIDEO) {
            return message.direct == EMMessage.Direct.RECEIVE ? 9 : 8;
        }
        if (message.getType() == EMMessage.Type.FILE) {
            return message.direct == EMMessage.Direct.RECEIVE ? 11 : 10;
        }
        return -1;// invalid
    }
    
 
    @SuppressLint("NewApi")
    @Override  
    public View getView(int position, View view, ViewGroup parent) {  
        
        // The message and chat type are read first because both the holder setup and every later
        // branch depend on them.
        EMMessage message = getMessage2(position);
        
        ChatType chatType = message.getChatType();
        
        ItemViewHolder viewHolder;
        // Holder fields are looked up only when a new view is inflated. A recycled view reuses the
        // holder from its tag, which is correct only because getItemViewType gives recycled views
        // the same layout type.
        if (view == null) {  //初始化view
            viewHolder = new ItemViewHolder();
            view = createItemView(message,position);
            if (message.getType() == EMMessage.Type.IMAGE) {
                try {
                    viewHolder.avatar = (ImageView) view.findViewById(R.id.iv_sendPicture);
                    viewHolder.closeIcon = (ImageView) view.findViewById(R.id.iv_userhead);
                    viewHolder.messageText = (TextView) view.findViewById(R.id.percentage);
                    viewHolder.progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
                    viewHolder.statusIcon = (ImageView) view.findViewById(R.id.msg_status);
                    viewHolder.titleText = (TextView) view.findViewById(R.id.tv_userid);
                   
                } catch (Exception e) {
                }

            } else if (message.getType() == EMMessage.Type.TXT) {
                try {
                    viewHolder.progressBar = (ProgressBar) view.findViewById(R.id.pb_sending);
                    viewHolder.statusIcon = (ImageView) view.findViewById(R.id.msg_status);
                    viewHolder.closeIcon = (ImageView) view.findViewById(R.id.iv_userhead);
                    viewHolder.titleText = (TextView) view.findViewById(R.id.tv_userid);
                    
                    // Card rows have a container instead of a text view, so messageText stays null
                    // for them and bindCustomMessage writes into rightLayout.
                    if(message.getBody().toString().contains("11-xx")){
                        //在custom message 中的初始化
                        viewHolder.rightLayout = (LinearLayout)view.findViewById(R.id.rightLayoutR);
                    }else{
                        viewHolder.messageText = (TextView) view.findViewById(R.id.tv_chatcontent);
                    }
                    
                } catch (Exception e) {
                }
                // Voice-call rows use their own avatar view. messageText is looked up again here
                // because this step runs outside the try above.
                if(message.getBooleanAttribute("is_voice_call", false)){
                    viewHolder.avatar = (ImageView) view.findViewById(R.id.iv_userhead_voice);
                    viewHolder.messageText = (TextView) view.findViewById(R.id.tv_chatcontent);
                }
                
            } else if (message.getType() == EMMessage.Type.VOICE) {
                try {
                    viewHolder.avatar = (ImageView) view.findViewById(R.id.iv_voice);
                    viewHolder.closeIcon = (ImageView) view.findViewById(R.id.iv_userhead);
                    viewHolder.messageText = (TextView) view.findViewById(R.id.tv_length);
                    viewHolder.progressBar = (ProgressBar) view.findViewById(R.id.pb_sending);
                    viewHolder.statusIcon = (ImageView) view.findViewById(R.id.msg_status);
                    viewHolder.titleText = (TextView) view.findViewById(R.id.tv_userid);
                    viewHolder.photoImage = (ImageView) view.findViewById(R.id.iv_unread_voice);
                } catch (Exception e) {
                }

            } else if (message.getType() == EMMessage.Type.LOCATION) {
                try {
                    viewHolder.closeIcon = (ImageView) view.findViewById(R.id.iv_userhead);
                    viewHolder.messageText = (TextView) view.findViewById(R.id.tv_location);
                    viewHolder.progressBar = (ProgressBar) view.findViewById(R.id.pb_sending);
                    viewHolder.statusIcon = (ImageView) view.findViewById(R.id.msg_status);
                    viewHolder.titleText = (TextView) view.findViewById(R.id.tv_userid);
                } catch (Exception e) {
                }

            } else if (message.getType() == EMMessage.Type.VIDEO) {
                try {
                    
                    viewHolder.avatar = (ImageView) view.findViewById(R.id.chatting_content_iv);
                    viewHolder.closeIcon = (ImageView) view.findViewById(R.id.iv_userhead);
                    viewHolder.messageText = (TextView) view.findViewById(R.id.percentage);
                    viewHolder.progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
                    viewHolder.statusIcon = (ImageView) view.findViewById(R.id.msg_status);
                    viewHolder.nameText = (TextView) view.findViewById(R.id.chatting_size_iv);
                    viewHolder.timeText = (TextView) view.findViewById(R.id.chatting_length_iv);
                    viewHolder.arrowIcon = (ImageView)view.findViewById(R.id.chatting_status_btn);
                    viewHolder.contentLayout = (LinearLayout) view.findViewById(R.id.container_status_btn);
                    viewHolder.titleText = (TextView) view.findViewById(R.id.tv_userid);

                } catch (Exception e) {
                }

            } else if (message.getType() == EMMessage.Type.FILE) {
                try {
                    viewHolder.closeIcon = (ImageView) view.findViewById(R.id.iv_userhead);
                    viewHolder.phoneText = (TextView) view.findViewById(R.id.tv_file_name);
                    viewHolder.addressText = (TextView) view.findViewById(R.id.tv_file_size);
                    viewHolder.progressBar = (ProgressBar) view.findViewById(R.id.pb_sending);
                    viewHolder.statusIcon = (ImageView) view.findViewById(R.id.msg_status);
                    viewHolder.tagText = (TextView) view.findViewById(R.id.tv_file_download_state);
                    viewHolder.leftLayout = (LinearLayout)view.findViewById(R.id.leftLayoutR);
                    viewHolder.messageText = (TextView) view.findViewById(R.id.percentage); 
                    
                } catch (Exception e) {
                }
                try {
                    viewHolder.titleText = (TextView) view.findViewById(R.id.tv_userid);
                } catch (Exception e) {
                }

            }
            
            view.setTag(viewHolder);
        } else {
            viewHolder = (ItemViewHolder)view.getTag();
        }
        //群聊相关类型的
        if(chatType == ChatType.GroupChat && message.direct == EMMessage.Direct.RECEIVE){
            viewHolder.titleText.setText(message.getFrom());

        }
        
        if (message.direct == EMMessage.Direct.SEND && chatType != ChatType.GroupChat) { // 发送的消息
            // The receipt views are looked up on every bind, not only on creation. A layout
            // without them yields null, and the null checks below skip them.
            viewHolder.ackText = (TextView) view.findViewById(R.id.msg_ack);
            viewHolder.deliveredText = (TextView) view.findViewById(R.id.msg_delivered);
            if (viewHolder.ackText != null) {
                // A read receipt takes priority: when acked, only the read mark shows; otherwise
                // the delivered mark shows if the message was delivered.
                if (message.isAcked) {  
                    // 已查看
                    if (viewHolder.deliveredText != null) {
                        viewHolder.deliveredText.setVisibility(View.INVISIBLE);
                    }
                    viewHolder.ackText.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.ackText.setVisibility(View.INVISIBLE);
                    if (viewHolder.deliveredText != null) {
                        if (message.isDelivered) {  //已送达
                            viewHolder.deliveredText.setVisibility(View.VISIBLE);
                        } else {
                            viewHolder.deliveredText.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }
        } else { // 接受的消息
            // 消息接收方返回已读回执
            if ((message.getType() == EMMessage.Type.TXT || message.getType() == EMMessage.Type.LOCATION)&& !message.isAcked&&chatType != ChatType.GroupChat&& !message.getBooleanAttribute("is_voice_call", false)) {
                try {
                    EMChatManager.getInstance().ackMessageRead(message.getFrom(),message.getMsgId());
                    message.isAcked = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        
        switch (message.getType()) {
        // 根据消息type显示item
        case IMAGE: // 图片
             bindImageMessage(message, viewHolder, position, view);
            break;
        case TXT: // 文本
            // Dispatch order mirrors getItemViewType: voice-call texts first, then "11-xx" cards,
            // then ordinary texts with prefix handling.
            if(message.getBooleanAttribute("is_voice_call", false)){
                bindPlainText(message, viewHolder, position);
            }else if(message.getBody().toString().contains("11-xx")){
           
                bindCustomMessage(message, viewHolder, position);
            }else{
                bindTextMessage(message,viewHolder, position);
            }
            break;
        case LOCATION: // 位置
            bindLocationMessage(message, viewHolder, position ,view);
            break;
            
        case VOICE: // 语音
            bindVoiceMessage(message, viewHolder, position, view);
            break;
            
        case VIDEO: // 视频
            bindVideoMessage(message, viewHolder, position, view);
            break;
        case FILE: // 一般文件
            bindFileMessage(message, viewHolder, position, view);
            break;
        default:
            // not supported
        }
        // Avatars and timestamps sit in one try block. Any exception here, such as a view missing
        // from a layout, silently skips the rest of this block for the row.
        try {
            if ( message.direct == EMMessage.Direct.SEND) {
                View statusV= view.findViewById(R.id.msg_status);
                // On outgoing rows the status icon gets a NoOpClickListener each time the row is
                // bound.
                statusV.setOnClickListener(new NoOpClickListener(this));
                
                //加载好自己的头像
                int key = AppConfig.getIndex(context);
            // The own avatar comes from the current account's logo_path: characters 12–18 are used
            // as a drawable name and resolved with getIdentifier as "package:drawable/name".
            if ( app.accounts.get(key).get("logo_path")!=null  && app.accounts.get(key).get("logo_path").length() >= 2) {
                String logoName = app.accounts.get(key).get("logo_path").substring(12, 19);
                int resId = activity.getResources().getIdentifier(activity.getPackageName()+":drawable/"+logoName , null, null);
                Bitmap bitmap=((BitmapDrawable)activity.getResources().getDrawable(resId)).getBitmap();
                viewHolder.closeIcon.setImageBitmap(bitmap);
                }
            } else {
                //加载好商家的头像
                String url = conversationInfo.get("img_path");
                // The other party's avatar comes from the conversation map's img_path; the a_2
                // call gets the icon view, that URL and options built from
                // merchant_avatar_default.
                a_2 imageLoaderL = new a_2(context,AppConfig.pictureDir);
                c_2 optionsL = new c_2();
                optionsL.a(context.getResources().getDrawable(R.drawable.merchant_avatar_default));
                imageLoaderL.a(viewHolder.closeIcon, url,optionsL);
                
                viewHolder.closeIcon.setOnLongClickListener(new ConsumeLongClickListener(this));
                viewHolder.closeIcon.setOnClickListener(new OpenMechanicClickListener(this));
                // 处理系统提示消息
                if(message.getBody().toString().contains("已为您接通专业技师服务")){
                    viewHolder.closeIcon.setVisibility(View.GONE);
                    // System-notice messages hide the avatar, prefix a fixed label, and drop the
                    // first five characters and the last one of the body text. Example: for a
                    // 20-character body, indexes 5 to 18 are kept.
                    viewHolder.messageText.setText("系统提示：\n"+message.getBody().toString().subSequence(5, message.getBody().toString().length()-1));
                    viewHolder.messageText.setBackgroundResource(R.drawable.technician_avatar_empty_lite);
                    viewHolder.messageText.setTextColor(Color.parseColor("#666666"));
                }else if(message.getType() == EMMessage.Type.VOICE){
                    viewHolder.closeIcon.setVisibility(View.VISIBLE);
                }else{
                 viewHolder.closeIcon.setVisibility(View.VISIBLE);
                 viewHolder.messageText.setBackgroundResource(R.drawable.chatfrom_bg);
                }
            }

            // 设置时间
            TextView timestamp = (TextView) view.findViewById(R.id.timestamp);
            timestamp.setText(DateUtils.getTimestampString(new Date(message.getMsgTime())));
            viewHolder.messageText.setTextColor(Color.parseColor("#ff74787c"));
            // The first row always shows its time. Later rows hide it when their time is close
            // enough to the previous message's time.
            if(position == 0){
                timestamp.setVisibility(View.VISIBLE);
            }else{
                // 隔一段时间显示时间
                if (DateUtils.isCloseEnough(message.getMsgTime(), conversation.getMessage(position - 1).getMsgTime())) {
                    timestamp.setVisibility(View.GONE);
                } else {
                    timestamp.setText(DateUtils.getTimestampString(new Date(message.getMsgTime())));
                    timestamp.setVisibility(View.VISIBLE);
                }
            }
            // The final visibility depends only on whether the formatted text is empty, and it
            // overrides the choice made just above.
            if(timestamp.getText().toString().length() == 0){
                timestamp.setVisibility(View.GONE);
            }else{
                timestamp.setVisibility(View.VISIBLE);
            }
            
        } catch (Exception e) {
        }
        
        return view;  
    }  
    
  
    
    // 普通文本消息
    private void bindPlainText(EMMessage message, ItemViewHolder holder, int position){
        // Voice-call notice rows show the raw body text, with no emoticon spans, link prefixes or
        // send-state handling.
        TextMessageBody textMessageBody = (TextMessageBody) message.getBody();
        holder.messageText.setText(textMessageBody.getMessage());
    }
    
    private void bindVideoMessage(EMMessage message, ItemViewHolder holder, int position, View view){

        VideoMessageBody vBody = (VideoMessageBody) message.getBody();
        String thumbPath = vBody.getLocalThumb();
        if (thumbPath != null) {
           showImagePlaceholder(thumbPath, holder.avatar, vBody.getThumbnailUrl(), message);
        }
        // DateUtils.toTimeBySecond formats the duration, and only lengths above zero are shown.
        if(vBody.getLength() > 0){
            String time = DateUtils.toTimeBySecond(vBody.getLength());
            holder.timeText.setText(time);
        }
        holder.arrowIcon.setImageResource( R.drawable.chatting_video_icon);
        if (message.direct == EMMessage.Direct.RECEIVE) {
            // Received videos show the size reported in the body. Sent ones measure the local file
            // and show nothing when it is missing.
            if (vBody.getVideoFileLength() > 0) {
                String size = TextFormater
                        .getDataSize(vBody.getVideoFileLength());
                holder.nameText.setText(size);
            }
        } else {
            if (vBody.getLocalUrl() != null && new File(vBody.getLocalUrl()).exists()) {
                String size = TextFormater.getDataSize(new File(vBody
                        .getLocalUrl()).length());
                holder.nameText.setText(size);
            }
        }
        // Received videos still downloading get the download progress callback. All received
        // videos return before the send-status switch.
        if (message.direct == EMMessage.Direct.RECEIVE) {
            if (message.status == EMMessage.Status.INPROGRESS) {
                holder.avatar.setImageResource(R.drawable.default_image);
                showDownloadProgress(message, holder);
            } else {
                holder.avatar.setImageResource(R.drawable.default_image);
                if (thumbPath != null) {
                  showImagePlaceholder(thumbPath, holder.avatar, vBody.getThumbnailUrl(), message);
                }
            }

            return;
        }

        // until here, deal with send video msg
        holder.progressBar.setTag(position);
        
        switch (message.status) {
        case SUCCESS:
            holder.progressBar.setVisibility(View.GONE);
            holder.statusIcon.setVisibility(android.view.View.GONE);
            holder.messageText.setVisibility(View.GONE);
            break;
        case FAIL:
            holder.progressBar.setVisibility(View.GONE);
            holder.messageText.setVisibility(View.GONE);
            holder.statusIcon.setVisibility(android.view.View.VISIBLE);
            break;
        case INPROGRESS:
            // As with images and files, one polling Timer per message id, here running
            // MessageProgressTaskB every 500 ms. Any other status starts the upload with
            // sendWithProgress.
            if(!progressTimers.containsKey(message.getMsgId())){
                Timer timer = new Timer();
                progressTimers.put(message.getMsgId(), timer);
                timer.schedule(new MessageProgressTaskB(this, holder, message, timer), 0L, 500L);
            }
            
            break;
        default:
            sendWithProgress(message, holder);
        }

    

    }


  

 
}
