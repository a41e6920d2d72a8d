/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.garvotor.music.free.configuration;

public class PreferenceConfig {
}
