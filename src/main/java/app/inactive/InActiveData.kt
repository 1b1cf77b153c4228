/*
 * Immutable holder for eight display strings: a header, first paragraph, three purple bullets,
 * sub-header, final paragraph and a Cta title. As a data class it provides equality and copy.
 */
package app.inactive

data class InActiveData(val inactiveBtIdHeader: String,
                        val inactiveBtIdFirstParagraph: String,
                        val inactiveBtIdPurpleFirstBullet: String,
                        val inactiveBtIdPurpleSecondBullet: String,
                        val inactiveBtIdPurpleThirdBullet: String,
                        val inactiveBtIdSubHeader: String,
                        val inactiveBtIdFinalParagraph: String,
                        val inactiveBtIdCtaTitle: String)
