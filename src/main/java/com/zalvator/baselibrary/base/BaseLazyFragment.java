/*
 * Fragment that defers initParams to the first moment it is both resumed and not hidden, which
 * covers both resume-driven and show/hide switching.
 */
package com.zalvator.baselibrary.base;

import androidx.fragment.app.Fragment;

/**
 * 类描述：懒加载的Fragment基类，第一次对用户可见时才初始化参数和数据
 */
public abstract class BaseLazyFragment extends Fragment {

    private boolean loaded;

    @Override
    public void onResume() {
        super.onResume();
        lazyLoad();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && isResumed()) {
            lazyLoad();
        }
    }

    private void lazyLoad() {
        // The loaded flag is never reset, so initParams runs at most once per instance; later
        // resumes or shows do nothing.
        if (!loaded && !isHidden()) {
            loaded = true;
            initParams();
        }
    }

    /**
     * 第一次可见时初始化参数和数据
     */
    protected abstract void initParams();
}
