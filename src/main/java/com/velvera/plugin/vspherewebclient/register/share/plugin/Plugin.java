package com.velvera.plugin.vspherewebclient.register.share.plugin;

import com.velvera.plugin.vspherewebclient.register.share.enume.PluginType;
import com.vmware.vim25.ExtensionPrivilegeInfo;

import java.util.List;

/**
 * A plug-in that the tool registers: what the flows record on vCenter and look up there.
 */
public interface Plugin {

    /**
     * Gets the type.
     *
     * @return the type
     */
    PluginType getType();

    /**
     * Gets the extension key.
     *
     * @return the key
     */
    String getKey();

    /**
     * Gets the main name.
     *
     * @return the main name
     */
    String getMainName();

    /**
     * Gets the build date, or null when there is none.
     *
     * @return the build date
     */
    String getBuildDate();

    /**
     * Gets the version.
     *
     * @return the version
     */
    String getVersion();

    /**
     * Gets the file name of the plug-in package.
     *
     * @return the file name
     */
    String getFileName();

    /**
     * Gets the privileges registered with the extension.
     *
     * @return the privileges
     */
    List<ExtensionPrivilegeInfo> getPrivileges();

    /**
     * Gets the register banner.
     *
     * @return the banner file name
     */
    String getRegisterBanner();

    /**
     * Gets the unregister banner.
     *
     * @return the banner file name
     */
    String getUnregisterBanner();
}
