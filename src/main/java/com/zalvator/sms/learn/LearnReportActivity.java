/*
 * Shows a learning report screen: on creation it asks the presenter for the report using a service
 * key and the tenant id from the cached login, and the presenter answers through showReport or
 * showError. A LoadSir LoadService wraps the screen and switches it between loading, empty, error
 * and content states; its reload action repeats the same request. showReport spreads the report
 * over three fillers: summary text fields, a donut chart of course counts by status, and a line
 * chart of weekly learning time. Each chart filler configures its MPAndroidChart view on the
 * binding, then passes the built entries to updateCoursePie or updateStatChart.
 */
package com.zalvator.sms.learn;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.zalvator.baselibrary.cache.CacheManager;
import com.zalvator.baselibrary.mvp.BaseMvpActivity;
import com.zalvator.network.exception.ApiException;
import com.zalvator.sms.R;
import com.zalvator.sms.bean.LearnReportBean;
import com.zalvator.sms.callback.EmptyCallback;
import com.zalvator.sms.callback.ErrorCallback;
import com.zalvator.sms.callback.LoadingCallback;
import com.zalvator.sms.databinding.ActivityLearnRecordBinding;
import com.zalvator.sms.learn.presenter.LearnReportPresenter;
import com.zalvator.sms.learn.view.LearnReportView;
import com.zalvator.sms.learn.widget.LearnTimeMarkerView;
import com.zalvator.sms.login.bean.LoginBean;
import com.zalvator.sms.widget.TitleBar;
import com.gyf.immersionbar.ImmersionBar;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.hjq.toast.ToastUtils;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class LearnReportActivity extends BaseMvpActivity<ActivityLearnRecordBinding, LearnReportPresenter> implements LearnReportView {

    /**
     * Created in initView and used from then on to switch screen states, so showReport and
     * showError rely on initView having run first.
     */
    private LoadService loadService;
    /**
     * Both request parameters are set in initIntent and sent unchanged on the first request and on
     * every reload.
     */
    private String serviceKey;
    private String tenantId;

    @Override
    protected void addListeners() {
        super.addListeners();
    }

    @Override
    protected void initView() {
        super.initView();
        TitleBar.TitleBarBuilder builder = new TitleBar.TitleBarBuilder(this);
        builder.setTitle(getString(R.string.learn_center_title));
        // The title bar's left button behaves like the system back button.
        builder.setLeftClickListener(view -> onBackPressed());
        builder.build();

        //初始化沉浸式状态栏
        ImmersionBar mImmersionBar = ImmersionBar.with(this)
                .titleBar(findViewById(R.id.title_bar))
                .statusBarColor(R.color.colorPrimary)
                .navigationBarColor(R.color.colorInputBg)
                .statusBarDarkFont(true);
        mImmersionBar.init();


        // Registering wraps this activity's content; tapping the error or empty view shows the
        // loading state and requests the report again, and the answer returns through showReport
        // or showError.
        loadService = LoadSir.getDefault().register(this, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadService.showCallback(LoadingCallback.class);
                getPresenter().getLearnReport(serviceKey, tenantId);
            }
        });

        // First request, sent with the serviceKey and tenantId that initIntent fills.
        getPresenter().getLearnReport(serviceKey, tenantId);
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        LoginBean loginBean = CacheManager.getInstance().get(LoginBean.class);
        // Without a cached login the tenant id stays an empty string rather than null, so the
        // request still gets a non-null value.
        tenantId = "";
        if (null != loginBean) {
            loginBean.getData().getWarehouseId();
            tenantId = loginBean.getData().getTenantId();
        }
        // A fixed literal used as the service key for every report request.
        serviceKey = "DnNXo";
    }

    @Override
    protected LearnReportPresenter initScreenObserver() {
        return new LearnReportPresenter();
    }

    @Override
    public void showReport(LearnReportBean reportBean) {
        // A null report shows the empty state and skips all chart filling.
        if (null == reportBean) {
            loadService.showCallback(EmptyCallback.class);
            return;
        }

        // A zero-delay post runs showSuccess on a later pass of the main thread's message loop, so
        // the content view appears only after the three fill calls below have returned.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                loadService.showSuccess();
            }

        }, 0);
        fillLearnData(reportBean.getAppLearnRes());

        fillCourseChart(reportBean.getAppUserCourseStutasRes());

        fillWeekStatChart(reportBean.getAppUserWeekLearnTimeReqs());
    }

    @Override
    protected ActivityLearnRecordBinding createBinding() {
        return ActivityLearnRecordBinding.inflate(getLayoutInflater());
    }

    @Override
    public void showError(ApiException exception) {
        ToastUtils.show(exception.message);
        loadService.showCallback(ErrorCallback.class);
    }

    private SpannableString createCenterText(int totalCourse) {
        // The count and the unit character come first and the label follows after a line break.
        SpannableString s = new SpannableString(totalCourse + "门\n总课程数");
        // Spans cover the first two characters only: for 5 courses that is "5门", but for 12
        // courses only "12" is enlarged 1.7x and bolded, and the unit character stays normal size.
        s.setSpan(new RelativeSizeSpan(1.7f), 0, 2, 0);
        s.setSpan(new StyleSpan(Typeface.BOLD), 0, 2, 0);
        return s;
    }

    private void fillLearnData(List<LearnReportBean.LearnData> learnData) {
        // A null or empty list leaves the four summary fields as they are; only the first element
        // is read.
        if (null == learnData) return;
        if (learnData.size() > 0) {
            LearnReportBean.LearnData data = learnData.get(0);
            String todayHour = data.getUserToDayLearnTime();
            int weekDay = data.getUserWeekLearnDay();
            int totalDay = data.getUserLearnDaySum();
            String totalHour = data.getUserLearnTimeSum();
            binding.todayHour.setText(todayHour);
            binding.weekDay.setText(String.valueOf(weekDay));
            binding.totalDay.setText(String.valueOf(totalDay));
            binding.totalHour.setText(totalHour);
        }
    }

    private void fillCourseChart(List<LearnReportBean.LearnCourseStat> userCourseStutas) {
        //饼状图
        binding.chartCourse.setUsePercentValues(false);
        binding.chartCourse.getDescription().setEnabled(false);

        binding.chartCourse.setExtraOffsets(5, 10, 5, 5);
        binding.chartCourse.setDragDecelerationFrictionCoef(0.95f);

        int totalCourse = 0;
        ArrayList<PieEntry> entries = new ArrayList<PieEntry>();
        ArrayList<Integer> colors = new ArrayList<>();

        // Each status row adds one pie slice sized by its count and one color, so entries and
        // colors stay the same length and slice i gets color i.
        for (LearnReportBean.LearnCourseStat cs : userCourseStutas) {
            int sum = cs.getSum();
            totalCourse += sum;
            entries.add(new PieEntry(sum));
            int courseStatus = cs.getSelfCourseStatus();
            // Status 1 and 2 have their own text field and color; any other value, including 0,
            // falls into the default branch.
            switch (courseStatus) {
                default:
                    // If two rows share a status, the later row's count overwrites the earlier one
                    // in the text field, while both still become slices.
                    binding.courseNone.setText(String.valueOf(sum));
                    colors.add(getResources().getColor(R.color.color_btn_done));
                    break;
                case 1:
                    binding.courseIng.setText(String.valueOf(sum));
                    colors.add(getResources().getColor(R.color.color_btn_ing));
                    break;
                case 2:
                    binding.courseFinish.setText(String.valueOf(sum));
                    colors.add(getResources().getColor(R.color.color_btn_finish));
                    break;
            }
        }
        // totalCourse is the sum of all counts, e.g. rows of 3, 2 and 4 show 9 in the center.
        binding.chartCourse.setCenterText(createCenterText(totalCourse));
        binding.chartCourse.setDrawHoleEnabled(true); //画中心圆
        binding.chartCourse.setHoleColor(Color.WHITE); //中心圆颜色
        binding.chartCourse.setTransparentCircleColor(Color.WHITE); //外中间圆颜色
        binding.chartCourse.setTransparentCircleAlpha(0);//透明度
        // Hole and transparent circle share one radius and the circle's alpha is 0, so no ring
        // shows around the hole.
        binding.chartCourse.setHoleRadius(58f);//中心圆半径
        binding.chartCourse.setTransparentCircleRadius(58f);//中间半径

        binding.chartCourse.setDrawCenterText(true);

        binding.chartCourse.setRotationAngle(0);//初始角度
        binding.chartCourse.setRotationEnabled(false);//禁止点图拖动
        binding.chartCourse.setHighlightPerTapEnabled(false);//禁止点击扩大效果

        // Data is set before animateY so the animation has slices to draw.
        updateCoursePie(entries, colors);

        binding.chartCourse.animateY(1400, Easing.EaseInOutQuad);

        Legend l = binding.chartCourse.getLegend();
        l.setEnabled(false);

        // entry label styling
        binding.chartCourse.setEntryLabelColor(Color.WHITE);
        binding.chartCourse.setEntryLabelTextSize(12f);
    }

    private void fillWeekStatChart(List<LearnReportBean.WeekLearnStat> weekStats) {
        binding.chartStat.setBackgroundColor(Color.WHITE);
        binding.chartStat.getDescription().setEnabled(false);

        binding.chartStat.setTouchEnabled(true);

        //网格设定
        binding.chartStat.setDrawGridBackground(false);
        MarkerView mv = new LearnTimeMarkerView(this, R.layout.stat_line_marker_view);
        mv.setChartView(binding.chartStat); // For bounds control
        binding.chartStat.setMarker(mv); // Set the marker to the chart

        //设置X轴和Y轴拖动
        binding.chartStat.setDragEnabled(false);
        //设置X轴和Y轴缩放
        binding.chartStat.setScaleEnabled(false);

        // 如果disabled,扩展可以在x轴和y轴分别完成
        binding.chartStat.setPinchZoom(true);

        // One x-axis label and one point per week row, indexed by position in the list.
        String[] values = new String[weekStats.size()];
        ArrayList<Entry> entries = new ArrayList<>();
        float maxValue = 0;
        for (int i = 0; i < weekStats.size(); i++) {
            LearnReportBean.WeekLearnStat weekLearnStat = weekStats.get(i);
            values[i] = weekLearnStat.getLearnTime();
            float learnHour = 0;
            try {
                // If the sum does not parse, the point is drawn at 0 and maxValue is not raised;
                // e.g. sums "1.5", "3" and "abc" give y values 1.5, 3 and 0 with a maximum of 3.
                learnHour = Float.parseFloat(weekLearnStat.getLearnTimeSum());
                maxValue = Math.max(maxValue, learnHour);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The label is also stored as the entry's data object, where the marker view can read
            // it.
            entries.add(new Entry(i, learnHour, weekLearnStat.getLearnTime()));
        }
        Logger.t("LearnReportActivity").d((Object) ("LineChart Entry " + entries));
        Logger.t("LearnReportActivity").d((Object) ("LineChart values " + values));

        XAxis xAxis = binding.chartStat.getXAxis();
        xAxis.enableGridDashedLine(10F, 10F, 5f);
        // The formatter turns x index i into values[i], so the axis shows each row's label instead
        // of a number.
        xAxis.setValueFormatter(new IndexAxisValueFormatter(values));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        YAxis leftAxis = binding.chartStat.getAxisLeft();
        YAxis rightAxis = binding.chartStat.getAxisRight();
        rightAxis.setEnabled(false);
        leftAxis.enableGridDashedLine(10F, 10F, 0f);
        leftAxis.setDrawZeroLine(false);
        // An all-zero or unparsable week would give a zero-height axis, so the maximum falls back
        // to 10.
        leftAxis.setAxisMaximum(maxValue == 0 ? 10F : maxValue);
        // The fill formatter in updateStatChart reads this minimum, so the filled area reaches
        // down to 0.
        leftAxis.setAxisMinimum(0f);
        updateStatChart(entries);
        binding.chartStat.animateX(1000);

        Legend l = binding.chartStat.getLegend();
        l.setEnabled(false);
    }

    private void updateStatChart(ArrayList<Entry> entries) {
        // When the chart already holds a data set, as after a reload, its points are replaced in
        // place and the chart is told to recompute; otherwise a styled data set is built once.
        if (binding.chartStat.getData() != null &&
                binding.chartStat.getData().getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) binding.chartStat.getData().getDataSetByIndex(0);
            set1.setValues(entries);
            set1.notifyDataSetChanged();
            binding.chartStat.getData().notifyDataChanged();
            binding.chartStat.notifyDataSetChanged();
        } else {
            // create a dataset and give it a type
            LineDataSet set1;
            // The label is not shown because fillWeekStatChart disables the legend.
            set1 = new LineDataSet(entries, "Stat");
            set1.setLineWidth(2f);
            set1.setCircleRadius(3f);
            set1.setCircleHoleRadius(2f);
            set1.setColor(getResources().getColor(R.color.color_btn_done));
            set1.setCircleColor(getResources().getColor(R.color.color_btn_done));
            set1.setCircleHoleColor(getResources().getColor(R.color.color_btn_done));

            set1.setDrawValues(false);

            set1.setFormLineWidth(1f);
            set1.setFormLineDashEffect(new DashPathEffect(new float[]{10, 5}, 0));
            //数字大小
            set1.setValueTextSize(15f);

            set1.setDrawCircleHole(false);
            // Filling is on, and the formatter below decides the baseline the area is filled down
            // to.
            set1.setDrawFilled(true);

            set1.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    // Read at draw time, so it follows whatever minimum the left axis has then.
                    return binding.chartStat.getAxisLeft().getAxisMinimum();
                }
            });



            // set color of filled area
            if (Utils.getSDKInt() >= 18) {
                // drawables only supported on api level 18 and above
                Drawable drawable = ContextCompat.getDrawable(this, R.drawable.fade_blue);
                // On API 18 and above the area under the line uses a drawable; older devices get a
                // solid fill color instead.
                set1.setFillDrawable(drawable);
            } else {
                set1.setFillColor(getResources().getColor(R.color.color_overtime));
            }

            // The chart holds a single data set, which is why the update branch above reads index
            // 0.
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1); // add the data sets

            // create a data object with the data sets
            LineData data = new LineData(dataSets);
            binding.chartStat.setData(data);
        }
    }

    private void updateCoursePie(ArrayList<PieEntry> entries, ArrayList<Integer> colors) {
        // A new data set replaces any previous pie data each time; the label is not shown since
        // the legend is disabled.
        PieDataSet dataSet = new PieDataSet(entries, "Election Results");
        dataSet.setDrawIcons(false);
        dataSet.setSliceSpace(3f);
        dataSet.setIconsOffset(new MPPointF(0f, 40f));
        dataSet.setSelectionShift(5f);
        // Colors are applied in list order, matching the slice order built in fillCourseChart.
        dataSet.setColors(colors);
        // Slice values are hidden; the counts appear in the text fields and the total in the
        // center.
        dataSet.setDrawValues(false);

        PieData data = new PieData(dataSet);
        binding.chartCourse.setData(data);

        // undo all highlights
        binding.chartCourse.highlightValues(null);
        // Clearing highlights with null and then invalidating redraws the pie without any slice
        // pulled out.
        binding.chartCourse.invalidate();
    }

}
