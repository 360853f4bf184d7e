/*
 * Click handler for one combo row that opens NewCYMActivity for the combo at its stored position,
 * with new_shop set to "1" and the open transition animations.
 */
package com.lorlavel.cheyima;

import android.content.Intent;
import android.view.View;

import com.lorlavel.cheyima.orderactivity.NewCYMActivity;

import java.util.List;
import java.util.Map;

class ComboClickListener implements View.OnClickListener {
    final NewCYMListActivity activity;
    private final List comboList;
    private final int position;
    
    ComboClickListener(NewCYMListActivity activity, List list, int i) {
        this.activity = activity;
        comboList = list;
        position = i;
    }
    
    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, NewCYMActivity.class);
        // The list is read at click time, so position must still be valid in comboList then, and
        // each element must be a Map holding the id as a String.
        intent.putExtra("CYMMerchantNoNModelComboId", (String) ((Map) comboList.get(position)).get("CYMMerchantNoNModelComboId"));
        intent.putExtra("new_shop", "1");
        activity.startActivity(intent);
        // Called right after startActivity so the custom open animation replaces the default one.
        activity.overridePendingTransition(R.anim.activity_open_enter,
            R.anim.activity_open_exit);
    }
}
