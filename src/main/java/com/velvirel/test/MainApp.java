/*
 * Starts the web application on port 8080 with MainApp as its class and an empty argument array.
 */
package com.velvirel.test;

import com.velvirel.web.NtingApplication;

/**
 * 启动类
 *
 */
public class MainApp {

    public static void main(String[] args) throws Exception {
        NtingApplication.runAsync(8080, MainApp.class, new String[0]);
    }
}
