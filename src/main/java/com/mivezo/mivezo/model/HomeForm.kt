/*
 * Request body; Gson uses these snake_case property names unchanged as JSON keys.
 */
package com.mivezo.mivezo.model

data class HomeForm(val build_no: String, val bundle_id: String)
