// Stand-in for the youyi chooser SDK's Photo (not served): a picked image file.
package com.youyi.yychosesdk.models.album.entity;

public class Photo {
    public String path;

    public Photo(String path) {
        this.path = path;
    }
}
