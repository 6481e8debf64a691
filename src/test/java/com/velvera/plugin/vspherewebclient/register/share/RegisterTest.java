/*
 * Runs the register flow with a WINDOWS RecordingUI and checks that every UI call lands on the
 * JavaFX application thread, including the calls from the download servlet. JavaFX is started
 * headless once for the class. The same UI then sees a failed start on a held port, followed by a
 * successful registration and download, so its error list holds exactly the first failure.
 */
package com.velvera.plugin.vspherewebclient.register.share;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.velvera.plugin.vspherewebclient.register.share.enume.ToolType;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Job 3: the register flow driven by a UI, which it must call on the JavaFX application thread.
 */
class RegisterTest {

    @BeforeAll
    static void start() throws Exception {
        // Monocle in headless mode with software rendering lets the JavaFX toolkit start without a
        // display. These properties are set before Platform.startup.
        System.setProperty("glass.platform", "Monocle");
        System.setProperty("monocle.platform", "Headless");
        System.setProperty("prism.order", "sw");
        Platform.startup(() -> {
        });
        VCenterSupport.startVCenter();
    }

    @Test
    void registersAndReportsOnTheFxThread() throws Exception {
        RecordingUI ui = new RecordingUI(ToolType.WINDOWS, "127.0.0.1", VCenterSupport.PASSWORD);
        try (Socket holder = new Socket()) {
            // Bound but not listening: the port looks free, yet the local server cannot take it.
            holder.bind(new InetSocketAddress(8181));
            assertEquals("The local server could not start on port 8181.",
                    assertThrows(Exception.class, () -> new Register(ui).call()).getMessage());
        }
        assertNull(VCenterSupport.findPlugin());

        assertTrue(new Register(ui).call());
        // showLogin may be posted to the FX thread after call() returns, hence the wait.
        assertTrue(ui.login.await(10, TimeUnit.SECONDS));

        String url = VCenterSupport.findPlugin().getServer().get(0).getUrl();
        assertEquals("https://127.0.0.1:8181/smcplugin/smcplugindownload", url);
        assertArrayEquals(VCenterSupport.bundledPackage(), VCenterSupport.download(url).body());
        // notifyDone comes from the servlet once the download ends, so it is awaited only after
        // the download.
        assertTrue(ui.done.await(10, TimeUnit.SECONDS));
        assertTrue(ui.messages.contains("vCenter is downloading the plug-in package"), ui.messages.toString());

        // Checked after notifyDone has run, so the calls made during the download are included.
        assertEquals(List.of(), ui.offFxThread);
        assertEquals(List.of("The local server could not start on port 8181."), ui.errors);
    }
}
