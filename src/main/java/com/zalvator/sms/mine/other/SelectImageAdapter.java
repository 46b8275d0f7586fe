/*
 * Shows the picked media as a grid of thumbnails in a RecyclerView, followed by one trailing add
 * tile while fewer than maxCount items are selected. The host passes in its list through
 * setSelectedMedia and gets callbacks for taps on the add tile and on thumbnails. Each thumbnail's
 * delete button removes its entry from that same list. Only this delete handler posts change
 * notifications itself.
 */
package com.zalvator.sms.mine.other;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zalvator.sms.R;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SelectImageAdapter extends RecyclerView.Adapter<SelectImageAdapter.ViewHolder> {
    /**
     * Upper limit on thumbnails, 3 by default; once the list holds this many, the add tile is left
     * out.
     */
    private int maxCount = 3;
    protected OnItemClickListener itemClickListener;
    private LayoutInflater inflater;
    private List<LocalMedia> selectedMedia = new ArrayList<>();

    /**
     * Called when the add tile is tapped; the adapter adds nothing itself, so the host must change
     * the list.
     */
    public interface OnAddClickListener {
        void onAddClick();
    }

    private OnAddClickListener addClickListener;

    public SelectImageAdapter(Context context, OnAddClickListener clickListener) {
        this.addClickListener = clickListener;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // With maxCount 3: 0 selected gives 1 row (the add tile alone), 2 selected give 3 rows,
        // and 3 selected give 3 rows with no add tile.
        if (selectedMedia.size() == 0) {
            return 1;
        } else {
            if (selectedMedia.size() < maxCount) {
                return selectedMedia.size() + 1;
            } else {
                return selectedMedia.size();
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is the add tile and type 2 is a thumbnail.
        if (isAddItem(position)) {
            return 1;
        } else {
            return 2;
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    private boolean isAddItem(int position) {
        // The add tile sits one past the last image; when the list is full, the item count equals
        // the size, so no position matches.
        int size = selectedMedia.size() == 0 ? 0 : selectedMedia.size();
        return position == size;
    }

    public void setMaxCount(int count) {
        this.maxCount = count;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both view types inflate the same layout, and binding is what sets them apart.
        View view = inflater.inflate(R.layout.list_single_image, parent, false);
        return new ViewHolder(view);
    }

    public void setSelectedMedia(List<LocalMedia> media) {
        // Keeps the caller's list itself, so deletions here change that list too.
        this.selectedMedia = media;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        if (getItemViewType(position) == 1) {
            // 如果是添加按钮(最后一个Item)，设置添加按钮的图标
            holder.image.setImageResource(R.drawable.ic_upload);
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addClickListener.onAddClick();
                }
            });
            // Holders are reused, so the delete button hidden here is shown again when the holder
            // is bound as a thumbnail.
            holder.deleteButton.setVisibility(View.INVISIBLE);
        } else {
            holder.deleteButton.setVisibility(View.VISIBLE);
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the position at click time, because earlier deletions shift items
                    // after they were bound.
                    int position = holder.getAdapterPosition();
                    if(position!=RecyclerView.NO_POSITION){
                        selectedMedia.remove(position);
                        notifyItemRemoved(position);
                        // With maxCount 3, deleting one of 3 items leaves 2: row 1 is removed and
                        // the add tile is inserted at index 2, so the count stays 3.
                        if (selectedMedia.size() == maxCount - 1) {
                            // 删除前已选满：添加按钮重新出现在最后
                            notifyItemInserted(selectedMedia.size());
                        }
                        //更新删除项后面的 Item。可以使用 notifyItemRangeChanged() 方法，传入删除项的位置索引和需要更新的数量，确保删除项后面的 Item 的位置索引与实际位置对应。
                        notifyItemRangeChanged(position, selectedMedia.size());
                    }
                }
            });
            LocalMedia media = selectedMedia.get(position);
            String mimeType = media.getMimeType();
            String path;

            // A compressed file takes priority over a cropped one, a cropped file is used only
            // when it is not compressed, and otherwise the original path is used.
            if (media.isCut() && !media.isCompressed()) {
                // 裁剪过
                path = media.getCutPath();
            } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                path = media.getCompressPath();
            } else {
                // 原图
                path = media.getPath();
            }
            if (media.isCompressed()) {
                //如果是压缩了，打印压缩路径和大小
                Log.i("compress image result:", new File(media.getCompressPath()).length() / 1024 + "k");
                Log.i("压缩地址::", media.getCompressPath());
            }

            Log.i("原图地址::", media.getPath());
            PictureMimeType.isMimeTypeSame(mimeType,media.getMimeType());

            if (media.isCut()) {
                Log.i("裁剪地址::", media.getCutPath());
            }

            // centerCrop fills the tile, the grey placeholder shows while loading, and ALL caches
            // both the source and the resized image on disk.
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.color.colorLightGrey)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);

            Glide.with(holder.itemView.getContext()).load(path).apply(options).into(holder.image);
            // The tap handler is attached only when a listener was set before this holder was
            // bound.
            if (itemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                          int adapterPosition = holder.getAdapterPosition();
                          itemClickListener.onItemClick(adapterPosition, v);
                    }
                });
            }

        }

    }

    /**
     * Holds the image and delete views that both tile types reuse.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private LinearLayout deleteButton;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.ivSelectedImg);
            deleteButton = itemView.findViewById(R.id.fl_del);
        }

    }

    /**
     * Gets the clicked thumbnail's current adapter position and its view, and fires only for
     * thumbnail tiles.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }
}
