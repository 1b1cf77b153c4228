/*
 * Declares an empty class with no members or behavior.
 */
package broadband.viewmodel

class Placeholder{

}
