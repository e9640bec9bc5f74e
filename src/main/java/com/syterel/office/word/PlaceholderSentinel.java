/*
 * Declares an empty, package-private final class with no members.
 */
package com.syterel.office.word;

final class PlaceholderSentinel
{
}
