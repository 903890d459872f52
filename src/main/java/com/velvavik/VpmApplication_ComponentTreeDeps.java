/*
 * An empty final class with no members, fields or behavior.
 */
package com.velvavik;

public final class VpmApplication_ComponentTreeDeps {}
