/*
 * Hosts the app's main screen: a three-page ViewPager (nearby merchants, messages, me) with a
 * matching bottom tab bar and a left drawer menu. onCreate inflates the layout, builds the views
 * and fragments, and wires the tab, menu and drawer listeners. It also starts the update-check
 * thread and registers a chat SDK connection listener, four broadcast receivers and a contact
 * listener; onDestroy removes them. The update path runs through showUpdateDialog,
 * startUpdateDownload, downloadApk, hasSameSignature and installApk. The shared DemoApplication
 * holds settings, accounts and contacts, and a "landing_code" setting of "1" marks the user as
 * logged in for the back key and the drawer header.
 */
package com.lorlavel.cheyima;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.ContextThemeWrapper;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactManager;
import com.lorlavel.cheyima.application.DemoApplication;
import com.lorlavel.cheyima.fragment.HomeFragment;
import com.lorlavel.cheyima.fragment.MainFragment;
import com.lorlavel.cheyima.fragment.NearbyMerchantFragment;
import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.NetworkUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 项目的主Activity，所有的Fragment都置于此
 */
public class MainActivity extends FragmentActivity implements ViewPager.OnPageChangeListener{
	/**
	 * Index into app.accounts for the current user, read from AppConfig in initViews and again in
	 * onResume; the value 5000 makes onResume skip the per-account name, subtitle and avatar
	 * overrides.
	 */
	int userIndex;
	DemoApplication app;
	String appVersion;
	
	/**
	 * Views 
	 */
	CustomViewPager viewPager;//主要内容View
	private DrawerLayout drawerLayout;//内容滑动管理器 
	private RelativeLayout drawerHeaderLayout;//滑动菜单头部View 
	private RelativeLayout menuPanelLayout;//左侧菜单
	
	//底部菜单按钮
	private RelativeLayout tabHomeLayout;
	private RelativeLayout tabChatLayout;
	private RelativeLayout tabMeLayout;
	
	//底部标签
	private ImageView tabIconHome2;
	private ImageView tabIconChat;
	private ImageView tabIconMe;
	
	//底部文字
	private TextView tabLabelHome;
	private TextView tabLabelChat;
	private TextView tabLabelMe;
	
	//用户头像
	private ImageView userAvatar;
	private LinearLayout leftMenuLayout;
	//菜单布局
	private LinearLayout menuItem1;
	private LinearLayout menuItem2;
	private LinearLayout menuItem3;
	private LinearLayout menuItem4;
	private LinearLayout menuItem5;
	private LinearLayout menuItem6;
	//个人姓名
	private TextView userNameText;
	private TextView userSubtitleText;
	//环信未读消息数
	TextView unreadBadge;
	
	/**
	 * 适配器与数据
	 */
	private MainPagerAdapter pagerAdapter;//fragments适配器
	private List<Fragment> fragmentList;//fragment集合 - 数据
	NearbyMerchantFragment homeFragment;//主ViewPager组建1-nearByMerchant
	MainFragment messageFragment;//主ViewPager组建2-message
	HomeFragment meFragment;//主ViewPager组建3-我
	
	/**
	 * 标志值等
	 */
	int currentTab = 1;//底部状态标志位 TAB 0:home TAB 1:message TAB 2:me
	
	/**
	 * 监听TAB按钮点击
	 */
	//home按钮监听
	private View.OnClickListener homeTabClickListener = new HomeTabClickListener(this);
	//chat按钮监听
	private View.OnClickListener chatTabClickListener = new ChatTabClickListener(this);
	//me按钮监听
	private View.OnClickListener meTabClickListener = new MeTabClickListener(this);
	
	/**
	 * 菜单项监听
	 */
	private View.OnClickListener menuClickListener1 = new PersonInfoClickListener(this);
	private View.OnClickListener menuClickListener2 = new MaintenanceHelperClickListener(this);
	private View.OnClickListener menuClickListener3 = new MainMembershipClickListener(this);
	private View.OnClickListener menuClickListener4 = new SettingClickListener(this);
	private View.OnClickListener menuClickListener5 = new MyOrderClickListener(this);
	private View.OnClickListener menuClickListener6 = new MainHongBaoClickListener(this);
	private View.OnClickListener menuClickListener7 = new MySelectClickListener(this);
	private View.OnClickListener menuClickListener8 = new MyCarTrackClickListener(this);
	
