/*
 * Empty marker type implemented by each success result parsed from a callback URI.
 */
package com.raltavik.link.core.data.response.success

interface SuccessResponse
