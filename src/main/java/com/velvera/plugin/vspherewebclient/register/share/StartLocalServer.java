/*
 * Runs an embedded Tomcat with one HTTPS connector that serves a single servlet at the plug-in's
 * path, so that vCenter can fetch the package from this machine. The constructor only stores the
 * port, keystore and servlet, and call() does all the work. call() builds the server, starts it,
 * checks that the connector really started and then blocks. The path and servlet name come from
 * PluginInfo, which this class implements.
 */
package com.velvera.plugin.vspherewebclient.register.share;

import java.io.File;
import java.util.concurrent.Callable;

import javax.servlet.http.HttpServlet;

import org.apache.catalina.Context;
import org.apache.catalina.LifecycleState;
import org.apache.catalina.connector.Connector;
import org.apache.catalina.startup.Tomcat;
import org.apache.tomcat.util.net.SSLHostConfig;
import org.apache.tomcat.util.net.SSLHostConfigCertificate;

/**
 * The local HTTPS server that serves the plug-in package to vCenter. call() keeps serving until
 * the server is stopped, so the flows run it on a thread of its own. It throws when the server
 * cannot listen, e.g. on a port in use or a keystore that cannot be loaded.
 */
public class StartLocalServer implements Callable<Boolean>, PluginInfo {

    /** The password of the bundled keystore and of its key. */
    private static final String KEYSTORE_PASSWORD = "smcplugin";

    /** The port. */
    private final int port;

    /** The key store. */
    private final File keyStore;

    /** The servlet. */
    private final HttpServlet servlet;

    /**
     * Instantiates a new local server.
     *
     * @param port the port
     * @param keyStore the keystore file holding the server's key
     * @param servlet the servlet that serves the package
     */
    public StartLocalServer(int port, File keyStore, HttpServlet servlet) {
        this.port = port;
        this.keyStore = keyStore;
        this.servlet = servlet;
    }

    /* (non-Javadoc)
     * @see java.util.concurrent.Callable#call()
     */
    @Override
    public Boolean call() throws Exception {
        Tomcat tomcat = new Tomcat();
        // Each port gets its own working folder under the system temp directory, so servers on
        // different ports do not share one; for example, port 8181 uses tomcat.8181.
        tomcat.setBaseDir(new File(System.getProperty("java.io.tmpdir"), "tomcat." + port).getPath());

        Connector connector = new Connector();
        connector.setPort(port);
        connector.setScheme("https");
        connector.setSecure(true);
        // The connector speaks TLS only, with an RSA certificate read from the given keystore. A
        // keystore that cannot be loaded keeps the connector from starting, and the state check
        // below turns that into an exception.
        connector.setProperty("SSLEnabled", "true");
        SSLHostConfig sslHostConfig = new SSLHostConfig();
        SSLHostConfigCertificate certificate = new SSLHostConfigCertificate(sslHostConfig,
                SSLHostConfigCertificate.Type.RSA);
        certificate.setCertificateKeystoreFile(keyStore.getAbsolutePath());
        certificate.setCertificateKeystorePassword(KEYSTORE_PASSWORD);
        sslHostConfig.addCertificate(certificate);
        connector.addSslHostConfig(sslHostConfig);
        tomcat.setConnector(connector);

        // A null doc base gives a context with no static files; it holds only the servlet mapped
        // below.
        Context context = tomcat.addContext(CONTEXT_PATH, null);
        Tomcat.addServlet(context, SERVLET_NAME, servlet);
        context.addServletMappingDecoded(SERVLET_PATH, SERVLET_NAME);

        tomcat.start();
        // Tomcat only logs a connector that fails to start, and would go on serving nothing.
        if (connector.getState() != LifecycleState.STARTED) {
            // Stopping releases the parts that did start, so a failed attempt leaves nothing
            // running when the error reaches the flow.
            tomcat.stop();
            throw new Exception("The local server could not start on port " + port + ".");
        }
        // Blocks this thread until the server is told to stop; true is returned only after that.
        tomcat.getServer().await();
        return true;
    }
}
