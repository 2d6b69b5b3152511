/*
 * Declares an empty class that carries no fields, state or methods.
 */
package com.jallevel.common.bean;

public class VoidBean {
}