	/**
	 * 内容拖动监听
	 */
	//左侧菜单滑动监听
	private DrawerLayout.DrawerListener drawerListener = new DrawerStateListener(this);
	
	/**
	 * 后台线程与UI消息处理
	 */
	private Thread updateThread = new Thread(new UpdateCheckTask(this));
	Handler uiHandler = new UpdateResultHandler(this);
	
	/**
	 * 消息接收监听 
	 */ 
	private NewMessageReceiver newMessageReceiver;
	
	/**
	 * 连接状态监听，onDestroy 时移除
	 */
	private ConnectionStateListener connectionListener;
	
	/**
	 * 同步 点击两次退出 
	 */
	//记录上次按返回键的时间
    private long lastBackPressTime = 0;
	
    /**
     * 广播接收器，侦听消息回执
     */
	private BroadcastReceiver ackReceiver = new ChatMessageReceiver(this);
	
	/**
     * 广播接收器，侦听透传消息
     */
	private BroadcastReceiver cmdReceiver = new TransparentCmdReceiver(this);
	
	/**
     * 广播接收器，侦听离线消息
     */
	private BroadcastReceiver offlineReceiver = new OfflineMessageReceiver(this);
	
	/**
	 * 修改底部tab标签颜色 
	 */
	private void updateTabs(int pos){
		// Each case marks exactly one tab selected (selected icon, blue text) and greys the other
		// two; positions follow fragmentList order (0 home, 1 message, 2 me), and any other value
		// leaves the tabs unchanged.
		switch (pos) {
		case 0:
			tabIconHome2.setImageResource(R.drawable.tab_home_btn_selected);
			tabLabelHome.setTextColor(Color.parseColor("#3BB8E6"));
			tabIconChat.setImageResource(R.drawable.tab_msg_btn);
			tabLabelChat.setTextColor(Color.parseColor("#858585"));
			tabIconMe.setImageResource(R.drawable.tab_me_btn);
			tabLabelMe.setTextColor(Color.parseColor("#858585"));
			break;
		case 1:
			tabIconHome2.setImageResource(R.drawable.tab_home_btn);
			tabLabelHome.setTextColor(Color.parseColor("#858585"));
			tabIconChat.setImageResource(R.drawable.tab_msg_btn_selected);
			tabLabelChat.setTextColor(Color.parseColor("#3BB8E6"));
			tabIconMe.setImageResource(R.drawable.tab_me_btn);
			tabLabelMe.setTextColor(Color.parseColor("#858585"));
			break;
		case 2:
			tabIconHome2.setImageResource(R.drawable.tab_home_btn);
			tabLabelHome.setTextColor(Color.parseColor("#858585"));
			tabIconChat.setImageResource(R.drawable.tab_msg_btn);
			tabLabelChat.setTextColor(Color.parseColor("#858585"));
			tabIconMe.setImageResource(R.drawable.tab_me_btn_selected);
			tabLabelMe.setTextColor(Color.parseColor("#3BB8E6"));
			break;

		default:
			break;
		}
		
	}
	
