/*
 * Runs a console front end for unregistering the plug-in from a vCenter server. execute prints a
 * banner, then asks in turn for the vCenter address, user name, password, whether to remove config
 * files, and a final Y/N confirmation, repeating each prompt until it gets an acceptable answer.
 * After confirmation it hands itself as the ProcessUI to an Unregister and calls go(). The getters
 * return the values just entered, and the message callbacks print progress, errors and completion
 * to standard output.
 */
package com.velvera.plugin.forvspherewebclient.register.linux;

import com.velvera.plugin.vspherewebclient.register.share.ProcessUI;
import com.velvera.plugin.vspherewebclient.register.share.SharedWords;
import com.velvera.plugin.vspherewebclient.register.share.Unregister;
import com.velvera.plugin.vspherewebclient.register.share.enume.State;
import com.velvera.plugin.vspherewebclient.register.share.enume.ToolType;

import java.io.Console;
import java.util.Scanner;

import org.apache.commons.lang3.StringUtils;

/**
 * The Class Main.
 */
public class Main implements ProcessUI, SharedWords {
    /** The Constant ERROR_MARK. */
    private static final String ERROR_MARK = "********* error happend! *********";
    
    /** The Constant DASHED_LINE. */
    private static final String DASHED_LINE = "------------------------------------------------------------------------------------------";
    
    /** The v center ip. */
    private String vCenterIp;
    
    /** The user name. */
    private String userName;
    
    /** The password. */
    private String password;
    
    /**
     * The main method.
     *
     * @param args the arguments
     */
    public static void main(String[] args) {
        // Any exception from execute, including end of input or a missing console, is printed
        // under the error mark, so the tool ends with a message instead of a stack trace.
        Main main = new Main();
        try {
            main.execute();
        } catch (Exception e) {
            main.setErrorMessage(e.getMessage());
        }
    }
    
    /**
     * Pls enter.
     *
     * @param label the label
     * @return the string
     */
    private String plsEnter(String label) {
        // For a label "x" this yields "Please enter x : ", printed with println so the answer is
        // typed on the next line.
        return "Please enter " + label + " : ";
    }
    
    /**
     * Execute.
     *
     * @throws Exception the exception
     */
    public void execute() throws Exception {
        // Scanner.next returns whitespace-delimited tokens and never a blank one, so these loops
        // only re-prompt in theory. At end of input next throws NoSuchElementException, which main
        // reports.
        Scanner in = new Scanner(System.in, "UTF-8");
        
        System.out.println(DASHED_LINE);
        System.out.println(UNREGISTER_TOOL_TITLE);
        System.out.println(DESC1);
        System.out.println(DASHED_LINE);
        System.out.println(NAME);
        System.out.println(LABEL_VERSION + VERSION);
        System.out.println(DASHED_LINE);
        System.out.println(DESC2_UNREGISTER);
        
        System.out.println();
        System.out.println(INFO_REQUIRED_UNREGISTER);
        do {
            System.out.println(plsEnter(LABEL_VCENTERIP));
            vCenterIp = in.next();
        } while (StringUtils.isBlank(vCenterIp));
        
        do {
            System.out.println(plsEnter(LABEL_USERNAME));
            // Input is split on whitespace, so a user name typed with a space keeps only its first
            // word, and the rest is consumed by the next Scanner prompt.
            userName = in.next();
        } while (StringUtils.isBlank(userName));
        
        do {
            System.out.println(plsEnter(LABEL_PASSWORD));
            // System.console() is null when there is no interactive terminal, such as when input
            // is redirected, so this prompt needs a real terminal. readPassword does not echo and
            // returns null at end of stream, which ends the tool like the other prompts.
            Console console = System.console();
            char[] passwordArray = console.readPassword("");
            if (passwordArray == null) {
                throw new Exception("No password was entered.");
            }
            password = new String(passwordArray);
        } while (StringUtils.isBlank(password));
        
        String clearConfig = null;
        // The answer is compared ignoring case, so "y" or "N" are accepted, while "yes" or any
        // other text repeats the question.
        do {
            System.out.println("Do you want to remove config files? (Y/N)");
            clearConfig = in.next();
        } while (StringUtils.isBlank(clearConfig)
                || (!"Y".equalsIgnoreCase(clearConfig) && !"N".equalsIgnoreCase(clearConfig)));
        
        String sure = null;
        do {
            System.out.println();
            System.out.println("The unregistration flow is going to start. Are you sure ? (Y/N)");
            sure = in.next();
        } while (StringUtils.isBlank(sure) || (!"Y".equalsIgnoreCase(sure) && !"N".equalsIgnoreCase(sure)));
        
        // Declining returns normally without connecting to vCenter, so no change is made.
        if ("N".equalsIgnoreCase(sure)) {
            System.out.println("The tool is terminated by not confirming to start the unregistration flow.");
            return;
        }
        
        // The ProcessUI passed here is this object, whose getters return the fields filled by the
        // prompts above, so all prompts must finish before this call.
        Unregister unregister = new Unregister(this);
        // Config files are removed only when the earlier answer was Y; N leaves them in place.
        unregister.setRemoveConfig("Y".equalsIgnoreCase(clearConfig));
        unregister.go();
    }
    
    /* (non-Javadoc)
     * @see com.velvera.plugin.vspherewebclient.register.share.ProcessUI#getvCenterIp()
     */
    @Override
    public String getvCenterIp() {
        return vCenterIp;
    }
    
    /* (non-Javadoc)
     * @see com.velvera.plugin.vspherewebclient.register.share.ProcessUI#getUserName()
     */
    @Override
    public String getUserName() {
        return userName;
    }
    
    /* (non-Javadoc)
     * @see com.velvera.plugin.vspherewebclient.register.share.ProcessUI#getPassword()
     */
    @Override
    public String getPassword() {
        return password;
    }
    
    /* (non-Javadoc)
     * @see com.velvera.plugin.vspherewebclient.register.share.ProcessUI#setRunningMessage(java.lang.String)
     */
    @Override
    public void setRunningMessage(String msg) {
        System.out.println(msg);
    }
    
    /* (non-Javadoc)
     * @see com.velvera.plugin.vspherewebclient.register.share.ProcessUI#setErrorMessage(java.lang.String)
     */
    @Override
    public void setErrorMessage(String msg) {
        // The mark line sets errors apart from the ordinary progress lines, which are printed
        // without a prefix.
        System.out.println(ERROR_MARK);
        System.out.println(msg);
    }
    
    /* (non-Javadoc)
     * @see com.velvera.plugin.vspherewebclient.register.share.ProcessUI#setProgress(double)
     */
    @Override
    public void setProgress(double percentage) {
        
    }
    
    /* (non-Javadoc)
     * @see com.velvera.plugin.vspherewebclient.register.share.ProcessUI#showLogin()
     */
    @Override
    public void showLogin() {
        
    }
    
    /* (non-Javadoc)
     * @see com.velvera.plugin.vspherewebclient.register.share.ProcessUI#notifyDone()
     */
    @Override
    public void notifyDone() {
        // Prints the UNINSTALLED state description followed by the notice to restart vCenter.
        System.out.println(State.UNINSTALLED.getDescription());
        System.out.println(RESTART_VCENTER);
    }
    
    /* (non-Javadoc)
     * @see com.velvera.plugin.vspherewebclient.register.share.ProcessUI#getToolType()
     */
    @Override
    public ToolType getToolType() {
        // Returning LINUX makes ProcessActions call these UI methods directly on the calling
        // thread instead of through Platform.runLater, so no JavaFX runtime is needed.
        return ToolType.LINUX;
    }
}
