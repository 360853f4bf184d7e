/*
 * Runs the home screen: a two-page ViewPager (car-select page, then maintenance page) with two tab
 * labels, a car-name header, a dropdown under the first tab, and buttons that open other
 * activities. onCreateView calls bindViews first, restores the car from the current account
 * record, then builds the pages and attaches the listeners. onResume re-reads the chosen car from
 * app.settings and app.cache and writes the ids back through syncCarData. currentTab is kept in
 * step by both the page-change listener and the tab click listeners, and several listeners share
 * clickReady as a one-second click throttle.
 */
package com.lorlavel.cheyima.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.content.Intent;

import com.lorlavel.cheyima.ChooseCarMarkActivity;
import com.lorlavel.cheyima.MainTainNeedActivity;
import com.lorlavel.cheyima.R;
import com.lorlavel.cheyima.SearchPackageNextPageActivity;
import com.lorlavel.cheyima.application.DemoApplication;
import com.lorlavel.cheyima.utils.AppConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;

/**
 * The only constructor takes arguments, which the ValidFragment lint check flags; that check is
 * suppressed here.
 */
@SuppressLint("ValidFragment")
public class MainFragment extends Fragment {
	/**
	 * Same object as this, set in bindViews; it is null until onCreateView runs, and it is what
	 * the pages, adapters and LoadDataTask receive.
	 */
	private MainFragment self;
	ListView dropdownList;
	StringListAdapter dropdownAdapter;
	/**
	 * Shared with LoadDataTask threads and with every StringListAdapter built over it, so clearing
	 * or filling it changes what the dropdown shows next.
	 */
	List<String> dropdownItems;
	PackageFragment carSelectPage;
	private ViewPager viewPager;
	private List<Fragment> pageFragments;
	private HomePagerAdapter pagerAdapter;
	private DemoApplication app;
	private Button carMarkButton;
	private ImageView searchPackageIcon;
	private ImageView menuIcon;
	TextView carNameText;
	TextView firstTab;
	TextView secondTab;
	private int screenWidth;
	private int screenHeight;
	View floatingPanel;
	/**
	 * Key into app.accounts, read from AppConfig in onCreate and again in each onResume.
	 */
	int userCode;
	private String carCompositeId;
	private String userName;
	private Map<String, String> extras = null;
	private boolean pageSelectedFlag = false;
	private boolean firstLaunch = true;
	private boolean hasSelection = false;
	/**
	 * Set by setAccountName("admin") or by timerCancelListener; never cleared by the code here.
	 */
	boolean adminMode = false;
	/**
	 * 0 while the car-select page is showing, 1 for the maintenance page.
	 */
	int currentTab = 0;
	String carLineId;
	/**
	 * The container passed to the constructor, into which createPanelView adds its overlay;
	 * panelContainer below is found in this fragment's own layout instead.
	 */
	RelativeLayout contentLayout;
	DrawerLayout drawerLayout;
	RelativeLayout panelContainer;
	private Button maintainButton;
	/**
	 * 1 when a throttled click may run; set to 0 for one second after one does. Being shared, a
	 * click on one throttled view blocks the others for that second.
	 */
	int clickReady=1;
	private boolean trackmarkAllowed=false;
	Timer timer;
	private FragmentRef panel;

