/*
 * Maps a package tier string to fixed page data and a products path. Both lookups send null or any
 * unknown tier to their default, and each page map holds a single "page" entry.
 */
package app.welsavo

class PackageAddonsPages {

    companion object {

        val PAGE_DEFAULT = mapOf("page" to "mybtapp:packageandaddons")
        val PAGE_TV = mapOf("page" to "mybtapp:packageandaddons:tv")
        val PAGE_TV_AND_SPORT = mapOf("page" to "mybtapp:packageandaddons:altabex")

        fun pageForTier(tier: String?): Map<String, String> {

            // For example "PKG_BT_TV" gives the page ending in ":tv"; matching is case-sensitive,
            // so "pkg_bt_tv" falls to PAGE_DEFAULT.
            return when (tier) {
                "PKG_BT_TV" -> {
                         PAGE_TV
                }
                "PKG_BT_TV_AND_SPORT" -> {
                         PAGE_TV_AND_SPORT
                }
                else -> {
                     PAGE_DEFAULT
                }
            }

        }

        // your products per tier
        fun yourProductsPath(tier: String?): String {

            // Both TV tiers share the add-ons path, so only a null or unknown tier gets plain
            // "yourproducts".
            return when (tier) {
                "PKG_BT_TV" -> {
                    "yourproducts:youraddons"
                }
                "PKG_BT_TV_AND_SPORT" -> {
                    "yourproducts:youraddons"
                }
                else -> {
                    "yourproducts"
                }
            }

        }
    }
}
