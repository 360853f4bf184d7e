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

/**
 * Grid of chosen photo paths; the last entry is a drawable resource name used as the add tile.
 */
class PhotoGridAdapter extends BaseAdapter {

    ArrayList<String> paths;
	final AddPhotoActivity activity;

    /**
     * The list is kept, not copied, so removals here change the caller's list too.
     */
    public PhotoGridAdapter(AddPhotoActivity activity, ArrayList list) {
        this.activity = activity;
        paths = list;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object getItem(int arg0) {
        return paths.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	DeleteItemClickListener clickListener;
    	
    	LayoutInflater inflater = LayoutInflater.from(activity);

        // 获取inflate加载的view，将image加载到imageView中，将delete加载到imageView中
        View gridView = inflater.inflate(R.layout.photo_grid_item, parent, false);
        ImageView imageView = (ImageView) gridView.findViewById(R.id.photo_view);
        ImageView delete = (ImageView) gridView.findViewById(R.id.delete);
        TextView successText = (TextView) gridView.findViewById(R.id.success_text);
        successText.setText("正在上传");
        
        // While uploading, counts[position] holds "true" or "false" per photo; other values keep
        // the "uploading" label.
        if (activity.isBusy){
        	successText.setVisibility(View.VISIBLE);
            // counts must have at least as many entries as paths, or this throws.
            if (activity.counts[position].equals("true")) {
            	successText.setText("上传成功");
    		}
            if (activity.counts[position].equals("false")) {
            	successText.setText("上传失败");
    		}
    	} else {
    		successText.setVisibility(View.GONE);
    	}
        
        clickListener = new DeleteItemClickListener(this, position);
        delete.setOnClickListener(clickListener);

        // Every tile except the last is a file path read from disk.
        if (position != paths.size() - 1) {
        	// 加载路径地址并处理图片在ImageView上显示
            File file = new File(paths.get(position));
            FileInputStream fis;
			try {
				fis = new FileInputStream(file);
				// available() is used as the file size, and the whole file is read into memory.
				byte[] data = new byte[fis.available()];
				fis.read(data);
				fis.close();
	            // Decoded at about 200x200 to limit memory use.
	            Bitmap bitmap = ImageUtils2.decodeSampledBitmap(data, 200, 200);
	            
	            // A null bitmap is taken to mean the image is too large, so it is dropped from the
	            // list.
	            if (bitmap == null) {
	            	Toast.makeText(activity, "对不起，您添加的图片过大，请重新添加!", Toast.LENGTH_LONG).show();
	            	paths.remove(position);
	            	// Builds a new adapter over the shortened list, so the grid rebuilds without
	            	// the rejected photo.
	            	activity.photoAdapter = new PhotoGridAdapter(activity, paths);
	    			activity.photoGrid.setAdapter(activity.photoAdapter);
	    			activity.photoAdapter.notifyDataSetChanged();
	            } else {
	            	imageView.setImageBitmap(bitmap);;
	            }
			} catch (Exception e) {
				e.printStackTrace();
			}           
        } else {
        	// The last path is a resource name, resolved to an id at run time.
        	int id = activity.getResources().getIdentifier(paths.get(position), null, null);
            // The add tile cannot be deleted, so its delete icon is hidden.
            delete.setVisibility(View.GONE);
            imageView.setImageBitmap(((BitmapDrawable) activity.getResources().getDrawable(id)).getBitmap());
        }
        
        // 当position=paths.size()-1时为添加图片状态，点击添加，其它为正常状态，点击可删除
        if (position == paths.size() - 1) {
            successText.setVisibility(View.GONE);
            gridView.setOnClickListener(new AddImageClickListener(this, position));
        }

        return gridView;
    }
}
