package com.raltavik.link.core.data.request.configuration

/**
 * Plain class: equality is by identity, not by clientId and redirectUri.
 */
internal class Configuration(val clientId: String, val redirectUri: String)
