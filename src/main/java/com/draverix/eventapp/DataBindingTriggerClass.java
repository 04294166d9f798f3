/*
 * Declares an empty public class; nothing shown here refers to it.
 */
package com.draverix.eventapp;

public class DataBindingTriggerClass {
}
