/*
 * Runs the unregister flow with a LINUX RecordingUI against the vCenter from VCenterSupport, and
 * re-registers the plug-in at the current version before each test. The success case checks that
 * the extension, the plug-in's own cached folder and the config folder are removed, while another
 * plug-in's cached folder stays. The failure cases check that the flow throws and shows exactly
 * that message once. They also check that the extension stays in place whenever the flow stops
 * early.
 */
package com.velvera.plugin.vspherewebclient.register.share;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.velvera.plugin.vspherewebclient.register.share.enume.ToolType;

import java.io.File;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import vcenter.VCenterStandIn;

/**
 * Job 1: the unregister flow, run with a UI of the test's own as the console tool runs it.
 */
class UnregisterTest {

    /**
     * The folder where VCenterStandIn keeps plug-in caches; the tests create entries in it and
     * rename it to steer the flow.
     */
    private static final File CACHE = new File(VCenterStandIn.CACHE_FOLDER);

    @BeforeAll
    static void startVCenter() throws Exception {
        VCenterSupport.startVCenter();
    }

    @BeforeEach
    void registerPlugin() throws Exception {
        VCenterSupport.registerPlugin(PluginInfo.VERSION);
    }

    /** Runs the flow, which must fail and show its error once; returns the UI. */
    private static RecordingUI unregisterFails(String vCenterIp) {
        RecordingUI ui = new RecordingUI(ToolType.LINUX, vCenterIp, VCenterSupport.PASSWORD);
        Exception e = assertThrows(Exception.class, () -> new Unregister(ui).call());
        // The error list must hold the thrown message and nothing else, so each failure is
        // reported exactly once.
        assertEquals(List.of(e.getMessage()), ui.errors);
        return ui;
    }

    @Test
    void unregistersAndDeletesCachedAndConfigFolders(@TempDir File temp) throws Exception {
        // The cached folder is named key-version; for example, key k at version 1.0.0 gives
        // k-1.0.0.
        File cached = new File(CACHE, PluginInfo.KEY + "-" + PluginInfo.VERSION);
        File otherPlugin = new File(CACHE, "another-plugin-1.0.0");
        File config = new File(temp, "vcplugin");
        assertTrue(new File(cached, "plugins").mkdirs() && otherPlugin.mkdirs() && new File(config, "conf").mkdirs());
        // Points the flow at the temporary config folder through a system property, which stays
        // set for the rest of the JVM.
        System.setProperty("configFolderPath", config.getPath());

        RecordingUI ui = new RecordingUI(ToolType.LINUX, "127.0.0.1", VCenterSupport.PASSWORD);
        Unregister unregister = new Unregister(ui);
        unregister.setRemoveConfig(true);
        assertTrue(unregister.call());

        assertNull(VCenterSupport.findPlugin());
        assertFalse(cached.exists());
        // delete() both proves that the other plug-in's folder survived and cleans it up for later
        // runs.
        assertTrue(otherPlugin.delete());
        assertFalse(config.exists());
        assertEquals(0, ui.done.getCount());
        assertEquals(List.of(), ui.errors);
    }

    @Test
    void stopsWhenNotRegistered() throws Exception {
        VCenterSupport.removePlugin();
        assertTrue(unregisterFails("127.0.0.1").errors.get(0).contains("wasn't registered"));
    }

    @Test
    void stopsWhenCachedFolderIsLostAndKeepsTheExtension() throws Exception {
        File aside = new File(CACHE.getPath() + ".aside");
        // Moving the whole cache folder aside makes it lost for the flow. The finally block puts
        // it back even when the assertion fails, so other tests still find it.
        assertTrue(CACHE.renameTo(aside));
        try {
            assertEquals("The plug-in cached folder is lost.", unregisterFails("127.0.0.1").errors.get(0));
        } finally {
            assertTrue(aside.renameTo(CACHE));
        }
        assertNotNull(VCenterSupport.findPlugin());
    }

    @Test
    void stopsBeforeConnectingWhenNotOnTheVCenterHost() throws Exception {
        // 127.0.0.2 reaches this machine but is no address of its interfaces.
        RecordingUI ui = unregisterFails("127.0.0.2");
        assertTrue(ui.errors.get(0).startsWith("The tool must run on the vCenter server"));
        // No connection message may appear, which shows that the address check runs before
        // connecting.
        assertFalse(ui.messages.stream().anyMatch(m -> m.startsWith("Trying to connect")));
        assertNotNull(VCenterSupport.findPlugin());
    }
}
