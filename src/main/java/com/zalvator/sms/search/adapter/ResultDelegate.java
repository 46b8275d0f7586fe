package com.zalvator.sms.search.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zalvator.baselibrary.base.BaseViewHolder;
import com.zalvator.sms.bean.SearchResultBean;

/**
 * One row kind in ResultBaseAdapter. Its index in the adapter is the viewType passed to
 * createViewHolder, and matches should not overlap with other delegates, because the first match
 * wins.
 */
public interface ResultDelegate<V extends ViewBinding> {

    /**
     * 此方法根据查询到的{@code bean}类型来绑定视图组件
     *
     * @param bean 接口响应的列表数据
     * @return 返回true 表明可以绑定当前的Delegate 视图，false返回 继续查找绑定的Delegate
     */
    boolean matches(SearchResultBean bean);

    /**
     * 此方法用户创建ViewHolder
     *
     * @param parent   RecyclerView 父容器
     * @param viewType 视图的标记
     * @return ViewHolder
     * @see androidx.recyclerview.widget.RecyclerView.Adapter#onCreateViewHolder(ViewGroup, int)
     */
    BaseViewHolder<V> createViewHolder(@NonNull ViewGroup parent, int viewType);

    /**
     * 此方法用于绑定ViewHolder
     *
     * @param holder   ViewHolder
     * @param position 改item在RecyclerView 中的位置
     * @param bean     接口响应的其中一项数据
     * @param size     列表的size
     * @see androidx.recyclerview.widget.RecyclerView.Adapter#onBindViewHolder(RecyclerView.ViewHolder, int)
     */
    void bindViewHolder(BaseViewHolder<V> holder, int position, SearchResultBean bean, int size);
}
