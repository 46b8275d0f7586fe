/*
 * View holder that keeps an item's ViewBinding, so adapters reach views through binding fields;
 * the binding root becomes itemView.
 */
package com.zalvator.baselibrary.base;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * 类描述：持有item的ViewBinding
 */
public class BaseViewHolder<T extends ViewBinding> extends RecyclerView.ViewHolder {

    public final T binding;

    public BaseViewHolder(@NonNull T binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
