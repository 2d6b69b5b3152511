/*
 * Wraps the speech synthesizer from the TTS SDK. init sets the context, listener, credentials and
 * parameters, then calls initTts, and every later call checks the isInited flag first. Playback
 * methods turn any negative SDK result, or a call made before a successful init or after release,
 * into one fixed error code, so callers test a single value. The public constructor runs init on
 * the caller's thread, while the protected two-argument one lets a subclass run init somewhere
 * else.
 */
package com.jallevel.module.book.ui.read.dialog.voice.utils;

import android.content.Context;
import android.os.Handler;
import android.util.Pair;

import com.baidu.tts.client.SpeechSynthesizeBag;
import com.baidu.tts.client.SpeechSynthesizer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 语音合成引擎的封装。失败时各方法统一返回 errorCode()。
 */
public class MySyntherizer {

    private static final int ERROR_CODE = -100;

    protected final Context context;
    protected final Handler mainHandler;
    protected SpeechSynthesizer mSpeechSynthesizer;
    /**
     * Volatile because a subclass may set it on an init thread and read it on caller threads; it
     * is true only after initTts returned 0 and stays true until release.
     */
    protected volatile boolean isInited;

    public MySyntherizer(Context context, InitConfig config, Handler mainHandler) {
        this(context, mainHandler);
        init(config);
    }

    protected MySyntherizer(Context context, Handler mainHandler) {
        // Keeps the application context rather than the one passed in, so the long-lived engine
        // holds no Activity.
        this.context = context.getApplicationContext();
        this.mainHandler = mainHandler;
    }

    protected boolean init(InitConfig config) {
        // Context, listener, credentials and parameters are all set before initTts is called.
        mSpeechSynthesizer = SpeechSynthesizer.getInstance();
        mSpeechSynthesizer.setContext(context);
        mSpeechSynthesizer.setSpeechSynthesizerListener(config.getListener());
        mSpeechSynthesizer.setAppId(config.getAppId());
        mSpeechSynthesizer.setApiKey(config.getAppKey(), config.getSecretKey());
        setParams(config.getParams());
        // Only a return of 0 counts as success; any other value leaves isInited false, so every
        // later call returns errorCode().
        isInited = mSpeechSynthesizer.initTts(config.getTtsMode()) == 0;
        return isInited;
    }

    public void setParams(Map<String, String> params) {
        // Does nothing when init has not created the engine yet or when no map is given; it can be
        // called again later to change parameters on the running engine.
        if (mSpeechSynthesizer == null || params == null) return;
        for (Map.Entry<String, String> entry : params.entrySet()) {
            mSpeechSynthesizer.setParam(entry.getKey(), entry.getValue());
        }
    }

    /**
     * @param texts first 为文本，second 为 utteranceId
     */
    public int batchSpeak(List<Pair<String, String>> texts) {
        // Each Pair becomes one bag, with the text from first and the utterance id from second,
        // and the whole list is queued in a single batchSpeak call; for example, two pairs give
        // two bags in the same order.
        if (!isInited) return errorCode();
        List<SpeechSynthesizeBag> bags = new ArrayList<>();
        for (Pair<String, String> text : texts) {
            SpeechSynthesizeBag bag = new SpeechSynthesizeBag();
            bag.setText(text.first);
            bag.setUtteranceId(text.second);
            bags.add(bag);
        }
        return result(mSpeechSynthesizer.batchSpeak(bags));
    }

    public int pause() {
        return isInited ? result(mSpeechSynthesizer.pause()) : errorCode();
    }

    public int resume() {
        return isInited ? result(mSpeechSynthesizer.resume()) : errorCode();
    }

    public int stop() {
        return isInited ? result(mSpeechSynthesizer.stop()) : errorCode();
    }

    public void release() {
        // Clearing the flag makes a second release a no-op, and any later speak, pause, resume or
        // stop takes the error branch instead of touching the released engine.
        if (isInited) {
            mSpeechSynthesizer.release();
            isInited = false;
        }
    }

    public int errorCode() {
        return ERROR_CODE;
    }

    private int result(int code) {
        // Non-negative SDK results pass through unchanged; for example, -3 becomes -100 while 0
        // stays 0.
        return code < 0 ? errorCode() : code;
    }
}
