/*
 * Answers each GET with the plug-in zip from PluginInfo.FILE_PATH and tells the UI before and
 * after sending it. Every UI call goes through report, which keeps the ToolType rule: a WINDOWS
 * front end is touched only on the JavaFX application thread, while Tomcat runs doGet on its own
 * worker thread. sendPackage is static and package-visible so that DownloadServletLinux can reuse
 * it.
 */
package com.velvera.plugin.vspherewebclient.register.share.utility;

import com.velvera.plugin.vspherewebclient.register.share.PluginInfo;
import com.velvera.plugin.vspherewebclient.register.share.ProcessUI;
import com.velvera.plugin.vspherewebclient.register.share.enume.ToolType;

import java.io.File;
import java.io.IOException;

import javafx.application.Platform;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.FileUtils;

/**
 * Serves the plug-in package to vCenter and reports the download to the UI.
 */
public class DownloadServlet extends HttpServlet {

    private static final long serialVersionUID = 1L;

    /** The ui. */
    private final transient ProcessUI ui;

    /**
     * Instantiates a new download servlet.
     *
     * @param ui the UI to report to
     */
    public DownloadServlet(ProcessUI ui) {
        this.ui = ui;
    }

    /* (non-Javadoc)
     * @see javax.servlet.http.HttpServlet#doGet(javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
     */
    @Override
    protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws IOException {
        report(() -> ui.setRunningMessage("vCenter is downloading the plug-in package"));
        sendPackage(resp);
        // Reached only when the copy succeeded; an IOException skips notifyDone and goes to Tomcat
        // instead.
        report(ui::notifyDone);
    }

    /**
     * Makes a call to the UI: posted on the JavaFX application thread for WINDOWS, made directly
     * for LINUX.
     *
     * @param call the call
     */
    private void report(Runnable call) {
        if (ui.getToolType() == ToolType.WINDOWS) {
            // runLater only queues the call, so with WINDOWS the UI may update after doGet has
            // already returned.
            Platform.runLater(call);
        } else {
            call.run();
        }
    }

    /**
     * Sends the plug-in package as a zip.
     *
     * @param resp the response
     * @throws IOException when the package cannot be read or sent
     */
    static void sendPackage(HttpServletResponse resp) throws IOException {
        File file = new File(PluginInfo.FILE_PATH);
        resp.setContentType("application/zip");
        resp.setHeader("Content-Disposition", "attachment; filename=" + PluginInfo.FILE_NAME);
        // The length is taken from the file before copying so the client knows the size up front;
        // a missing file reports length 0.
        resp.setContentLengthLong(file.length());
        FileUtils.copyFile(file, resp.getOutputStream());
    }
}
