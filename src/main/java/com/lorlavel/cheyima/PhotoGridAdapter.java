/*
 * Feeds a photo grid for one of two screens: MainTainNeedActivity through getView's own path, or
 * AddPhotoActivity through getGridView. Every path except the last is read from disk and decoded
 * small. The last entry names a drawable, shown as an add tile that opens the photo picker. Tiles
 * show an upload status taken from the owning screen's status array. Delete clicks and failed
 * decodes shorten the shared list and replace the screen's adapter, so the grid is rebuilt from
 * scratch.
 */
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

import com.lorlavel.cheyima.utils.ImageUtils;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

/**
 * Grid of chosen photo paths; the last entry is a drawable resource name used as the add tile.
 */
class PhotoGridAdapter extends BaseAdapter {
    /**
     * Shared with the owning screen, never copied; the last entry must always be the add tile's
     * resource name.
     */
    ArrayList<String> imagePaths;
	final MainTainNeedActivity activity;
	final AddPhotoActivity addPhotoActivity;

	// 适配器的构造函数，传递活动和图片路径列表
	public PhotoGridAdapter(MainTainNeedActivity activity, ArrayList imagePaths) {
        this.imagePaths = imagePaths;
		this.activity = activity;
		// Exactly one of the two activity fields is set, and getView tests addPhotoActivity to
		// choose the layout.
		this.addPhotoActivity = null;
	}

    /**
     * The list is kept, not copied, so removals here change the caller's list too.
     */
    public PhotoGridAdapter(AddPhotoActivity activity, ArrayList list) {
        this.addPhotoActivity = activity;
        this.activity = null;
        imagePaths = list;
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
		// Position doubles as the id, so ids change when a photo is removed.
		return position;
	}

