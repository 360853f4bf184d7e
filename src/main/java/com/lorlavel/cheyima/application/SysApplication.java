/*
 * Singleton registry of live activities. finishAll closes them together and empties the list.
 * getInstance is synchronized, so concurrent first calls create a single instance.
 */
package com.lorlavel.cheyima.application;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;
import java.util.List;

public class SysApplication extends Application
{
    // 将activity放入Application
    private List<Activity> activities = new ArrayList<Activity>();

    private static SysApplication instance;

    /**
     * 构造
     */
    private SysApplication()
    {}

    /**
     * @return 单例
     */
    public static synchronized SysApplication getInstance()
    {
        if (instance == null)
        {
            instance = new SysApplication();
        }
        return instance;
    }

    /**
     * 存储Activity
     */
    public void addActivity(Activity activity)
    {
        activities.add(activity);
    }

    /**
     * finish存储的Activity
     */
    public void finishAll()
    {
        try
        {
            // Null entries are skipped.
            for (Activity activity : activities)
            {
                if (null != activity)
                    activity.finish();
            }
            activities.clear();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onLowMemory()
    {
        super.onLowMemory();
        // 主动的进行GC回收
        System.gc();
    }
}
