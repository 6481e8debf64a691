package com.velvera.plugin.vspherewebclient.register.share;

import com.velvera.plugin.vspherewebclient.register.share.utility.DownloadServlet;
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
import java.net.SocketException;
import java.util.Collections;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.TimeZone;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import javafx.application.Platform;

import javax.servlet.http.HttpServlet;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * The Class Register.
 */
public class Register extends ProcessActions {

	/**
	 * Instantiates a new register.
	 *
	 * @param ui
	 *            the ui
	 */
	public Register(ProcessUI ui) {
		super(ui);
	}

	/* (non-Javadoc)
	 * @see com.velvera.plugin.vspherewebclient.register.share.ProcessActions#go()
	 */
	@Override
	protected void go() throws Exception {

		// The order matters. checkExistingPlugin needs the connection. The keystore and port must
		// exist before the local server starts. The plug-in file is copied before vCenter is given
		// its URL. Logout comes only after registering.
		connect(0.1);

		checkExistingPlugin();

		File keyStore = copyKeyStore();

		Integer port = getAvailablePort();

		// This returns once the server accepts connections, and throws if it cannot start.
		startTomcat(port, keyStore, new DownloadServlet(ui));

		String localIp = readLocalIp();

		copyPluginFile();

		register(localIp, port);

		disconnect(0.8);

		loginWeb();
	}

