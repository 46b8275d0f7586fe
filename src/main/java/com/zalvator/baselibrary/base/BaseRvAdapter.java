/*
 * RecyclerView adapter base that holds a list of items and creates one ViewBinding per view
 * holder, leaving inflation and binding to subclasses. A null list is replaced by an empty one, so
 * getItemCount never sees null. Every list change refreshes the whole view with
 * notifyDataSetChanged.
 */
package com.zalvator.baselibrary.base;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：RecyclerView适配器的基类，item布局通过ViewBinding加载
 */
public abstract class BaseRvAdapter<D, T extends ViewBinding> extends RecyclerView.Adapter<BaseViewHolder<T>> {

    protected Context context;
    private List<D> data;
    private ItemClickListener baseOnItemClickListener;

    public BaseRvAdapter() {
        this(null);
    }

    public BaseRvAdapter(List<D> data) {
        // The given list is stored, not copied, so changes the caller makes appear after the next
        // refresh.
        this.data = data != null ? data : new ArrayList<>();
    }

    public List<D> getData() {
        return data;
    }

    public void setData(List<D> data) {
        this.data = data != null ? data : new ArrayList<>();
        notifyDataSetChanged();
    }

    public void addData(List<D> data) {
        // Appends to the held list in place; if that list came from the caller, the caller's list
        // grows too.
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public void setBaseOnItemClickListener(ItemClickListener listener) {
        this.baseOnItemClickListener = listener;
    }

    @NonNull
    @Override
    public BaseViewHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Taken from the parent when a holder is created, so context stays null until the first
        // holder exists.
        context = parent.getContext();
        return new BaseViewHolder<>(createBinding(parent));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<T> holder, int position) {
        if (baseOnItemClickListener != null) {
            // The position is read at click time through getAdapterPosition, so it stays right
            // after items move. A listener set after a holder was bound reaches that holder only
            // on its next bind.
            holder.itemView.setOnClickListener(v -> baseOnItemClickListener.onItemClick(holder.getAdapterPosition()));
        }
        // Subclasses receive the whole list plus the position and index into it themselves.
        bindItem(data, holder, position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * 创建item布局的ViewBinding
     */
    protected abstract T createBinding(ViewGroup parent);

    /**
     * 绑定item数据
     */
    protected abstract void bindItem(List<D> data, BaseViewHolder<T> holder, int position);
}
