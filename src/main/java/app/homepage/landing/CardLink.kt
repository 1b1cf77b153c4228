package app.homepage.landing

/** The links of a product's settings card; the app reads none of them. */
class CardLink
