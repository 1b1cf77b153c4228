/*
 * Holds what is known about an account's line and hub: identity, technology, diagnosis, test
 * outcomes and measured values. The constructor sets every numeric measurement to -1, so -1 marks
 * a value not yet measured. It also starts with technology UNKNOWN, disconnected, untested and
 * isValid false.
 */
package app.broadband.status;

import app.dialogs.SpeedTestResult;
import app.hub.reboot.RebootResult;

public class LineInfo {
   public static enum LocationMatch {
      AT_HOME,
      MISMATCH,
      UNKNOWN;
   }

   public static LineInfo instance;
   public boolean isTested;
   /**
    * The constructor leaves this null.
    */
   public LineInfo.LocationMatch locationMatch;
   public long lastSeen;
   public String hubModel;
   public String serialNumber;
   public String routerMac;
   public String userAgent;
   public String lineId;
   public String profileName;
   public Boolean isValid;
   public boolean hasFibre;
   public ConnectionType2 technology;
   public LineDiagnosis diagnosis;
   public String lineStatusText;
   public Outcome2 primaryState;
   public Outcome2 secondaryState;
   public Outcome2 tertiaryState;
   public boolean connected;
   public int attempts;
   public RebootResult lineSpeed;
   public double downloadSpeed;
   public double uploadSpeed;
   public double errorRate;
   public double pingTime;
   public double jitter;
   public double packetLoss;
   public double snrMargin;
   public double attenuation;
   public double outputPower;
   public double noiseMargin;
   public SpeedTestResult downloadResult;
   public SpeedTestResult uploadResult;

   /**
    * A connected line counts as fixed unless userAgent equals Mobile in any case, and a null
    * userAgent counts as fixed. For example, connected true with userAgent mobile gives false.
    */
   public boolean isFixedLineConnected() {
      return (this.userAgent == null || !this.userAgent.equalsIgnoreCase("Mobile")) && this.connected;
   }

   public LineInfo() {
      this.technology = ConnectionType2.UNKNOWN;
      this.connected = false;
      this.attempts = -1;
      this.downloadSpeed = -1.0D;
      this.uploadSpeed = -1.0D;
      this.pingTime = -1.0D;
      this.jitter = -1.0D;
      this.packetLoss = -1.0D;
      this.snrMargin = -1.0D;
      this.attenuation = -1.0D;
      this.outputPower = -1.0D;
      this.noiseMargin = -1.0D;
      this.errorRate = -1.0D;
      this.isTested = false;
      this.isValid = false;
   }
}
