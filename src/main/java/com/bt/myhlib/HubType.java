package com.bt.myhlib;

/** The model of the customer's hub, which picks the set-up pictures and texts. */
public enum HubType {
    /**
     * Add new models at the end, so any stored ordinal keeps its meaning.
     */
    SMART_HUB_2,
    SMART_HUB_3
}
