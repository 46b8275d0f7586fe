/*
 * Shows the detail of an exercise record: task name, total questions, an optional end time, and
 * the list of answer records. initIntent collects the textbook, business, basic-resource and
 * section ids from the start intent, plus tenant and warehouse from the cached login. initView
 * sets up a LoadSir loading and error layer and the list, then calls loadData, which passes all
 * six ids to the presenter. showExerciseRecord fills the header and the list, or shows the error
 * layer when the data is null. Tapping a record opens ExerciseAnalysisActivity with that record's
 * id and the teacherId taken from the loaded data.
 */
package com.zalvator.sms.exercise;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalvator.baselibrary.base.ItemClickListener;
import com.zalvator.baselibrary.cache.CacheManager;
import com.zalvator.baselibrary.mvp.BaseMvpActivity;
import com.zalvator.network.exception.ApiException;
import com.zalvator.sms.R;
import com.zalvator.sms.databinding.ActivityExerciseRecordBinding;
import com.zalvator.sms.exercise.adapter.ExerciseRecordAdapter;
import com.zalvator.sms.exercise.bean.ExerciseRecordBean;
import com.zalvator.sms.exercise.view.ExerciseRecordView;
import com.zalvator.sms.exercise.presenter.ExerciseRecordPresenter;
import com.zalvator.sms.login.bean.LoginBean;
import com.zalvator.sms.callback.ErrorCallback;
import com.zalvator.sms.callback.LoadingCallback;
import com.zalvator.sms.widget.TitleBar;
import com.gyf.immersionbar.ImmersionBar;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

import java.util.ArrayList;
import java.util.List;

public class ExerciseRecordActivity extends BaseMvpActivity<ActivityExerciseRecordBinding, ExerciseRecordPresenter> implements ExerciseRecordView {

    private ExerciseRecordAdapter recordAdapter;
    private LoadService loadService;
    /**
     * Every id defaults to an empty string, so a missing extra or login still gives the presenter
     * non-null arguments.
     */
    private String textbookId = "";
    private String sectionId = "";
    private String resBasicId = "";
    private String businessId = "";
    private String tenantId = "";
    private String warehouseId = "";
    /**
     * Set by showExerciseRecord and forwarded when a record row is tapped.
     */
    private String teacherId = "";

    @Override
    protected void initView() {
        super.initView();
        TitleBar.TitleBarBuilder titleBar = new TitleBar.TitleBarBuilder(this);
        titleBar.setTitle(getString(R.string.str_record_detail));
        titleBar.setLeftClickListener(view -> onBackPressed());
        titleBar.build();

        ImmersionBar.with(this)
                .titleBar(findViewById(R.id.titleBar))
                .statusBarColor(R.color.text_white)
                .navigationBarColor(R.color.goods_add_shop_text)
                .statusBarDarkFont(true)
                .init();
        // Registered on the activity rather than on one view, so the loading and error layouts
        // cover the activity's content. A reload runs loadData again.
        loadService = new LoadSir.Builder()
                .addCallback(new ErrorCallback())
                .addCallback(new LoadingCallback())
                .build()
                .register(this, new Callback.OnReloadListener() {
                    @Override
                    public void onReload(View v) {
                        loadData();
                    }
                });

        // The adapter is created before the first load, because showExerciseRecord writes into
        // recordAdapter.
        initRecyclerView();
        loadData();
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        binding.rvRecord.setLayoutManager(manager);
        recordAdapter = new ExerciseRecordAdapter();
        binding.rvRecord.setAdapter(recordAdapter);

        recordAdapter.setBaseOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                ExerciseRecordBean.Record record = recordAdapter.getData().get(position);
                // The record id and teacherId are passed together with the fixed values 1 and
                // true.
                ExerciseAnalysisActivity.startAnalysisFromRecord(ExerciseRecordActivity.this, record.getId(), teacherId, 1, true);
            }
        });
    }

    @Override
    protected ExerciseRecordPresenter initScreenObserver() {
        return new ExerciseRecordPresenter();
    }


    private void loadData() {
        if (loadService != null) {
            loadService.showCallback(LoadingCallback.class);
        }
        // All six ids are sent as they stand, including empty strings for any that were not
        // supplied.
        getPresenter().loadExerciseRecord(textbookId, sectionId, resBasicId, businessId, tenantId, warehouseId);
    }

    @Override
    public void showExerciseRecord(ExerciseRecordBean data) {
        if (data != null) {
            teacherId = data.getTeacherId();
            binding.title.setText(data.getTaskName());
            binding.num.setText(String.format(getString(R.string.str_all_num), data.getQuestionSum()));
            String endTime = data.getEndTime();
            // A null or empty end time hides the whole end-time group instead of showing a blank
            // value.
            if (TextUtils.isEmpty(endTime)) {
                binding.endTimeGroup.setVisibility(View.GONE);
            } else {
                binding.endTimeGroup.setVisibility(View.VISIBLE);
                binding.endTime.setText(endTime);
            }

            List<ExerciseRecordBean.Record> records = data.getTestAnalysisList();
            // A null record list counts as zero records. The adapter is given an empty list so no
            // earlier rows stay on screen.
            if (records == null) {
                binding.recordNum.setText(String.format(getString(R.string.str_another_answer_num), 0));
                recordAdapter.setData(new ArrayList<>());
            } else {
                binding.recordNum.setText(String.format(getString(R.string.str_another_answer_num), records.size()));
                recordAdapter.setData(records);
            }
            if (loadService != null) {
                Handler handler = new Handler();
                // Posted with zero delay, so the success state appears after the header and list
                // updates above have been made.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadService.showSuccess();
                    }
                }, 0);
            }
        } else {
            // Null data is treated like a failed request and shows the error layer with its retry.
            if (loadService != null) {
                loadService.showCallback(ErrorCallback.class);
            }
        }
    }

    @Override
    public void onError(ApiException e) {
        if (loadService != null) {
            loadService.showCallback(ErrorCallback.class);
        }
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        LoginBean loginBean = CacheManager.getInstance().get(LoginBean.class);
        // Checks getData() too, so a cached login without data leaves the tenant and warehouse ids
        // empty.
        if (loginBean != null && loginBean.getData() != null) {
            tenantId = loginBean.getData().getTenantId();
            warehouseId = loginBean.getData().getWarehouseId();
        }
        if (getIntent().hasExtra("textbook_id")) {
            textbookId = getIntent().getStringExtra("textbook_id");
        }
        if (getIntent().hasExtra("business_id")) {
            businessId = getIntent().getStringExtra("business_id");
        }
        if (getIntent().hasExtra("res_basic_id")) {
            resBasicId = getIntent().getStringExtra("res_basic_id");
        }
        if (getIntent().hasExtra("section_id")) {
            sectionId = getIntent().getStringExtra("section_id");
        }
    }

    /**
     * Builds the intent with the four extra keys that initIntent reads back, so the keys in both
     * methods must stay identical.
     */
    public static void start(Activity context, String textBookId, String businessId, String resBasicId, String sectionId) {
        Intent intent = new Intent(context, ExerciseRecordActivity.class);
        intent.putExtra("textbook_id", textBookId);
        intent.putExtra("business_id", businessId);
        intent.putExtra("res_basic_id", resBasicId);
        intent.putExtra("section_id", sectionId);
        context.startActivity(intent);
    }

    @Override
    protected ActivityExerciseRecordBinding createBinding() {
        return ActivityExerciseRecordBinding.inflate(getLayoutInflater());
    }
}
