/*
 * Screen with a list and a cyclic wheel, both filled from AppConfig.inspectionTypeNames. onCreate
 * binds the list, copies the names into monthNames and builds seven fragments in a fixed order. It
 * then attaches the list adapter and sets up the wheel with a change listener and a scroll
 * listener built from this activity. fragmentManager, fragments and monthLocked are
 * package-visible, so other classes in the package can reach them.
 */
package com.lorlavel.cheyima;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.Menu;
import android.view.Window;
import android.widget.ListView;

import com.lorlavel.cheyima.application.SysApplication;
import com.lorlavel.cheyima.page.MemberCardFragment;
import com.lorlavel.cheyima.page.BeautyFragment;
import com.lorlavel.cheyima.page.DecorationFragment;
import com.lorlavel.cheyima.page.MaintenanceFragment;
import com.lorlavel.cheyima.page.PaintFragment;
import com.lorlavel.cheyima.page.RepairFragment;
import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.wheel.ArrayWheelAdapter;
import com.lorlavel.cheyima.wheel.WheelChangedListener;
import com.lorlavel.cheyima.wheel.WheelScrollListener;
import com.lorlavel.cheyima.wheel.WheelView;

import java.util.ArrayList;
import java.util.List;

public class DaibanCarActivity extends FragmentActivity {

    FragmentManager fragmentManager;

    private ListView listView;
    private WheelView monthWheel;
    private DaibanCarListAdapter adapter;

    /**
     * Order: decoration, member card, paint, beauty, maintenance, repair, then a bare Fragment at
     * index 6.
     */
    List<Fragment> fragments;

    private List<String> monthNames;

    private boolean dataLoaded = false;


    boolean monthLocked = false;

    WheelScrollListener wheelListener = new DaibanCarWheelListener(this);

    private void bindViews() {
        listView = (ListView) findViewById(R.id.listview);
        // monthNames is created here, so loadMonths must run after bindViews or it throws
        // NullPointerException.
        monthNames = new ArrayList<String>();
    }

    /**
     * Appends without clearing, so a second call would duplicate every name.
     */
    private void loadMonths() {
        for (int i = 0; i < AppConfig.inspectionTypeNames.length; i++) {
            monthNames.add(AppConfig.inspectionTypeNames[i]);
        }
    }

    private WheelChangedListener fragmentSwitchListener = new FragmentSwitchListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.daibancar);
        SysApplication.getInstance().addActivity(this); 
     
        bindViews();
        fragmentManager = getSupportFragmentManager();
        loadMonths();
        Fragment f1 = new DecorationFragment();
        Fragment f2 = new MemberCardFragment();
        Fragment f3 = new PaintFragment();
        Fragment f4 = new BeautyFragment();
        Fragment f5 = new MaintenanceFragment();
        Fragment f6 = new RepairFragment();
        // A plain Fragment supplies no view of its own.
        Fragment f7 = new Fragment();
        fragments = new ArrayList<Fragment>();
        fragments.add(f1);
        fragments.add(f2);
        fragments.add(f3);
        fragments.add(f4);
        fragments.add(f5);
        fragments.add(f6);
        fragments.add(f7);
        adapter = new DaibanCarListAdapter(this, monthNames);
        listView.setAdapter(adapter);
        monthWheel = (WheelView) findViewById(R.id.month);
        monthWheel.setTag("month");
          // The wheel uses the same name array as the list, so positions in the two match.
          monthWheel.setAdapter(new ArrayWheelAdapter(AppConfig.inspectionTypeNames));
          monthWheel.setDefaultValue("02");
          monthWheel.setCyclic(true);
          monthWheel.setLabel("");
          monthWheel.addChangingListener(fragmentSwitchListener);
          monthWheel.addScrollingListener( wheelListener, null);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated menu show.
        getMenuInflater().inflate(R.menu.activity_daiban_car, menu);
        return true;
    }
    
    
}
