/*
 * Tells flows and servlets how to reach the front end; DownloadServlet.report switches on it.
 */
package com.velvera.plugin.vspherewebclient.register.share.enume;

/**
 * The kind of front end: WINDOWS is called on the JavaFX application thread, LINUX directly.
 */
public enum ToolType {
    WINDOWS, LINUX
}
