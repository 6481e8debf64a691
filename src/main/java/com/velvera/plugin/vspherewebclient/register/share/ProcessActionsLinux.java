package com.velvera.plugin.vspherewebclient.register.share;

import com.velvera.plugin.vspherewebclient.register.share.utility.Connect2vCenter;
import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.ServiceContent;
import com.vmware.vim25.VimPortType;

import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * The Class ProcessActionsLinux.
 */
public abstract class ProcessActionsLinux implements Callable<Boolean>, PluginInfo {

	/** The Constant KEYSTORE_FILE_PATH. */
	protected final static String KEYSTORE_FILE_PATH = System.getProperty("java.io.tmpdir") + File.separator
			+ "keystore" + File.separator + "keystore.jks";

	/** The vim port. */
	protected static VimPortType vimPort = null;

	/** The extension manager. */
	protected static ManagedObjectReference extensionManager = null;

	/** The service content. */
	protected static ServiceContent serviceContent = null;

	/** The args. */
	protected String[] args;

	/**
	 * Instantiates a new process actions linux.
	 *
	 * @param args
	 *            the args
	 */
	protected ProcessActionsLinux(String[] args) {
		// args are read as [vCenter IP, user name, password]. Fewer than three elements makes
		// connect throw ArrayIndexOutOfBoundsException.
		this.args = args;
	}

	/**
	 * Go.
	 *
	 * @throws Exception
	 *             the exception
	 */
	protected abstract void go() throws Exception;

	/**
	 * Connect.
	 *
	 * @param args
	 *            the args
	 * @throws Exception
	 *             the exception
	 */
	protected static void connect(String[] args) throws Exception {
		String errMessage = "Failed to connect the vCenter server";
		String vCenterIp = args[0];
		String userName = args[1];
		String password = args[2];

		FutureTask<Exception> task = null;
		try {
			System.out.println("Trying to connect to the " + vCenterIp);
			Connect2vCenter conv = new Connect2vCenter(vCenterIp, userName, password);
			task = new FutureTask<>(conv);
			// A daemon, so that an attempt that outlives the wait does not keep the JVM running.
			Thread thread = new Thread(task);
			thread.setDaemon(true);
			thread.start();
			System.out.println("Waiting for response from " + vCenterIp);
			// This uses the same 3-minute bound as ProcessActions. A timeout becomes the generic
			// connect error.
			Exception err = task.get(3, TimeUnit.MINUTES);
			if (err != null) {
				throw err;
			}
			// These fields are static, so every instance in the JVM shares the connection that was
			// set last.
			vimPort = conv.getVimPort();
			extensionManager = conv.getExtensionManager();
			serviceContent = conv.getServiceContent();
			if (vimPort == null) {
				System.out.println(errMessage);
				throw new Exception(errMessage);
			}
			System.out.println("Successfully connected to the " + vCenterIp);
		} catch (TimeoutException e) {
			task.cancel(true);
			System.out.println(errMessage);
			throw new Exception(errMessage);
		}
	}

	/**
	 * Disconnect.
	 *
	 * @param progressPercentage
	 *            the progress percentage
	 * @throws Exception
	 *             the exception
	 */
	protected void disconnect(double progressPercentage) throws Exception {
		System.out.println("Disconnecting from the vCenter server");
		try {
			// progressPercentage is ignored. This logs out the shared static connection, so
			// connect must have succeeded first.
			vimPort.logout(serviceContent.getSessionManager());
			System.out.println("Disconnected from the vCenter server");
		} catch (Exception e) {
			throw new Exception("Failed to disconnect vCenter server!");
		}
	}

	/* (non-Javadoc)
	 * @see java.util.concurrent.Callable#call()
	 */
	@Override
	public Boolean call() throws Exception {
		try {
			go();
		} catch (Exception e) {
			String err = e.getMessage();
			if (StringUtils.isBlank(err)) {
				err = "Failed to " + PROCESS_TYPE.getName() + " the plug-in";
			}
			// Errors go to standard output, followed by the stack trace, and are then rethrown.
			System.out.println(err);
			e.printStackTrace();
			throw e;
		}
		return true;
	}

	/**
	 * Delete key store.
	 */
	protected void deleteKeyStore() {
		File keyStoreFile = new File(KEYSTORE_FILE_PATH);
		// The keystore here is under java.io.tmpdir, not the TEMP environment variable that
		// ProcessActions uses.
		FileUtils.deleteQuietly(keyStoreFile);
	}
}
