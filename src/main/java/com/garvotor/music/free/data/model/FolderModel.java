/*
 * Plain holder that pairs a folder's display name with its path; it has no database mapping.
 */
package com.garvotor.music.free.data.model;

/**
 * A folder that holds music files.
 */
public class FolderModel {
    private String folderName;
    private String folderPath;

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public String getFolderPath() {
        return folderPath;
    }

    public void setFolderPath(String folderPath) {
        this.folderPath = folderPath;
    }
}
