/*
 * Declares an empty public class with no members or behavior.
 */
package com.ixneren.genius.shh;

public class DataBindingInfo {
}
