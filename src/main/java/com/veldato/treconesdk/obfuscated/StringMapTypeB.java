/*
 * Carries the same Map<String, String> generic type as StringMapTypeA, for Gson.
 */
package com.veldato.treconesdk.obfuscated;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public class StringMapTypeB extends TypeToken<Map<String, String>> {
}
