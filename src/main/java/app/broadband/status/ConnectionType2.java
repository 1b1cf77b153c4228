/*
 * Line technology values; a new LineInfo starts at UNKNOWN.
 */
package app.broadband.status;

public enum ConnectionType2 {
   DSL,
   FIBRE,
   RESET,
   UNKNOWN,
   VDSL,
   GFAST,
   FULL_FIBRE;
}
