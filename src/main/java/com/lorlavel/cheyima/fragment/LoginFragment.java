/*
 * Drives the login screen. It binds the views, wires one listener object to each control, and runs
 * a password login through LoginRequestRunnable on a worker thread, with LoginHandler handling the
 * reply on the UI thread. The listeners and runnables read and write the package-private fields
 * directly, so phoneEdit, passwordEdit, loginType and password are shared state: loginType picks
 * the URL and password holds the value that is sent. A login can start by itself in onCreateView
 * when a saved account and a landing code exist, or in onResume when flags are set in the
 * application's settings or cache. On success, saveAccountAndLogin records the account, signs in
 * to chat and registers the chat account in the background.
 */
package com.lorlavel.cheyima.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.PlatformActionListener;

import com.lorlavel.cheyima.R;
import com.lorlavel.cheyima.application.DemoApplication;
import com.lorlavel.cheyima.storage2.UserStore;
import com.lorlavel.cheyima.utils.AppConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 登录
 */
public class LoginFragment extends android.support.v4.app.Fragment
{

    /**
     * 关闭登录界面
     */
    private ImageView backButton;
    
    /**
     * 注册按钮
     */
    private TextView registerText;
    
    /**
     * 忘记密码接口
     */
    private TextView forgotPasswordText;
    
    /**
     * 显示和隐藏密码
     */
    private LinearLayout passwordToggleLayout;
    
    /**
     * Tapping either layout starts QQ or WeChat authorization through ShareSDK.
     */
    private LinearLayout qqLoginLayout;
    private LinearLayout wechatLoginLayout;
    
    /**
     * 手机号
     */
    EditText phoneEdit;
    
    /**
     * 密码
     */
    EditText passwordEdit;
    
    /**
     * 登录按钮
     */
    Button loginButton;
    
    /**
     * 显示或隐藏密码
     */
    boolean passwordVisible = true;
    
    /**
     * TogglePasswordClickListener switches this between the open-eye and closed-eye images.
     */
    ImageView passwordVisibilityIcon;
    
    /**
     * Created once per view creation in bindViews. After a successful login, LoginHandler or
     * ThirdPartyLoginResultRunnable swaps it into R.id.person_fragments.
     */
    LoginTabsFragment tabsFragment;
    
    /**
     * The URL that LoginRequestRunnable posts to. Manual login and login after a password change
     * use AppConfig.loginUrl; the two automatic logins use loginWrongFirstTimeUrl. Callers must
     * set it before calling loginWithPassword.
     */
    String loginType;    
    
    /**
     * Sent as CYMUsersPassword. It is an MD5 hash for manual login and the stored text for
     * automatic logins. LoginHandler also saves this value when the server answers exactly "1".
     */
    String password;    
    
    /**
     * Set in bindViews. It holds the accounts list and the settings and cache maps that other
     * screens share.
     */
    DemoApplication application;
    
    /**
     * A single listener instance that the QQ and WeChat buttons share.
     */
    PlatformActionListener platformListener = new PlatformLoginListener(this);
    
    /**
     * Null until a third-party button is pressed. PlatformLoginListener dismisses it on cancel or
     * error, and ThirdPartyLoginResultRunnable dismisses it when the server answers.
     */
    Dialog loadingDialog;    
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        // Inflated without being attached to the container; the framework attaches the view that
        // this method returns.
        View view = inflater.inflate(R.layout.activity_login, container,false);
        if (view == null) {
			return null;
		}
        
        // Must run first, because it sets application and every view field used below.
        bindViews(view);
        
        
        //搞一下登录
        final int index = AppConfig.getIndex(this.getActivity());
        // Auto-login is tried only when landing_code is non-null, non-empty and not "0"; in every
        // other case the password field is cleared.
        String land = application.settings.get("landing_code");
        if(land!=null&&land.length()!=0&&!land.equals("0"))
        {
        	// Any index other than 5000 is used directly as a position in application.accounts.
        	if(index!=5000)
            {
            	// The entry must have a saved password. Its phone and password fill the fields,
            	// and the saved password is sent without being hashed again.
            	if(application.accounts!=null&&application.accounts.get(index).get("password")!=null)
    	        {
    	        	phoneEdit.setText(application.accounts.get(index).get("phonenumber"));
    	    		passwordEdit.setText(application.accounts.get(index).get("password"));
    	    		
    	        	//登录操作
    	        	this.loginType = AppConfig.loginWrongFirstTimeUrl;
    	        	password = passwordEdit.getText().toString();
    	    		// Locks the button in the same way LoginClickListener does; LoginHandler
    	    		// unlocks it when the reply arrives.
    	    		this.loginButton.setBackgroundResource(R.drawable.login_button_unfocused);
    	    		this.loginButton.setText("系统正在为您登录中,请等待...");
    	    		this.loginButton.setClickable(false);
    	        	this.loginWithPassword();
    	        }
            }
        }
        else
        	passwordEdit.setText("");
      
        
        
        
        //添加监听器   
          
