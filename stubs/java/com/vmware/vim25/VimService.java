/*
 * Stand-in for the vSphere web-service client library (com.vmware.vim25), which no reachable
 * registry serves: only what this tool calls, sent as SOAP by the JAX-WS runtime.
 */
package com.vmware.vim25;

import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;

/**
 * The vim25 web service, built from the WSDL that the server publishes.
 */
public class VimService extends Service {

    /** The namespace of the service and its types. */
    public static final String NAMESPACE = "urn:vim25";

    /**
     * Instantiates the service from its WSDL.
     *
     * @param wsdlLocation the WSDL location, the server's /sdk?wsdl
     */
    public VimService(URL wsdlLocation) {
        super(wsdlLocation, new QName(NAMESPACE, "VimService"));
    }

    /**
     * Gets the port to call the service through.
     *
     * @return the port
     */
    public VimPortType getVimPort() {
        return getPort(new QName(NAMESPACE, "VimPort"), VimPortType.class);
    }
}
