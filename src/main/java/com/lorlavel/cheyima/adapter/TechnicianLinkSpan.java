/*
 * Clickable span on a question row: a tap passes the question id and the row's full text to the
 * activity listener's handleLink, reaching it through the ShowTechniciansRunnable,
 * LoadTechnicianPageTask and LoadTechniciansClickListener chain.
 */
package com.lorlavel.cheyima.adapter;

import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

class TechnicianLinkSpan extends ClickableSpan {
    private final String technicianId;
    private final TextView textView;
    final ShowTechniciansRunnable owner;

    TechnicianLinkSpan(ShowTechniciansRunnable showTechniciansRunnable, String technicianId, TextView textView) {
        this.owner = showTechniciansRunnable;
        this.technicianId = technicianId;
        this.textView = textView;
    }

    @Override
    public void onClick(View view) {
        owner.owner.owner.owner.listener.handleLink(this.technicianId, this.textView.getText().toString());
    }
}
