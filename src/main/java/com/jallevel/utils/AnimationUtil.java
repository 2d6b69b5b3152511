/*
 * Builds fresh Android view animations for loading spinners, fixed-angle rotations, a pop-in scale
 * and fades. Each factory returns a new, unstarted instance, so the caller attaches it to a view
 * and starts it, and no animation object is shared between calls. Every method first goes through
 * the Robust PatchProxy, and when the returned result is marked supported, that result replaces
 * the local construction. Rotations and the scale pivot at the view's centre, durations are in
 * milliseconds, and the fill-after variants keep their final frame on screen once they finish.
 */
package com.jallevel.utils;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * @desc 动画辅助类
 */
public class AnimationUtil {
    /**
     * Read by every PatchProxy.proxy call in this class; the isSupported flag on the returned
     * result decides whether a method's own body runs at all.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Animation createLoadAnimation() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2124, new Class[0], Animation.class);
        if (patchProxyResult.isSupported) {
            return (Animation) patchProxyResult.result;
        }
        // Pivot type 1 is Animation.RELATIVE_TO_SELF, so 0.5f on both axes puts the pivot at the
        // view's centre; this is one clockwise turn.
        RotateAnimation animation = new RotateAnimation(0f, 360f, 1, 0.5f, 1, 0.5f);
        // A linear interpolator gives constant angular speed; without it Android's
        // accelerate-decelerate default would make the spin ease in and out.
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(500);
        return animation;
    }

    public static Animation createRefreshAnimation() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2125, new Class[0], Animation.class);
        if (patchProxyResult.isSupported) {
            return (Animation) patchProxyResult.result;
        }
        RotateAnimation animation = new RotateAnimation(0f, 360f, 1, 0.5f, 1, 0.5f);
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(500);
        // -1 is Animation.INFINITE, so the turn repeats until the caller cancels or clears it,
        // unlike createLoadAnimation, which stops after one 500 ms turn.
        animation.setRepeatCount(-1);
        return animation;
    }

    public static Animation createRotateUpAnimation(int duration) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(duration)}, null, changeQuickRedirect, true, 2126, new Class[]{Integer.TYPE}, Animation.class);
        if (patchProxyResult.isSupported) {
            return (Animation) patchProxyResult.result;
        }
        // A negative end angle turns counterclockwise, here by half a turn; setDuration throws
        // IllegalArgumentException for a negative duration.
        RotateAnimation animation = new RotateAnimation(0f, -180f, 1, 0.5f, 1, 0.5f);
        animation.setDuration(duration);
        // fillAfter keeps the view drawn at -180° after the animation ends; without it the view
        // snaps back to 0°.
        animation.setFillAfter(true);
        return animation;
    }

    public static Animation createRotateDownAnimation(float start, float end, int duration) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Float(start), new Float(end), new Integer(duration)}, null, changeQuickRedirect, true, 2127, new Class[]{Float.TYPE, Float.TYPE, Integer.TYPE}, Animation.class);
        if (patchProxyResult.isSupported) {
            return (Animation) patchProxyResult.result;
        }
        // This has the same pivot and fill as the float overload of createRotateLeftAnimation; the
        // only difference is the linear interpolator set below. For example, 180 to 0 turns a view
        // back from upside down at constant speed.
        RotateAnimation animation = new RotateAnimation(start, end, 1, 0.5f, 1, 0.5f);
        animation.setDuration(duration);
        animation.setFillAfter(true);
        animation.setInterpolator(new LinearInterpolator());
        return animation;
    }

    public static Animation createRotateLeftAnimation(float start, float end, int duration) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Float(start), new Float(end), new Integer(duration)}, null, changeQuickRedirect, true, 2128, new Class[]{Float.TYPE, Float.TYPE, Integer.TYPE}, Animation.class);
        if (patchProxyResult.isSupported) {
            return (Animation) patchProxyResult.result;
        }
        // No interpolator is set, so Android applies its accelerate-decelerate default and this
        // rotation eases in and out.
        RotateAnimation animation = new RotateAnimation(start, end, 1, 0.5f, 1, 0.5f);
        animation.setDuration(duration);
        animation.setFillAfter(true);
        return animation;
    }

    public static Animation createRotateLeftAnimation(int duration) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(duration)}, null, changeQuickRedirect, true, 2129, new Class[]{Integer.TYPE}, Animation.class);
        if (patchProxyResult.isSupported) {
            return (Animation) patchProxyResult.result;
        }
        // A quarter turn counterclockwise, held at -90° by fillAfter;
        // createRotateReverseLeftAnimation runs the inverse, -90° to 0°, so the pair switches a
        // view between the two orientations.
        RotateAnimation animation = new RotateAnimation(0f, -90f, 1, 0.5f, 1, 0.5f);
        animation.setDuration(duration);
        animation.setFillAfter(true);
        return animation;
    }

    public static Animation createRotateReverseLeftAnimation(int duration) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(duration)}, null, changeQuickRedirect, true, 2130, new Class[]{Integer.TYPE}, Animation.class);
        if (patchProxyResult.isSupported) {
            return (Animation) patchProxyResult.result;
        }
        RotateAnimation animation = new RotateAnimation(-90f, 0f, 1, 0.5f, 1, 0.5f);
        animation.setDuration(duration);
        animation.setFillAfter(true);
        return animation;
    }

    public static Animation createScaleAnimation() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2131, new Class[0], Animation.class);
        if (patchProxyResult.isSupported) {
            return (Animation) patchProxyResult.result;
        }
        // Grows from scale 0 to 140% about the centre over 500 ms; with no fillAfter, the view
        // returns to its normal size when the animation ends.
        ScaleAnimation animation = new ScaleAnimation(0f, 1.4f, 0f, 1.4f, 1, 0.5f, 1, 0.5f);
        animation.setDuration(500);
        return animation;
    }

    public static Animation createAlphaAnimation(int duration) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(duration)}, null, changeQuickRedirect, true, 2132, new Class[]{Integer.TYPE}, Animation.class);
        if (patchProxyResult.isSupported) {
            return (Animation) patchProxyResult.result;
        }
        // Fades in from fully transparent; with no fillAfter, the view falls back to its own alpha
        // once finished, unlike createShowAnimation.
        AlphaAnimation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(duration);
        return animation;
    }

    public static AlphaAnimation createHideAnimation(int duration) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(duration)}, null, changeQuickRedirect, true, 2133, new Class[]{Integer.TYPE}, AlphaAnimation.class);
        if (patchProxyResult.isSupported) {
            return (AlphaAnimation) patchProxyResult.result;
        }
        // Fades out and is held at alpha 0 by fillAfter; only drawing changes, so the view keeps
        // its layout space and its visibility value.
        AlphaAnimation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(duration);
        animation.setFillAfter(true);
        return animation;
    }

    public static AlphaAnimation createShowAnimation(int duration) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(duration)}, null, changeQuickRedirect, true, 2134, new Class[]{Integer.TYPE}, AlphaAnimation.class);
        if (patchProxyResult.isSupported) {
            return (AlphaAnimation) patchProxyResult.result;
        }
        AlphaAnimation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(duration);
        animation.setFillAfter(true);
        return animation;
    }
}
