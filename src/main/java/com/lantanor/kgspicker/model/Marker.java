/*
 * Declares an empty model class with no fields or methods.
 */
package com.lantanor.kgspicker.model;

public class Marker{
}
