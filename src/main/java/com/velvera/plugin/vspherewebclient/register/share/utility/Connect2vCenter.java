/*
 * Opens a logged-in session to vCenter's SDK endpoint and keeps the port, the service content and
 * the extension manager for later use by flows and tests. call() never throws: it returns null on
 * success, or else the exception it caught. The three getters stay null until a call succeeds,
 * because the fields are written only after login. Before connecting, it replaces the JVM-wide
 * HTTPS defaults, which also applies to every later HttpsURLConnection in the process, such as the
 * download of the local server's package.
 */
package com.velvera.plugin.vspherewebclient.register.share.utility;

import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.ServiceContent;
import com.vmware.vim25.VimPortType;
import com.vmware.vim25.VimService;

import java.net.URL;
import java.security.cert.X509Certificate;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;
import javax.xml.ws.BindingProvider;

/**
 * Connects and logs in to vCenter through its web-service API. The result of call() is null on
 * success, else the exception that stopped it.
 */
public class Connect2vCenter implements Callable<Exception> {

    /** The v center ip. */
    private final String vCenterIp;

    /** The user name. */
    private final String userName;

    /** The password. */
    private final String password;

    /** The vim port. */
    private VimPortType vimPort;

    /** The service content. */
    private ServiceContent serviceContent;

    /** The extension manager. */
    private ManagedObjectReference extensionManager;

    /**
     * Instantiates a new connection.
     *
     * @param vCenterIp the vCenter IP or host name
     * @param userName the user name
     * @param password the password
     */
    public Connect2vCenter(String vCenterIp, String userName, String password) {
        this.vCenterIp = vCenterIp;
        this.userName = userName;
        this.password = password;
    }

    /* (non-Javadoc)
     * @see java.util.concurrent.Callable#call()
     */
    @Override
    public Exception call() {
        try {
            // Runs first so that the WSDL fetch below already uses the replaced HTTPS defaults.
            trustAllCertificates();
            String url = "https://" + vCenterIp + "/sdk";
            // The root object of the vSphere API is reached through this fixed type and value
            // pair, with no lookup needed.
            ManagedObjectReference serviceInstance = new ManagedObjectReference();
            serviceInstance.setType("ServiceInstance");
            serviceInstance.setValue("ServiceInstance");

            VimPortType port = new VimService(new URL(url + "?wsdl")).getVimPort();
            Map<String, Object> context = ((BindingProvider) port).getRequestContext();
            // The endpoint is set explicitly so requests go to the given host. Session maintenance
            // keeps the login session for the later calls made on this port.
            context.put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, url);
            context.put(BindingProvider.SESSION_MAINTAIN_PROPERTY, true);

            ServiceContent content = port.retrieveServiceContent(serviceInstance);
            port.login(content.getSessionManager(), userName, password, null);

            // The fields are written only after login succeeds, so a failed call, such as one with
            // a wrong password, leaves the getters returning what they returned before.
            serviceContent = content;
            extensionManager = content.getExtensionManager();
            vimPort = port;
            return null;
        } catch (Exception e) {
            return e;
        }
    }

    /**
     * Accepts vCenter's self-signed certificate and any host name for the HTTPS connections of
     * this tool.
     *
     * @throws Exception when TLS cannot be set up
     */
    private static void trustAllCertificates() throws Exception {
        // Checks nothing on either side and names no issuers, so any certificate chain passes.
        TrustManager trustAll = new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType) {
            }

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType) {
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        };
        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(null, new TrustManager[] { trustAll }, null);
        HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());
        // Both defaults are static, so they hold for the whole JVM from the first call on, and
        // they are set again on every call.
        HttpsURLConnection.setDefaultHostnameVerifier((host, session) -> true);
    }

    /**
     * Gets the vim port.
     *
     * @return the vim port, null until call() succeeds
     */
    public VimPortType getVimPort() {
        return vimPort;
    }

    /**
     * Gets the service content.
     *
     * @return the service content
     */
    public ServiceContent getServiceContent() {
        return serviceContent;
    }

    /**
     * Gets the extension manager.
     *
     * @return the extension manager
     */
    public ManagedObjectReference getExtensionManager() {
        return extensionManager;
    }
}
