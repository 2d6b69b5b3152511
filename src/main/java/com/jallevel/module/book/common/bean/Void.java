/*
 * Empty final class with no members; it can be instantiated but not subclassed.
 */
package com.jallevel.module.book.common.bean;

public final class Void {
}
