package app.homepage.landing

/** A child product of a TV or sports package; the app reads none of its fields. */
class AddonEntry
