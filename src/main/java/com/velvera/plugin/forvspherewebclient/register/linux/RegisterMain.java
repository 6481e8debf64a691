/*
 * Entry point of the command-line register. It passes the raw arguments to RegisterLinux and runs
 * its call() on the main thread, so any failure ends the program with that exception.
 */
package com.velvera.plugin.forvspherewebclient.register.linux;

import com.velvera.plugin.vspherewebclient.register.share.RegisterLinux;

/**
 * The start of the command-line register: arguments are the vCenter IP, the user name and the
 * password.
 */
public class RegisterMain {

    /**
     * The main method.
     *
     * @param args the vCenter IP, the user name and the password
     * @throws Exception the error that stopped the registration
     */
    public static void main(String[] args) throws Exception {
        new RegisterLinux(args).call();
    }
}
