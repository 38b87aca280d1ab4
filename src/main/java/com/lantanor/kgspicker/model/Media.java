package com.lantanor.kgspicker.model;

/**
 * A medium the user selected, kept by DataManager.
 */
public class Media {
}
