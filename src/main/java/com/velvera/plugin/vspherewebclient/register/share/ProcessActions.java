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

import javafx.application.Platform;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * The Class ProcessActions.
 */
public abstract class ProcessActions implements Callable<Boolean>, PluginInfo {

	/** The Constant KEYSTORE_FILE_PATH. */
	protected final static String KEYSTORE_FILE_PATH = System.getenv("TEMP") + File.separator + "keystore"
			+ File.separator + "keystore.jks";

	/** The ui. */
	protected ProcessUI ui;

	/** The vim port. */
	protected VimPortType vimPort = null;

	/** The extension manager. */
	protected ManagedObjectReference extensionManager = null;

	/** The service content. */
	protected ServiceContent serviceContent = null;

	/** The v center ip. */
	protected String vCenterIp = null;

	/**
	 * Instantiates a new process actions.
	 *
	 * @param ui
	 *            the ui
	 */
	protected ProcessActions(ProcessUI ui) {
		this.ui = ui;
	}

	/**
	 * Go.
	 *
	 * @throws Exception
	 *             the exception
	 */
	protected abstract void go() throws Exception;

	/**
	 * Sets the running message.
	 *
	 * @param message
	 *            the new running message
	 */
	protected void setRunningMessage(final String message) {

		// WINDOWS posts the call to the JavaFX application thread through Platform.runLater. LINUX
		// calls the UI directly on the current thread. Any other tool type drops the message. The
		// three methods below follow the same rule.
		switch (ui.getToolType()) {
		case WINDOWS:
			Platform.runLater(new Runnable() {
				@Override
				public void run() {
					ui.setRunningMessage(message);
				}
			});
			break;
		case LINUX:
			ui.setRunningMessage(message);
			break;
		default:
			break;
		}
	}

	/**
	 * Sets the error message.
	 *
	 * @param error
	 *            the new error message
	 */
	protected void setErrorMessage(final String error) {

		switch (ui.getToolType()) {
		case WINDOWS:
			Platform.runLater(new Runnable() {
				@Override
				public void run() {
					ui.setErrorMessage(error);
				}
			});
			break;
		case LINUX:
			ui.setErrorMessage(error);
			break;
		default:
			break;
		}
	}

	/**
	 * Sets the progressor percentage.
	 *
	 * @param percentage
	 *            the new progressor percentage
	 */
	protected void setProgressorPercentage(final double percentage) {

		switch (ui.getToolType()) {
		case WINDOWS:
			Platform.runLater(new Runnable() {
				@Override
				public void run() {
					ui.setProgress(percentage);
				}
			});
			break;
		case LINUX:
			ui.setProgress(percentage);
			break;
		default:
			break;
		}
	}

	/**
	 * Notify done.
	 */
	protected void notifyDone() {

		switch (ui.getToolType()) {
		case WINDOWS:
			Platform.runLater(new Runnable() {
				@Override
				public void run() {
					ui.notifyDone();
				}
			});
			break;
		case LINUX:
			ui.notifyDone();
			break;
		default:
			break;
		}
	}

	/**
	 * Connect.
	 *
	 * @param progressPercentage
	 *            the progress percentage
	 * @throws Exception
	 *             the exception
	 */
	protected void connect(double progressPercentage) throws Exception {
		setProgressorPercentage(progressPercentage);

		String errMessage = "Failed to connect the vCenter server";
		vCenterIp = ui.getvCenterIp();
		String userName = ui.getUserName();
		String password = ui.getPassword();

		FutureTask<Exception> task = null;
		try {
			setRunningMessage("Trying to connect to the " + ui.getvCenterIp());
			Connect2vCenter conv = new Connect2vCenter(vCenterIp, userName, password);
			// Connect2vCenter runs on its own thread so the wait below can be bounded. Its result
			// is an Exception, and null means success.
			task = new FutureTask<>(conv);
			// A daemon, so that an attempt that outlives the wait does not keep the JVM running.
			Thread thread = new Thread(task);
			thread.setDaemon(true);
			thread.start();
			setRunningMessage("Waiting for response from " + vCenterIp);
			// Waits at most 3 minutes. A timeout is turned into the generic connect error rather
			// than a TimeoutException.
			Exception err = task.get(3, TimeUnit.MINUTES);
			if (err != null) {
				throw err;
			}
			this.vimPort = conv.getVimPort();
			this.extensionManager = conv.getExtensionManager();
			this.serviceContent = conv.getServiceContent();
			// A missing port counts as a failure even when no exception was returned.
			if (vimPort == null) {
				throw new Exception(errMessage);
			}
			setRunningMessage("Successfully connected to the " + vCenterIp);
		} catch (TimeoutException e) {
			task.cancel(true);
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
		setProgressorPercentage(progressPercentage);
		setRunningMessage("Disconnecting from the vCenter server");
		try {
			// This needs a successful connect first. Any failure here, including a null vimPort,
			// surfaces only as this message.
			this.vimPort.logout(serviceContent.getSessionManager());
			setRunningMessage("Disconnected from the vCenter server");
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
				// A blank message is replaced by a generic one built from the process type name.
				err = "Failed to " + PROCESS_TYPE.getName() + " the plug-in";
			}
			setErrorMessage(err);
			e.printStackTrace();
			// The error is rethrown after display, so callers of call() still see the failure.
			// True is returned only when go() completes.
			throw e;
		}
		return true;
	}

	/**
	 * Delete key store.
	 */
	protected void deleteKeyStore() {
		File keyStoreFile = new File(KEYSTORE_FILE_PATH);
		// deleteQuietly ignores a missing file and any delete error. The path comes from the TEMP
		// environment variable.
		FileUtils.deleteQuietly(keyStoreFile);
	}
}
