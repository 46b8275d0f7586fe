/*
 * Renders one download-resource row inside a multitype list, showing its title, its size and a
 * state icon. Taps on the state icon become start, pause or cancel calls on the shared
 * DownloadManager. onBindViewHolder picks a background from how the neighbouring rows' view types
 * compare, then fills text and icons from the entity's numeric state and the binder's mode. The
 * host sets mode and editable. A tap's state change is written back through the file download DAO,
 * and download asks for storage permission before queuing.
 */
package com.zalvator.sms.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvator.baselibrary.dialog.ADialogs;
import com.zalvator.baselibrary.dialog.ADialogsConvertListener;
import com.zalvator.baselibrary.dialog.Dialogs;
import com.zalvator.baselibrary.dialog.DialogViewHolder;
import com.zalvator.network.util.NetworkUtils;
import com.zalvator.sms.AppConfig;
import com.zalvator.sms.bean.BookDetailSectionBean;
import com.zalvator.sms.db.AppDataBase;
import com.zalvator.sms.db.entity.FileDownloadInfoEntity;
import com.zalvator.sms.download.DownloadManager;
import com.zalvator.sms.util.PathUtils;
import com.zalvator.sms.util.PermissionHelper;
import com.zalvator.sms.util.SpannableUtils;
import com.zalvator.sms.R;

import com.hjq.toast.ToastUtils;

import me.drakeet.multitype.ItemViewBinder;

public class BookDownloadDetailChildAdapter extends ItemViewBinder<BookDetailSectionBean.ResourceBean, BookDownloadDetailChildAdapter.ChildViewHolder> {
    /**
     * Used for strings, and also cast to AppCompatActivity in download, so it must be an activity
     * of that type.
     */
    private Context context;
    /**
     * When false, a tap on the state icon only notifies the listener and leaves the download
     * untouched.
     */
    private boolean editable;
    /**
     * 0 shows the state icon; any other value shows the select icon in its place.
     */
    private int mode;
    private ItemClickListener itemClickListener;
    public BookDownloadDetailChildAdapter(Context context) {
        this.context = context;
    }

    /**
     * Both callbacks receive the holder's adapter position at click time, which is
     * RecyclerView.NO_POSITION (-1) if the row has just been removed.
     */
    public interface ItemClickListener {

        void onItemClick(int position);

