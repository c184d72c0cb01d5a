/*
 * Declares an empty class in this package, with no fields or methods.
 */
package com.nornelix.reactnativebaidumap.event2js;

public class Readme {}
