/*
 * Shows a static maintenance page by inflating R.layout.maintenance without attaching it to the
 * container, leaving that to the fragment manager. It holds no state.
 */
package com.lorlavel.cheyima.page;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorlavel.cheyima.R;

public class MaintenanceFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.maintenance, container, false);

        return view;
    }
}
