// Stand-in for the maker's photo collection library: one picture of a picked set.
package com.cydetec.photocollection;

import java.io.Serializable;

/**
 * A picture: the server id once uploaded (empty before), the file or url path, and the path of a
 * smaller copy for lists.
 */
public class PictureEntity implements Serializable {
    private String id;
    private String path;
    private String scalePath;

    public PictureEntity() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getScalePath() {
        return scalePath;
    }

    public void setScalePath(String scalePath) {
        this.scalePath = scalePath;
    }
}
