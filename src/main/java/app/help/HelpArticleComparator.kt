/*
 * Orders help articles by ascending priority, except that an "orders" article is moved to the
 * front when the current broadband has orders enabled or due.
 */
package app.help

import app.broadband.status.AppSession
import app.help.contact.article.HelpArticle

/**
 * Compare service/s + priority of HelpArticles
 */
class HelpArticleComparator: Comparator<HelpArticle> {
    override fun compare(helparticle: HelpArticle, helparticletocomparewith: HelpArticle): Int {
        return when {
            // For example, if ordersEnabled is true, an article named "Orders" (case-insensitive)
            // sorts before one of priority 1, whatever its own priority.
            helparticle.friendlyName.equals("orders", true)-> {
                if (AppSession.getInstance().currentBroadband.ordersEnabled || AppSession.getInstance().currentBroadband.hasOrdersDue)
                    -1
                else
                    helparticle.priority.compareTo(helparticletocomparewith.priority)
            }
            // This is the mirror of the branch above, so the "orders" article also sorts first
            // when it is the second argument.
            helparticletocomparewith.friendlyName.equals("orders", true)-> {
                if (AppSession.getInstance().currentBroadband.ordersEnabled || AppSession.getInstance().currentBroadband.hasOrdersDue)
                    1
                else
                    helparticle.priority.compareTo(helparticletocomparewith.priority)
            }
            else -> {
                // A lower priority number sorts earlier.
                helparticle.priority.compareTo(helparticletocomparewith.priority)
            }
        }
    }
}