	/**
	 * 初始化所有控件
	 */
	private void initViews(){
		// Must run after setContentView, because findViewById below only searches the inflated
		// activity_main layout; earlier calls would leave every view field null.
		userIndex = AppConfig.getIndex(this);
		app = (DemoApplication)getApplication();
		//滑动菜单/内容滑动管理器
		drawerLayout=(DrawerLayout)findViewById(R.id.drawer_layout);
		//底部内容模块
		viewPager=(CustomViewPager)findViewById(R.id.view_pager);
		menuPanelLayout=(RelativeLayout)findViewById(R.id.menu_panel);
		tabHomeLayout=(RelativeLayout)findViewById(R.id.btn_tab_home);
		tabIconHome2=(ImageView)findViewById(R.id.icon_tab_home);
		tabLabelHome=(TextView)findViewById(R.id.lable_tab_home);
		tabChatLayout=(RelativeLayout)findViewById(R.id.btn_tab_chat);
		tabIconChat=(ImageView)findViewById(R.id.icon_tab_weixin);
		tabLabelChat=(TextView)findViewById(R.id.lable_tab_weixin);
		tabMeLayout=(RelativeLayout)findViewById(R.id.btn_tab_me);
		tabIconMe=(ImageView)findViewById(R.id.icon_tab_me);
		tabLabelMe=(TextView)findViewById(R.id.lable_tab_me);
		//管理器模块
		userAvatar=(ImageView)findViewById(R.id.user_avatar);
		//模块菜单
		leftMenuLayout=(LinearLayout) drawerLayout.findViewById(R.id.menu_panel_contain);
		// Looked up here because onCreate passes this header and the drawer to the MainFragment
		// constructor, so it has to exist before the fragments are built.
		drawerHeaderLayout=(RelativeLayout) drawerLayout.findViewById(R.id.drawer_header_layout);
		//菜单项
		menuItem1 = (LinearLayout)findViewById(R.id.btn_menu_1);
		menuItem2 = (LinearLayout)findViewById(R.id.btn_menu_2);
		menuItem4 = (LinearLayout)findViewById(R.id.btn_menu_4);
		menuItem5 = (LinearLayout)findViewById(R.id.btn_menu_5);
		menuItem6 = (LinearLayout)findViewById(R.id.btn_menu_6);
		menuItem3 = (LinearLayout)findViewById(R.id.btn_menu_3);
		//姓名 子名
		userNameText=(TextView)findViewById(R.id.user_nickname);
		userSubtitleText=(TextView)findViewById(R.id.user_subtitle);
		//未读消息
		unreadBadge = (TextView)findViewById(R.id.menu_tips);
	}
	
