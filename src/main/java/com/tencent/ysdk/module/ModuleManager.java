/*
 * Maps module names to their single instances. The map is filled once in the constructor and only
 * read afterwards.
 */
package com.tencent.ysdk.module;

import com.tencent.ysdk.module.icon.impl.IconManager;

import java.util.HashMap;
import java.util.Map;

/**
 * The SDK's modules by name.
 */
public class ModuleManager {
    private static final ModuleManager instance = new ModuleManager();
    private final Map<String, Module> modules = new HashMap<String, Module>();

    private ModuleManager() {
        // Only "icon" is registered; any other name gives null.
        modules.put("icon", IconManager.getInstance());
    }

    public static ModuleManager getInstance() {
        return instance;
    }

    public Module getModule(String name) {
        return modules.get(name);
    }
}
