/*
 * Two user categories: standard users and early-life users.
 */
package app.products.overview

enum class UserType {
    STANDARD_USER, EARLY_LIFE_USER
}
