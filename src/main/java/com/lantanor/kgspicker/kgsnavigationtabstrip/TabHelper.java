/*
 * Declares an empty final class with no members or state.
 */
package com.lantanor.kgspicker.kgsnavigationtabstrip;

public final class TabHelper {
}
