/*
 * Holds shared page texts: a title, error header and subheader read once from ContentManager when
 * the object is first used, plus two fixed button labels.
 */
package app.brarira.config

import com.bt.btserviceapp.content.ContentManager

object BrariRaConstants {
    private val contentManager = ContentManager.getInstance()

    val brariRaTitle =
        contentManager.findItemByName("PKG_BT_DIGITAL_VOICE").title

    val brariRaHeader =
        contentManager.apiErrorHeader

    val brariRaSubtitle =
        contentManager.apiErrorSubHeader
    val tryAgainLabel = "Try again"
    val helpLabel = "Help"

}
