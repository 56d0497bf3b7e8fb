package com.tencent.ysdk.framework.hotfix.impl;

/**
 * Marker class that every hot-fixable class names, so a patch loader can tell them apart.
 */
public class Fix {
}
