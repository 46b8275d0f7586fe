/*
 * Activity base that pairs a view binding with a presenter. initView creates the presenter through
 * initScreenObserver and attaches the activity as its view before the base view setup runs.
 * onDestroy detaches it after the base teardown.
 */
package com.zalvator.baselibrary.mvp;

import androidx.viewbinding.ViewBinding;

import com.zalvator.baselibrary.base.BaseActivity;

/**
 * 类描述：Mvp的基类
 */
public abstract class BaseMvpActivity<T extends ViewBinding,P extends BasePresenter> extends BaseActivity<T> implements MvpView {

    private P presenter;
    @Override
    protected void initView() {
        //init presenter
        initPresenter();
        super.initView();//放到前面，防止在initview里面调用到presenter的地方可能为null
    }

    private void initPresenter(){
        //初始化观察着
        presenter = initScreenObserver();
        presenter.attachView(this);
    }

    protected abstract P initScreenObserver();

    /**
     * Returns null until initView has run, since the field is only set there.
     */
    public P getPresenter() {
        return presenter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }
}
