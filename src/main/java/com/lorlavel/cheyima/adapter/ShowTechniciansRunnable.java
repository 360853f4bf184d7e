/*
 * Runs on the UI thread after LoadTechnicianPageTask. It re-enables the refresh button, parses the
 * questionList array from the response and fills the layout with one underlined, clickable row per
 * question, where a tap goes through TechnicianLinkSpan. A page count of 6 or an empty page calls
 * the activity listener's refresh.
 */
package com.lorlavel.cheyima.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.UnderlineSpan;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorlavel.cheyima.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ShowTechniciansRunnable implements Runnable {
    private final TextView refreshButton;
    private final String json;
    private final LinearLayout listLayout;
    final LoadTechnicianPageTask owner;

    ShowTechniciansRunnable(LoadTechnicianPageTask loadTechnicianPageTask, TextView textView, String json, LinearLayout linearLayout) {
        this.owner = loadTechnicianPageTask;
        this.refreshButton = textView;
        this.json = json;
        this.listLayout = linearLayout;
    }

    @Override
    public void run() {
        JSONArray questions;
        // The button comes back before parsing, so it is usable again even when the JSON is
        // invalid and the catch is taken.
        this.refreshButton.setClickable(true);
        this.refreshButton.setText("换一批");
        try {
            questions = new JSONObject(this.json).getJSONArray("questionList");
            if (this.owner.owner.owner.pageCount == 6)
                this.owner.owner.owner.listener.refresh();
            // An empty page leaves the old rows in place and resets pageCount to 1; the next load
            // increments it and requests pageIndex 2.
            if (questions.length() == 0) {
                // No more results: start again from the first page
                owner.owner.owner.pageCount = 1;
                // Duration 1 is Toast.LENGTH_LONG.
                Toast.makeText(this.owner.owner.owner.activity, "已无更多相关问题", 1).show();
                this.owner.owner.owner.listener.refresh();
            } else {
                this.listLayout.removeAllViews();
            }
            for (int i = 0; i < questions.length(); i++) {
                JSONObject question = questions.getJSONObject(i);
                TextView textView = new TextView(this.owner.owner.owner.activity);
                String id = question.getString("id");
                String title = question.getString("title");
                SpannableString spannableString = new SpannableString(title);
                // The click span starts at index 1, so the first character is underlined but not
                // clickable; flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
                spannableString.setSpan(new TechnicianLinkSpan(this, id, textView), 1, title.length(), 33);
                spannableString.setSpan(new UnderlineSpan(), 0, title.length(), 33);
                textView.setText(spannableString);
                textView.setMovementMethod(LinkMovementMethod.getInstance());
                Drawable drawable = this.owner.owner.owner.activity.getResources().getDrawable(R.drawable.icon_search);
                // setCompoundDrawables draws with the drawable's own bounds, which start empty, so
                // they are set to its minimum size here.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                textView.setCompoundDrawables(drawable, null, null, null);
                textView.setCompoundDrawablePadding(10);
                textView.setPadding(5, 10, 5, 10);
                textView.setSingleLine(true);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setTextColor(Color.parseColor("#33b5e5"));
                textView.setMovementMethod(new LinkMovementMethod());
                this.listLayout.addView(textView);
            }
            return;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
