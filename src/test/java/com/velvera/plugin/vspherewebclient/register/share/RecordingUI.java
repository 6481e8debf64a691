/*
 * A front end for the tests that the flows call like a real UI. It returns fixed credentials and
 * stores what the flows report in thread-safe lists and latches, which the tests then read. The
 * copy-on-write lists let the flow, Tomcat and JavaFX threads write while a test reads. The
 * latches let a test wait for showLogin and notifyDone, either of which may arrive on another
 * thread after the flow has returned.
 */
package com.velvera.plugin.vspherewebclient.register.share;

import com.velvera.plugin.vspherewebclient.register.share.enume.ToolType;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

import javafx.application.Platform;

/**
 * A front end of the tests' own, handed to the flows as a UI hands itself to them. For WINDOWS it
 * records every call made off the JavaFX application thread.
 */
class RecordingUI implements ProcessUI {

    final List<String> messages = new CopyOnWriteArrayList<>();
    final List<String> errors = new CopyOnWriteArrayList<>();
    /**
     * Names of the calls made off the JavaFX thread under WINDOWS; an empty list means every call
     * kept the threading rule.
     */
    final List<String> offFxThread = new CopyOnWriteArrayList<>();
    final CountDownLatch done = new CountDownLatch(1);
    final CountDownLatch login = new CountDownLatch(1);

    private final ToolType toolType;
    private final String vCenterIp;
    private final String password;

    RecordingUI(ToolType toolType, String vCenterIp, String password) {
        this.toolType = toolType;
        this.vCenterIp = vCenterIp;
        this.password = password;
    }

    private void record(String call) {
        // LINUX front ends are called directly, so only WINDOWS calls are checked.
        if (toolType == ToolType.WINDOWS && !Platform.isFxApplicationThread()) {
            offFxThread.add(call);
        }
    }

    @Override
    public String getvCenterIp() {
        return vCenterIp;
    }

    @Override
    public String getUserName() {
        return VCenterSupport.USER;
    }

    @Override
    public String getPassword() {
        return password;
    }

    @Override
    public void setRunningMessage(String msg) {
        record("setRunningMessage");
        messages.add(msg);
    }

    @Override
    public void setErrorMessage(String msg) {
        record("setErrorMessage");
        errors.add(msg);
    }

    @Override
    public void setProgress(double percentage) {
        record("setProgress");
    }

    @Override
    public void showLogin() {
        record("showLogin");
        login.countDown();
    }

    @Override
    public void notifyDone() {
        record("notifyDone");
        done.countDown();
    }

    @Override
    public ToolType getToolType() {
        return toolType;
    }
}
