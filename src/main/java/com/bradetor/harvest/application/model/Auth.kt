/*
 * Account id and token that ApiModule reads from preferences for each request.
 */
package com.bradetor.harvest.application.model

data class Auth(val accountId: Long, val token: String)
