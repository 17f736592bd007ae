/*
 * Response payload holding a single Link, which Gson builds from the JSON.
 */
package com.mivezo.mivezo.model

data class HomeData(val link: Link)
