/*
 * Lists the plug-ins the tool knows, and ShareUtil.getPlugin maps each one to its plug-in class.
 */
package com.velvera.plugin.vspherewebclient.register.share.enume;

/**
 * The plug-ins that the tool can register.
 */
public enum PluginType {
    CIM, REDFISH, SSM
}
