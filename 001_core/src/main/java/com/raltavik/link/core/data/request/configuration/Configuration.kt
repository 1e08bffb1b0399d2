/*
 * Holds a client id and redirect URI, fixed at construction.
 */
package com.raltavik.link.core.data.request.configuration

class Configuration(val clientId: String, val redirectUri: String)
