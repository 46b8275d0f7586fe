/*
 * Lists the textbooks that the logged-in user has cached offline, and lets the user open one or
 * delete a selection of them. The user id comes from the cached login. A database load on an I/O
 * thread then corrects each book's finished-file count before the list is bound on the main
 * thread. The adapter's select mode drives the screen: mode 0 opens a detail screen for the tapped
 * book, and any other mode toggles selection, while setEditMode swaps the toolbar views to match.
 * Deleting removes the adapter rows first, then the database rows and the book's folder, and a
 * detail screen can ask for the same removal through its result.
 */
package com.zalvator.sms.ar;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalvator.baselibrary.base.BaseActivity;
import com.zalvator.baselibrary.base.ItemClickListener;
import com.zalvator.baselibrary.cache.CacheManager;
import com.zalvator.baselibrary.dialog.ADialogs;
import com.zalvator.baselibrary.dialog.ADialogsConvertListener;
import com.zalvator.baselibrary.dialog.DialogViewHolder;
import com.zalvator.baselibrary.dialog.Dialogs;
import com.zalvator.network.exception.ApiException;
import com.zalvator.sms.adapter.BookDownloadListAdapter;
import com.zalvator.sms.api.ResponseCallback;
import com.zalvator.sms.callback.EmptyCallback;
import com.zalvator.sms.callback.LoadingCallback;
import com.zalvator.sms.databinding.ActivityBookDownloadListBinding;
import com.zalvator.sms.db.AppDataBase;
import com.zalvator.sms.db.dao.FileDownloadInfoDao;
import com.zalvator.sms.db.dao.TextBookDownloadDao;
import com.zalvator.sms.db.entity.FileDownloadInfoEntity;
import com.zalvator.sms.db.entity.TextBookDownloadEntity;
import com.zalvator.sms.login.bean.LoginBean;
import com.zalvator.sms.util.FileUtils;
import com.zalvator.sms.util.PathUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.zalvator.sms.R;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.hjq.toast.ToastUtils;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BookDownloadListActivity extends BaseActivity<ActivityBookDownloadListBinding> implements ItemClickListener {

    /**
     * Created by showBooks on the first non-empty load and null until then, which is why the click
     * handlers check it before use.
     */
    private BookDownloadListAdapter adapter;
    /**
     * Shared list that the background load clears and refills; showBooks receives this same
     * instance.
     */
    private List<TextBookDownloadEntity> books;
    private LoadService loadService;
    /**
     * Stays empty when the cached login has no user id; every query and delete below filters on
     * this value.
     */
    private String userId = "";

    @Override
    protected void initIntent() {
        super.initIntent();
        books = new ArrayList<>();
        LoginBean bean = CacheManager.getInstance().get(LoginBean.class);
        // Each level is checked because the login, its data or its user id may be missing.
        if (bean!=null&&bean.getData()!=null&&bean.getData().getUserId()!=null){
            userId = bean.getData().getUserId();
        }
    }

    @Override
    protected void addListeners() {
        super.addListeners();

        binding.ivBack.setOnClickListener(v -> onBackPressed());
        // Edit switches the adapter to select mode 1 and passes false to setEditMode, which shows
        // select-all, done and the remove bar. Before any books have loaded there is no adapter,
        // so only a toast appears.
        binding.tvEdit.setOnClickListener(v->{
            if (adapter!=null){
                adapter.setSelectMode(1);
                setEditMode(false);
            }else {
                ToastUtils.show("请先缓存课程");
            }
        });
        binding.tvAll.setOnClickListener(v->{
            toggleSelectAll();
        });
        // Done returns to mode 0 and shows the empty overlay if deletions left no rows; the
        // toolbar is restored even when no adapter exists.
        binding.tvDone.setOnClickListener(v->{
            if (adapter!=null){
                adapter.setSelectMode(0);
                if (adapter.getItemCount()==0){
                    if (null != loadService) {
                        loadService.showCallback(EmptyCallback.class);
                    }
                }
            }
            setEditMode(true);
        });
        binding.remove.setOnClickListener(v->{
            showRemoveDialog();
        });
    }

    @Override
    protected void initView() {
        super.initView();
        ImmersionBar.with(this)
                .titleBar(findViewById(com.zalvator.sms.R.id.toolbar))
                .statusBarColor(android.R.color.white)
                .navigationBarColor(com.zalvator.sms.R.color.half_transparent)
                .statusBarDarkFont(true)
                .init();

        // The screen starts in browse mode: back and edit are visible, and the selection controls
        // are hidden.
        setEditMode(true);
        // LoadSir wraps the RecyclerView so that loading and empty overlays can replace it; it
        // must be registered before initScreenObserver, which shows the loading overlay at once.
        loadService = new LoadSir.Builder()
                .addCallback(new EmptyCallback())
                .addCallback(new LoadingCallback())
                .build()
                .register(binding.rv);
        initScreenObserver();

    }


    /**
     * Queries the user's books off the main thread and rewrites each book's downloadNum to the
     * number of its finished file records. The emitter sends one list; success passes it to
     * showBooks and failure calls showBooks(null) to show the empty state. Null rows from the
     * query are dropped.
     */
    private void initScreenObserver() {
        loadService.showCallback(LoadingCallback.class);
        Observable.create((Observable.OnSubscribe<List<TextBookDownloadEntity>>) emitter ->  emitter.onNext(AppDataBase.getInstance().getTextBookDownloadDao().findByUserId(userId)))
                .flatMap(bookDownloadEntities -> {
                    books.clear();
                    for (int i = 0; i < bookDownloadEntities.size(); i++) {
                        TextBookDownloadEntity entity = bookDownloadEntities.get(i);
                        if (entity!=null){
                            FileDownloadInfoDao fileDownloadInfoDao = AppDataBase.getInstance().getFileDownloadInfoDao();
                            List<FileDownloadInfoEntity> infos = fileDownloadInfoDao.findByBookAndUser(entity.textbookId,userId);
                            int done = countDownloaded(infos);
                            // The row is written back only on a mismatch: a stored 3 with 4
                            // finished files becomes 4 with one update, and equal values cause no
                            // write.
                            if (done != entity.downloadNum) {
                                entity.downloadNum = done;
                                AppDataBase.getInstance().getTextBookDownloadDao().update(entity);
                            }
                            books.add(entity);
                        }

                    }
                    // Emits the shared books field itself rather than a new list.
                    return Observable.just(books);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseCallback<List<TextBookDownloadEntity>>() {
                    @Override
                    public void onSuccess(List<TextBookDownloadEntity> data) {
                        showBooks(data);

                    }

                    @Override
                    public void onFailure(ApiException t) {
                        showBooks(null);
                    }
                });

    }

    /**
     * Counts the records whose state equals 5; a null or empty list gives 0, and states [5, 2, 5]
     * give 2.
     */
    private int countDownloaded(List<FileDownloadInfoEntity> infos) {
        int i = 0;
        if (infos != null && infos.size() > 0) {
            for (int j = 0; j < infos.size(); j++) {
                FileDownloadInfoEntity info = infos.get(j);
                if (info.state == 5) {
                    i++;
                }
            }
        }
        return i;
    }


    /**
     * Null or empty data shows the empty overlay and leaves any existing adapter untouched.
     * Otherwise the adapter and layout manager are created once, the data is replaced, and the
     * success overlay is shown on a later pass of the main looper through a zero-delay post.
     */
    private void showBooks(List<TextBookDownloadEntity> data) {
        if (data ==null || data.size()==0){
            loadService.showCallback(EmptyCallback.class);
        }else {
            binding.rv.setVisibility(View.VISIBLE);
            if (adapter==null){
                adapter = new BookDownloadListAdapter();
                binding.rv.setLayoutManager(new LinearLayoutManager(this));
                binding.rv.setAdapter(adapter);
                adapter.setBaseOnItemClickListener(this);
            }
            adapter.setData(data);

            if (null!=loadService) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadService.showSuccess();
                    }
                }, 0);
            }
        }
    }


    /**
     * true means browse mode, with back and edit shown; false means edit mode, with select-all,
     * done and the remove bar shown. Each paired view always gets the opposite visibility.
     */
    private void setEditMode(boolean editMode){
        binding.ivBack.setVisibility(editMode?View.VISIBLE:View.GONE);
        binding.tvAll.setVisibility(editMode?View.GONE:View.VISIBLE);
        binding.tvEdit.setVisibility(editMode?View.VISIBLE:View.GONE);
        binding. tvDone.setVisibility(editMode?View.GONE:View.VISIBLE);
        binding.removeLayout.setVisibility(editMode?View.GONE:View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onItemClick(int positon) {
        if (adapter!=null){
            int selectMode = adapter.getSelectMode();
            TextBookDownloadEntity entity = adapter.getData().get(positon);
            if (selectMode == 0){
                Intent intent = new Intent(BookDownloadListActivity.this, BookDownloadDetailActivity.class);
                intent.putExtra("textbook_name", entity.textbookName);
                intent.putExtra("textbook_id", entity.textbookId);
                startActivityForResult(intent,1);
            }else {
                entity.isSelect = !entity.isSelect;
                adapter.notifyItemChanged(positon);
                int num = 0;
                for (int i = 0;i<adapter.getData().size();i++){
                    if (adapter.getData().get(i).isSelect){
                        num++;
                    }
                }
                if (num==0){
                    binding.remove.setText(getString(com.zalvator.sms.R.string.remove));
                }else {
                    binding.remove.setText(String.format(getString(com.zalvator.sms.R.string.remove_with_num),num));
                }
            }
        }
    }

    @Override
    protected ActivityBookDownloadListBinding createBinding() {
        return ActivityBookDownloadListBinding.inflate(getLayoutInflater());
    }

    /**
     * If not every row is selected, all rows are marked and num ends equal to the list size, so an
     * empty list falls back to the plain remove label. Otherwise every row is cleared. A full
     * redraw follows because any row may have changed.
     */
    private void toggleSelectAll() {
        if (adapter==null){
            return;
        }

        int num = 0;
        if (!adapter.isAllSelected()){
            for (int i = 0;i<adapter.getData().size();i++){
                adapter.getData().get(i).isSelect = true;
                num++;
            }
            if (num==0){
                binding.remove.setText(getString(com.zalvator.sms.R.string.remove));
            }else {
                binding.remove.setText(String.format(getString(com.zalvator.sms.R.string.remove_with_num),num));
            }
        }else {
            for (int i = 0;i<adapter.getData().size();i++){
                adapter.getData().get(i).isSelect = false;
            }
            binding.remove.setText(getString(com.zalvator.sms.R.string.remove));
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Deletes the user's book row and its file records, then the book's folder on disk,
     * recursively going by the true flag. It runs on the calling thread, which is the main thread
     * for both the dialog button and the result handler.
     */
    private void removeBook(String textbookId) {
        TextBookDownloadDao textBookDao = AppDataBase.getInstance().getTextBookDownloadDao();
        FileDownloadInfoDao fileDownloadInfoDao = AppDataBase.getInstance().getFileDownloadInfoDao();
        textBookDao.deleteByUserIdAndBookId(userId, textbookId);
        fileDownloadInfoDao.deleteByUserAndBook(userId, textbookId);
        File launchpath = PathUtils.getTextbookPath(textbookId);
        FileUtils.deleteFile(launchpath, true);
    }

    /**
     * Collects the ids of the selected rows and shows a toast when there are none. Otherwise it
     * opens a confirmation dialog that outside touches cannot cancel, with a dim of 0.5 and width
     * 300. Both buttons dismiss and destroy the dialog.
     */
    private void showRemoveDialog() {
        int num = 0;
        if (adapter==null){
            ToastUtils.show("请选择要移出的书本");
            return;
        }
        ArrayList<String> textbookIds = new ArrayList<>();
        for (int i = 0;i<adapter.getData().size();i++){
            TextBookDownloadEntity entity = adapter.getData().get(i);
            if (entity.isSelect){
                num++;
                textbookIds.add(entity.textbookId);
            }
        }
        if (num==0){
            ToastUtils.show(com.zalvator.sms.R.string.need_select_curriculum_to_remove);
        }else {
            Dialogs dialogs = Dialogs.newInstance();
            dialogs.setLayoutId(com.zalvator.sms.R.layout.dialog_class_type);
            dialogs.setConvertListener(new ADialogsConvertListener() {
                @Override
                protected void convertView(DialogViewHolder holder, ADialogs aDialogs) {
                    TextView name = (TextView) holder.getView(R.id.content);
                    name.setText(getString(com.zalvator.sms.R.string.remove_curriculum));
                    TextView yes = (TextView) holder.getView(com.zalvator.sms.R.id.dialog_yes);
                    TextView no = (TextView) holder.getView(com.zalvator.sms.R.id.dialog_no);
                    yes.setOnClickListener(v->{
                        // Uses the id list captured when the dialog was built, so the same books
                        // leave the adapter and then the database and disk.
                        adapter.removeTextbooks(textbookIds);
                        for (String textbookId : textbookIds) {
                            removeBook(textbookId);
                        }
                        // The selection is gone after removal, so the label goes back to the plain
                        // remove text.
                        binding.remove.setText(getString(com.zalvator.sms.R.string.remove));
                        aDialogs.dismiss();
                        aDialogs.onDestroy();
                    });
                    no.setOnClickListener(v->{
                        aDialogs.dismiss();
                        aDialogs.onDestroy();
                    });
                }
            });
            dialogs.setOutCancel(false);
            dialogs.setDimAmount(0.5f);
            dialogs.setWidth(300);
            dialogs.show(getSupportFragmentManager());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode==1){
            if (resultCode==RESULT_OK){
                if (data!=null){
                    boolean hasOffShelf = data.getBooleanExtra("res_off_shelf",false);
                    String textBookId = data.getStringExtra("textbook_id");
                    if (hasOffShelf&&!TextUtils.isEmpty(textBookId)){
                        ArrayList<String> textbookIds = new ArrayList<>();
                        removeBook(textBookId);
                        textbookIds.add(textBookId);
                        adapter.removeTextbooks(textbookIds);
                        if (adapter.getItemCount()==0){
                            if (null != loadService) {
                                loadService.showCallback(EmptyCallback.class);
                            }
                        }
                    }else {
                        // Otherwise the list is reloaded synchronously on this thread and handed
                        // to the adapter only when it is non-empty and an adapter exists, so an
                        // empty result leaves the current rows on screen.
                        List<TextBookDownloadEntity> infos = AppDataBase.getInstance().getTextBookDownloadDao().findByUserId(userId);
                        if (infos != null && infos.size()>0){
                            if (adapter!=null){
                                adapter.setData(infos);
                            }
                        }

                    }
                }
            }
        }
    }
}
