/*
 * Binds each single-choice option to a row with its label and, when its URL is an image, a
 * thumbnail that opens a full-screen preview. Mode 20, fixed at construction, marks a chosen
 * option as right or wrong and leaves the others plain. Any other mode shows a selectable
 * background driven by the bean's selected flag and passes row taps to an optional listener. The
 * selection is never changed here, so rows change only after the beans are updated and the list
 * binds them again.
 */
package com.zalvator.sms.exercise.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvator.sms.AppConfig;
import com.zalvator.sms.R;
import com.zalvator.sms.exercise.bean.SingleOptionBean;
import com.zalvator.sms.image.ImageLoaderManager;
import com.zalvator.sms.image.ImageRequest;
import com.zalvator.sms.preview.ImageInfo;
import com.zalvator.sms.preview.ImagePreviewActivity;
import com.zalvator.sms.util.ResourceTypeUtils;
import com.zalvator.sms.util.UrlUtils;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;

import me.drakeet.multitype.ItemViewBinder;

public class SingleOptionAdapter extends ItemViewBinder<SingleOptionBean, SingleOptionAdapter.SingleOptionViewHolder> {

    protected final Activity activity;
    /**
     * 20 means result display. The one-argument constructor sets 0, which takes the answering
     * branch.
     */
    private final int mode;
    private SingleOptionClickListener listener;

    public SingleOptionAdapter(Activity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    public SingleOptionAdapter(Activity activity) {
        mode = 0;
        this.activity = activity;
    }

    @NonNull
    @Override
    protected SingleOptionViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Shares its layout with the multiple-choice binder, so the view ids looked up in the
        // holder are the same.
        return new SingleOptionViewHolder(inflater.inflate(R.layout.single_option_list_item, parent, false));
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onBindViewHolder(@NonNull SingleOptionViewHolder holder, SingleOptionBean t) {
        holder.label.setText(t.getName());
        String url = t.getUrl();
        // Visibility is set in both branches, so a recycled row drops the thumbnail of its
        // previous option.
        if (ResourceTypeUtils.isImage(url)) {
            holder.image.setVisibility(View.VISIBLE);
            String imageUrl = UrlUtils.getFullUrl(url);
            ImageRequest request = ImageLoaderManager.getInstance().newRequest(imageUrl);
            request.error(R.drawable.app_loading_default);
            request.placeholder(R.drawable.app_loading_default);
            request.into(holder.image);
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ArrayList<ImageInfo> infoList = new ArrayList<>();
                    int[] loc = new int[2];
                    // The preview is given the thumbnail's screen bounds, with y reduced by the
                    // status bar height. An image at screen y 420 under a 63 px bar is passed as y
                    // 357. The list holds one entry, and the preview starts at index 0.
                    holder.image.getLocationOnScreen(loc);
                    int x = loc[0];
                    int y = loc[1] - ImmersionBar.getStatusBarHeight(activity);
                    int height = holder.image.getHeight();
                    int width = holder.image.getWidth();
                    ImageInfo info = new ImageInfo(x, y, height, width, imageUrl, imageUrl);
                    infoList.add(info);
                    Intent intent = new Intent(activity, ImagePreviewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("IMAGE_INFO", infoList);
                    bundle.putInt("CURRENT_ITEM", 0);
                    intent.putExtras(bundle);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                    // Zero animation resources make the preview appear without the default
                    // activity transition.
                    activity.overridePendingTransition(0, 0);
                }
            });
        } else {
            holder.image.setVisibility(View.GONE);
        }
        // Mode 20 only shows the result: right/wrong backgrounds, no clicks
        if (20 == mode) {
            // Only selected options are judged. Selected and right gets option_right, selected and
            // wrong gets option_error, and an unselected option gets the normal background
            // whatever its correctness.
            if (t.isSelect()) {
                if (t.isRight()) {
                    holder.container.setBackground(AppConfig.getAppContext().getResources().getDrawable(R.drawable.option_right));
                } else {
                    holder.container.setBackground(AppConfig.getAppContext().getResources().getDrawable(R.drawable.option_error));
                }
            } else {
                holder.container.setBackground(AppConfig.getAppContext().getResources().getDrawable(R.drawable.option_drawable_normal));
            }
        } else {
            holder.container.setBackground(AppConfig.getAppContext().getResources().getDrawable(R.drawable.option_drawable));
            // The selected state is taken from the bean on every bind, so a recycled row never
            // keeps the highlight of the option it showed before.
            holder.container.setSelected(t.isSelect());
            // The listener field is read at tap time. It receives the row's adapter position plus
            // the option's index and total option count from the bean.
            holder.itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(holder.getAdapterPosition(), t.getCurrentIndex(), t.getTotalOption());
                }
            });
        }
    }

    public void setListener(SingleOptionClickListener listener) {
        this.listener = listener;
    }

    public interface SingleOptionClickListener {
        void onItemClick(int adapterPosition, int postion, int totoalLength);
    }

    static class SingleOptionViewHolder extends RecyclerView.ViewHolder {

        LinearLayout container;
        TextView label;
        ImageView image;

        SingleOptionViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.container);
            label = itemView.findViewById(R.id.label);
            image = itemView.findViewById(R.id.image);
        }
    }
}
