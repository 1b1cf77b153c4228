/*
 * Empty class with no members, used as the type of OceanCard.boltOnImages.
 */
package app.ocean.model

class BoltOnImages {}
