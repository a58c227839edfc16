/*
 * Tag-to-layout-id map that starts empty; nothing here fills it.
 */
package com.zaltavio.chat;

import java.util.HashMap;

public abstract class LayoutIdMap {
    public static final HashMap<String, Integer> sKeys = new HashMap(0);
}
