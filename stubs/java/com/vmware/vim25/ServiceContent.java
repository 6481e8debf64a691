/*
 * Stand-in for the vSphere web-service client library (com.vmware.vim25), which no reachable
 * registry serves: only what this tool calls, sent as SOAP by the JAX-WS runtime.
 */
package com.vmware.vim25;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * The managers of the service instance that the tool uses.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class ServiceContent {

    /** The session manager. */
    private ManagedObjectReference sessionManager;

    /** The extension manager. */
    private ManagedObjectReference extensionManager;

    /**
     * Gets the session manager.
     *
     * @return the session manager
     */
    public ManagedObjectReference getSessionManager() {
        return sessionManager;
    }

    /**
     * Sets the session manager.
     *
     * @param sessionManager the new session manager
     */
    public void setSessionManager(ManagedObjectReference sessionManager) {
        this.sessionManager = sessionManager;
    }

    /**
     * Gets the extension manager.
     *
     * @return the extension manager
     */
    public ManagedObjectReference getExtensionManager() {
        return extensionManager;
    }

    /**
     * Sets the extension manager.
     *
     * @param extensionManager the new extension manager
     */
    public void setExtensionManager(ManagedObjectReference extensionManager) {
        this.extensionManager = extensionManager;
    }
}
