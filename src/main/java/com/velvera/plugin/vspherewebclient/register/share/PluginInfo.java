package com.velvera.plugin.vspherewebclient.register.share;

import com.velvera.plugin.vspherewebclient.register.share.enume.PluginType;
import com.velvera.plugin.vspherewebclient.register.share.enume.ProcessType;
import com.velvera.plugin.vspherewebclient.register.share.plugin.Plugin;
import com.velvera.plugin.vspherewebclient.register.share.utility.ShareUtil;
import com.vmware.vim25.ExtensionPrivilegeInfo;

import java.io.File;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * The Interface PluginInfo.
 */
public interface PluginInfo {
    
    /** The process type. */
    public final static ProcessType PROCESS_TYPE = ProcessType.UNREGISTER;
    
    /** The plugin type. */
    public final static PluginType PLUGIN_TYPE = PluginType.REDFISH;
    
    /** The sys temp folder. */
    public final static String SYS_TEMP_FOLDER = System.getenv("TEMP");
    
    /** The plugin. */
    public final static Plugin plugin = ShareUtil.getPlugin(PluginInfo.PLUGIN_TYPE);
    
    /** The key. */
    public final static String KEY = plugin.getKey();
    
    /** The main name. */
    public final static String MAIN_NAME = plugin.getMainName();
    
    /** The build date. */
    public final static String BUILD_DATE = plugin.getBuildDate();
    
    /** The version. */
    public final static String VERSION = plugin.getVersion();
    
    /** The register version. */
    public final static String REGISTER_VERSION = VERSION + (StringUtils.isBlank(BUILD_DATE)? "" : ("." + BUILD_DATE));
    
    /** The file name. */
    public final static String FILE_NAME = plugin.getFileName();
    
    /** The banner name. */
    public final static String BANNER_NAME = ProcessType.REGISTER == PROCESS_TYPE ? plugin
            .getRegisterBanner() : plugin.getUnregisterBanner();
    
    /** The privileges. */
    public final static List<ExtensionPrivilegeInfo> PRIVILEGES = plugin.getPrivileges();
    
    /** The company. */
    public final static String COMPANY = "Velvera";
    
    /** The name. */
    public final static String NAME = MAIN_NAME;
    
    /** The context path. */
    public final static String CONTEXT_PATH = "/smcplugin";
    
    /** The file path. */
    public final static String FILE_PATH = SYS_TEMP_FOLDER + File.separator + FILE_NAME;
    
    /** The servlet name. */
    public final static String SERVLET_NAME = "SMCPluginDownload";
    
    /** The servlet path. */
    public final static String SERVLET_PATH = "/smcplugindownload";
    
    /** The resource path. */
    public final static String RESOURCE_PATH = "/resources/plugin/" + FILE_NAME;
    
    /** The register type. */
    public final static String REGISTER_TYPE = "vsphere-client-serenity";
    
    /** The help resource folder. */
    public final static String HELP_RESOURCE_FOLDER = "/resources/help/";
    
    /** The help file name. */
    public final static String HELP_FILE_NAME = ProcessType.REGISTER == PROCESS_TYPE ? "smc-register-help.html"
            : "smc-unregister-help.html";
    
    /** The help resource file path. */
    public final static String HELP_RESOURCE_FILE_PATH = HELP_RESOURCE_FOLDER + HELP_FILE_NAME;
    
    /** The help file path. */
    public final static String HELP_FILE_PATH = SYS_TEMP_FOLDER + File.separator + HELP_FILE_NAME;
    
    /** The help banner. */
    public final static String HELP_BANNER = ProcessType.REGISTER == PROCESS_TYPE ? "smc-register-help-banner.png"
            : "smc-unregister-help-banner.png";
    
    /** The help resource banner path. */
    public final static String HELP_RESOURCE_BANNER_PATH = HELP_RESOURCE_FOLDER + HELP_BANNER;
    
    /** The help banner path. */
    public final static String HELP_BANNER_PATH = SYS_TEMP_FOLDER + File.separator + HELP_BANNER;
    
    /** The help register flow. */
    public final static String HELP_REGISTER_FLOW = ProcessType.REGISTER == PROCESS_TYPE ? "smc-registration-flow.png"
            : "smc-unregistration-flow.png";
    
    /** The help resource register flow path. */
    public final static String HELP_RESOURCE_REGISTER_FLOW_PATH = HELP_RESOURCE_FOLDER + HELP_REGISTER_FLOW;
    
    /** The help register flow path. */
    public final static String HELP_REGISTER_FLOW_PATH = SYS_TEMP_FOLDER + File.separator + HELP_REGISTER_FLOW;
    
}
