/*
 * Wires a MineFragment's layout into the fragment: the constructor finds each view in source,
 * assigns the seven views the fragment holds as fields, and gives thirteen clickable views a
 * debouncing listener that forwards the click to target.onViewClicked. Each clickable view is also
 * kept in a field of this class, because nine of them are not stored in the fragment and unbind
 * still has to reach them. unbind undoes all of this once: it nulls the fragment's fields,
 * detaches each listener and drops the kept views, and a second call throws. unbind and each click
 * handler first hand the call to PatchProxy, which may run a patched body instead.
 */
package com.jallevel.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallevel.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Static and shared by all instances; while nothing has assigned it, PatchProxy reports each
     * call unsupported and the original bodies run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set in the constructor and cleared first thing in unbind, so null here means the bindings
     * are already released.
     */
    private MineFragment target;
    /**
     * One field per clickable view, used only by unbind to remove the listener; the listeners
     * reach the fragment through the captured constructor parameter, not through these fields.
     */
    private View view2131230853;
    private View view2131231039;
    private View view2131230923;
    private View view2131231017;
    private View view2131230912;
    private View view2131230897;
    private View view2131230903;
    private View view2131230940;
    private View view2131230891;
    private View view2131230900;
    private View view2131230944;
    private View view2131230887;
    private View view2131230877;

    /**
     * Must run on the main thread. It fails fast: findRequiredView throws IllegalStateException,
     * quoting the description string, when an id is missing from source, and castView throws when
     * a view has another type, so each id here has to exist in the layout with the declared type.
     */
    @UiThread
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        View view;
        // Views that are both stored and clickable take two steps: one lookup, a type check for
        // the field, then the same view gets the listener; the description names both uses for
        // error messages.
        view = Utils.findRequiredView(source, R.id.id_img_avatar, "field 'idImgAvatar' and method 'onViewClicked'");
        target.idImgAvatar = Utils.castView(view, R.id.id_img_avatar, "field 'idImgAvatar'", ImageView.class);
        view2131230853 = view;
        // DebouncingOnClickListener calls doClick and drops a click that arrives while a previous
        // click from any such listener is still being dispatched, so a quick double tap reaches
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                // PatchProxy receives the clicked view and this listener's own redirect field; if
                // a patch reports the call supported, it has handled the click and the fragment is
                // not called. Each handler passes its own number here.
                if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 1582, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // All thirteen listeners call the same fragment method with the clicked view, so the
                // fragment has to tell them apart by id.
                target.onViewClicked(p0);
            }
        });

        // Same pattern as the avatar: one lookup serves both the idTvLogin field and the click
        // listener.
        view = Utils.findRequiredView(source, R.id.id_tv_login, "field 'idTvLogin' and method 'onViewClicked'");
        target.idTvLogin = Utils.castView(view, R.id.id_tv_login, "field 'idTvLogin'", TextView.class);
        view2131231039 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 1586, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onViewClicked(p0);
            }
        });

        // These three views are only displayed, so one call finds and type-checks each, and no
        // view field or listener is kept; unbind just nulls them in the fragment.
        target.idTvNickname = Utils.findRequiredViewAsType(source, R.id.id_tv_nickname, "field 'idTvNickname'", TextView.class);
        target.idVs = Utils.findRequiredViewAsType(source, R.id.id_vs, "field 'idVs'", ViewSwitcher.class);
        target.idTvCacheSize = Utils.findRequiredViewAsType(source, R.id.id_tv_cache_size, "field 'idTvCacheSize'", TextView.class);

        view = Utils.findRequiredView(source, R.id.id_ll_modify_pwd, "field 'idLlModifyPwd' and method 'onViewClicked'");
        target.idLlModifyPwd = Utils.castView(view, R.id.id_ll_modify_pwd, "field 'idLlModifyPwd'", LinearLayout.class);
        view2131230923 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 1587, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.id_tv_exit, "field 'idTvExit' and method 'onViewClicked'");
        target.idTvExit = Utils.castView(view, R.id.id_tv_exit, "field 'idTvExit'", TextView.class);
        view2131231017 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 1588, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onViewClicked(p0);
            }
        });

        // From here on the views are clickable but not stored in the fragment, so the description
        // names only the method and this class's field is the sole reference.
        view = Utils.findRequiredView(source, R.id.id_ll_history, "method 'onViewClicked'");
        view2131230912 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 1589, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.id_ll_clear_cache, "method 'onViewClicked'");
        view2131230897 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 1590, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.id_ll_download, "method 'onViewClicked'");
        view2131230903 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 2430, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.id_ll_shelf_sync, "method 'onViewClicked'");
        view2131230940 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 1591, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.id_ll_booklist, "method 'onViewClicked'");
        view2131230891 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 1592, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.id_ll_custom_made, "method 'onViewClicked'");
        view2131230900 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 1593, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.id_ll_support, "method 'onViewClicked'");
        view2131230944 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 1583, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.id_ll_about, "method 'onViewClicked'");
        view2131230887 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 1584, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.id_img_share, "method 'onViewClicked'");
        view2131230877 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 1585, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // When a patch handles unbind, none of the clearing below runs and the fragment keeps its
        // views and listeners.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1581, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The field is read into a local and cleared before any view work, so the already-released
        // check holds even if a later step throws.
        MineFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Only the seven fields the constructor assigned are cleared; fragment code touching them
        // after this sees null.
        target.idImgAvatar = null;
        target.idTvLogin = null;
        target.idTvNickname = null;
        target.idVs = null;
        target.idTvCacheSize = null;
        target.idLlModifyPwd = null;
        target.idTvExit = null;
        // Each listener captured the fragment, so it is detached before the reference is dropped;
        // otherwise a view outliving this binding could still call into the fragment.
        view2131230853.setOnClickListener(null);
        view2131230853 = null;
        view2131231039.setOnClickListener(null);
        view2131231039 = null;
        view2131230923.setOnClickListener(null);
        view2131230923 = null;
        view2131231017.setOnClickListener(null);
        view2131231017 = null;
        view2131230912.setOnClickListener(null);
        view2131230912 = null;
        view2131230897.setOnClickListener(null);
        view2131230897 = null;
        view2131230903.setOnClickListener(null);
        view2131230903 = null;
        view2131230940.setOnClickListener(null);
        view2131230940 = null;
        view2131230891.setOnClickListener(null);
        view2131230891 = null;
        view2131230900.setOnClickListener(null);
        view2131230900 = null;
        view2131230944.setOnClickListener(null);
        view2131230944 = null;
        view2131230887.setOnClickListener(null);
        view2131230887 = null;
        view2131230877.setOnClickListener(null);
        view2131230877 = null;
    }
}
