package com.lorlavel.cheyima.fragment;

import android.support.v4.app.Fragment;

/**
 * One of the three tabs of the car self-check info screen (CarTestInfoActivity). The code gives
 * the tab no content, so it shows an empty page.
 */
public class FirstFragment extends Fragment {
}
