/*
 * Names the two operations a tool performs. Each carries the lower-case verb that is put into the
 * messages shown to the user.
 */
package com.velvera.plugin.vspherewebclient.register.share.enume;

/**
 * What a tool does to the plug-in.
 */
public enum ProcessType {
    REGISTER("register"), UNREGISTER("unregister");

    /** The verb put in the tool's sentences. */
    private final String name;

    ProcessType(String name) {
        this.name = name;
    }

    /**
     * Gets the lower-case verb.
     *
     * @return the verb
     */
    public String getName() {
        return name;
    }
}