        void onActionClick(int position);
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    @NonNull
    @Override
    protected ChildViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ChildViewHolder(inflater.inflate(2131558539, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ChildViewHolder holder, @NonNull BookDetailSectionBean.ResourceBean item) {
        FileDownloadInfoEntity downloadEntity = item.getDownloadInfo();
        // Without download info there is nothing to show, so binding stops before any view is
        // touched.
        if (downloadEntity == null) {
            return;
        }
        int position = holder.getAdapterPosition();
        // The bottom margin is reset to 0 first, and only a row that ends a group gets 10dp. This
        // keeps reused holders from carrying a gap.
        ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        params.bottomMargin = 0;
        //处理圆角和分隔符
        if (position == 0) {
            // A list with a single row counts as a group of one.
            if (position == getAdapter().getItemCount() - 1) {
                holder.itemView.setBackgroundResource(2131230901);
                params.bottomMargin = SpannableUtils.dpToPx(10);
            } else if (getAdapter().getItemViewType(position) == getAdapter().getItemViewType(position + 1)) {
                holder.itemView.setBackgroundResource(2131230904);
            } else {
                holder.itemView.setBackgroundResource(2131230901);
                params.bottomMargin = SpannableUtils.dpToPx(10);
            }

        } else {
            // The last row in the list always ends a group and always gets the margin. It is a
            // sole row or a last row depending on its predecessor.
            if (position == getAdapter().getItemCount() - 1) {
                if (getAdapter().getItemViewType(position) == getAdapter().getItemViewType(position - 1)) {
                    holder.itemView.setBackgroundResource(2131230902);
                } else {
                    holder.itemView.setBackgroundResource(2131230901);
                }
                params.bottomMargin = SpannableUtils.dpToPx(10);
            } else if (getAdapter().getItemViewType(position) == getAdapter().getItemViewType(position - 1)) {
                if (getAdapter().getItemViewType(position) == getAdapter().getItemViewType(position + 1)) {
                    holder.itemView.setBackgroundResource(2131230903);
                } else {
                    holder.itemView.setBackgroundResource(2131230902);
                    params.bottomMargin = SpannableUtils.dpToPx(10);
                }
            } else {
                if (getAdapter().getItemViewType(position) == getAdapter().getItemViewType(position + 1)) {
                    holder.itemView.setBackgroundResource(2131230904);
                } else {
                    holder.itemView.setBackgroundResource(2131230901);
                    params.bottomMargin = SpannableUtils.dpToPx(10);
                }
            }
        }
        // The params are set back on the view so the margin change takes effect.
        holder.itemView.setLayoutParams(params);
        // The selected state is cleared here and set again only for finished items in select mode,
        // so a reused row never stays highlighted.
        holder.itemView.setSelected(false);
        if (TextUtils.isEmpty(downloadEntity.titleName)) {
            holder.title.setText("暂无名称");
        } else {
            holder.title.setText(downloadEntity.titleName);
        }
        // Once some bytes have been read, the size shows read over total through the
        // ar_download_size format, each value formatted by PathUtils.formatSize. Finished items
        // overwrite this with the total alone further down.
        if (downloadEntity.readLength > 0) {
            holder.size.setText(String.format(context.getString(R.string.ar_download_size), PathUtils.formatSize(downloadEntity.readLength), PathUtils.formatSize(downloadEntity.totalLength)));
        } else {
            holder.size.setText(PathUtils.formatSize(downloadEntity.totalLength));
        }
        if (mode == 0) {
            holder.selectIcon.setVisibility(View.GONE);
            holder.stateIcon.setVisibility(View.VISIBLE);
        } else {
            holder.selectIcon.setVisibility(View.VISIBLE);
            holder.stateIcon.setVisibility(View.GONE);
            // Only entities in state 5 can be checked. Entities in any other state get a fixed
            // select icon, whatever isChecked holds.
            if (downloadEntity.state == 5) {
                holder.itemView.setSelected(downloadEntity.isChecked);
                if (downloadEntity.isChecked) {
                    holder.selectIcon.setImageResource(2131230823);
                } else {
                    holder.selectIcon.setImageResource(2131230849);
                }
            } else {
                holder.selectIcon.setImageResource(2131230822);
            }
        }
        // The state icon is set in both modes, even while hidden. States 0 and 6 share an icon, as
        // do states 2 and 3. State 5 chooses its icon by whether version equals "new_version" and
        // shows only the total size.
        switch (downloadEntity.state) {
            case 0:
                holder.stateIcon.setImageResource(2131230841);
                break;
            case 1:
                holder.stateIcon.setImageResource(2131230838);
                break;
            case 2:
            case 3:
                holder.stateIcon.setImageResource(2131230840);
                break;
            case 5:
                if ("new_version".equals(downloadEntity.version)) {
                    holder.stateIcon.setImageResource(2131230842);
                } else {
                    holder.stateIcon.setImageResource(2131230839);
                }
                holder.size.setText(PathUtils.formatSize(downloadEntity.totalLength));
                break;
            case 6:
                holder.stateIcon.setImageResource(2131230841);
                break;
            default:
        }
        // Listeners are rebuilt on every bind and read the position at click time, so they follow
        // rows that have moved since binding.
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(holder.getAdapterPosition());
            }
        });
        // The listener is notified before the editable check, so it hears every tap even when no
        // download action follows.
        holder.stateIcon.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onActionClick(holder.getAdapterPosition());
            }
            if (!editable) {
                return;
            }
            // Each tap moves the state as follows: 0, 2 or 6 go through download; 1 is set to 2
            // and cancelled; 3 is set to 0 and cancelled. Any other state gets no action.
            switch (downloadEntity.state) {
                case 0:
                    download(downloadEntity);
                    break;
                case 1:
                    downloadEntity.state = 2;
                    DownloadManager.getInstance().cancelDownload(downloadEntity);
                    break;
                case 2:
                    download(downloadEntity);
                    break;
                case 3:
                    downloadEntity.state = 0;
                    DownloadManager.getInstance().cancelDownload(downloadEntity);
                    break;
                case 6:
                    download(downloadEntity);
                    break;
                default:
            }
            // Writes the entity to the download table for every tap that passes the editable
            // check, whatever its state.
            AppDataBase.getInstance().getFileDownloadInfoDao().update(downloadEntity);
        });

    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setMode(int mode) {
        this.mode = mode;
        // Rebinds every row so the select and state icons swap at once.
        getAdapter().notifyDataSetChanged();
    }

    /**
     * Asks for both external-storage permissions first. onDenied is empty, so a refusal drops the
     * request without changing the entity.
     */
    public void download(FileDownloadInfoEntity downloadEntity) {
        PermissionHelper.getInstance().requestPermissions((AppCompatActivity) context,
                new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"},
                context.getResources().getString(R.string.permission_msg), new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        // An entity without a URL is refused with a toast, and its state is left
                        // unchanged.
                        if (TextUtils.isEmpty(downloadEntity.url)) {
                            ToastUtils.show("该资源有问题,无法下载！");
                            return;
                        }
                        // Network type 2 goes through the AppConfig.getDebugMode check, type 1
                        // queues at once, and any other type starts nothing.
                        if (NetworkUtils.getNetworkType(context) == 2) {
                            // While the flag is true, each download on this network type first
                            // shows a dialog. The view with id tv_ok queues the download with
                            // state 3 and clears the flag, so later downloads skip the dialog. The
                            // view with id tv_cancel only sets the flag to true and closes the
                            // dialog.
                            if (AppConfig.getDebugMode()) {
                                Dialogs mobileDialog = Dialogs.newInstance();
                                mobileDialog.setLayoutId(2131558504);
                                mobileDialog.setConvertListener(new ADialogsConvertListener() {
                                    @Override
                                    protected void convertView(DialogViewHolder holder, ADialogs dialogs) {
                                        TextView titleView = (TextView) holder.getView(R.id.content);
                                        titleView.setText(String.format(context.getString(R.string.no_wifi_down_notice), PathUtils.formatSize(downloadEntity.totalLength)));
                                        TextView cancelView = (TextView) holder.getView(R.id.tv_ok);
                                        TextView okView = (TextView) holder.getView(R.id.tv_cancel);
                                        cancelView.setOnClickListener(v -> {
                                            downloadEntity.state = 3;
                                            DownloadManager.getInstance().downloadEntity(downloadEntity);
                                            AppConfig.setDebugMode(false);
                                            dialogs.dismiss();
                                            dialogs.onDestroy();
                                        });
                                        okView.setOnClickListener(v -> {
                                            AppConfig.setDebugMode(true);
                                            dialogs.dismiss();
                                            dialogs.onDestroy();
                                        });
                                    }
                                });
                                mobileDialog.setOutCancel(false);
                                mobileDialog.setDimAmount(0.5f);
                                mobileDialog.setWidth(300);
                                mobileDialog.show(((AppCompatActivity) context).getSupportFragmentManager());
                            } else {
                                // With the flag false, the entity is queued at once with state 3,
                                // as on network type 1.
                                downloadEntity.state = 3;
                                DownloadManager.getInstance().downloadEntity(downloadEntity);
                            }
                        } else if (NetworkUtils.getNetworkType(context) == 1) {
                            downloadEntity.state = 3;
                            DownloadManager.getInstance().downloadEntity(downloadEntity);
                        }
                    }

                    @Override
                    public void onDenied() {
                    }
                });

    }

    /**
     * Looks up the row's child views once per holder, so binds don't repeat findViewById.
     */
    static class ChildViewHolder extends RecyclerView.ViewHolder {
        private final TextView title;
        private final TextView size;
        private final ImageView stateIcon;
        private final ImageView selectIcon;
        private final LinearLayout contentLayout;
        ChildViewHolder(@NonNull View view) {
            super(view);
            title = view.findViewById(R.id.title);
            size = view.findViewById(R.id.size);
            stateIcon = view.findViewById(R.id.state_icon);
            selectIcon = view.findViewById(R.id.select_icon);
            contentLayout = view.findViewById(R.id.content);
        }
    }
}