	/**
	 * Check existing plugin.
	 *
	 * @throws Exception
	 *             the exception
	 */
	private void checkExistingPlugin() throws Exception {
		setProgressorPercentage(0.2);
		setRunningMessage("Checking if any " + MAIN_NAME + " plug-in exists..");
		Extension ext = null;
		try {
			ext = vimPort.findExtension(extensionManager, KEY);
		} catch (RuntimeFaultFaultMsg e) {
			throw e;
		}

		if (ext != null) {
			String err = null;
			// Dots are removed and the remainder is parsed as a number, so "1.2.3" becomes 123. A
			// non-numeric part throws NumberFormatException. Any extension already present under
			// KEY stops registration.
			long currentVer = Long.parseLong(StringUtils.remove(ext.getVersion(), "."));
			long pluginVer = Long.parseLong(StringUtils.remove(VERSION, "."));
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

	/**
	 * Copy key store.
	 *
	 * @return the file
	 * @throws Exception
	 *             the exception
	 */
	private File copyKeyStore() throws Exception {
		setProgressorPercentage(0.3);
		setRunningMessage("Preparing keystore file");
		// Any earlier keystore is removed first so the file always comes from the bundled
		// resource.
		deleteKeyStore();
		File keyStoreFile = new File(KEYSTORE_FILE_PATH);
		InputStream keyIn = null;
		try {
			keyIn = Register.class.getResource("/resources/keystore/keystore.jks").openStream();
			FileUtils.copyInputStreamToFile(keyIn, keyStoreFile);
			setRunningMessage("Keystore file prepared");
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
	 * Gets the available port.
	 *
	 * @return the available port
	 * @throws Exception
	 *             the exception
	 */
	private Integer getAvailablePort() throws Exception {
		setProgressorPercentage(0.35);
		setRunningMessage("Detecting local available port");
		Integer port = null;

		// Only 8181 is tried. If it is busy, registration stops.
		int defaultPort = 8181;

		if (checkPortAvailable(defaultPort)) {
			port = defaultPort;
		}

		if (port == null) {
			throw new Exception("Port 8181 is not available on the local environment.");
		} else {
			setRunningMessage("Local available port found: " + port);
		}

		return port;
	}

	/**
	 * Check port available.
	 *
	 * @param port
	 *            the port
	 * @return true, if nothing accepts a connection on the port
	 */
	private boolean checkPortAvailable(int port) {
		try {
			Socket socket = new Socket();
			// Any failure to connect within 10 seconds, whether refused or timed out, is taken to
			// mean the port is free.
			socket.connect(new InetSocketAddress("localhost", port), 10000);
			socket.close();
		} catch (Exception ex) {
			return true;
		}
		return false;
	}

	/**
	 * Search interface.
	 *
	 * @param hostAddress
	 *            the host address
	 * @return the network interface
	 */
	public static NetworkInterface searchInterface(String hostAddress) {
		// Returns the first interface that is up and has an address whose text equals hostAddress
		// exactly. Returns null if there is none or on SocketException.
		try {
			Enumeration<NetworkInterface> nets = NetworkInterface.getNetworkInterfaces();
			if (nets == null)
				return null;
			for (NetworkInterface netint : Collections.list(nets)) {
				if (netint.isUp()) {
					Enumeration<InetAddress> inetAddresses = netint.getInetAddresses();
					for (InetAddress inetAddress : Collections.list(inetAddresses)) {
						if (inetAddress.getHostAddress().equals(hostAddress))
							return netint;
					}
				}
			}
		} catch (SocketException e) {
			return null;
		}

		return null;
	}

	/**
	 * Read local ip.
	 *
	 * @return the string
	 * @throws Exception
	 *             the exception
	 */
	private String readLocalIp() throws Exception {
		setProgressorPercentage(0.5);
		setRunningMessage("Reading the local IP");

		// Connecting to vCenter on 443 makes the OS choose the local address on the route to
		// vCenter. That address goes into the URL vCenter uses to reach this machine.
		Socket s = new Socket(vCenterIp, 443);
		String ip = null;
		if (s != null) {
			ip = s.getLocalAddress().getHostAddress();
			s.close();
		}
		return ip;
	}

	/**
	 * Start tomcat.
	 *
	 * @param port
	 *            the port
	 * @param keyStore
	 *            the key store
	 * @param servlet
	 *            the servlet
	 * @throws Exception
	 *             the exception
	 */
	private void startTomcat(int port, File keyStore, HttpServlet servlet) throws Exception {
		setProgressorPercentage(0.4);
		setRunningMessage("Start the local server (on port " + port + ")");
		FutureTask<Boolean> taskStartLocalServer = new FutureTask<>(new StartLocalServer(port, keyStore, servlet));
		new Thread(taskStartLocalServer).start();
		// Waits until the server accepts connections, or has stopped with the reason it failed.
		while (checkPortAvailable(port) && !taskStartLocalServer.isDone()) {
			Thread.sleep(100);
		}
		if (taskStartLocalServer.isDone()) {
			try {
				taskStartLocalServer.get();
			} catch (ExecutionException e) {
				throw new Exception(e.getCause().getMessage(), e.getCause());
			}
		}
	}

	/**
	 * Copy plugin file.
	 *
	 * @throws Exception the exception
	 */
	private void copyPluginFile() throws Exception {
		setProgressorPercentage(0.6);
		setRunningMessage("Copy the plug-in file");
		ShareUtil.copyFile(RESOURCE_PATH, FILE_PATH);
	}

	/**
	 * Register.
	 *
	 * @param localIp
	 *            the local ip
	 * @param port
	 *            the port
	 * @throws Exception
	 *             the exception
	 */
	private void register(String localIp, int port) throws Exception {
		setProgressorPercentage(0.65);
		setRunningMessage("Preparing data for registering");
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
		// servlet & url....
		String url = new StringBuilder().append("https://").append(localIp).append(":").append(port).append(CONTEXT_PATH)
				.append(SERVLET_PATH).toString();
		System.out.println(url);
		extClientInfo.setUrl(url);

		nExt.getClient().add(extClientInfo);
		nExt.setDescription(description);
		nExt.setVersion(REGISTER_VERSION);

		// The heartbeat is set to the current time in GMT.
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

		// The SHA-1 fingerprint of the certificate in the bundled keystore, given to vCenter for
		// the server at url. It must change whenever the bundled keystore changes.
		String thumbPrint = "3E:DF:CC:05:D3:40:2D:A4:5D:9A:2F:09:0E:0F:33:50:6A:FD:F8:A5";
		server.setServerThumbprint(thumbPrint);

		server.setType(REGISTER_TYPE);
		server.setUrl(url);

		nExt.getServer().add(server);
		setProgressorPercentage(0.7);
		setRunningMessage("Start to register");
		vimPort.registerExtension(extensionManager, nExt);
	}

	/**
	 * Login web.
	 *
	 * @throws Exception the exception
	 */
	private void loginWeb() throws Exception {
		setRunningMessage("Now please login to vSphere Web Client");
		// This always goes through Platform.runLater whatever the tool type, so it needs the
		// JavaFX toolkit running.
		Platform.runLater(new Runnable() {
			@Override
			public void run() {
				ui.showLogin();
			}
		});
	}
}
