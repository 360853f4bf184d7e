/*
 * Static text page whose content is chosen by the "title" extra. onCreate binds the views, sets
 * the back listener, shows the title and passes it to addSection. addSection compares the title
 * with four fixed headings. Three of them add text from a string resource, cleaned by
 * normalizePunctuation and then toHalfWidth, and one of the three also adds an image. The fourth
 * reveals the download views. onPause applies a slide-right transition.
 */
package com.lorlavel.cheyima;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlavel.cheyima.application.SysApplication;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ContentActivity extends Activity {
	private TextView titleView;
	private ImageView backImage;
	private ImageView downloadImage;
	private TextView downloadText;
	private LinearLayout contentContainer;
	/**
	 * Maps the ideographic space (12288) to an ASCII space. Characters strictly between 65280 and
	 * 65375, the full-width forms, shift down by 65248 to ASCII 33 to 126. For example, full-width
	 * A (65313) becomes 'A' (65). A null input throws.
	 */
	public static String  toHalfWidth(String paramString)
	{
	char[] arrayOfChar = paramString.toCharArray();
	for (int i = 0; i < arrayOfChar.length; i++)
	{
	if (arrayOfChar[i] == 12288)
	arrayOfChar[i] = ' ';
	else if (arrayOfChar[i] > 65280 && arrayOfChar[i] < 65375)
	arrayOfChar[i] = (char) (arrayOfChar[i] - 65248);	
	}
	return new String(arrayOfChar);
	}
	private void bindViews() {
		titleView = (TextView)findViewById(R.id.content_title);
		backImage = (ImageView)findViewById(R.id.content_back);
		downloadText = (TextView)findViewById(R.id.content_download_text);
		downloadImage = (ImageView)findViewById(R.id.content_download_image);
		contentContainer = (LinearLayout)findViewById(R.id.content_container);
	}
	/**
	 * Maps selected full-width brackets and punctuation to ASCII, with "、" and "，" both becoming
	 * ",". It also swaps one fixed name for another, deletes the 『』 brackets and trims the ends.
	 * It runs before toHalfWidth, which then converts whatever full-width characters remain.
	 */
	public static String normalizePunctuation(String content) {
		String s = content.replaceAll("【", "[");
		s = s.replaceAll("】", "]");
		s = s.replaceAll("！", "!");
		s = s.replaceAll("：", ":");
		s = s.replaceAll("，", ",");
		s = s.replaceAll("。", ".");
		s = s.replaceAll("、", ",");
		s = s.replaceAll("易约修车", "车姨妈");
		Pattern pattern = Pattern.compile("[『』]");
		Matcher matcher = pattern.matcher(s);
		s = matcher.replaceAll("");
		return s.trim();
	}
	private void addSection(String keyword) {
		
		// A null title throws here. A title matching none of the four headings leaves the
		// container empty.
		if (keyword.equals("关于车姨妈")) {
			ImageView imgv = new ImageView(getApplicationContext());
			TextView tv = new TextView(getApplicationContext());
			imgv.setImageResource(R.drawable.aboutcym);
			imgv.setPadding(0, 20, 0, 20);
			tv.setTextColor(Color.parseColor("#262626"));
			String c = toHalfWidth(normalizePunctuation(getString(R.string.about_cym)));
			// Each newline becomes a blank line plus an eight-space indent, which spaces
			// paragraphs and indents each one after the first.
			String b = c.replace("\n", "\n\n        ");
			tv.setText(b);
			// This section uses 4 px of extra line spacing, while the other two use 3.4.
			tv.setLineSpacing((float) 4.0, (float) 1.0);
			contentContainer.addView(imgv);
			contentContainer.addView(tv);
		}
		if (keyword.equals("服务条款")) {
			TextView tv = new TextView(getApplicationContext());
			tv.setTextColor(Color.parseColor("#262626"));
			String c = toHalfWidth(normalizePunctuation(getString(R.string.ser)));
			String b = c.replace("\n", "\n\n        ");
			tv.setText(b);
			tv.setLineSpacing((float) 3.4, (float) 1.0);
			contentContainer.addView(tv);
		}
		if (keyword.equals("免责声明")) {
			TextView tv = new TextView(getApplicationContext());
			tv.setTextColor(Color.parseColor("#262626"));
			String c = toHalfWidth(normalizePunctuation(getString(R.string.des)));
			String b = c.replace("\n", "\n\n        ");
			tv.setText(b);
			tv.setLineSpacing((float) 3.4, (float) 1.0);
			contentContainer.addView(tv);
		}	
			
		if (keyword.equals("扫描下载")) {
			downloadText.setVisibility(View.VISIBLE);
			downloadImage.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.content);
		SysApplication.getInstance().addActivity(this);
		bindViews();
		backImage.setOnClickListener(new ContentBackListener(this));
		Intent intent = getIntent();
		titleView.setText(intent.getStringExtra("title"));
		addSection(intent.getStringExtra("title"));
	}
	
	@Override
	protected void onPause() {
		// Setting the animation before super.onPause makes this screen slide out to the right when
		// it is left.
		this.overridePendingTransition(
				R.anim.slide_right_in, R.anim.slide_right_out);
		super.onPause();
	}
}
