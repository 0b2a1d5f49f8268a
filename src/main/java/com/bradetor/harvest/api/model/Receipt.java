/*
 * Gson target for the receipt attached to an expense, holding its url, file name, size and content
 * type as plain strings.
 */
package com.bradetor.harvest.api.model;

import com.google.gson.annotations.SerializedName;

public class Receipt {
    @SerializedName("url")
    private String url;

    @SerializedName("file_name")
    private String fileName;

    /**
     * The file size is kept as a string, so callers must parse it before doing any arithmetic with
     * it.
     */
    @SerializedName("file_size")
    private String fileSize;

    @SerializedName("content_type")
    private String contentType;

    public String getUrl() {
        return url;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileSize() {
        return fileSize;
    }

    public String getContentType() {
        return contentType;
    }

    @Override
    public String toString() {
        return "Receipt{" +
                "url='" + url + '\'' +
                ", fileName='" + fileName + '\'' +
                ", fileSize='" + fileSize + '\'' +
                ", contentType='" + contentType + '\'' +
                '}';
    }
}