        //屏幕点击监听器
        view.setOnClickListener(new LoginNoOpClickListener(this));

        //关闭登录界面
        backButton.setOnClickListener(new CloseClickListener(this));
        
        //登录按钮被单击
        loginButton.setOnClickListener(new LoginClickListener(this));
        
        //注册按钮被单击
        registerText.setOnClickListener(new RegisterClickListener(this));
        
        //忘记密码接口
        forgotPasswordText.setOnClickListener(new ForgotPasswordClickListener(this));
        //手机号输入框被点击
        phoneEdit.setOnClickListener(new ClearPhoneClickListener(this));
        
        
        //密码输入框被点击
        passwordEdit.setOnClickListener(new ClearPasswordClickListener(this));
        
        //显示或隐藏密码
        passwordToggleLayout.setOnClickListener(new TogglePasswordClickListener(this));
        
        // These two listeners start authorization, and its result comes back through
        // platformListener.
        qqLoginLayout.setOnClickListener(new QqLoginClickListener(this));
        
        wechatLoginLayout.setOnClickListener(new WechatLoginClickListener(this));
        
            
        return view;
    }

    /**
     * 绑定所有控件
     */
    private void bindViews(View view)
    {
        // Casts the host activity's Application, so the fragment must already be attached.
        application = (DemoApplication)getActivity().getApplication();
    	
        loginButton = (Button)view.findViewById(R.id.ll_btn);
        registerText = (TextView) view.findViewById(R.id.l_op_rg);
        forgotPasswordText = (TextView) view.findViewById(R.id.btn_fp);
        passwordVisibilityIcon = (ImageView) view.findViewById(R.id.login_icon_eye_2);
        passwordToggleLayout = (LinearLayout) view.findViewById(R.id.ll_ie_2);
        backButton = (ImageView) view.findViewById(R.id.l_bt_cl);
        phoneEdit = (EditText) view.findViewById(R.id.lr_et_numberfield);
        passwordEdit = (EditText) view.findViewById(R.id.lr_et_passwordfield);
        qqLoginLayout = (LinearLayout) view.findViewById(R.id.qq_login);
        wechatLoginLayout = (LinearLayout) view.findViewById(R.id.wechat_login);
        
        // A new tabs fragment is made each time the view is created, and both login result paths
        // reuse it.
        tabsFragment = new LoginTabsFragment();
    }
    
    /**
     * 记录用户名密码
     */
    final void saveAccountAndLogin(String phone, String password)
    {
    	// Handles three cases. If the list is non-empty and the phone is new, an entry is
    	// appended. If the phone is already saved, its password is updated. If the list is null or
    	// empty, it is replaced by a single entry with id "0". In every case the list is saved
    	// through UserStore.
    	if(application.accounts!=null&&application.accounts.size()!=0)
        {
        	//插入方法
            if(!this.hasSavedPhone(phone))
            {
                Map<String, String> temp = new HashMap<String, String>();
                // The id is the list size before the add; with two accounts saved, the new entry
                // gets id "2".
                temp.put("id",application.accounts.size() + "");
                temp.put("phonenumber",phone);
                temp.put("password",password);
                application.accounts.add(temp);
                
                UserStore.saveAccounts(application.accounts);
                // Saves the index of the entry just appended, which is size minus one after the
                // add; with two old entries this is "2".
                AppConfig.saveIndex(this.getActivity(),(application.accounts.size()-1)+"");
            }
        	//更新方法
            else
            {
            	// This is the index that hasSavedPhone saved just above.
            	int index = AppConfig.getIndex(this.getActivity());
            	application.accounts.get(index).put("password",password);
            	UserStore.saveAccounts(application.accounts);
            }
        }
            else
            {
            	List<Map<String, String>> accounts = new ArrayList<Map<String, String>>();
                Map<String, String> temp = new HashMap<String, String>();
                temp.put("id","0");
                temp.put("phonenumber",phone);
                temp.put("password",password);
                accounts.add(temp);
                application.accounts = accounts;
                UserStore.saveAccounts(application.accounts);
                AppConfig.saveIndex(this.getActivity(),"0");
            }
    	
    	//登录到聊天系统
        application.loginChat(phone, this.getActivity().getString(R.string.default_password));
    	
        // Both the chat login above and CreateAccountRunnable use the fixed default password
        // string, so the chat credentials never depend on the account password.
        AppConfig.saveStringAsync(this.getActivity(), phone, password);
        
        //异步注册环信
        new Thread(new CreateAccountRunnable(this, phone)).start();

    }
    
    /**
     * 第三方登录接口
     */
    final void thirdPartyLogin(String source, String pid)
    {
    	//登录操作
		new Thread(new ThirdPartyLoginRunnable(this, source, pid)).start();
    }
    
    /**
     * Creates a new LoginHandler for each attempt. A Handler built with no arguments binds to the
     * calling thread's Looper, so this must be called from the UI thread, after loginType and
     * password have been set.
     */
    @SuppressLint("HandlerLeak")
	public void loginWithPassword()
    {
    	//UI线程
        LoginHandler loginHandler = new LoginHandler(this);
        
        //工作线程
        new Thread(new LoginRequestRunnable(this, loginHandler)).start();
        
    }
    
    /**
     * 判断手机是否已经保存
     */
    public boolean hasSavedPhone(String phone)
    {
    	// Scans the list in order and skips entries whose phone number is empty. On the first
    	// match it saves that index through AppConfig and returns true. Example: with phones ["",
    	// "138", "139"] and phone "139", it saves "2" and returns true. It requires a non-null
    	// accounts list.
    	for(int index=0;index<application.accounts.size();index++)
        {
        	if(application.accounts.get(index).get("phonenumber").length()==0)
        		continue;
        	
        	if(application.accounts.get(index).get("phonenumber").equals(phone))
        	{
        		AppConfig.saveIndex(this.getActivity(),index+"");
        		return true;
        	}
        }
        
        return false;
    }
    
    /**
     * 重写onResume方法
     */
    @Override
    public void onResume() {
       
        super.onResume();
        
        // Any exception thrown in either branch is swallowed, so onResume always completes.
        try
        {
        	// This local variable shadows the application field, but both refer to the same
        	// Application object.
        	DemoApplication application = (DemoApplication)this.getActivity().getApplication();
        	//自动登录
            if(application.settings.get("can_landing")!=null&&application.settings.get("can_landing").equals("1"))
            {
            	// The flag is reset before logging in, so this automatic login runs only once for
            	// each time can_landing is set to "1".
            	application.settings.put("can_landing", "0");
            	phoneEdit.setText(application.settings.get("phonenumber"));
            	passwordEdit.setText(application.settings.get("password"));
            	
            	//登录操作
            	this.loginType = AppConfig.loginWrongFirstTimeUrl;
            	password = passwordEdit.getText().toString();
        		this.loginButton.setBackgroundResource(R.drawable.login_button_unfocused);
        		this.loginButton.setText("系统正在为您登录中,请等待...");
        		this.loginButton.setClickable(false);
            	this.loginWithPassword();
            }
            
            //更改密码完成后自动登录
            if(application.cache.get("password_callback_action")!=null&&(boolean)application.cache.get("password_callback_action"))
            {
            	// Reset first so that a later resume doesn't log in again. Unlike the branch
            	// above, this one uses loginUrl.
            	application.cache.put("password_callback_action", false);
            	phoneEdit.setText(application.settings.get("phonenumber"));
            	passwordEdit.setText(application.settings.get("password"));
            	
            	//登录操作
            	this.loginType = AppConfig.loginUrl;
            	password = passwordEdit.getText().toString();
        		this.loginButton.setBackgroundResource(R.drawable.login_button_unfocused);
        		this.loginButton.setText("系统正在为您登录中,请等待...");
        		this.loginButton.setClickable(false);
            	this.loginWithPassword();
            }

        }
        catch(Exception e)
        {
        	
        }

    }

}
