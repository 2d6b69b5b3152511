// Stand-in for the Baidu TTS SDK (not to be had): a speech engine that makes no sound. It keeps the
// parameters and a queue of utterances; one worker thread "speaks" them in order, taking a time
// proportional to the text length and PARAM_SPEED, and reports each to the listener: onSynthesizeStart,
// onSynthesizeFinish, onSpeechStart, onSpeechProgressChanged (characters spoken so far), onSpeechFinish.
// pause/resume hold and continue the current utterance, stop drops it and the queue, release ends the
// worker (initTts starts it again). Calls return 0 on success, a negative number on error.
package com.baidu.tts.client;

import android.content.Context;
import android.util.Log;

import com.baidu.tts.chainofresponsibility.logger.LoggerProxy;

import java.util.ArrayDeque;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SpeechSynthesizer {
    public static final String PARAM_SPEAKER = "speaker";
    public static final String PARAM_VOLUME = "volume";
    public static final String PARAM_SPEED = "speed";
    public static final String PARAM_PITCH = "pitch";
    public static final String PARAM_MIX_MODE = "mix_mode";
    public static final String PARAM_TTS_TEXT_MODEL_FILE = "text_model_file";
    public static final String PARAM_TTS_SPEECH_MODEL_FILE = "speech_model_file";

    public static final String MIX_MODE_HIGH_SPEED_NETWORK = "high_speed_network";

    public static final int ERROR_NOT_INITIALIZED = -1;
    public static final int ERROR_TEXT_NULL = -2;

    private static final String TAG = "SpeechSynthesizer";
    private static final long TICK_MS = 50;
    private static SpeechSynthesizer instance;

    private final Map<String, String> params = new ConcurrentHashMap<>();
    private final Object lock = new Object();
    private final ArrayDeque<SpeechSynthesizeBag> queue = new ArrayDeque<>();
    private volatile SpeechSynthesizerListener listener;
    private Context context;
    private Thread worker;
    private boolean paused;
    private int generation;

    public static synchronized SpeechSynthesizer getInstance() {
        if (instance == null) {
            instance = new SpeechSynthesizer();
        }
        return instance;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setSpeechSynthesizerListener(SpeechSynthesizerListener listener) {
        this.listener = listener;
    }

    /** The credentials are not checked: no server is asked. */
    public int setAppId(String appId) {
        return 0;
    }

    public int setApiKey(String apiKey, String secretKey) {
        return 0;
    }

    public int setParam(String key, String value) {
        if (value == null) {
            params.remove(key);
        } else {
            params.put(key, value);
        }
        return 0;
    }

    /** Starts the engine; needs setContext first. */
    public int initTts(TtsMode mode) {
        if (context == null) {
            return ERROR_NOT_INITIALIZED;
        }
        synchronized (lock) {
            if (worker == null) {
                final Thread thread = new Thread("SpeechSynthesizer") {
                    @Override
                    public void run() {
                        work(this);
                    }
                };
                thread.setDaemon(true);
                worker = thread;
                paused = false;
                thread.start();
            }
        }
        // The mode is only logged, and the model file parameters are never read, whereas the real
        // SDK checks the credentials during initTts and, for OFFLINE and MIX, loads those model
        // files.
        log("initTts " + mode + " " + params);
        return 0;
    }

    public int batchSpeak(List<SpeechSynthesizeBag> bags) {
        synchronized (lock) {
            if (worker == null) {
                return ERROR_NOT_INITIALIZED;
            }
            for (SpeechSynthesizeBag bag : bags) {
                if (bag.getText() == null) {
                    return ERROR_TEXT_NULL;
                }
            }
            queue.addAll(bags);
            lock.notifyAll();
        }
        return 0;
    }

    public int pause() {
        return setPaused(true);
    }

    public int resume() {
        return setPaused(false);
    }

    /** Drops the current utterance and the queue; no further reports for them. */
    public int stop() {
        synchronized (lock) {
            if (worker == null) {
                return ERROR_NOT_INITIALIZED;
            }
            queue.clear();
            generation++;
            paused = false;
            lock.notifyAll();
        }
        return 0;
    }

    /** Stops and ends the worker; initTts starts a new one. */
    public void release() {
        synchronized (lock) {
            queue.clear();
            generation++;
            paused = false;
            worker = null;
            lock.notifyAll();
        }
    }

    private int setPaused(boolean pause) {
        synchronized (lock) {
            if (worker == null) {
                return ERROR_NOT_INITIALIZED;
            }
            paused = pause;
            lock.notifyAll();
        }
        return 0;
    }

    private void work(Thread self) {
        try {
            while (true) {
                SpeechSynthesizeBag bag;
                int gen;
                synchronized (lock) {
                    while (worker == self && queue.isEmpty()) {
                        lock.wait();
                    }
                    if (worker != self) {
                        return;
                    }
                    bag = queue.poll();
                    gen = generation;
                }
                say(self, gen, bag.getUtteranceId(), bag.getText());
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private void say(Thread self, int gen, String id, String text) throws InterruptedException {
        SpeechSynthesizerListener l = listener;
        if (l == null || !waitSpeaking(self, gen, 0)) {
            return;
        }
        log("speak " + id + ": " + text);
        l.onSynthesizeStart(id);
        // No audio is made, so onSynthesizeDataArrived, which the real engine uses to hand over
        // synthesized audio bytes, is never called here, and neither is onError.
        l.onSynthesizeFinish(id);
        if (!waitSpeaking(self, gen, 0)) {
            return;
        }
        l.onSpeechStart(id);
        double msPerChar = 60.0 / (speed() + 3);
        int step = Math.max(1, (int) (TICK_MS / msPerChar));
        for (int done = 0; done < text.length(); ) {
            int n = Math.min(step, text.length() - done);
            if (!waitSpeaking(self, gen, (long) Math.ceil(n * msPerChar))) {
                return;
            }
            done += n;
            // Progress comes from simulated time per character, not from real playback. At the
            // default speed 5, a character takes 60 / 8 = 7.5 ms, the step is (int) (50 / 7.5) = 6
            // characters, and each step waits 45 ms.
            l.onSpeechProgressChanged(id, done);
        }
        if (waitSpeaking(self, gen, 0)) {
            l.onSpeechFinish(id);
            log("finish " + id);
        }
    }

    /** Lets ms of speaking time pass (paused time not counted); false once the utterance was stopped. */
    private boolean waitSpeaking(Thread self, int gen, long ms) throws InterruptedException {
        synchronized (lock) {
            long left = ms;
            while (true) {
                if (worker != self || generation != gen) {
                    return false;
                }
                if (paused) {
                    lock.wait();
                    continue;
                }
                if (left <= 0) {
                    return true;
                }
                long start = System.nanoTime();
                lock.wait(left);
                left -= (System.nanoTime() - start) / 1000000L;
            }
        }
    }

    private int speed() {
        try {
            return Math.max(0, Math.min(15, Integer.parseInt(params.get(PARAM_SPEED))));
        } catch (RuntimeException e) {
            return 5;
        }
    }

    private void log(String message) {
        if (LoggerProxy.isPrintable()) {
            Log.d(TAG, message);
        }
    }
}
