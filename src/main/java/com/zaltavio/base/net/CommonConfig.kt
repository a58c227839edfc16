/*
 * Groups id-value lists, string term lists, integer prices and rates, and four URL strings into
 * one immutable configuration value.
 */
package com.zaltavio.base.net

import androidx.annotation.Keep

@Keep
data class CommonConfig(
    val occupations:List<IdValue>,
    val educations:List<IdValue>,
    val annualIncomes:List<IdValue>,
    val maleTags:List<IdValue>,
    val femaleTags:List<IdValue>,
    val reportItems:List<IdValue>,
    val coinTerms:List<String>,
    val diamondTerms:List<String>,
    val flowerPrice:Int,
    val callPrice:Int,
    val videoPrice:Int,
    val cashBackRate:Int,
    val hideSwindleReminder:Int,
    val czxyUrl:String,
    val sqgfUrl:String,
    val yhxyUrl:String,
    val yszcUrl:String
)
