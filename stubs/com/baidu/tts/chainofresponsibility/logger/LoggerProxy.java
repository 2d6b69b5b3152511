// Stand-in for the Baidu TTS SDK (not to be had): whether the engine stand-in logs its events to logcat.
package com.baidu.tts.chainofresponsibility.logger;

public class LoggerProxy {
    private static volatile boolean printable;

    public static void printable(boolean on) {
        printable = on;
    }

    public static boolean isPrintable() {
        return printable;
    }
}
