/*
 * Test helpers that start the vCenter from VCenterStandIn with fixed credentials and keep one
 * logged-in Connect2vCenter for setup and checks. They also fetch the package the way vCenter
 * would. findPlugin, registerPlugin and removePlugin act on PluginInfo's extension key through
 * that connection. This means startVCenter must run first, which each test class does in
 * @BeforeAll.
 */
package com.velvera.plugin.vspherewebclient.register.share;

import com.velvera.plugin.vspherewebclient.register.share.utility.Connect2vCenter;
import com.vmware.vim25.Extension;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.security.MessageDigest;
import java.util.HexFormat;

import javax.net.ssl.HttpsURLConnection;

import vcenter.VCenterStandIn;

/**
 * Starts the vCenter stand-in in the test JVM and reaches it and the local server as vCenter does.
 */
final class VCenterSupport {

    static final String USER = "administrator@vsphere.local";
    static final String PASSWORD = "test-password";

    /** A connection to the stand-in of the tests' own, for setting up and checking extensions. */
    static Connect2vCenter vCenter;

    private VCenterSupport() {
    }

    static void startVCenter() throws Exception {
        VCenterStandIn.start(USER, PASSWORD);
        vCenter = new Connect2vCenter("127.0.0.1", USER, PASSWORD);
        // Connect2vCenter returns its failure instead of throwing, so a non-null result is turned
        // into an exception here.
        if (vCenter.call() != null) {
            throw new IllegalStateException("cannot reach the vCenter stand-in");
        }
    }

    static Extension findPlugin() throws Exception {
        // Gives null when no extension has the key, which removePlugin and the tests rely on.
        return vCenter.getVimPort().findExtension(vCenter.getExtensionManager(), PluginInfo.KEY);
    }

    /** Registers the plug-in's key at a version, in place of what was there. */
    static void registerPlugin(String version) throws Exception {
        // Removing first replaces any existing entry, so the version set here is the only one
        // present.
        removePlugin();
        Extension extension = new Extension();
        extension.setKey(PluginInfo.KEY);
        extension.setVersion(version);
        vCenter.getVimPort().registerExtension(vCenter.getExtensionManager(), extension);
    }

    static void removePlugin() throws Exception {
        if (findPlugin() != null) {
            vCenter.getVimPort().unregisterExtension(vCenter.getExtensionManager(), PluginInfo.KEY);
        }
    }

    /** A download: the body, and the SHA-1 thumbprint of the certificate the server presented. */
    record Download(byte[] body, String thumbprint) {
    }

    /**
     * Downloads the package from a registered URL at 127.0.0.1, as vCenter does. Registration
     * returns only once the local server listens, so no wait is needed here. Connect2vCenter has
     * made this JVM accept self-signed certificates.
     */
    static Download download(String registeredUrl) throws Exception {
        URL url = new URL(registeredUrl);
        url = new URL("https", "127.0.0.1", url.getPort(), url.getFile());
        HttpsURLConnection connection = (HttpsURLConnection) url.openConnection();
        try (InputStream in = connection.getInputStream()) {
            byte[] body = in.readAllBytes();
            byte[] sha1 = MessageDigest.getInstance("SHA-1")
                    .digest(connection.getServerCertificates()[0].getEncoded());
            return new Download(body, HexFormat.ofDelimiter(":").withUpperCase().formatHex(sha1));
        }
    }

    static byte[] bundledPackage() throws IOException {
        try (InputStream in = VCenterSupport.class.getResourceAsStream(PluginInfo.RESOURCE_PATH)) {
            // The package bundled on the test classpath, to compare byte for byte with a download.
            return in.readAllBytes();
        }
    }
}
