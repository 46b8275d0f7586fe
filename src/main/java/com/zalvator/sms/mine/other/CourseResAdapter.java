/*
 * Lists a course's resources, each row with a recent badge, a cover or type icon, and a circular
 * download control whose look follows the numeric state of the resource's download record. Tapping
 * the control moves that record to another state, starts or cancels the download through
 * DownloadManager, writes the record back to the database, then tells the item-click listener.
 * bindItem keeps a reference to the bound list, and markRecent and handleDownloadClick both read
 * it, so they depend on at least one row having been bound. Starting a download first asks for
 * storage permissions, and then may ask for confirmation, depending on network type and a saved
 * flag.
 */
package com.zalvator.sms.mine.other;

import android.Manifest;
import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalvator.baselibrary.base.BaseRvAdapter;
import com.zalvator.baselibrary.base.BaseViewHolder;
import com.zalvator.baselibrary.dialog.ADialogs;
import com.zalvator.baselibrary.dialog.ADialogsConvertListener;
import com.zalvator.baselibrary.dialog.DialogViewHolder;
import com.zalvator.baselibrary.dialog.Dialogs;
import com.zalvator.network.util.NetworkUtils;
import com.zalvator.sms.AppConfig;
import com.zalvator.sms.R;
import com.zalvator.sms.bean.BookDetailSectionBean;
import com.zalvator.sms.databinding.ItemCourseResBinding;
import com.zalvator.sms.db.AppDataBase;
import com.zalvator.sms.db.entity.FileDownloadInfoEntity;
import com.zalvator.sms.download.DownloadManager;
import com.zalvator.sms.image.ImageLoaderManager;
import com.zalvator.sms.image.ImageRequest;
import com.zalvator.sms.util.PathUtils;
import com.zalvator.sms.util.PermissionHelper;
import com.zalvator.sms.util.UrlUtils;
import com.zalvator.sms.widget.CircleProgressBar;

import com.hjq.toast.ToastUtils;

import java.util.List;

public class CourseResAdapter extends BaseRvAdapter<BookDetailSectionBean.ResourceBean, ItemCourseResBinding> {
    /**
     * The list last passed to bindItem. It stays null until the first bind, so markRecent changes
     * no bean flags before then.
     */
    private List<BookDetailSectionBean.ResourceBean> resources;

    public interface OnResItemClickListener {
        void onResItemClick(int position);
    }

    /**
     * Id of the resource to mark as recent. Null marks none.
     */
    private String recentResId;
    private OnResItemClickListener resItemClickListener;

