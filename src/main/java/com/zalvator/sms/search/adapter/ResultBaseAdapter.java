/*
 * Feeds a RecyclerView from one result list and routes each row to a delegate. The view type is
 * the index of the first delegate whose matches accepts the bean, and that index picks the same
 * delegate again to create and bind the holder.
 */
package com.zalvator.sms.search.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalvator.baselibrary.base.BaseViewHolder;
import com.zalvator.sms.bean.SearchResultBean;

import java.util.ArrayList;
import java.util.List;

public class ResultBaseAdapter<V extends ViewBinding> extends RecyclerView.Adapter<BaseViewHolder<V>> {

    private List<SearchResultBean> results = new ArrayList<>();
    /**
     * Order matters: the first matching delegate wins, and its index becomes the view type.
     */
    private final List<ResultDelegate<V>> delegates = new ArrayList<>();

    public void addResults(List<SearchResultBean> results) {
        // Appends into whatever list setResults last stored.
        this.results.addAll(results);
        notifyDataSetChanged();
    }

    public void setResults(List<SearchResultBean> results) {
        // Keeps the caller's list itself rather than a copy.
        this.results = results;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    @Override
    public int getItemViewType(int position) {
        SearchResultBean bean = results.get(position);
        for (ResultDelegate<V> delegate : delegates) {
            if (delegate.matches(bean)) {
                return delegates.indexOf(delegate);
            }
        }
        // A bean that no delegate accepts stops layout with this exception.
        throw new RuntimeException("没有找到可以处理的委托Adapter");
    }

    @Override
    public BaseViewHolder<V> onCreateViewHolder(ViewGroup parent, int viewType) {
        return delegates.get(viewType).createViewHolder(parent, viewType);
    }

    public void addDelegate(ResultDelegate<V> delegate) {
        delegates.add(delegate);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<V> holder, int position) {
        int viewType = holder.getItemViewType();
        ResultDelegate<V> delegate = delegates.get(viewType);
        delegate.bindViewHolder(holder, position, results.get(position), results.size());
    }

}
