/*
 * Drives RegisterLinux against the vCenter started by VCenterSupport, with the arguments laid out
 * as RegisterMain receives them. One test first makes the local server fail and checks that
 * nothing was registered. It then registers and checks the extension's version, privileges, URLs
 * and thumbprint against a real download. The other test checks the refusals for a wrong password
 * and for a plug-in that is already present, at the current version or at another.
 */
package com.velvera.plugin.vspherewebclient.register.share;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.vmware.vim25.Extension;
import com.vmware.vim25.ExtensionServerInfo;

import java.net.InetSocketAddress;
import java.net.Socket;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Job 2, the command-line register, and the checks that stop both register flows.
 */
class RegisterLinuxTest {

    @BeforeAll
    static void startVCenter() throws Exception {
        VCenterSupport.startVCenter();
    }

    private static String registerFails(String password) {
        String[] args = { "127.0.0.1", VCenterSupport.USER, password };
        // Returns the message of the exception that stopped the flow, and fails the test if the
        // flow returned normally instead.
        return assertThrows(Exception.class, () -> new RegisterLinux(args).call()).getMessage();
    }

    @Test
    void registersAndServesThePackage() throws Exception {
        VCenterSupport.removePlugin();
        try (Socket holder = new Socket()) {
            // Bound but not listening: the port looks free, yet the local server cannot take it.
            holder.bind(new InetSocketAddress(8181));
            assertEquals("The local server could not start on port 8181.", registerFails(VCenterSupport.PASSWORD));
        }
        // A failed server start must leave no extension behind on vCenter.
        assertNull(VCenterSupport.findPlugin());

        assertTrue(new RegisterLinux(new String[] { "127.0.0.1", VCenterSupport.USER, VCenterSupport.PASSWORD }).call());

        Extension extension = VCenterSupport.findPlugin();
        assertEquals(PluginInfo.REGISTER_VERSION, extension.getVersion());
        assertEquals(PluginInfo.PRIVILEGES.size(), extension.getPrivilegeList().size());
        ExtensionServerInfo server = extension.getServer().get(0);
        assertTrue(server.getUrl().endsWith("/smcplugin/smcplugindownload"), server.getUrl());
        // The server entry and the client entry carry the same download URL.
        assertEquals(server.getUrl(), extension.getClient().get(0).getUrl());

        VCenterSupport.Download download = VCenterSupport.download(server.getUrl());
        assertArrayEquals(VCenterSupport.bundledPackage(), download.body());
        // The recorded thumbprint must match the certificate that the local server actually
        // presents.
        assertEquals(download.thumbprint(), server.getServerThumbprint());
    }

    @Test
    void refusesAWrongPasswordAndAnyRegisteredVersion() throws Exception {
        assertTrue(registerFails("wrong").contains("incorrect user name or password"));

        // Registering the same version and registering a different version fail with different
        // messages; registerPlugin replaces the entry each time.
        VCenterSupport.registerPlugin(PluginInfo.VERSION);
        assertEquals("The plug-in with version " + PluginInfo.VERSION + " was already registered.",
                registerFails(VCenterSupport.PASSWORD));

        VCenterSupport.registerPlugin("2.3.0");
        assertEquals("Please remove the plug-in of version 2.3.0 first.", registerFails(VCenterSupport.PASSWORD));
    }
}
