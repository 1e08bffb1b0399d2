/*
 * Common supertype of the XML and Compose theme appearance variants.
 */
package com.raltavik.link.core.themes

abstract class TinkAppearance
