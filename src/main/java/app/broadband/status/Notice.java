/*
 * A notice's code and display text; AppSession matches on text.
 */
package app.broadband.status;

public class Notice {
   public String code;
   public String text;
}
