package app.broadband.status;

import java.util.ArrayList;

/**
 * visible and expanded start false. notices may be null, which hasOpenFault checks.
 */
public class ServiceSection {
   public String title;
   public String description;
   public ArrayList<Notice> notices;
   public boolean visible = false;
   public boolean expanded = false;

    /** The service's phone number (the title holds the service id). */
    public String getmPhoneNumber() { return title; }
}