	/**
	 * 取版本号
	 * @return 当前应用的版本号
	 */
	private String getVersionName() throws PackageManager.NameNotFoundException
	{
	    //获取packagemanager的实例
	    PackageManager packageManager = getPackageManager();
	    //getPackageName()是当前应用的包名
	    PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(),0);
	    // If the package lookup fails, getPackageInfo throws NameNotFoundException; onCreate
	    // catches it and appVersion then stays null.
	    String version = packInfo.versionName;
	    return version;
	}
	
    /**
     * 重建Activity
     */
	final void recreateActivity(){
		// Starts a fresh instance before finishing this one. The new instance runs onCreate and
		// registers its receivers again, while this instance's onDestroy unregisters its own.
		Intent intent = new Intent(this,MainActivity.class);
		startActivity(intent);
		finish();
	}
	
	/**
	 * 获取总未读消息
	 */
	final int getUnreadCount(){
		// Adds up the "unReadNumb" string of every contact parsed as an int, e.g. "2", "0", "3"
		// gives 5. An empty list gives 0, and a missing or non-numeric value throws
		// NumberFormatException to the caller.
		int i;
		int unreadCount = 0;
		for (i=0;i<app.contacts.size();i++) {
			unreadCount = unreadCount + Integer.parseInt(app.contacts.get(i).get("unReadNumb"));
		}
		return unreadCount;
	}
	
	/**
	 * 下载APK
	 * @param path apk 的下载地址
	 * @param pd 下载进度对话框
	 * @return 下载到 SD 卡上的文件
	 */
	public File downloadApk(String path,ProgressDialog pd) throws IOException {
	    // The target file is assigned only when external storage reports MEDIA_MOUNTED.
	    String state = Environment.getExternalStorageState(); //判断SD卡是否存在
	    File file = null;
		if (state.equals(Environment.MEDIA_MOUNTED)) {
			file = new File(AppConfig.rootDir, "updata.apk");
		}
	    URL url = new URL(path);
	    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
	    conn.setConnectTimeout(5 * 1000);
	    // The server's content length becomes the progress maximum, so the bar fills as bytes
	    // arrive. getContentLength returns -1 when the response has no length.
	    pd.setMax(conn.getContentLength());	    
	    InputStream inStream = conn.getInputStream();
	    FileOutputStream fs = new FileOutputStream(file);
	    BufferedInputStream bfs = new BufferedInputStream(inStream);
	    byte[] buffer = new byte[1024];
	    int len;
	    int total=0;
	    // Each pass reads up to 1024 bytes and writes exactly len of them, so a short final chunk
	    // is not padded. total tracks the bytes written for the progress bar.
	    while ((len = bfs.read(buffer)) != -1) {
	        fs.write(buffer, 0, len);
	        total+=len;
	        pd.setProgress(total);
	    }
	    // The output is closed before the signature check so the whole archive is on disk when
	    // PackageManager parses it.
	    fs.close();
	    bfs.close();
	    inStream.close();
	    // A rejected archive is deleted from rootDir so it does not remain as updata.apk, and the
	    // IOException reaches the caller instead of a file.
	    if (!hasSameSignature(file)) {
	        file.delete();
	        throw new IOException("APK package or signature does not match the installed application");
	    }
	    return file;
	}
	
	/**
	 * 校验APK包名与签名是否与当前应用一致
	 * @param file 下载的apk
	 * @return 一致返回true
	 */
	private boolean hasSameSignature(File file) {
	    PackageManager packageManager = getPackageManager();
	    // Parses the APK on disk with its signatures; a null result or an empty signature list
	    // means the file is not a usable package and is rejected.
	    PackageInfo archiveInfo = packageManager.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
	    if (archiveInfo == null || archiveInfo.signatures == null || archiveInfo.signatures.length == 0) {
	        return false;
	    }
	    try {
	        PackageInfo ownInfo = packageManager.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
	        // Both the package name and the whole signature array must match. Arrays.equals
	        // compares element by element, so the count and order of signatures must be identical.
	        return getPackageName().equals(archiveInfo.packageName)
	                && Arrays.equals(ownInfo.signatures, archiveInfo.signatures);
	    } catch (PackageManager.NameNotFoundException e) {
	        // If the running app's own package info cannot be found, nothing can be compared, so
	        // the archive is rejected.
	        return false;
	    }
	}
	
	/**
	 * 安装APK
	 * @param file apk 所在地址
	 */
	protected void installApk(File file) {
	    Intent intent = new Intent();
	    intent.setAction(Intent.ACTION_VIEW);
	    // The package-archive MIME type on a file URI lets the system installer handle this
	    // ACTION_VIEW intent.
	    intent.setDataAndType(Uri.fromFile(file),"application/vnd.android.package-archive");
	    startActivity(intent);
	}
	
	/**
	 * 显示更新对话框
	 * @param result HTTP请求结果
	 */
	protected void showUpdateDialog(String result) {
		String version = null;
		String context = null;
		try {
        	// Expects a JSON array whose first object has ApkReleaseName and Context. On a parse
        	// error both stay null, setMessage then throws inside the empty catch, and the dialog
        	// appears without a message.
        	JSONArray data= new JSONArray(result);
			JSONObject json = data.getJSONObject(0);
			version = json.getString("ApkReleaseName");
			context = json.getString("Context");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this,R.style.dialogMy2));
		builder.setTitle("温馨提示");
		try {
			// E.g. ApkReleaseName "app_2.1.apk" shows as "app_2.1", and literal backslash-n
			// sequences in Context become real line breaks.
			builder.setMessage("有最新版本是否选择升级到"+version.replace(".apk", "")+"版本\n"+context.replace("\\n", "\n"));	
		} catch (Exception e) {
		}
		// The download listener receives the full release name, including ".apk", because the
		// replace above only changes the displayed text.
		builder.setPositiveButton("确定", new ApkDownloadClickListener(this, version));
		builder.setNegativeButton("取消", new EmptyDialogClickListener(this));
		AlertDialog dlg = builder.create();
		try {
			dlg.show();
		} catch (Exception e) {
		}
	}
	
	/**
	 * 查找与当前用户手机号相同的账户
	 */
	public boolean hasSameUserPhone() {
		try {
			// Scans the accounts in order, skipping empty phone numbers, and saves the index of
			// the first account whose phone equals the current user's. Example: phones "", "138",
			// "138" with userIndex 2 saves "1". If nothing earlier matches, userIndex matches
			// itself. Any exception, such as a bad index or a null phone, returns false.
			for(int i=0;i<app.accounts.size();i++){
				if(app.accounts.get(i).get("phonenumber").length()==0){
					continue;
				}
				if(app.accounts.get(i).get("phonenumber").equals(
						app.accounts.get(userIndex).get("phonenumber"))){//用户名重复
					AppConfig.saveIndex(this, i+"");//保存该账户的索引
					return true;
				}
			}
		} catch (Exception e) {
		}
		return false;
	}
	
	protected void startUpdateDownload(String apkname) {
        // The dialog cannot be dismissed by touching outside it, and the download thread gets the
        // same instance to update.
        final ProgressDialog pd = new ProgressDialog(this);
    	pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
    	pd.setMessage("正在下载更新");
    	pd.setCanceledOnTouchOutside(false);
       	pd.show();
    	new ApkDownloadThread(this, apkname, pd).start();		
	}
	
	/**
	 * 查询用户名
	 */
	public int findUserIndex(String userId) {
		// Returns the index of the first contact whose username equals userId. It also returns 0
		// when no contact matches, so 0 cannot tell "first contact" from "not found".
		int i;
		for (i=0;i<app.contacts.size();i++) {
			if (app.contacts.get(i).get("username").equals(userId)) {
				return i;
			}
		}
		return 0;
	}
	
	/**
	 * 按两次返回键退出
	 */
	@Override
    public void onBackPressed() {
        //两秒内再次按返回键：已登录时转入后台运行，否则退出
        if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
        	// Duration 0 is Toast.LENGTH_SHORT. A second press within 2000 ms goes to the else
        	// branch: pressing at t and again at t+1500 exits, while t+2500 shows the toast again
        	// and restarts the window.
        	Toast toast=Toast.makeText(this, "再次按返回键退出", 0);
        	toast.show();
            lastBackPressTime = System.currentTimeMillis();
        } else {
        	// When logged in, the task moves to the background and the activity stays alive;
        	// otherwise the default back handling finishes the activity.
        	if (app.settings.get("landing_code")!=null&&app.settings.get("landing_code").equals("1")) {
	            moveTaskToBack(true);
			}else {
				super.onBackPressed();
			}
        }
    }
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		try {			
			super.onCreate(savedInstanceState);
		} catch (Exception e) {
		}
		// requestWindowFeature has to come before setContentView, or the framework rejects it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
        if (!NetworkUtils.isNetworkConnected(this)) {
        	Toast toast=Toast.makeText(this, "您的网络连接异常，请检查网络状态！", 1);
        	toast.show();
		}
		WindowManager wm = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		// Raw display size in pixels, used only to size the drawer menu below.
		int displayHeight = display.getHeight();
		int displayWidth = display.getWidth();

		// 初始化各控件
		initViews();
		try {
			appVersion = getVersionName();	
		} catch (Exception e) {
			e.printStackTrace();
		}
		//针对菜单部分背景透明化
		leftMenuLayout.getBackground().setAlpha(245);  //透明度范围：0~255
		// The menu is 40 px shorter than the display and 5/6 as wide. Division comes first in
		// integer math, so 1080 px gives 1080/6 = 180, times 5 = 900.
		ViewGroup.LayoutParams params = leftMenuLayout.getLayoutParams();
		//菜单全屏高度
        params.height = displayHeight-40;
        //菜单宽度 5/6
        params.width = displayWidth/6*5;
        leftMenuLayout.setLayoutParams(params);
		
		//View 数据集合
		fragmentList = new ArrayList<Fragment>();
		homeFragment = new NearbyMerchantFragment();//首页内容
		messageFragment = new MainFragment(drawerHeaderLayout,drawerLayout);//信息内容
		meFragment = new HomeFragment();//我
		// Adding order sets the page indices that updateTabs and setCurrentItem rely on.
		fragmentList.add(homeFragment);
		fragmentList.add(messageFragment);
		fragmentList.add(meFragment);
		//View适配器
		pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
		viewPager.setOnPageChangeListener(this);
		// With a limit of 2, all three pages stay alive, so switching tabs does not rebuild any
		// fragment.
		viewPager.setOffscreenPageLimit(2);
		//添加数据
		pagerAdapter.setFragments(fragmentList);
		//适配器
		viewPager.setAdapter(pagerAdapter);
		// Opens on the message page, which matches the initial value of currentTab.
		viewPager.setCurrentItem(1);
		pagerAdapter.notifyDataSetChanged();
		//监听底部3个标签
		tabHomeLayout.setOnClickListener(homeTabClickListener);//首页
		tabChatLayout.setOnClickListener(chatTabClickListener);//信息
		tabMeLayout.setOnClickListener(meTabClickListener);//我
		//监听滑动菜单
		menuPanelLayout.setOnClickListener(menuClickListener1);
		menuItem4.setOnClickListener(menuClickListener2);
		menuItem5.setOnClickListener(menuClickListener3);
		menuItem6.setOnClickListener(menuClickListener4);
		menuItem1.setOnClickListener(menuClickListener5);
		menuItem2.setOnClickListener(menuClickListener7);
		menuItem3.setOnClickListener(menuClickListener8);
		//内容拖动监听
		drawerLayout.setDrawerListener(drawerListener);
		//菜单面板点击监听
		leftMenuLayout.setOnClickListener(new EmptyClickListener(this));
		//启动后台线程
		updateThread.start();
		/**
		 * 以下为环信
		 */
		//连接状态监听
		connectionListener = new ConnectionStateListener(this);
		// Kept in a field so onDestroy can remove this same listener instance.
		EMChatManager.getInstance().addConnectionListener(connectionListener);
		//设置消息监听 newMessageReceiver
		newMessageReceiver = new NewMessageReceiver(this);
		IntentFilter intentFilter = new IntentFilter(EMChatManager
				.getInstance().getNewMessageBroadcastAction());
		// Priority 3 places this receiver ahead of default-priority (0) receivers for ordered
		// broadcasts of this action; the ack and cmd filters use the same priority.
		intentFilter.setPriority(3);
		registerReceiver(newMessageReceiver, intentFilter);
		IntentFilter ackMessageIntentFilter = new IntentFilter(
				EMChatManager.getInstance().getAckMessageBroadcastAction());
		ackMessageIntentFilter.setPriority(3);
		registerReceiver(ackReceiver, ackMessageIntentFilter);
		// 注册一个透传消息的BroadcastReceiver
		IntentFilter cmdMessageIntentFilter = new IntentFilter(EMChatManager
				.getInstance().getCmdMessageBroadcastAction());
		cmdMessageIntentFilter.setPriority(3);
		try {
			// If this registration fails, unregistering cmdReceiver in onDestroy throws; that call
			// comes last so the other receivers are already removed.
			registerReceiver(cmdReceiver, cmdMessageIntentFilter);
		} catch (Exception e) {
		}
		// 注册一个离线消息的BroadcastReceiver
		IntentFilter offlineMessageIntentFilter = new IntentFilter(
				EMChatManager.getInstance()
						.getOfflineMessageBroadcastAction());
		registerReceiver(offlineReceiver, offlineMessageIntentFilter);
		EMContactManager.getInstance().setContactListener(new ContactChangeListener(this));//设置好友变动监听
		// 设置初始化已经完成
		EMChat.getInstance().setAppInited();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	protected void onDestroy() {
		try {
			// Before teardown, stores the index of the first account sharing the current phone
			// number; the log line prints only when one is found.
			if (hasSameUserPhone()) {
				System.out.println(">>>>>>>>>>>>数据保存成功");
			}
			fragmentList.clear();
			// 注销 onCreate 中注册的监听与广播接收器（透传接收器的注册可能失败，放在最后）
			EMChatManager.getInstance().removeConnectionListener(connectionListener);
			unregisterReceiver(newMessageReceiver);
			unregisterReceiver(ackReceiver);
			unregisterReceiver(offlineReceiver);
			unregisterReceiver(cmdReceiver);
			
		} catch (Exception e) {
		}
		// Outside the try, so the superclass teardown runs even if an unregister call throws.
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only delegates; the back key still reaches onBackPressed through the default handling.
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// When an existing instance receives a new intent carrying userId, that user is passed to
		// the message page and marked logged in, so the next double back press moves the task to
		// the background.
		String userId = intent.getStringExtra("userId");
		if (userId!=null) {	
			try {
				messageFragment.setAccountName(userId);
				app.settings.put("landing_code", "1");
			} catch (Exception e) {
			}
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public void onPageSelected(int pos) {
		// Keeps the tab bar in step with swipes as well as with tab clicks.
		updateTabs(pos);
	}

	@Override
	protected void onResume() {
		try {		
			// The drawer header is reset and refilled only while online; when offline it keeps its
			// previous text.
			if (NetworkUtils.isNetworkConnected(this)) {
				userIndex = AppConfig.getIndex(this);
				//左侧管理界面名字部分-默认
				userNameText.setText("个人中心");
				userSubtitleText.setText("登陆后享受更多特权");
				userAvatar.setImageResource(R.drawable.ic_user_avatar);
				
				if (app.settings.get("landing_code")!=null&&"1".equals(app.settings.get("landing_code"))) {
					//左侧管理界面名字部分-变更
					try {
						userNameText.setText(app.accounts.get(userIndex).get("phonenumber"));
						userSubtitleText.setText("该用户已登录");
					} catch (Exception e) {
						userNameText.setText("某用户");
					}
					
					// The name, subtitle and avatar override the defaults only when the field is
					// at least 2 characters long.
					if (userIndex!=5000) {
						if (app.accounts.get(userIndex).get("name")!=null&&app.accounts.get(userIndex).get("name").length()>=2) {
							userNameText.setText(app.accounts.get(userIndex).get("name"));	
						}
						if (app.accounts.get(userIndex).get("trackmark")!=null&&app.accounts.get(userIndex).get("trackmark").length()>=2) {
							userSubtitleText.setText(app.accounts.get(userIndex).get("trackmark"));	
						}
						if (app.accounts.get(userIndex).get("logo_path")!=null&&app.accounts.get(userIndex).get("logo_path").length()>=2) {
							// Takes characters 12 to 18 of logo_path as a drawable name, so the
							// path needs at least 19 characters. A shorter path, or a name with no
							// matching drawable (id 0), throws into the outer catch, and the
							// unread badge below is then not refreshed.
							int resID=MainActivity.this.getResources().getIdentifier(MainActivity.this.getPackageName()+":drawable/"+app.accounts.get(userIndex).get("logo_path").substring(12, 19), null, null);
							BitmapDrawable bd2=(BitmapDrawable)MainActivity.this.getResources().getDrawable(resID);
							Bitmap image = bd2.getBitmap();
							userAvatar.setImageBitmap(image);
						}
					}
				}
			}
			//刷新未读消息数
			unreadBadge.setText(getUnreadCount()+"");
			if (getUnreadCount()==0) {
				unreadBadge.setVisibility(View.GONE);				
			}else{
				unreadBadge.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
		}
		// Outside the try, so it runs even after a failure above: any subtitle containing "暂无" is
		// replaced with the logged-in text.
		if (userSubtitleText.getText().toString().contains("暂无")) {
			userSubtitleText.setText("该用户已登录");
		}
		// The superclass onResume runs last, after the header and badge have been updated.
		super.onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

}
