/*
 * Holds the fixed user-facing strings for the registration and unregistration tools. They are
 * built as interface constants on top of PluginInfo's MAIN_NAME and PROCESS_TYPE, and are fixed
 * once the interface is initialised.
 */
package com.velvera.plugin.vspherewebclient.register.share;

import com.velvera.plugin.vspherewebclient.register.share.enume.ProcessType;

public interface SharedWords extends PluginInfo {
    String TOOL_TITLE = MAIN_NAME + " Plug-in for VMware vCenter Registration Tool";
    String UNREGISTER_TOOL_TITLE = MAIN_NAME + " Plug-in for VMware vCenter Unregistration Tool";
    String TITLE = "Welcome to the registration tool for the";
    String TITLE2 = "Velvera Management Plug-in for VMware vCenter";
    String DESC1 = "This tool is for:";
    String BLANK = "";
    String DESC2_REGISTER = "With this tool you can " + ProcessType.REGISTER.getName() +
            " the management plug-in to the vCenter Server.";
    String DESC2_UNREGISTER = "With this tool you can " + ProcessType.UNREGISTER.getName() +
            " the management plug-in from the vCenter Server.";
    /**
     * Chosen when the interface is initialised: the register wording when PluginInfo's
     * PROCESS_TYPE is REGISTER, and the unregister wording for any other value.
     */
    String DESC2 = ProcessType.REGISTER == PROCESS_TYPE ? DESC2_REGISTER : DESC2_UNREGISTER;
    String INFO_REQUIRED = "To register the management plug-in to the vCenter Server, enter vCenter Server Info below:";
    String INFO_REQUIRED_UNREGISTER = "To unregister the management plug-in to the vCenter Server, enter vCenter Server Info below:";
    String LABEL_VERSION = "Version ";
    String LABEL_VCENTERIP = "IP or Hostname";
    String LABEL_USERNAME = "User Name";
    String LABEL_PASSWORD = "Password";
    String RESTART_VCENTER = "Please restart the vCenter server to completely clean cached data.";
}
