/*
 * One entry of the '@'-joined main cache; key is matched against the account title.
 */
package app.info.model

data class TestDriveMainCache(val key: String, val dataCache: String){
    override fun toString(): String {
        return "TestDriveMainCache(key=$key, dataCache=$dataCache)"
    }
}
