/*
 * Interface of five single-letter methods that each take a tag and a message, each overloaded with
 * an extra Throwable parameter; all return an int.
 */
package com.evbemex.aoe.ui.view.photoView.log;

/**
 * 日志
 * Simple logging interface
 * 
 */
public interface Logger {
    int v(String tag, String msg);
    int d(String tag, String msg);
    int i(String tag, String msg);
    int w(String tag, String msg);
    int e(String tag, String msg);

    int v(String tag, String msg, Throwable t);
    int d(String tag, String msg, Throwable t);
    int i(String tag, String msg, Throwable t);
    int w(String tag, String msg, Throwable t);
    int e(String tag, String msg, Throwable t);
}
