/*
 * Declares an empty public class with no fields, methods or behavior.
 */
package com.ixneren.genius.shh;

public class AttributionEvent {
}
