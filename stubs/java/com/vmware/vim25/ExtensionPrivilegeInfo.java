/*
 * Stand-in for the vSphere web-service client library (com.vmware.vim25), which no reachable
 * registry serves: only what this tool calls, sent as SOAP by the JAX-WS runtime.
 */
package com.vmware.vim25;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * A privilege that an extension defines.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class ExtensionPrivilegeInfo {

    /** The privilege id. */
    private String privID;

    /** The privilege group name. */
    private String privGroupName;

    /**
     * Gets the privilege id.
     *
     * @return the privilege id
     */
    public String getPrivID() {
        return privID;
    }

    /**
     * Sets the privilege id.
     *
     * @param privID the new privilege id
     */
    public void setPrivID(String privID) {
        this.privID = privID;
    }

    /**
     * Gets the privilege group name.
     *
     * @return the privilege group name
     */
    public String getPrivGroupName() {
        return privGroupName;
    }

    /**
     * Sets the privilege group name.
     *
     * @param privGroupName the new privilege group name
     */
    public void setPrivGroupName(String privGroupName) {
        this.privGroupName = privGroupName;
    }
}
