/*
 * Gson TypeToken subclass carrying the full generic type ArrayList<Long>.
 */
package com.veldato.treconesdk.obfuscated;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class LongListTypeToken extends TypeToken<ArrayList<Long>> {
}
