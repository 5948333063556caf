// Stand-in for TResult of the TakePhoto library (com.jph.takephoto), which no registry serves.
package com.jph.takephoto.model;

/**
 * What a pick or capture handed back: its picture.
 */
public class TResult {

    private final TImage image;

    public TResult(TImage image) {
        this.image = image;
    }

    public TImage getImage() {
        return image;
    }
}
