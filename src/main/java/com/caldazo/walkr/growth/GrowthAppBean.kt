/*
 * Describes one promoted app by package name plus drawable and string resource ids; Serializable
 * so it can travel as an intent extra.
 */
package com.caldazo.walkr.growth

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import java.io.Serializable

data class GrowthAppBean(
    val packageName: String,
    @param:DrawableRes val cover: Int,
    @param:DrawableRes val icon: Int,
    @param:StringRes val title: Int,
    @param:StringRes val content: Int,
) : Serializable
