/*
 * Product categories; Product's constructor sets all but DIGITAL_VOICE and FOUR_G_BROADBAND.
 */
package app.broadband.product;

public enum ProductType {
   BROADBAND,
   LANDLINE,
   TV,
   SPORT,
   MOBILE,
   BROADBAND_BACK_UP,
   MINI_HUB,
   DIGITAL_VOICE,
   CHOP,
   FOUR_G_BROADBAND;
}
