/*
 * Declares CrashUtil, a class with no fields and no methods.
 */
package com.jallevel.utils.crash;

public class CrashUtil {
}
