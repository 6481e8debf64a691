package com.velvera.plugin.vspherewebclient.register.share;

import com.velvera.plugin.vspherewebclient.register.share.enume.ToolType;

/**
 * The front end that a flow reads its input from and reports to.
 */
public interface ProcessUI {

    /**
     * Gets the vCenter IP or host name.
     *
     * @return the vCenter IP or host name
     */
    String getvCenterIp();

    /**
     * Gets the user name.
     *
     * @return the user name
     */
    String getUserName();

    /**
     * Gets the password.
     *
     * @return the password
     */
    String getPassword();

    /**
     * Shows what the flow is doing.
     *
     * @param msg the message
     */
    void setRunningMessage(String msg);

    /**
     * Shows the error that stopped the flow.
     *
     * @param msg the error message
     */
    void setErrorMessage(String msg);

    /**
     * Shows the progress.
     *
     * @param percentage the progress, from 0 to 1
     */
    void setProgress(double percentage);

    /**
     * Asks the user to log in to the vSphere Client.
     */
    void showLogin();

    /**
     * Tells the user that the flow is done.
     */
    void notifyDone();

    /**
     * Gets the tool type, which decides the thread the flows call this UI on.
     *
     * @return the tool type
     */
    ToolType getToolType();
}