    public void setOnResItemClickListener(OnResItemClickListener resItemClickListener) {
        this.resItemClickListener = resItemClickListener;
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    protected void bindItem(List<BookDetailSectionBean.ResourceBean> items, BaseViewHolder<ItemCourseResBinding> holder, int position) {
        // Stored on every bind so that later clicks index the same list the rows were built from.
        this.resources = items;
        BookDetailSectionBean.ResourceBean info = items.get(position);
        holder.binding.name.setText(info.getResourceName());
        holder.binding.photo.setImageResource(R.drawable.default_bk);
        // The recent flag is recomputed on every bind and overwrites whatever the bean held, so
        // the id stored by markRecent decides the badge.
        if (recentResId != null && info.getId().equals(recentResId)) {
            info.setRecent(true);
        } else {
            info.setRecent(false);
        }
        if (info.isRecent()) {
            holder.binding.recent.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the badge's space, so the row layout does not
            // shift.
            holder.binding.recent.setVisibility(View.INVISIBLE);
        }
        // Hidden first because holders are reused. Only a finished record tagged new_version makes
        // it visible again below.
        holder.binding.update.setVisibility(View.INVISIBLE);
        if (info.getDownloadInfo() != null) {
            holder.binding.download.setVisibility(View.VISIBLE);
            // State 0 or 6 shows Waiting, 1 shows Loading with the record's progress, 2 shows
            // Pause and 5 shows Finish. Any other value leaves whatever status the reused view
            // last had.
            switch (info.getDownloadInfo().state) {
                case 0:
                    holder.binding.download.setStatus(CircleProgressBar.Status.Waiting);
                    break;
                case 6:
                    holder.binding.download.setStatus(CircleProgressBar.Status.Waiting);
                    break;
                case 1:
                    holder.binding.download.setStatus(CircleProgressBar.Status.Loading);
                    holder.binding.download.setProgress(info.getDownloadInfo().progress);
                    break;
                case 2:
                    holder.binding.download.setStatus(CircleProgressBar.Status.Pause);
                    break;
                case 5:
                    // a finished download with a newer version shows the update marker instead
                    if ("new_version".equals(info.getDownloadInfo().version)) {
                        holder.binding.update.setVisibility(View.VISIBLE);
                        holder.binding.download.setVisibility(View.INVISIBLE);
                    } else {
                        holder.binding.download.setStatus(CircleProgressBar.Status.Finish);
                    }
                    break;
            }
        } else {
            holder.binding.download.setVisibility(View.INVISIBLE);
        }
        // The type icon stands in when there is no cover, and serves as placeholder and error
        // image while a cover loads.
        int resIcon = info.getResTypeIcon();
        if (TextUtils.isEmpty(info.getCoverPhoto())) {
            holder.binding.photo.setImageResource(resIcon);
        } else {
            ImageRequest request = ImageLoaderManager.getInstance().newRequest(UrlUtils.getFullUrl(info.getCoverPhoto()));
            request.error(resIcon);
            request.placeholder(resIcon);
            request.into(holder.binding.photo);
        }

        // Only the last row hides its divider. GONE removes the divider's space as well.
        if (position == items.size() - 1) {
            holder.binding.courseResDivider.setVisibility(View.GONE);
        } else {
            holder.binding.courseResDivider.setVisibility(View.VISIBLE);
        }
        // The listener captures the bind-time position and is replaced each time the row is bound.
        holder.binding.download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleDownloadClick(position);
            }
        });
    }

    /**
     * Stores the id, sets each bean's flag on the stored list, then redraws every row. The id must
     * not be null once rows have been bound, because equals is called on it.
     */
    public void markRecent(String recentResId) {
        this.recentResId = recentResId;
        if (resources != null && resources.size() > 0) {
            for (BookDetailSectionBean.ResourceBean info : resources) {
                if (recentResId.equals(info.getId())) {
                    info.setRecent(true);
                } else {
                    info.setRecent(false);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * States 0, 2 and 6 start a download. State 1 becomes 2 and state 3 becomes 0, and each of
     * those cancels the transfer. Other states are left as they are. The row at position must have
     * a download record. The row is not redrawn here; the listener receives the position
     * afterwards.
     */
    public void handleDownloadClick(int position) {
        FileDownloadInfoEntity info = resources.get(position).getDownloadInfo();
        switch (info.state) {
            case 0:
                startDownload(info);
                break;
            case 1:
                info.state = 2;
                DownloadManager.getInstance().cancelDownload(info);
                break;
            case 2:
                startDownload(info);
                break;
            case 3:
                info.state = 0;
                DownloadManager.getInstance().cancelDownload(info);
                break;
            case 6:
                startDownload(info);
                break;
        }
        // Written back in every case, including states the switch does not change.
        AppDataBase.getInstance().getFileDownloadInfoDao().update(info);
        if (resItemClickListener != null) {
            resItemClickListener.onResItemClick(position);
        }
    }

    @Override
    protected ItemCourseResBinding createBinding(ViewGroup parent) {
        return ItemCourseResBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    }

    /**
     * Asks for both storage permissions with an explanatory message, and a denial does nothing.
     * Once granted, an empty url shows a toast and stops. Network type 1 sets state 3 and hands
     * the record to the download manager. Type 2 does the same directly when the debug-mode flag
     * is false, or through a confirmation dialog when it is true. Any other type starts nothing.
     * The casts require context to be an AppCompatActivity.
     */
    public void startDownload(final FileDownloadInfoEntity info) {
        PermissionHelper.getInstance().requestPermissions((AppCompatActivity) context, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, context.getResources().getString(R.string.need_storage_permission), new PermissionHelper.PermissionCallback() {
            @Override
            public void onDenied() {

            }

            @Override
            public void onGranted() {
                if (TextUtils.isEmpty(info.url)) {
                    ToastUtils.show("该资源有问题,无法下载！");
                    return;
                }
                // on mobile data, optionally ask before downloading
                if (NetworkUtils.getNetworkType(AppConfig.getAppContext()) == 2) {

                    // The flag acts as an ask-again setting: "download now" clears it, so later
                    // type-2 downloads start without the dialog, while "later" sets it, so the
                    // dialog shows again next time.
                    if (AppConfig.getDebugMode()) {
                        Dialogs dialogs = Dialogs.newInstance();
                        dialogs.setLayoutId(R.layout.dialog_download_on_mobile);
                        dialogs.setConvertListener(new ADialogsConvertListener() {
                            @Override
                            protected void convertView(DialogViewHolder holder, ADialogs dialog) {
                                TextView content = (TextView) holder.getView(com.zalvator.sms.R.id.content);
                                // The tip is formatted with the record's total length, rendered as
                                // text by PathUtils.formatSize.
                                String string = String.format(CourseResAdapter.this.context.getString(R.string.download_now_mobile_tip), PathUtils.formatSize(info.totalLength));
                                content.setText(string);

                                TextView download_now = (TextView) holder.getView(R.id.download_now);
                                TextView btn_later = (TextView) holder.getView(R.id.btn_later);

                                download_now.setOnClickListener(v -> {
                                    info.state = 3;
                                    DownloadManager.getInstance().downloadEntity(info);
                                    AppConfig.setDebugMode(false);
                                    dialog.dismiss();
                                    dialog.onDestroy();
                                });


                                // "Later" only closes the dialog. The record keeps its state and
                                // nothing is queued.
                                btn_later.setOnClickListener(v -> {
                                    AppConfig.setDebugMode(true);
                                    dialog.dismiss();
                                    dialog.onDestroy();
                                });
                            }
                        });
                        dialogs.setOutCancel(false);
                        dialogs.setDimAmount(0.5f);
                        dialogs.setWidth(300);
                        dialogs.show(((AppCompatActivity) context).getSupportFragmentManager());
                    } else {
                        info.state = 3;
                        DownloadManager.getInstance().downloadEntity(info);
                    }
                } else if (NetworkUtils.getNetworkType(AppConfig.getAppContext()) == 1) {
                    info.state = 3;
                    DownloadManager.getInstance().downloadEntity(info);
                }
            }
        });
    }
}
