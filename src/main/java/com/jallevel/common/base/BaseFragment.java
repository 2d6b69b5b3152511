/*
 * Keeps one inflated view per fragment instance and returns it from every onCreateView, so a
 * fragment whose view is torn down and rebuilt keeps its widgets and their state instead of
 * inflating again. It also gathers RxJava subscriptions and clears them on destroy.
 */
package com.jallevel.common.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of the tab and page fragments. setContentView (called from onCreate) inflates and binds the
 * layout at once; the view is kept for the fragment's life and bound again when the fragment's view
 * is re-created (the subclass unbinds in each onDestroyView). The four init hooks run once.
 */
public abstract class BaseFragment extends Fragment {
    protected Context context;
    protected Unbinder unbinder;

    /**
     * Survives onDestroyView, which is why it must be detached from its old parent before it is
     * returned again.
     */
    private View mContentView;
    /**
     * Set by onDestroyView so that the next onCreateView binds ButterKnife again before the view
     * is reused.
     */
    private boolean mViewDestroyed;
    private boolean mInited;
    private CompositeDisposable mDisposables;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    public void setContentView(int layoutResID) {
        // Inflated with a null parent, so the layout_ attributes on the root of the XML are not
        // applied as layout params.
        mContentView = LayoutInflater.from(getActivity()).inflate(layoutResID, null);
        unbinder = ButterKnife.bind(this, mContentView);
    }

    public View getContentView() {
        return mContentView;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // If setContentView was never called, the default returns null; the fragment then has no
        // view, onViewCreated does not run, and neither do the init hooks.
        if (mContentView == null) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        // A view can have only one parent, so adding the kept view to a new container while it
        // still sits in the old one would throw IllegalStateException.
        ViewGroup parent = (ViewGroup) mContentView.getParent();
        if (parent != null) {
            parent.removeView(mContentView);
        }
        if (mViewDestroyed) {
            unbinder = ButterKnife.bind(this, mContentView);
            mViewDestroyed = false;
        }
        return mContentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The flag confines the hooks to the first view, even though onViewCreated runs each time
        // the view is recreated.
        if (!mInited) {
            mInited = true;
            initData();
            initView();
            initListener();
            initLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mViewDestroyed = true;
    }

    /** Requests whose answers touch the views; they are disposed when the fragment is destroyed. */
    public void addDisposadle(Disposable disposable) {
        if (mDisposables == null) {
            mDisposables = new CompositeDisposable();
        }
        mDisposables.add(disposable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mDisposables != null) {
            // clear disposes the pending requests and leaves the container usable for any added
            // later.
            mDisposables.clear();
        }
    }

    public void initData() {
    }

    public void initView() {
    }

    public void initListener() {
    }

    public void initLoad() {
    }

    public void gotoActivity(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    public void gotoActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }
}
