/*
 * Declares a JSON-mappable type that carries no fields.
 */
package com.garrorel.crossstitch.format;

import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class PaletteConfig {
}
