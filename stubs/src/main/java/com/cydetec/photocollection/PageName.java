// Stand-in for the maker's photo collection library: the page its picker opens on.
package com.cydetec.photocollection;

public enum PageName {
    /** Takes a photo with the device's camera. */
    CameraPage,
    /** Picks image files of the device. */
    AlbumPage,
    /** Shows the picked pictures, to remove some or add more. */
    SortPage
}