	public MainFragment(RelativeLayout _panelContainer, DrawerLayout _drawer) {
		contentLayout = _panelContainer;
		drawerLayout = _drawer;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// bindViews must run first: it sets app, self, dropdownItems and every view used below.
		View view = inflater.inflate(R.layout.main, container, false);
		bindViews(view);
		
		try {
			// Only when landing_code is "1", userCode is not 5000 and the account's trackmark has
			// more than 3 characters are the header and ids taken from the account record; a
			// trackmark of exactly 3 characters is skipped. Any exception, such as no record for
			// userCode, skips the whole block.
			if (app.settings.get("landing_code") != null
					&& app.settings.get("landing_code").equals("1")) {
				if (userCode != 5000) {
					if (3 < app.accounts.get(userCode).get("trackmark").length()) {
						this.carNameText.setText(app.accounts.get(userCode).get(
								"trackmark"));
						carLineId =app.accounts.get(userCode).get(
						"CheBaoCarLineId");
						carCompositeId = app.accounts.get(userCode).get(
								"CheBaoCarCompositeId");
						// The line id goes into app.cache while the composite id goes into
						// app.settings.
						app.cache.put("CheBaoCarLineId",carLineId);
						app.settings.put("CheBaoCarCompositeId",carCompositeId);
					}
				}
			}
		} catch (Exception e) {
		}
        
		// Kept for sizing the full-screen overlay in createPanelView.
		screenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
		screenHeight = getActivity().getWindowManager().getDefaultDisplay().getHeight();
		pageFragments = new ArrayList<Fragment>();
		// Insertion order fixes page indexes: the car-select page is 0 and the maintenance page is
		// 1, which the tab logic relies on.
		carSelectPage = new PackageFragment(self);
		MaintenanceFragment maintenancePackagePage = new MaintenanceFragment();

		pageFragments.add(carSelectPage);
		pageFragments.add(maintenancePackagePage);

		pagerAdapter = new HomePagerAdapter(self, getChildFragmentManager());
		pagerAdapter.setPages(pageFragments);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int state) {

			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				if (position == 0) {
					firstTab.setBackgroundResource(R.drawable.round_2_orange);
					firstTab.setTextColor(Color.parseColor("#FD4F00"));
					secondTab
							.setBackgroundResource(R.drawable.round_2_btn_white);
					secondTab.setTextColor(Color.parseColor("#444444"));
					currentTab = 0;
					
				} else {
					secondTab
							.setBackgroundResource(R.drawable.round_2_orange);
					secondTab.setTextColor(Color.parseColor("#FD4F00"));
					firstTab.setBackgroundResource(R.drawable.round_2_btn_white);
					firstTab.setTextColor(Color.parseColor("#444444"));
					currentTab = 1;
					// The dropdown belongs to the first tab, so it is hidden whenever page 1 is
					// selected.
					dropdownList.setVisibility(View.GONE);
					
					// No car model chosen yet: show the overlay prompting for one
					if (carNameText.getText().equals("请选择车型")||carNameText.getText().length()<5) {
						// Any earlier overlay is removed from panelContainer before a new one is
						// made, and the new reference (null if inflation failed) replaces the old.
						// A header such as "ABCD" (4 characters) also counts as no car chosen.
						if (floatingPanel!=null) panelContainer.removeView(floatingPanel);
						floatingPanel=createPanelView();
					}
				}
			} 
		});

		carMarkButton.setOnClickListener(carMarkListener);
		
		searchPackageIcon.setOnClickListener(searchPackageListener);
		firstTab.setOnClickListener(firstTabListener);
		secondTab.setOnClickListener(secondTabListener);
		maintainButton.setOnClickListener(maintainListener);
		menuIcon.setOnClickListener(drawerClickListener);
		return view;
	}
	
	/**
	 * Opens the right-hand drawer, at most once per second.
	 */
	private OnClickListener drawerClickListener=new OnClickListener() {
        @Override
        public void onClick(View v) {
        	if (clickReady==1) {
        		clickReady=0;
                drawerLayout.openDrawer(Gravity.RIGHT);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                    	clickReady=1;
                    }
                }, 1000);
			} 
        }
    };
    
    /**
     * Takes the one-second throttle and does nothing else.
     */
    private OnClickListener throttleClickListener=new OnClickListener() {
        @Override
        public void onClick(View v) {
        	if (clickReady==1) {
        		clickReady=0;
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                    	clickReady=1;
                    }
                }, 1000);
			} 
        }
    };
    
    /**
     * Cancels and drops the timer if one is running, turns on adminMode and shows overlayImage,
     * all under the shared throttle.
     */
    private OnClickListener timerCancelListener=new OnClickListener() {
        @Override
        public void onClick(View v) {
        	if (clickReady==1) {
        		clickReady=0;
                if (timer!=null) {
                	timer.cancel();
                	timer=null;
				}
                
                adminMode=true;
                
                overlayImage.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                    	clickReady=1;
                    }
                }, 1000);
			} 
        }
    };
    
    ImageView overlayImage;
    boolean enabled=true;

	private View.OnClickListener searchPackageListener = new View.OnClickListener() {
		public void onClick(View v) {
			if (clickReady == 1) {
				clickReady = 0;
				// A failure to start the activity is only printed; the throttle is still released
				// after one second because the postDelayed call sits outside the try.
				try {
					Intent intent = new Intent(getActivity(),SearchPackageNextPageActivity.class);
					startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
				new Handler().postDelayed(new Runnable() {
					public void run() {
						clickReady = 1;
					}
				}, 1000);
			}

		}
	};
	
	private View.OnClickListener maintainListener = new View.OnClickListener() {
		public void onClick(View v) {
			// A car line must be chosen first; a null or empty carLineId only shows a toast, whose
			// duration 1 equals Toast.LENGTH_LONG.
			if (carLineId == null || carLineId.length() == 0) {
				Toast.makeText(getActivity(), "请选择车型", 1).show();
			} else {
				Intent intent = new Intent(getActivity(),MainTainNeedActivity.class);
				intent.putExtra("CarLineId", carLineId);
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
			}
		}
	};

	// Adds an overlay to the content layout; returns it, or null if it could not be created.
	final View createPanelView() {
			// The overlay is sized to screenWidth by screenHeight, so it needs onCreateView to
			// have read the display size first; -1 passed to addRule is RelativeLayout.TRUE.
			try{
				View floatingPanel = LayoutInflater.from(getActivity()).inflate(R.layout.floating_panel, null, false);
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(screenWidth,screenHeight);
				ImageView carMarkListener = (ImageView) floatingPanel.findViewById(R.id.carMark_config);
				ImageView invisibleTouch = (ImageView) floatingPanel.findViewById(R.id.invisible_icon_cover);
				ImageView invisibleTouch2 = (ImageView) floatingPanel.findViewById(R.id.invisible_icon_cover3);
				ImageView invisibleTouch3 = (ImageView) floatingPanel.findViewById(R.id.invisible_icon_cover2);
				lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
				floatingPanel.setLayoutParams(lp);
				contentLayout.addView(floatingPanel);

				// A final copy lets the listeners below remove this overlay from contentLayout.
				final View floating=floatingPanel;

				// Tapping the car-mark image closes the overlay and opens the car chooser with a
				// slide animation.
				carMarkListener.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						contentLayout.removeView(floating);
						Intent intent = new Intent(getActivity(), ChooseCarMarkActivity.class);
						startActivity(intent);
						getActivity().overridePendingTransition(R.anim.slide_in_right,
								R.anim.slide_out_left);
					}
				});
				// The view with id invisible_icon_cover2 closes the overlay and switches back to
				// page 0.
				invisibleTouch3.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						contentLayout.removeView(floating);
						viewPager.setCurrentItem(0);
					}
				});
				// Swallows clicks so they do not reach the views below
				View.OnClickListener noClickListener = new View.OnClickListener() {
					public void onClick(View v) {

					}
				};


				// The views with ids invisible_icon_cover and invisible_icon_cover3 swallow taps
				// so nothing underneath reacts.
				invisibleTouch.setOnClickListener(noClickListener);
				invisibleTouch2.setOnClickListener(noClickListener);
				return floatingPanel;
			}catch (Exception e){
			}

		// Reached only if something above threw; the caller then stores null.
		return null;
	}

	/**
	 * Opens the car chooser, and when page 0 is showing also calls showMenu on the car-select
	 * page.
	 */
	private View.OnClickListener carMarkListener = new View.OnClickListener() {
		public void onClick(View v) {
			Intent intent = new Intent(getActivity(),
					ChooseCarMarkActivity.class);
			startActivity(intent);
			getActivity().overridePendingTransition(R.anim.slide_in_right,
					R.anim.slide_out_left);
			if (viewPager.getCurrentItem() == 0) {
				carSelectPage.showMenu();
			}
		}
	};

	/**
	 * On the second tab this switches to page 0; on the first tab it toggles the dropdown unless
	 * the tab still shows the default title, passing the title with "套餐" removed (for example
	 * "X套餐" becomes "X").
	 */
	private View.OnClickListener firstTabListener = new View.OnClickListener() {
		public void onClick(View v) {
			if (currentTab == 1) {
				firstTab.setBackgroundResource(R.drawable.round_2_orange);
				firstTab.setTextColor(Color.parseColor("#FD4F00"));
				secondTab.setBackgroundResource(R.drawable.round_2_btn_white);
				secondTab.setTextColor(Color.parseColor("#444444"));
				viewPager.setCurrentItem(0);
				currentTab = 0;
			} else {
				if (!firstTab.getText().equals("养车套餐")) {
					toggleDropdown(firstTab.getText().toString().replace("套餐", ""));
				}
				
			}
		}
	};

	/**
	 * Always selects page 1; setCurrentItem also fires onPageSelected, which repeats the styling
	 * and runs the no-car overlay check.
	 */
	private View.OnClickListener secondTabListener = new View.OnClickListener() {
		public void onClick(View v) {
			secondTab.setBackgroundResource(R.drawable.round_2_orange);
			secondTab.setTextColor(Color.parseColor("#FD4F00"));
			firstTab.setBackgroundResource(R.drawable.round_2_btn_white);
			firstTab.setTextColor(Color.parseColor("#444444"));
			viewPager.setCurrentItem(1);
			currentTab = 1;
			dropdownList.setVisibility(View.GONE);
		}
	};

	/**
	 * Flips the dropdown: closing shows the down arrow, opening shows the up arrow and builds a
	 * new adapter over dropdownItems. An item click closes the list, restores the down arrow and
	 * reloads the car-select page with the chosen item.
	 */
	final void toggleDropdown(String tabName) {
		if (dropdownList.getVisibility() == View.VISIBLE) {
			dropdownList.setVisibility(View.GONE);
			// setCompoundDrawables draws using the drawable's own bounds, so they are set to its
			// minimum size first.
			Drawable drawable = getResources().getDrawable(R.drawable.down_2);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			firstTab.setCompoundDrawables(null, null, drawable, null);
			firstTab.setCompoundDrawablePadding(10);
		} else {
			Drawable drawable = getResources().getDrawable(R.drawable.up_2);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			firstTab.setCompoundDrawables(null, null, drawable, null);
			firstTab.setCompoundDrawablePadding(10);
			dropdownList.setVisibility(View.VISIBLE);
			dropdownAdapter = new StringListAdapter(self, dropdownItems);
			dropdownList.setAdapter(dropdownAdapter);
			dropdownList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					Drawable drawable = getResources().getDrawable(R.drawable.down_2);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(),
							drawable.getMinimumHeight());
					firstTab.setCompoundDrawables(null, null, drawable, null);
					firstTab.setCompoundDrawablePadding(10);
					dropdownList.setVisibility(View.GONE);
					carSelectPage.reloadServices(dropdownAdapter.itemAt(position));
				}
			});
		}
	}

	/**
	 * The null check covers a call made before onCreateView has bound the list.
	 */
	public void hideDropdown() {
		if (dropdownList != null) {
			dropdownList.setVisibility(View.GONE);
		}
	}

	/**
	 * The default title removes the arrow; any other title clears dropdownItems, starts a
	 * LoadDataTask on a new thread with "套餐" removed from the title, and shows the down arrow.
	 */
	public void showTabTitle(String str) {
		firstTab.setText(str);
		if (str.equals("养车套餐")) {
			firstTab.setCompoundDrawables(null, null, null, null);
		} else {
			// Cleared before the thread starts so the dropdown cannot show entries from the
			// previous title.
			dropdownItems.clear();
			new Thread(new LoadDataTask(self, str
					.replace("套餐", ""))).start();
			Drawable drawable = getResources().getDrawable(R.drawable.down_2);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			firstTab.setCompoundDrawables(null, null, drawable, null);
			firstTab.setCompoundDrawablePadding(10);

		}
	}

	/**
	 * Also creates panel, self, dropdownItems and app, so it has to run before anything that uses
	 * them.
	 */
	private void bindViews(View v) {
		panel = new FragmentRef(this);
		self = this;
		dropdownItems = new ArrayList<String>();

		dropdownList = (ListView) v.findViewById(R.id.dropdownList);
		app = (DemoApplication) getActivity().getApplication();

		panelContainer=(RelativeLayout) v.findViewById(R.id.panelContainer);

		carMarkButton = (Button) v.findViewById(R.id.carMark_btn);
		maintainButton=(Button) v.findViewById(R.id.maintain_btn);
		carNameText = (TextView) v.findViewById(R.id.carname_text);
		firstTab = (TextView) v.findViewById(R.id.firstTab);
		secondTab = (TextView) v.findViewById(R.id.secondTab);
		searchPackageIcon = (ImageView) v.findViewById(R.id.search_package_btn);
		viewPager = (ViewPager) v.findViewById(R.id.viewpager);
		menuIcon=(ImageView) v.findViewById(R.id.menu_icon);
	}
	
	/**
	 * Afterwards app.cache holds carLineId as CheBaoCarLineId, carCompositeId as
	 * CheBaoCarCompositeId and CANSENDRECOMMENDDATA as true, and app.settings holds the header
	 * text as CheYiMaPrice_Trackmark.
	 */
	private void syncCarData() {
		app.cache.put("CheBaoCarLineId", app.settings
				.get("QCZJCarCluthName"));

		app.cache
		.put("CheBaoCarLineId", carLineId);
		
		app.cache
		.put("CheBaoCarCompositeId", carCompositeId);
		app.cache.put("CANSENDRECOMMENDDATA", true);
		
		app.settings.put("CheYiMaPrice_Trackmark", carNameText.getText()
				.toString());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		// userCode is read here, before onCreateView uses it to look up the account.
		super.onCreate(savedInstanceState);
		// The value from AppConfig.getIndex is used as the key into app.accounts.
		userCode = AppConfig.getIndex(this.getActivity());
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * name must not be null. "admin" turns on adminMode without storing the name; any other name
	 * is stored. Both paths set hasSelection and clear firstLaunch.
	 */
	public void setAccountName(String name) {
		if (name.equals("admin")) {
			adminMode = true;
		}else {
			this.userName = name;
		}
		this.hasSelection = true;
		firstLaunch = false;
	}

	@Override
	public void onResume() {
		try {
			userCode = AppConfig.getIndex(this.getActivity());
			if (app.settings.get("landing_code") == null) {
				
			} else {

				if (app.settings.get("landing_code").equals("0")) {

				} else {

				}
			}
			// A non-empty "finish" setting means a new car was picked; the header is built from
			// CarLineName plus each optional part that is present, space-separated. For example,
			// line "L" and displacement "1.6" with the rest null gives "L 1.6".
			if (app.settings.get("finish") == null
					|| app.settings.get("finish").length() == 0) {

			} else {
				if (app.settings.get("CarLineName") == null||app.settings.get("CarLineName").length() == 0 ) {
					
				}else{
					String carName = "";
					if (app.settings.get("CarLineName") != null) {
						carName += app.settings.get("CarLineName");
					}
					if (app.settings.get("CarDisplacementName") != null) {
						carName += " " + app.settings.get("CarDisplacementName");
					}
					if (app.settings.get("CarAMTName") != null) {
						carName += " " + app.settings.get("CarAMTName");
					}
					if (app.settings.get("CarMJName") != null) {
						carName += " " + app.settings.get("CarMJName");
					}
					carLineId = app.settings.get("CheBaoCarLineId");
					carCompositeId = app.settings.get("CheBaoCarCompositeId");
					
					// Ids are synced, and mileage data allowed, only when both ids are non-empty;
					// the header updates either way.
					if (carLineId != null && carLineId.length() != 0 && carCompositeId != null && carCompositeId.length() != 0 ) {
						syncCarData();
						app.cache.put("CANSENDMILEAGEDATA", true);
					}
					carNameText.setText(carName);
					app.settings.put("CheYiMaPrice_Trackmark", carName);
					// Clearing finish makes each new pick apply only once.
					app.settings.put("finish", "");
				}
			}
			try{
				// A missing flag unboxes null and throws, which the catch turns into false.
				trackmarkAllowed=(Boolean) app.cache.get("FNTRACKMARK_ALLOWACTION");
			}catch (Exception e) {
				   trackmarkAllowed=false;
			}
			
			if (trackmarkAllowed) {
				if (app.settings.get("landing_code") != null && app.settings.get("landing_code").equals("1")) {
					if (userCode != 5000) {
						if (3 < app.accounts.get(userCode).get("trackmark").length()) {
							// The flag is cleared before use so the account record is applied once
							// per time the flag is set.
							app.cache.put("FNTRACKMARK_ALLOWACTION", false);
							if (trackmarkAllowed) {
								carLineId =app.accounts.get(userCode).get(
										"CheBaoCarLineId");
								carCompositeId = app.accounts.get(userCode).get(
										"CheBaoCarCompositeId");
								if (carLineId != null && carLineId.length() != 0 && carCompositeId != null && carCompositeId.length() != 0 ) {
									carNameText.setText(app.accounts.get(userCode).get(
											"trackmark"));
									app.settings.put("CheYiMaPrice_Trackmark", app.accounts.get(userCode).get(
											"trackmark"));
									syncCarData();
									app.cache.put("CANSENDMILEAGEDATA", true);
								}
							}else if ((Boolean) app.cache.get("CANSENDMILEAGEDATA")) {
								if (!carLineId.equals(app.accounts.get(userCode).get("CheBaoCarLineId"))) {
									carLineId =app.accounts.get(userCode).get(
											"CheBaoCarLineId");
									carCompositeId = app.accounts.get(userCode).get(
											"CheBaoCarCompositeId");
									if (carLineId != null && carLineId.length() != 0 && carCompositeId != null && carCompositeId.length() != 0 ) {
										carNameText.setText(app.accounts.get(userCode).get(
												"trackmark"));
										app.settings.put("CheYiMaPrice_Trackmark", app.accounts.get(userCode).get(
												"trackmark"));
										syncCarData();
										app.cache.put("CANSENDMILEAGEDATA", true);
										app.cache.put("FNTRACKMARK_ALLOWACTION", false);
										
									}
								}
							}
						}
					}
						
						
					}
					
			}
			// With no car in the header, page 0 is shown and the composite id in app.cache is
			// cleared.
			if (carNameText.getText() == null || carNameText.getText().length() == 0||carNameText.getText().equals("请选择车型")) {
					viewPager.setCurrentItem(0);
					 app.cache.put("CheBaoCarCompositeId", null);
			}
		} catch (Exception e) {
		}
		
		if (this.hasSelection) {
			this.hasSelection = false;
			
		}
		// Runs outside the try, so a header containing "暂无" is reset to the prompt even if the
		// steps above threw.
		if (carNameText.getText().toString().contains("暂无")) {
			carNameText.setText("请选择车型");
		}
		super.onResume();

	}
}
