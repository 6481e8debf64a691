/*
 * Stand-in for the vSphere web-service client library (com.vmware.vim25), which no reachable
 * registry serves: only what this tool calls, sent as SOAP by the JAX-WS runtime.
 */
package com.vmware.vim25;

import javax.xml.ws.WebFault;

/**
 * A fault of a vim25 call; its message is the server's fault string.
 */
@WebFault(name = "RuntimeFaultFault", targetNamespace = VimService.NAMESPACE)
public class RuntimeFaultFaultMsg extends Exception {

    private static final long serialVersionUID = 1L;

    /** The fault detail. */
    private final RuntimeFault faultInfo;

    /**
     * Instantiates a new fault.
     *
     * @param message the message
     * @param faultInfo the fault detail
     */
    public RuntimeFaultFaultMsg(String message, RuntimeFault faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    /**
     * Gets the fault detail.
     *
     * @return the fault detail
     */
    public RuntimeFault getFaultInfo() {
        // Empty detail here; the vSphere library's RuntimeFault extends MethodFault, carrying a
        // fault cause and messages.
        return faultInfo;
    }

    /**
     * The fault detail; it carries nothing beyond the message.
     */
    public static class RuntimeFault {
    }
}