	@Override
	public View getView(final int tag, View convertView, ViewGroup parent) {
		// Views are inflated fresh every time; convertView is never reused.
		if (addPhotoActivity != null) {
			return getGridView(tag, parent);
		}
        Bitmap bitmap = null;
		View photoView = LayoutInflater.from(activity).inflate(R.layout.photo_item, parent, false);
		ImageView photoImageView = (ImageView) photoView.findViewById(R.id.imageView01);
		ImageView closeImageView = (ImageView) photoView.findViewById(R.id.ImageView01);
		TextView statusTextView = (TextView) photoView.findViewById(R.id.TextView01);
		statusTextView.setText("正在上传");
		// Labels show only after a submit set photoSelected. photoCodes[tag] of "true" or "false"
		// then picks success or failure, and any other value keeps "uploading". photoCodes must
		// have an entry for every position, the add tile included.
		if(activity.photoSelected) {
			statusTextView.setVisibility(View.VISIBLE);
			if(activity.photoCodes[tag].equals("true"))
				statusTextView.setText("上传成功");
			if(activity.photoCodes[tag].equals("false"))
				statusTextView.setText("上传失败");
		}
		else statusTextView.setVisibility(View.GONE);
		// The add tile gets a delete listener too, but its icon is hidden below.
		closeImageView.setOnClickListener(new DeleteClickListener(this, tag));
		if(tag != imagePaths.size()-1) {
			File file = new File(imagePaths.get(tag));
			try {
				FileInputStream inputStream = new FileInputStream(file);  
				// available() is taken as the file size and the whole file is read into memory
				// before decoding.
				int size = inputStream.available();  
				byte[] buffer = new byte[size];  
				inputStream.read(buffer);
				inputStream.close();
				bitmap = ImageUtils.decodeSampledBitmap(buffer, 200, 200);
				// A null decode is taken to mean the image is too large. The path is removed and a
				// new adapter set while this view is still being built; the view returned below is
				// then discarded.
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
			// The add tile's entry is turned into a resource id by name, and its drawable must be
			// a BitmapDrawable for the cast to hold.
			int imageResId = activity.getResources().getIdentifier(imagePaths.get(tag), null, null);
			closeImageView.setVisibility(View.GONE);
			photoImageView.setImageBitmap(((BitmapDrawable) activity.getResources().getDrawable(imageResId)).getBitmap());
		}
		if(tag == imagePaths.size()-1) {
			statusTextView.setVisibility(View.GONE);
			// Only the add tile opens the popup when tapped.
			photoView.setOnClickListener(new AddPhotoClickListener(this));
		}
		return photoView;
	}

    /**
     * The grid of AddPhotoActivity: labels follow isBusy/counts, and the add tile allows up to five
     * photos.
     */
    private View getGridView(int position, ViewGroup parent) {
    	DeleteItemClickListener clickListener;
    	
    	LayoutInflater inflater = LayoutInflater.from(addPhotoActivity);

        // 获取inflate加载的view，将image加载到imageView中，将delete加载到imageView中
        View gridView = inflater.inflate(R.layout.photo_grid_item, parent, false);
        ImageView imageView = (ImageView) gridView.findViewById(R.id.photo_view);
        ImageView delete = (ImageView) gridView.findViewById(R.id.delete);
        TextView successText = (TextView) gridView.findViewById(R.id.success_text);
        successText.setText("正在上传");
        
        // While uploading, counts[position] holds "true" or "false" per photo; other values keep
        // the "uploading" label. A photo's result stays shown after the upload ends.
        if (addPhotoActivity.isBusy || !addPhotoActivity.counts[position].equals("0")){
        	successText.setVisibility(View.VISIBLE);
            // counts must have at least as many entries as paths, or this throws.
            if (addPhotoActivity.counts[position].equals("true")) {
            	successText.setText("上传成功");
    		}
            if (addPhotoActivity.counts[position].equals("false")) {
            	successText.setText("上传失败");
    		}
    	} else {
    		successText.setVisibility(View.GONE);
    	}
        
        // Each tile's listener captures its own position, so deleting rebuilds the adapter so that
        // the positions match again.
        clickListener = new DeleteItemClickListener(this, position);
        delete.setOnClickListener(clickListener);

        // Every tile except the last is a file path read from disk.
        if (position != imagePaths.size() - 1) {
        	// 加载路径地址并处理图片在ImageView上显示
            File file = new File(imagePaths.get(position));
            FileInputStream fis;
			try {
				fis = new FileInputStream(file);
				// available() is used as the file size, and the whole file is read into memory.
				byte[] data = new byte[fis.available()];
				fis.read(data);
				fis.close();
	            // Decoded at about 200x200 to limit memory use.
	            Bitmap bitmap = ImageUtils.decodeSampledBitmap(data, 200, 200);
	            
	            // A null bitmap is taken to mean the image is too large, so it is dropped from the
	            // list.
	            if (bitmap == null) {
	            	Toast.makeText(addPhotoActivity, "对不起，您添加的图片过大，请重新添加!", Toast.LENGTH_LONG).show();
	            	imagePaths.remove(position);
	            	// Builds a new adapter over the shortened list, so the grid rebuilds without
	            	// the rejected photo.
	            	addPhotoActivity.photoAdapter = new PhotoGridAdapter(addPhotoActivity, imagePaths);
	    			addPhotoActivity.photoGrid.setAdapter(addPhotoActivity.photoAdapter);
	    			addPhotoActivity.photoAdapter.notifyDataSetChanged();
	            } else {
	            	imageView.setImageBitmap(bitmap);;
	            }
			} catch (Exception e) {
				e.printStackTrace();
			}           
        } else {
        	// The last path is a resource name, resolved to an id at run time.
        	int id = addPhotoActivity.getResources().getIdentifier(imagePaths.get(position), null, null);
            // The add tile cannot be deleted, so its delete icon is hidden.
            delete.setVisibility(View.GONE);
            imageView.setImageBitmap(((BitmapDrawable) addPhotoActivity.getResources().getDrawable(id)).getBitmap());
        }
        
        // 当position=imagePaths.size()-1时为添加图片状态，点击添加，其它为正常状态，点击可删除
        if (position == imagePaths.size() - 1) {
            successText.setVisibility(View.GONE);
            // The listener gets the position, which is always the add tile's.
            gridView.setOnClickListener(new AddImageClickListener(this, position));
        }

        return gridView;
    }
}
