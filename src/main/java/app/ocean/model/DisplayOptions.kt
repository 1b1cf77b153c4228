/*
 * Empty class with no members, used as the type of OceanCard.displayOptions.
 */
package app.ocean.model

class DisplayOptions {}
