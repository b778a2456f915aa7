/*
 * Gson TypeToken subclass carrying the full generic type Map<String, String>.
 */
package com.veldato.treconesdk.obfuscated;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public class StringMapTypeA extends TypeToken<Map<String, String>> {
}
