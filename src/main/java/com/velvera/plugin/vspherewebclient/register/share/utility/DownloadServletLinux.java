/*
 * Serves the same package as DownloadServlet through its shared sendPackage. It is for the
 * command-line tool, which has no UI object, so progress goes to standard output.
 */
package com.velvera.plugin.vspherewebclient.register.share.utility;

import java.io.IOException;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Serves the plug-in package to vCenter and prints what it does to standard output.
 */
public class DownloadServletLinux extends HttpServlet {

    private static final long serialVersionUID = 1L;

    /* (non-Javadoc)
     * @see javax.servlet.http.HttpServlet#doGet(javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
     */
    @Override
    protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws IOException {
        System.out.println("vCenter is downloading the plug-in package");
        DownloadServlet.sendPackage(resp);
        // Printed only when sending finished without an exception.
        System.out.println("The plug-in package was sent");
    }
}
