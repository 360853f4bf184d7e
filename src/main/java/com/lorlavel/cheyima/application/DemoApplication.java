/*
 * Process-wide application state: login settings, accounts, a cache and the chat contact list,
 * plus chat-SDK and map setup in onCreate. Contacts are persisted as JSON under the current
 * account's phone number plus "user". Incoming message notifications call onContactMessage. A
 * known contact gets its unread count raised. An unknown one starts a TechnicianQueryTask on a new
 * thread, whose result reaches TechnicianInfoHandler and is appended to contacts. loadContacts
 * must run before chat login, which loginChat ensures.
 */
package com.lorlavel.cheyima.application;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.baidu.mapapi.BMapManager;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatOptions;
import com.easemob.chat.OnMessageNotifyListener;
import com.easemob.chat.OnNotificationClickListener;
import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.ImageLoader;
import com.lorlavel.cheyima.utils.ImageUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DemoApplication extends Application {
    private WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
    public BMapManager mapManager = null;
    public Map<String, Object> cache;
    public List<Map<String, String>> accounts;
    public Map<String, String> settings;
    public boolean ready = true;
    public List<Map<String, String>> contacts = new ArrayList<Map<String, String>>();
    /**
     * Set in onCreate; getInstance returns null before that.
     */
    static DemoApplication instance = null;
    String lastMessage = "";
    /**
     * Sender IDs with a technician query in flight. add returns false for a duplicate, so one ID
     * never has two queries at once. The handler removes the ID when the reply arrives, which lets
     * a later message query again.
     */
    final Set<String> pendingContactQueries = Collections.synchronizedSet(new HashSet<String>());

    public OnMessageNotifyListener messageNotifyListener = new NewMessageNotifier(this);

    Handler handler = new TechnicianInfoHandler(this);

    protected OnNotificationClickListener notificationClickListener = new NotificationIntentFactory(this);

    /**
     * Finds the name of the running process whose pid matches. The label lookup's result is
     * unused; any exception skips that entry. Returns null when no process matches.
     */
    private String getProcessName(int pid) {
        Iterator<ActivityManager.RunningAppProcessInfo> localIterator = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE))
                .getRunningAppProcesses().iterator();
        PackageManager pm = getPackageManager();

        while (localIterator.hasNext()) {
            ActivityManager.RunningAppProcessInfo info = localIterator.next();
            try {
                if (info.pid != pid)
                    continue;
                pm.getApplicationLabel(pm.getApplicationInfo(info.processName, PackageManager.GET_META_DATA));
                return info.processName;
            } catch (Exception e) {
            }
        }
        return null;
    }

    /**
     * Inserts at index i, so i must lie between 0 and contacts.size(). A new contact starts
     * unselected with an empty logo and zero unread messages.
     */
    private void addContact(String name, String username,
                            int i) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("name", name);
        map.put("logo", "");
        map.put("username", username);
        map.put("isChoose", "false");
        map.put("unReadNumb", "0");
        this.contacts.add(i, map);
    }

    public static DemoApplication getInstance() {
        return instance;
    }

    /**
     * The manager is created only once, but init runs on every call. A failed init only shows a
     * toast.
     */
    public void initMapManager(Context context) {
        if (this.mapManager == null) {
            this.mapManager = new BMapManager(context);
        }
        if (!this.mapManager.init(new MapGeneralListener())) {
            Toast.makeText(
                    DemoApplication
                            .getInstance()
                            .getApplicationContext(),
                    "BMapManager  初始化错误  ", Toast.LENGTH_LONG)
                    .show();
        }
    }

    /**
     * The tag is set before loading so AvatarLoadCallback can tell whether the view still wants
     * this URL. A bitmap returned at once is shown as a circle. Otherwise the default image shows
     * until the callback delivers one.
     */
    public void loadAvatar(ImageView view, String _url, int _default) {
        view.setTag(_url);
        if (_url == null || _url.length() == 0) {
            view.setImageResource(_default);
        } else {
            Bitmap img = new ImageLoader(this)
                    .loadImage(view, _url,
                            new AvatarLoadCallback(this, _url));
            if (img != null)
                view.setImageBitmap(ImageUtils.toCircle(img, img.getWidth()));
            else
                view.setImageResource(_default);
        }

    }

    // 接收到人员消息时调用
    public void onContactMessage(String _mobile)
    {
        // Every exception in this method is swallowed, so a failed update leaves the count
        // unchanged.
        try {
            if (_mobile == null) {
                return;
            }
            // Known or unknown is decided by a substring search over the whole list's text. An ID
            // that appears inside any stored value counts as known.
            if (!this.contacts.toString().contains(_mobile)) {
                if (this.pendingContactQueries.add(_mobile)) {
                    new Thread(new TechnicianQueryTask(this, _mobile)).start();
                }
            }
            else{
                // The unread count is stored as a string and parsed to add one, for example "0"
                // becomes "1". The full list is then re-saved.
                int i = indexOfContact(_mobile.replace("mechanic", ""));
                Map<String, String> map =this.contacts.get(i);
                map.put("unReadNumb", String.valueOf(Integer.parseInt(this.contacts.get(i).get("unReadNumb")) + 1));
                try {
                    AppConfig.saveString(
                            this.instance,
                            this.accounts.get(
                                    AppConfig.getIndex(this.instance)).get(
                                    "phonenumber")
                                    + "user", AppConfig
                                    .listToJsonArray(this.contacts));
                } catch (Exception localException) {
                }
            }
        }catch (Exception localException) {}
    }

    public void loginChat(String CloudPhone, String pass)
    {
        // Contacts are loaded before login so the list is ready when messages start arriving.
        loadContacts();
        EMChatManager.getInstance().login(CloudPhone, pass, new LoginCallback(this, CloudPhone));
    }
    /**
     * Returns the first contact whose username contains the mobile with "mechanic" removed. A
     * contact whose username only contains it as part of a longer name also matches. Returns 500
     * when nothing matches.
     */
    public int indexOfContact(String _mobile) {
        String str1 = _mobile.replace("mechanic", "");
        for (int i = 0; i < this.contacts.size(); i++) {
            String str2 = (String) ((Map) this.contacts.get(i)).get("username");
            if (str2.contains(str1)) {
                return i;
            }
        }
        return 500;
    }

    /**
     * Acts only when landing_code is "1". The saved list is loaded. If its text lacks "admin2", it
     * is replaced by the three fixed service contacts at positions 0 to 2, and that list is saved.
     * Any exception, such as an empty accounts list, leaves contacts as it was.
     */
    public void loadContacts() {
        try {
            if (this.settings.get("landing_code") == null
                    || !((String) this.settings.get("landing_code")).equals("1")) {
                return;
            }
            String str = AppConfig.readString(
                    this,
                    new StringBuilder()
                            .append(this.accounts.get(AppConfig
                                    .getIndex(this)).get("phonenumber"))
                            .append("user").toString());
            if (str != null) {
                this.contacts = AppConfig.parseJsonArray(str);
            }
            if (!this.contacts.toString().contains("admin2")) {
                this.contacts = new ArrayList<Map<String, String>>();
                addContact("订单提醒", "admin", 0);
                addContact("挪车提醒", "admin1", 1);
                addContact("问题咨询", "admin2", 2);
                AppConfig
                        .saveString(
                                this,
                                this.accounts.get(
                                        AppConfig.getIndex(this)).get(
                                        "phonenumber")
                                        + "user", AppConfig
                                        .listToJsonArray(this.contacts));
            }
        } catch (Exception localException) {
        }
    }
    /**
     * Clears the in-memory login state, writes "true" under landing_code in the landing_code
     * preferences, logs out of chat, and removes the stored WeChat and QQ authorizations.
     */
    public void logout2() {
        this.settings.put("landing_code", "0");
        this.settings.put("MyPersonInfo", "");

        SharedPreferences preferences = getSharedPreferences("landing_code", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("landing_code", "true");
        editor.commit();

        EMChatManager.getInstance().logout();

        ShareSDK.initSDK(this);
        Platform weChat = ShareSDK.getPlatform(Wechat.NAME);
        weChat.removeAccount();
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        qq.removeAccount();
        ShareSDK.removeCookieOnAuthorize(true);

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // instance is assigned before anything else, because initMapManager reads getInstance.
        instance = this;
        String pid = getProcessName(android.os.Process.myPid());
        // The chat SDK and its notification options are set up only when this pid's process name
        // is found. A null or empty name means no SDK setup.
        if (pid == null || pid.equals("")) {
            Log.e("hexun", "enter the service process!");
        } else {
            Log.d("EMChat Demo", "initialize EMChat SDK");
            EMChat.getInstance().init(instance);
            // 获取到EMChatOptions对象
            EMChatOptions options = EMChatManager.getInstance()
                    .getChatOptions();
            options.setNotificationEnable(true);
            // 设置收到消息是否有新消息声音提示
            options.setNoticeBySound(true);
            // 设置收到消息是否震动
            options.setNoticedByVibrate(true);
            // 设置语音消息播放是否设置为扬声器播放
            options.setUseSpeaker(true);
            // 设置Notification内容点击事件
            options.setOnNotificationClickListener(notificationClickListener);
            // 设置消息通知回调
            options.setNotifyText(this.messageNotifyListener);
        }
        // 调试模式
        EMChat.getInstance().setDebugMode(false);

        // These collections are created after SDK setup. Before this point settings and accounts
        // are null, and code that reads them falls into its exception handling.
        settings = new HashMap<String, String>();
        accounts = new ArrayList<Map<String, String>>();
        cache = new HashMap<String, Object>();
        initMapManager(this);
    }
}
