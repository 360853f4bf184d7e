/*
 * Created per result row of PackageResultAdapter with that row's technician phone number. The
 * login state is read at click time through owner.activity.
 */
package com.lorlavel.cheyima;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

/**
 * A tap on the technician avatar opens the technician only for a logged-in user; otherwise it
 * sends the user to log in.
 */
class PackageTechnicianClickListener implements View.OnClickListener {
    final PackageResultAdapter owner;
    private final String phone;

    PackageTechnicianClickListener(PackageResultAdapter owner, String phone) {
        this.owner = owner;
        this.phone = phone;
    }

    @Override
    public void onClick(View view) {
        // Logged in only when landing_code is exactly "1".
        if (owner.activity.app.settings.get("landing_code") != null && owner.activity.app.settings.get("landing_code").equals("1")) {
            // MechanicActivity receives the phone number under the extra TechnicianPhone.
            owner.activity.startActivity(new Intent(owner.activity, MechanicActivity.class).putExtra("TechnicianPhone", phone));
        } else {
            owner.activity.startActivity(new Intent(owner.activity, PersonInfoActivity.class));
            // Must come right after startActivity to take effect.
            owner.activity.overridePendingTransition(R.anim.left_in, R.anim.left_out);
            // The toast shows over the login screen that was just started.
            Toast.makeText(owner.activity, "亲，请先登录后再使用！", Toast.LENGTH_LONG).show();
        }
    }
}
