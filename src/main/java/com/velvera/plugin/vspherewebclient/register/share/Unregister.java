/*
 * Removes the plug-in from vCenter as a UI-driven sequence that reports progress and a status
 * message at each step. go() validates the vCenter address through ShareUtil and connects. It then
 * requires an extension with KEY to exist, deletes cached plug-in folders from the local vSphere
 * client package directory, and optionally deletes the config folder. Last it unregisters the
 * extension, disconnects and notifies the UI. Any step that throws stops the later steps, so
 * nothing is unregistered if the checks or deletions fail.
 */
package com.velvera.plugin.vspherewebclient.register.share;

import com.velvera.plugin.vspherewebclient.register.share.utility.ShareUtil;
import com.vmware.vim25.Extension;
import com.vmware.vim25.RuntimeFaultFaultMsg;

import java.io.File;
import java.io.FileFilter;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.SystemUtils;

public class Unregister extends ProcessActions {

    /**
     * Defaults to false, so the config folder is kept unless setRemoveConfig(true) is called
     * before go().
     */
    private boolean removeConfig = false;

    public void setRemoveConfig(boolean removeConfig) {
        this.removeConfig = removeConfig;
    }

    public Unregister(ProcessUI ui) {
        super(ui);
    }

    @Override
    public void go() throws Exception {
        this.validateIp();
        this.connect(0.2);
        this.checkExistingPlugin();
        this.deleteOldFiles();
        if (removeConfig) {
            this.deleteConfigFiles();
        }
        this.unregister();
        this.disconnect(0.9);
        this.notifyDone();
    }

    private void validateIp() throws Exception {
        this.setProgressorPercentage(0.1);
        this.setRunningMessage("Validating the local IP");
        // ShareUtil returns a non-blank message when the check fails; a null or blank result lets
        // the process continue.
        String err = ShareUtil.validateLocalRunning(this.ui.getvCenterIp());
        if (StringUtils.isNotBlank(err)) {
            throw new Exception(err);
        }
    }

    private void checkExistingPlugin() throws Exception {
        this.setProgressorPercentage(0.4);
        this.setRunningMessage("Checking if any " + MAIN_NAME + " plug-in exists..");
        String err = null;
        try {
            Extension ext = this.vimPort.findExtension(this.extensionManager, KEY);
            if (ext == null) {
                err = "The plug-in with  " + VERSION + " wasn't registered on vCenter.";
            }
        } catch (RuntimeFaultFaultMsg e) {
            // A vCenter fault is turned into an ordinary Exception carrying its message, the same
            // way as the not-registered case.
            err = e.getMessage();
        }
        if (StringUtils.isNotBlank(err)) {
            throw new Exception(err);
        }
    }

    private void deleteOldFiles() throws Exception {
        this.setProgressorPercentage(0.6);
        this.setRunningMessage("Deleting the cached plug-in folder");
        String cachedFolderPath = null;

        // Picks the cache location of the host OS: the ProgramData path on Windows, and the /etc
        // path on any other system.
        if (SystemUtils.IS_OS_WINDOWS) {
            cachedFolderPath = "C:\\ProgramData\\VMware\\vCenterServer\\cfg\\vsphere-client\\vc-packages\\vsphere-client-serenity";
        } else {
            cachedFolderPath = "/etc/vmware/vsphere-ui/vc-packages/vsphere-client-serenity";
        }

        File cachedFolder = new File(cachedFolderPath);
        // Throws only when the path does not exist. If it exists as a plain file, listFiles
        // returns null and the no-folder message below is shown instead.
        if (!cachedFolder.exists() && !cachedFolder.isDirectory()) {
            throw new Exception("The plug-in cached folder is lost.");
        }
        File[] cachedPluginFolder = cachedFolder.listFiles(new FileFilter() {
            @Override
            public boolean accept(File file) {
                if (!file.isDirectory()) {
                    return false;
                }
                // Matches every subdirectory whose name starts with KEY, so cached folders of
                // several plug-in versions are all removed.
                if (file.getName().startsWith(PluginInfo.KEY)) {
                    return true;
                }
                return false;
            }
        });

        if (cachedPluginFolder == null || cachedPluginFolder.length == 0) {
            this.setRunningMessage("No cached plug-in folder needs to be removed");
        } else {
            for (File folder : cachedPluginFolder) {
                // deleteQuietly does not throw, so a folder that cannot be deleted is silently
                // left in place.
                FileUtils.deleteQuietly(folder);
            }
        }
    }

    private void deleteConfigFiles() throws Exception {
        this.setProgressorPercentage(0.6);
        this.setRunningMessage("Deleting the config folder");
        // The system property configFolderPath, when set, overrides the default /storage path; the
        // whole folder tree is then deleted quietly, without errors being raised.
        String configFolderPath = System.getProperty("configFolderPath","/storage/vsphere-ui/velvera/vcplugin");

        File configFolder = new File(configFolderPath);

        FileUtils.deleteQuietly(configFolder);
    }

    private void unregister() throws Exception {
        this.setProgressorPercentage(0.7);
        this.setRunningMessage("Start to unregister");
        // Unregisters by KEY alone, so whichever version is registered under that key is removed.
        this.vimPort.unregisterExtension(this.extensionManager, KEY);
    }

}
