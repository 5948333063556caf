// Stand-in for TImage of the TakePhoto library (com.jph.takephoto), which no registry serves.
package com.jph.takephoto.model;

/**
 * A picked or taken picture: its file path. No compression runs, so the compressed path is the
 * file itself.
 */
public class TImage {

    private final String path;

    public TImage(String path) {
        this.path = path;
    }

    public String getOriginalPath() {
        return path;
    }

    public String getCompressPath() {
        return path;
    }
}
