// Stand-in: a check that a size is not negative.
package com.bumptech.glide

object d_2 {
    @JvmStatic
    fun h(value: Int, name: String) = require(value >= 0) { "$name cannot be negative but was: $value" }
}
