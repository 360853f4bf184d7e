/*
 * Handles a tap on a technician avatar. When the landing_code setting is "1", it opens
 * MechanicActivity with the technician's phone. Otherwise it opens PersonInfoActivity and shows a
 * toast asking the user to log in. It reaches the fragment and its application settings through
 * the adapter's owner field.
 */
package com.lorlavel.cheyima.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.lorlavel.cheyima.MechanicActivity;
import com.lorlavel.cheyima.PersonInfoActivity;
import com.lorlavel.cheyima.R;

class TechnicianClickListener implements View.OnClickListener {
    /**
     * Phone number of the row that was bound when this listener was created.
     */
    private final String technician;
    final ServiceListAdapter adapter;

    TechnicianClickListener(ServiceListAdapter serviceListAdapter, String technician) {
        adapter = serviceListAdapter;
        this.technician = technician;
    }

    @Override
    public void onClick(View v) {
        if ((adapter.owner.app.settings.get("landing_code") != null && adapter.owner.app.settings
                .get("landing_code").equals("1"))) {
            adapter.owner.startActivity(new Intent(adapter.owner.getActivity(),
                    MechanicActivity.class).putExtra("TechnicianPhone", technician));
        } else {
            adapter.owner.startActivity(new Intent(adapter.owner.getActivity(),
                    PersonInfoActivity.class));
            adapter.owner.getActivity().overridePendingTransition(R.anim.fade_out,
                    R.anim.fade_in);
            String msg = "亲，请先登录后再使用！";
            Toast.makeText(adapter.owner.getActivity(),
                    msg, Toast.LENGTH_LONG).show();
        }
    }
}
