package com.lantanor.kgspicker.model;

/**
 * Posted on the EventBus once the larger selection limit is bought; PickerFragment raises its
 * limit to GalleryUtils.thumbnailSize.
 */
public class PurchaseEventMax {
}
