/*
 * Stand-in for the vSphere web-service client library (com.vmware.vim25), which no reachable
 * registry serves: only what this tool calls, sent as SOAP by the JAX-WS runtime.
 */
package com.vmware.vim25;

import javax.jws.WebService;

/**
 * The vim25 calls that the tool makes. Each takes the managed object it is made on first.
 */
@WebService(name = "VimPortType", targetNamespace = VimService.NAMESPACE)
public interface VimPortType {

    /**
     * Gets the service content of the service instance.
     *
     * @param _this the service instance
     * @return the service content
     * @throws RuntimeFaultFaultMsg the fault
     */
    ServiceContent retrieveServiceContent(ManagedObjectReference _this) throws RuntimeFaultFaultMsg;

    /**
     * Logs in to the session manager.
     *
     * @param _this the session manager
     * @param userName the user name
     * @param password the password
     * @param locale the locale, or null
     * @throws RuntimeFaultFaultMsg when the login is refused
     */
    void login(ManagedObjectReference _this, String userName, String password, String locale)
            throws RuntimeFaultFaultMsg;

    /**
     * Logs out of the session manager.
     *
     * @param _this the session manager
     * @throws RuntimeFaultFaultMsg the fault
     */
    void logout(ManagedObjectReference _this) throws RuntimeFaultFaultMsg;

    /**
     * Finds an extension.
     *
     * @param _this the extension manager
     * @param extensionKey the key
     * @return the extension, or null when none is registered under the key
     * @throws RuntimeFaultFaultMsg the fault
     */
    Extension findExtension(ManagedObjectReference _this, String extensionKey) throws RuntimeFaultFaultMsg;

    /**
     * Registers an extension.
     *
     * @param _this the extension manager
     * @param extension the extension
     * @throws RuntimeFaultFaultMsg the fault
     */
    void registerExtension(ManagedObjectReference _this, Extension extension) throws RuntimeFaultFaultMsg;

    /**
     * Unregisters an extension.
     *
     * @param _this the extension manager
     * @param extensionKey the key
     * @throws RuntimeFaultFaultMsg when none is registered under the key
     */
    void unregisterExtension(ManagedObjectReference _this, String extensionKey) throws RuntimeFaultFaultMsg;
}
