/*
 * Fragment base that combines a view binding with a presenter. initParams builds the presenter
 * through createPresenter, attaches this fragment as its view and only then calls initData, so
 * initData can already use getPresenter.
 */
package com.zalvator.baselibrary.mvp;

import androidx.viewbinding.ViewBinding;

import com.zalvator.baselibrary.base.BaseFragment;

public abstract class BaseMvpFragment<T extends ViewBinding,P extends BasePresenter> extends BaseFragment<T> implements MvpView {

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

    /**
     * Returns null before initParams has run.
     */
    public P getPresenter() {
        return presenter;
    }
}
