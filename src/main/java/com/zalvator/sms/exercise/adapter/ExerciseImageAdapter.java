/*
 * Binds one exercise image per row, loading its full URL with a default drawable as placeholder
 * and on error. A tap opens a full-screen preview and hands it a single-image list carrying the
 * thumbnail's on-screen bounds, so the preview can start from where the thumbnail sits.
 */
package com.zalvator.sms.exercise.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvator.sms.R;
import com.zalvator.sms.exercise.bean.ExerciseImageBean;
import com.zalvator.sms.image.ImageLoaderManager;
import com.zalvator.sms.image.ImageRequest;
import com.zalvator.sms.preview.ImageInfo;
import com.zalvator.sms.preview.ImagePreviewActivity;
import com.zalvator.sms.util.UrlUtils;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;

import me.drakeet.multitype.ItemViewBinder;

public class ExerciseImageAdapter extends ItemViewBinder<ExerciseImageBean, ExerciseImageAdapter.ImageViewHolder> {

    /**
     * Used both to read the status bar height and to launch the preview activity.
     */
    protected final Activity activity;

    public ExerciseImageAdapter (Activity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    protected ImageViewHolder onCreateViewHolder (@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ImageViewHolder(inflater.inflate(R.layout.item_exercise_image_layout, parent, false));
    }

    @Override
    public void onBindViewHolder (@NonNull ImageViewHolder holder, ExerciseImageBean item) {
        // The same full URL is captured for loading and for both URL slots of the preview entry.
        final String url = UrlUtils.getFullUrl(item.getFileImage());
        ImageRequest request = ImageLoaderManager.getInstance().newRequest(url);
        request.error(R.drawable.default_image);
        request.placeholder(R.drawable.default_image);
        request.into(holder.imageView);

        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View view) {
                ArrayList<ImageInfo> infos = new ArrayList<>();
                int[] locations = new int[2];
                holder.imageView.getLocationOnScreen(locations);
                int x = locations[0];
                // Screen y minus the status bar height gives a y measured from below the status
                // bar. For example, a view at screen y 300 under a 60px bar is passed as 240.
                int y = locations[1] - ImmersionBar.getStatusBarHeight(activity);
                int h = holder.imageView.getHeight();
                int w = holder.imageView.getWidth();
                // Height is passed before width, in the order this constructor call uses.
                infos.add(new ImageInfo(x, y, h, w, url, url));
                // Open the preview starting from the clicked image's on-screen bounds
                Intent intent = new Intent(activity, ImagePreviewActivity.class);
                Bundle bundle = new Bundle();
                // The list holds only the tapped image, so index 0 is its own position.
                bundle.putSerializable("IMAGE_INFO", infos);
                bundle.putInt("CURRENT_ITEM", 0);
                intent.putExtras(bundle);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                // Zero animation resources suppress the default activity transition.
                activity.overridePendingTransition(0, 0);
            }
        });
    }

    static class ImageViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;

        ImageViewHolder (View view) {
            super(view);
            imageView = view.findViewById(R.id.image_exercise_image);
        }
    }

}
