/*
 * Runs engine init on a dedicated HandlerThread so the constructor returns at once, and makes
 * every public call wait on a one-shot latch until that init ends or three seconds pass. If the
 * wait times out, the call goes ahead and the inherited isInited check returns the error code.
 * release also stops the thread's looper after the engine is released.
 */
package com.jallevel.module.book.ui.read.dialog.voice.utils;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Pair;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * 在自己的线程里初始化引擎，不阻塞界面；其它调用等初始化完成(最多几秒)再执行。
 */
public class NonBlockSyntherizer extends MySyntherizer {

    private static final long INIT_WAIT_SECONDS = 3;

    private final HandlerThread mThread;
    /**
     * Counted down in a finally block so waiting callers are released even when init throws.
     */
    private final CountDownLatch mInitDone = new CountDownLatch(1);

    public NonBlockSyntherizer(Context context, final InitConfig config, Handler mainHandler) {
        super(context, mainHandler);
        mThread = new HandlerThread("NonBlockSyntherizer");
        mThread.start();
        new Handler(mThread.getLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    init(config);
                } finally {
                    mInitDone.countDown();
                }
            }
        });
    }

    private void awaitInit() {
        try {
            // The await result is ignored: after a timeout the call falls through to the parent,
            // which returns errorCode() while isInited is still false.
            mInitDone.await(INIT_WAIT_SECONDS, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            // Restores the interrupt flag instead of swallowing it; the call then continues
            // without waiting any longer.
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public int batchSpeak(List<Pair<String, String>> texts) {
        awaitInit();
        return super.batchSpeak(texts);
    }

    @Override
    public int pause() {
        awaitInit();
        return super.pause();
    }

    @Override
    public int resume() {
        awaitInit();
        return super.resume();
    }

    @Override
    public int stop() {
        awaitInit();
        return super.stop();
    }

    @Override
    public void release() {
        awaitInit();
        super.release();
        // quitSafely lets messages already queued on the looper run before the thread ends.
        mThread.quitSafely();
    }
}
