package com.lorlavel.cheyima;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorlavel.cheyima.utils.ImageUtils2;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

class PhotoGridAdapter extends BaseAdapter {
    ArrayList<String> imagePaths;
	final MainTainNeedActivity activity;

	// 适配器的构造函数，传递活动和图片路径列表
	public PhotoGridAdapter(MainTainNeedActivity activity, ArrayList imagePaths) {
        this.imagePaths = imagePaths;
		this.activity = activity;
	}

	@Override
	// 总共图片的张数
	public int getCount() {
		return imagePaths.size();
	}

	@Override
	public Object getItem(int position) {
		return imagePaths.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int tag, View convertView, ViewGroup parent) {
        Bitmap bitmap = null;
		View photoView = LayoutInflater.from(activity).inflate(R.layout.photo_item, parent, false);
		ImageView photoImageView = (ImageView) photoView.findViewById(R.id.imageView01);
		ImageView closeImageView = (ImageView) photoView.findViewById(R.id.ImageView01);
		TextView statusTextView = (TextView) photoView.findViewById(R.id.TextView01);
		statusTextView.setText("正在上传");
		if(activity.photoSelected) {
			statusTextView.setVisibility(View.VISIBLE);
			if(activity.photoCodes[tag].equals("true"))
				statusTextView.setText("上传成功");
			if(activity.photoCodes[tag].equals("false"))
				statusTextView.setText("上传失败");
		}
		else statusTextView.setVisibility(View.GONE);
		closeImageView.setOnClickListener(new DeleteClickListener(this, tag));
		if(tag != imagePaths.size()-1) {
			File file = new File(imagePaths.get(tag));
			try {
				FileInputStream inputStream = new FileInputStream(file);  
				int size = inputStream.available();  
				byte[] buffer = new byte[size];  
				inputStream.read(buffer);
				inputStream.close();
				bitmap = ImageUtils2.decodeSampledBitmap(buffer, 200, 200);
				if(null == bitmap) {
					Toast.makeText(activity, "对不起，您添加的图片过大，请重新添加!", Toast.LENGTH_LONG).show();
					imagePaths.remove(tag);
					activity.photoAdapter = new PhotoGridAdapter(activity, imagePaths);
					activity.photoGrid.setAdapter(activity.photoAdapter);
					activity.photoAdapter.notifyDataSetChanged();
				}
				else photoImageView.setImageBitmap(bitmap); 
			} catch(Exception ex) {
				ex.printStackTrace();
			}
		} else {
			int imageResId = activity.getResources().getIdentifier(imagePaths.get(tag), null, null);
			closeImageView.setVisibility(View.GONE);
			photoImageView.setImageBitmap(((BitmapDrawable) activity.getResources().getDrawable(imageResId)).getBitmap());
		}
		if(tag == imagePaths.size()-1) {
			statusTextView.setVisibility(View.GONE);
			photoView.setOnClickListener(new AddPhotoClickListener(this));
		}
		return photoView;
	}
}
