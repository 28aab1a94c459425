/*
 * Declares an empty class; the annotation suppresses unused-code warnings for it.
 */
package com.galbedex.assistant;

@SuppressWarnings("unused")
public class DataBindingInfo {
}
