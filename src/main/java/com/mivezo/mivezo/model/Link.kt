/*
 * Gson-mapped link record; property names must match the JSON keys exactly.
 */
package com.mivezo.mivezo.model

data class Link(
    val available: Boolean,
    val build_no: String,
    val bundle_id: String,
    val channel: Int,
    val mark: String,
    val mark1: String,
    val mark2: String,
    val name: String,
    val privacy_agreement: String
)
