/*
 * Shows the logged-in screen: a header with three tab labels, a back icon, and a content area into
 * which one of three child fragments is swapped. bindViews looks up the views and creates all
 * three tab fragments once per view creation. onCreateView then shows the first tab and attaches
 * one listener to each control. The tab listeners use the package-private tab fields and
 * fragmentManager to restyle the labels and replace R.id.tab_content.
 */
package com.lorlavel.cheyima.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlavel.cheyima.R;

public class LoginTabsFragment extends android.support.v4.app.Fragment
{
	/**
	 * Package-private so that the tab click listeners can change their colors and backgrounds.
	 */
	TextView firstTab;
	TextView secondTab;
	TextView thirdTab;
    private ImageView backIcon;
    private RelativeLayout headerLayout;
    
	/**
	 * Created in bindViews; each tab click reuses the same instance instead of making a new one.
	 */
	PersonInfoFragment firstTabFragment;
	CarInfoFragment secondTabFragment;
	ChangePasswordFragment thirdTabFragment;
	/**
	 * This is the activity's support fragment manager, so transactions on R.id.tab_content act at
	 * activity level.
	 */
	FragmentManager fragmentManager;
	
    public void bindViews(View view)
    {
    	  firstTab = (TextView)view.findViewById(R.id.maintabs_pi);
  		  secondTab = (TextView)view.findViewById(R.id.maintabs_ci);
  		  thirdTab = (TextView)view.findViewById(R.id.maintabs_mp);
    	  backIcon = (ImageView)view.findViewById(R.id.back_icon);
  		  headerLayout = (RelativeLayout) view.findViewById(R.id.personinfo_top);
    	
    	  firstTabFragment = new PersonInfoFragment();
    	  secondTabFragment = new CarInfoFragment();
    	  thirdTabFragment = new ChangePasswordFragment();
    	  // The fragment must be attached here, because getActivity is dereferenced directly.
    	  fragmentManager = this.getActivity().getSupportFragmentManager();
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.activity_login_tabs, container,false);
        
        bindViews(view);
        
        //切换界面
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		// The first tab is shown every time the view is created.
		fragmentTransaction.replace(R.id.tab_content, firstTabFragment);
		fragmentTransaction.commit();
            
        //屏幕点击监听器
        headerLayout.setOnClickListener(new TabsNoOpClickListener(this));
        firstTab.setOnClickListener(new FirstTabClickListener(this));
        secondTab.setOnClickListener(new SecondTabClickListener(this));
        thirdTab.setOnClickListener(new ThirdTabClickListener(this));
        backIcon.setOnClickListener(new ActivityFinishListener(this));
        
        return view;
    }

}
