package com.bt.whw.shared.model;

import androidx.annotation.Keep;

/** A help article the hub library lists (myh_get_help_articles): its title and page. */
@Keep
public class HelpMenuData {
    public String title;
    public String url;
}
