package com.tencent.ysdk.module;

/**
 * A module of the SDK, found by name through the ModuleManager.
 */
public interface Module {
}
