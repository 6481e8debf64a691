/*
 * Holds the outcome of a flow as a sentence for the user. Only the unregistered state is defined,
 * and its text is read through getDescription().
 */
package com.velvera.plugin.vspherewebclient.register.share.enume;

/**
 * The state of the plug-in on vCenter after a flow.
 */
public enum State {
    UNINSTALLED("The plug-in has been unregistered from the vCenter server.");

    /** The text shown to the user. */
    private final String description;

    State(String description) {
        this.description = description;
    }

    /**
     * Gets the description.
     *
     * @return the description
     */
    public String getDescription() {
        return description;
    }
}
