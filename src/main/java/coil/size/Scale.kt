/*
 * Two scaling modes, FILL and FIT, that carry no extra data.
 */
package coil.size

enum class Scale {

    FILL,

    FIT
}
