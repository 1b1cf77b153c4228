/*
 * A callback interface whose only member is onConfirm.
 */
package app.subscription.dialog

interface DismissListener {
    fun onConfirm()
}
