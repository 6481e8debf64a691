/*
 * Stateless helpers used across the flows. They pick the plug-in object for a type, build
 * privilege records, copy bundled resources to disk and check that the given vCenter address
 * belongs to this machine. The class cannot be instantiated.
 */
package com.velvera.plugin.vspherewebclient.register.share.utility;

import com.velvera.plugin.vspherewebclient.register.share.Register;
import com.velvera.plugin.vspherewebclient.register.share.enume.PluginType;
import com.velvera.plugin.vspherewebclient.register.share.plugin.CIM;
import com.velvera.plugin.vspherewebclient.register.share.plugin.Plugin;
import com.velvera.plugin.vspherewebclient.register.share.plugin.Redfish;
import com.velvera.plugin.vspherewebclient.register.share.plugin.SSM;
import com.vmware.vim25.ExtensionPrivilegeInfo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.UnknownHostException;

import org.apache.commons.io.FileUtils;

/**
 * Helpers shared by the flows and the plug-ins.
 */
public final class ShareUtil {

    private ShareUtil() {
    }

    /**
     * Gets the plug-in of a type.
     *
     * @param type the plug-in type
     * @return the plug-in
     */
    public static Plugin getPlugin(PluginType type) {
        // Any type other than CIM or SSM, which today means REDFISH, falls to the default branch;
        // a null type throws NullPointerException from the switch.
        switch (type) {
        case CIM:
            return new CIM();
        case SSM:
            return new SSM();
        default:
            return new Redfish();
        }
    }

    /**
     * Builds the vCenter privilege for one privilege of a plug-in.
     *
     * @param group the privilege group
     * @param key the privilege id
     * @return the privilege info
     */
    public static ExtensionPrivilegeInfo getvCenterPrivilege(String group, String key) {
        // Each call builds a new record with only the group name and the privilege id set.
        ExtensionPrivilegeInfo privilege = new ExtensionPrivilegeInfo();
        privilege.setPrivGroupName(group);
        privilege.setPrivID(key);
        return privilege;
    }

    /**
     * Copies a resource bundled with the tool out to a file.
     *
     * @param resourcePath the resource path
     * @param filePath the file path
     * @throws IOException when the copy fails
     */
    public static void copyFile(String resourcePath, String filePath) throws IOException {
        // The try closes the stream even when the copy fails, and copyInputStreamToFile creates
        // any missing parent folders of the target.
        try (InputStream in = ShareUtil.class.getResourceAsStream(resourcePath)) {
            FileUtils.copyInputStreamToFile(in, new File(filePath));
        }
    }

    /**
     * Checks that the tool runs on the vCenter server: the address given must be one of this
     * machine's own.
     *
     * @param vCenterIp the vCenter IP or host name
     * @return null when it is, else the error text
     */
    public static String validateLocalRunning(String vCenterIp) {
        String err = "The tool must run on the vCenter server: " + vCenterIp
                + " is not an address of this machine.";
        try {
            for (InetAddress address : InetAddress.getAllByName(vCenterIp)) {
                if (Register.searchInterface(address.getHostAddress()) != null) {
                    return null;
                }
            }
        } catch (UnknownHostException e) {
            // A name that does not resolve is no address of this machine.
        }
        // Reached when no resolved address matched or the name did not resolve at all.
        return err;
    }
}
