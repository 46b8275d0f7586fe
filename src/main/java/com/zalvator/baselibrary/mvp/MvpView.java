/*
 * Empty marker interface that bounds the view type presenters attach to.
 */
package com.zalvator.baselibrary.mvp;

public interface MvpView {
}
