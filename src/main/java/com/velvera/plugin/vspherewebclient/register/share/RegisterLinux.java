/*
 * Registers the plug-in with vCenter from a Linux run and serves its package from a local HTTPS
 * server for vCenter to download. go() is the only driver: it connects with the command-line args,
 * refuses to continue if an extension with KEY already exists, and writes the bundled keystore to
 * disk. It then picks a free port, starts the server on a background thread and finds a reachable
 * local IPv4 address. Finally it copies the plug-in file, registers an Extension whose client and
 * server URL point back at that server, and disconnects. The vSphere session state (vimPort,
 * extensionManager) and the constants come from the superclass.
 */
package com.velvera.plugin.vspherewebclient.register.share;

import com.velvera.plugin.vspherewebclient.register.share.utility.DownloadServletLinux;
import com.velvera.plugin.vspherewebclient.register.share.utility.ShareUtil;
import com.vmware.vim25.Description;
import com.vmware.vim25.Extension;
import com.vmware.vim25.ExtensionClientInfo;
import com.vmware.vim25.ExtensionServerInfo;
import com.vmware.vim25.RuntimeFaultFaultMsg;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.net.Socket;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.TimeZone;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServlet;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;

public class RegisterLinux extends ProcessActionsLinux {

    public RegisterLinux(String[] args) {
        super(args);
    }

    /**
     * Order matters. The keystore and port must exist before the server starts, and the local IP
     * and port both go into the registration URL. The server runs on its own thread, and
     * registration waits until it is listening.
     */
    @Override
    protected void go() throws Exception {
        this.connect(this.args);
        this.checkExistingPlugin();
        File keyStore = this.copyKeyStore();
        Integer port = this.getAvailablePort();
        this.startTomcat(port, keyStore, new DownloadServletLinux());
        String localIp = this.readLocalIp();
        this.copyPluginFile();
        this.register(localIp, port);
        this.disconnect(0.8);
        this.loginWeb();
    }

    /**
     * Fails when vCenter already holds an extension under KEY, with a message that depends on how
     * its version compares to VERSION. When no extension is found, it returns normally.
     */
    private void checkExistingPlugin() throws Exception {
        System.out.println("Checking if any " + MAIN_NAME + " plug-in exists..");
        Extension ext = null;
        try {
            ext = this.vimPort.findExtension(this.extensionManager, KEY);
        } catch (RuntimeFaultFaultMsg e) {
            throw e;
        }
        if (ext != null) {
            String err = null;
            // Versions are compared as numbers with the dots removed; for example "1.2.0" becomes
            // 120. A version with any character other than digits and dots makes parseLong throw
            // NumberFormatException.
            long currentVer = Long.parseLong(StringUtils.remove(ext.getVersion(), "."));
            long pluginVer = Long.parseLong(StringUtils.remove(VERSION, "."));
            // Any version other than the one being installed, older or newer, also stops
            // registration.
            if (currentVer == pluginVer) {
                err = "The plug-in with version " + VERSION + " was already registered.";
            } else {
                err = "Please remove the plug-in of version " + ext.getVersion() + " first.";
            }
            if (StringUtils.isNotBlank(err)) {
                throw new Exception(err);
            }
        }
    }

    private File copyKeyStore() throws Exception {
        System.out.println("Preparing keystore file");
        // Any keystore left at KEYSTORE_FILE_PATH is removed first, then the bundled classpath
        // copy is written there; the returned File is what startTomcat is given.
        this.deleteKeyStore();
        File keyStoreFile = new File(KEYSTORE_FILE_PATH);
        InputStream keyIn = null;
        try {
            // getResource returns null if the jar lacks this entry, so openStream would then throw
            // NullPointerException rather than IOException.
            keyIn = RegisterLinux.class.getResource("/resources/keystore/keystore.jks").openStream();
            FileUtils.copyInputStreamToFile(keyIn, keyStoreFile);
            System.out.println("Keystore file prepared");
        } catch (IOException e) {
            throw e;
        } finally {
            if (keyIn != null) {
                try {
                    keyIn.close();
                } catch (IOException e) {
                    throw e;
                }
            }
        }

        return keyStoreFile;
    }

    /**
     * Prefers 8181 and otherwise returns the lowest free port; it throws only when every port from
     * 1 to 65535 is in use.
     */
    private Integer getAvailablePort() throws Exception {
        System.out.println("Detecting local available port");
        Integer port = null;
        int defaultPort = 8181;
        if (!this.checkPortAvailable(defaultPort)) {
            // Example: if 8181 is busy, ports 1 through 8180 and then 8182 through 65535 are
            // probed in order, and the first free one wins.
            for (int candidatePort = 1; candidatePort <= 65535; candidatePort++) {
                if (candidatePort == defaultPort) {//ignore default port
                    continue;
                }
                if (this.checkPortAvailable(candidatePort)) {
                    port = candidatePort;
                    break;
                }
            }
        } else {
            port = defaultPort;
        }
        if (port == null) {
            throw new Exception("No available port found on the local environment.");
        }

        System.out.println("Local available port found: " + port);
        return port;
    }

