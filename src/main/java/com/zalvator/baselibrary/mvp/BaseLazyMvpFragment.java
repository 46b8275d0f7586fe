/*
 * Lazy-loading fragment base that, when initParams runs, gets a presenter from createPresenter,
 * attaches this fragment as its view and only then calls initData. onDestroy detaches the
 * presenter after the base class teardown.
 */
package com.zalvator.baselibrary.mvp;

import com.zalvator.baselibrary.base.BaseLazyFragment;

/**
 * 带MVP的懒加载基类
 *
 */
public abstract class BaseLazyMvpFragment<P extends BasePresenter> extends BaseLazyFragment implements MvpView {
    private P presenter;

    @Override
    protected void initParams() {
        initPresenter();
        initData();
    }

    private void initPresenter(){
        presenter = createPresenter();
        presenter.attachView(this);
    }

    protected abstract P createPresenter();

    protected abstract void initData();

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }
}
