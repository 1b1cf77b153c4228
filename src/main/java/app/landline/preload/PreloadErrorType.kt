/*
 * Lists three preload error kinds; no behaviour is attached to them here.
 */
package app.landline.preload

enum class PreloadErrorType{
    ERROR_TRY_AGAIN,
    ERROR_HELP,
    NO_CLICK_EVENT
}
