/*
 * Base fragment that inflates its layout through a subclass ViewBinding and wraps the root in a
 * LoadSir load layout, so loading, empty and error pages can cover the content. onCreateView
 * builds the binding, registers it and returns the wrapper instead of the raw root. onViewCreated
 * then runs initView, initParams and initListeners in that order. A retry tap on a status page
 * calls reloadData.
 */
package com.zalvator.baselibrary.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

/**
 * 类描述：Fragment的基类，通过ViewBinding加载布局，LoadSir管理加载中/空/错误状态
 * 调用顺序：createBinding -> initView -> initParams -> initListeners
 */
public abstract class BaseFragment<T extends ViewBinding> extends Fragment {

    protected T binding;
    protected Activity hostActivity;
    protected LoadService loadService;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Cached once attach completes, so subclasses can use the host activity without calling
        // getActivity each time.
        hostActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = createBinding(inflater, container);
        //状态页点击重试时重新加载数据
        loadService = LoadSir.getDefault().register(binding.getRoot(), v -> reloadData());
        // The wrapper, not binding.getRoot(), becomes the fragment's view. LoadSir.getDefault()
        // uses the setup committed in SmsApplication, whose default page is LoadingCallback, so
        // content stays covered until showLoadSuccess.
        return loadService.getLoadLayout();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initParams();
        initListeners();
    }

    /**
     * 创建布局的ViewBinding
     */
    protected abstract T createBinding(LayoutInflater inflater, ViewGroup container);

    /**
     * 初始化界面
     */
    protected void initView() {
    }

    /**
     * 初始化参数和数据
     */
    protected void initParams() {
    }

    /**
     * 设置监听
     */
    protected void initListeners() {
    }

    /**
     * 状态页点击重试
     */
    protected void reloadData() {
    }

    /**
     * 数据加载成功，显示内容
     */
    protected void showLoadSuccess() {
        // Usable only after onCreateView, because loadService is assigned there.
        loadService.showSuccess();
    }
}
