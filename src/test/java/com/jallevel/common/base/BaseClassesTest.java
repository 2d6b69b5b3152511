/*
 * Checks the shared activity and fragment base classes under Robolectric. A minimal activity
 * records the order in which its init hooks are called. A fragment with a hand-written binder
 * shows that its views are bound at creation and bound again after its view is destroyed and
 * recreated, and that switching fragments hides the old one.
 */
package com.jallevel.common.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jallevel.R;
import com.jallevel.module.book.manager.ReadSettingManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import butterknife.Unbinder;

@RunWith(RobolectricTestRunner.class)
public class BaseClassesTest {
    /**
     * Id given to the test activity's root FrameLayout, which also serves as the fragment
     * container.
     */
    static final int ROOT = 0x7f7f0001;

    public static class HookActivity extends BaseActivity {
        final List<String> calls = new ArrayList<>();

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // A plain FrameLayout is used as content, so the test needs no layout of its own; each
            // hook only appends its name.
            FrameLayout root = new FrameLayout(this);
            root.setId(ROOT);
            setContentView(root);
            calls.add("onCreate");
        }

        @Override
        public void initData() {
            calls.add("initData");
        }

        @Override
        public void initView() {
            calls.add("initView");
        }

        @Override
        public void initListener() {
            calls.add("initListener");
        }

        @Override
        public void initLoad() {
            calls.add("initLoad");
        }
    }

    public static class BoundFragment extends BaseFragment {
        TextView text;
        int inits;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // setContentView must bind the views at once, since text is used on the next line.
            setContentView(R.layout.dialog_common_tip_only);
            text.setText("x");
        }

        @Override
        public void initData() {
            // Counts initData calls; the test expects one even after the view is recreated.
            inits++;
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            // Clears the bound fields when the view goes, which is what the detach step checks.
            unbinder.unbind();
        }
    }

    // what ButterKnife's generated binding of BoundFragment would be
    public static class BoundFragment_ViewBinding implements Unbinder {
        private BoundFragment target;

        /**
         * ButterKnife finds a binder by the class name Target_ViewBinding, so this class is picked
         * up for BoundFragment.
         */
        public BoundFragment_ViewBinding(BoundFragment target, View source) {
            this.target = target;
            target.text = source.findViewById(R.id.id_tv_msg);
        }

        @Override
        public void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            target.text = null;
            target = null;
        }
    }

    @Test
    public void activityHooksExtrasNightMaskAndStack() {
        HookActivity a = Robolectric.buildActivity(HookActivity.class).setup().get();
        // onCreate comes first, so the base class calls the hooks only after the subclass's
        // onCreate has returned.
        assertEquals(Arrays.asList("onCreate", "initData", "initView", "initListener", "initLoad"), a.calls);

        Bundle bundle = new Bundle();
        bundle.putString("bookId", "7");
        // The bundle's keys must reach the started intent as extras.
        a.gotoActivity(HookActivity.class, bundle);
        assertEquals("7", shadowOf(a).getNextStartedActivity().getStringExtra("bookId"));

        ViewGroup decor = (ViewGroup) a.getWindow().getDecorView();
        int children = decor.getChildCount();
        // In night mode, setHomeMode adds one child to the decor view; turning night mode off and
        // calling it again removes that child.
        ReadSettingManager.getInstance().setNightMode(true);
        a.setHomeMode();
        assertEquals(children + 1, decor.getChildCount());
        ReadSettingManager.getInstance().setNightMode(false);
        a.setHomeMode();
        assertEquals(children, decor.getChildCount());

        // MyApp must report the newest created activity, and finishAllActivity must finish it.
        assertSame(a, MyApp.getActivity());
        MyApp.getInstance().getActivityManager().finishAllActivity();
        assertTrue(a.isFinishing());
    }

    @Test
    public void fragmentsAreBoundAtOnceRevivedAfterViewLossAndSwitched() {
        HookActivity a = Robolectric.buildActivity(HookActivity.class).setup().get();
        BoundFragment first = new BoundFragment();
        BoundFragment second = new BoundFragment();
        // The container id is set before any fragment is shown.
        a.setFragmentId(ROOT);
        a.setCurrentFragment(first);
        a.toFragment(first);
        assertNotNull(first.text);
        assertEquals(1, first.inits);

        // Detaching destroys the fragment's view, so onDestroyView must have unbound text.
        a.getSupportFragmentManager().beginTransaction().detach(first).commitNow();
        assertNull(first.text);
        a.getSupportFragmentManager().beginTransaction().attach(first).commitNow();
        // After attaching again, text is bound anew and shows what onCreate set, while initData is
        // not run a second time.
        assertEquals("x", first.text.getText().toString());
        assertEquals(1, first.inits);

        // Showing a second fragment adds it and hides the first rather than removing it.
        a.toFragment(second);
        assertTrue(first.isHidden());
        assertFalse(second.isHidden());
        assertTrue(second.isAdded());
    }
}
