package cn.com.jalvimex.biz.core.model

import java.io.Serializable

/**
 * Represents a quadruple of values
 *
 */
data class Quadruple<out A, out B, out C, out D>(public val first: A,
                                                 public val second: B,
                                                 public val third: C,
                                                 public val fourth: D) : Serializable {
    /**
     * Java serialization of a quadruple succeeds only if all four values are serializable;
     * otherwise writing throws NotSerializableException.
     */
    companion object {
        private const val serialVersionUID = -8490698492502401561L
    }

    /**
     * Returns string representation of the [Quadruple] including its [first], [second], [third] and [fourth] values.
     */
    public override fun toString(): String = "($first, $second, $third, $fourth)"
}
