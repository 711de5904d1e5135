/*
 * Uncaught-exception handler that prints the throwable's stack trace and nothing more.
 */
package com.jalsazo.voiceandtext.translator;

public class ThreadHandeling implements Thread.UncaughtExceptionHandler {
    @Override
    public void uncaughtException(Thread t, Throwable e) {
        e.printStackTrace();
    }
}
