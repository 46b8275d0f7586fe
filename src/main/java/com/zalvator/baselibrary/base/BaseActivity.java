/*
 * Base activity that inflates its layout through a subclass-supplied ViewBinding and runs optional
 * setup hooks in a fixed order. It registers itself with ActivityStack on create and leaves it on
 * destroy, so the stack can find and finish it while it is alive.
 */
package com.zalvator.baselibrary.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.zalvator.baselibrary.manager.ActivityStack;

/**
 * 类描述：Activity的基类，通过ViewBinding加载布局
 * 调用顺序：createBinding -> initPreset -> initIntent -> initData -> initView -> addListeners
 */
public abstract class BaseActivity<T extends ViewBinding> extends AppCompatActivity {

    protected T binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the binding is created, so ActivityStack can already reach this
        // activity during its own setup.
        ActivityStack.getInstance().addActivity(this);
        binding = createBinding();
        setContentView(binding.getRoot());
        // Hooks run only after setContentView, so each can use binding views; initData gets the
        // saved bundle, which is null on a fresh start.
        initPreset();
        initIntent();
        initData(savedInstanceState);
        initView();
        addListeners();
    }

    /**
     * 创建布局的ViewBinding
     */
    protected abstract T createBinding();

    /**
     * 布局加载后的预设置，如状态栏
     */
    protected void initPreset() {
    }

    /**
     * 读取Intent中的参数
     */
    protected void initIntent() {
    }

    /**
     * 初始化数据，savedInstanceState不为空时可恢复之前的状态
     */
    protected void initData(Bundle savedInstanceState) {
    }

    /**
     * 初始化界面
     */
    protected void initView() {
    }

    /**
     * 设置监听
     */
    protected void addListeners() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removal after super keeps the stack from holding a destroyed activity.
        ActivityStack.getInstance().removeActivity(this);
    }
}
