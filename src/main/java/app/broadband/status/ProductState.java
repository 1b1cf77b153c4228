/*
 * Three product activation states: activated, deactivated and inactive.
 */
package app.broadband.status;

public enum ProductState {
   ACTIVATED,
   DEACTIVATED,
   INACTIVE;
}