    /**
     * A port counts as free when nothing accepts a TCP connection on localhost; a successful
     * connect means something is already listening.
     */
    private boolean checkPortAvailable(int port) {
        try {
            Socket socket = new Socket();
            // Each probe can wait up to 10 seconds, and any failure, including a timeout or a
            // refusal, is treated as the port being free.
            socket.connect(new InetSocketAddress("localhost", port), 10000);
            socket.close();

            return false;
        } catch (Exception ex) {
        }

        return true;
    }

    private String readLocalIp() throws Exception {
        System.out.println("Reading the local IP");
        Enumeration<NetworkInterface> net = NetworkInterface.getNetworkInterfaces();
        String reg = "\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}";
        String localhost = "127.0.0.1";
        String ip = null;

        if (net == null) {
            return ip;
        }

        while (net.hasMoreElements()) {
            NetworkInterface networkInterface = net.nextElement();
            Enumeration<InetAddress> addresses = networkInterface.getInetAddresses();
            // The break below leaves only this address loop, so a matching address on a later
            // interface replaces one found earlier.
            while (addresses.hasMoreElements()) {
                String localIp = addresses.nextElement().getHostAddress();
                Pattern pattern = Pattern.compile(reg);
                if (pattern.matcher(localIp).matches() //check ipv4
                    //ignore localhost
                        && !localhost.equals(localIp)) {
                    //check connectivity
                    if (InetAddress.getByName(localIp).isReachable(10000)) {
                        ip = localIp;
                        break;
                    }
                }
            }
        }

        return ip;
    }

    /**
     * Starts StartLocalServer on a background thread and returns once it accepts connections. Throws
     * if the server cannot start.
     */
    private void startTomcat(int port, File keyStore,
                             HttpServlet servlet) throws Exception {
        System.out.println("Start the local server (on port " + port + ")");
        // The FutureTask captures any exception thrown by StartLocalServer, so a failed start can
        // be reported here.
        FutureTask<Boolean> taskStartLocalServer = new FutureTask<>(new StartLocalServer(port, keyStore, servlet));
        new Thread(taskStartLocalServer).start();
        // Waits until the server accepts connections, or has stopped with the reason it failed.
        while (this.checkPortAvailable(port) && !taskStartLocalServer.isDone()) {
            Thread.sleep(100);
        }
        // When the task has already finished, get() rethrows its failure as an Exception with the
        // original cause's message; if the task completed normally, nothing is thrown.
        if (taskStartLocalServer.isDone()) {
            try {
                taskStartLocalServer.get();
            } catch (ExecutionException e) {
                throw new Exception(e.getCause().getMessage(), e.getCause());
            }
        }
    }

    private void copyPluginFile() throws Exception {
        System.out.println("Copy the plug-in file");
        ShareUtil.copyFile(RESOURCE_PATH, FILE_PATH);
    }

    private void register(String localIp, int port) throws Exception {
        System.out.println("Preparing data for registering");
        Extension nExt = new Extension();
        nExt.setCompany(COMPANY);
        nExt.setKey(KEY);
        nExt.setSubjectName(NAME);
        ExtensionClientInfo extClientInfo = new ExtensionClientInfo();
        extClientInfo.setVersion(REGISTER_VERSION);
        Description description = new Description();
        description.setLabel(NAME);
        description.setSummary(NAME);
        extClientInfo.setDescription(description);
        extClientInfo.setCompany(COMPANY);

        extClientInfo.setType(REGISTER_TYPE);
        String url = "https://" + localIp + ":" + port + CONTEXT_PATH + SERVLET_PATH;
        System.out.println(url);
        extClientInfo.setUrl(url);

        nExt.getClient().add(extClientInfo);
        nExt.setDescription(description);
        nExt.setVersion(REGISTER_VERSION);

        // Sets the heartbeat to the current moment in GMT, converted to the XML date type the
        // vSphere API expects.
        GregorianCalendar cal = new GregorianCalendar(TimeZone.getTimeZone("GMT"));
        DatatypeFactory dtFactory = DatatypeFactory.newInstance();
        XMLGregorianCalendar xmlCalendar = dtFactory.newXMLGregorianCalendar(cal);
        nExt.setLastHeartbeatTime(xmlCalendar);

        ExtensionServerInfo server = new ExtensionServerInfo();
        server.setCompany(COMPANY);
        server.getAdminEmail().add("");
        Description serverDesc = new Description();
        serverDesc.setLabel(SERVLET_NAME);
        serverDesc.setSummary(REGISTER_VERSION);

        server.setDescription(serverDesc);
        // The thumbprint must match the certificate in the bundled keystore that the local server
        // presents.
        server.setServerThumbprint("3E:DF:CC:05:D3:40:2D:A4:5D:9A:2F:09:0E:0F:33:50:6A:FD:F8:A5");
        server.setType(REGISTER_TYPE);
        server.setUrl(url);
        nExt.getServer().add(server);

        nExt.getPrivilegeList().addAll(PRIVILEGES);

        System.out.println("Start to register");
        // Sends the assembled extension to vCenter; a server-side rejection surfaces as an
        // exception from this call and stops go() before disconnect.
        this.vimPort.registerExtension(this.extensionManager, nExt);
    }

    private void loginWeb() throws Exception {
        System.out.println("Now please login to vSphere Web Client");
    }
}
