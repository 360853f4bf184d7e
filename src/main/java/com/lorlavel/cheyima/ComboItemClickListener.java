/*
 * Same navigation as ComboClickListener, but reached through a ComboListHandler: clicking a combo
 * row opens NewCYMActivity for the combo at the stored position, with new_shop set to "1".
 */
package com.lorlavel.cheyima;

import android.content.Intent;
import android.view.View;

import com.lorlavel.cheyima.orderactivity.NewCYMActivity;

import java.util.List;
import java.util.Map;

class ComboItemClickListener implements View.OnClickListener {
    final ComboListHandler handler;
    private final List comboList;
    private final int position;
    
    ComboItemClickListener(ComboListHandler handler, List list, int i) {
        this.handler = handler;
        comboList = list;
        position = i;
    }
    
    @Override
    public void onClick(View view) {
        Intent intent = new Intent(handler.activity, NewCYMActivity.class);
        // The list is one built by ComboListHandler, so this id is the string copied from the JSON
        // response; position is the row index k given at creation.
        intent.putExtra("CYMMerchantNoNModelComboId", (String) ((Map) comboList.get(position)).get("CYMMerchantNoNModelComboId"));
        intent.putExtra("new_shop", "1");
        handler.activity.startActivity(intent);
        handler.activity.overridePendingTransition(R.anim.activity_open_enter,
                R.anim.activity_open_exit);
    }
}
