/*
 * Value type for a receipt's file data, embedded into rows rather than stored in a table of its
 * own. Equality and the hash cover all four fields through Objects, so a null field equals another
 * null field.
 */
package com.bradetor.harvest.data.model;

import androidx.room.ColumnInfo;
import androidx.room.Ignore;

import java.util.Objects;

public class Receipt {

    private String url;
    /**
     * These column names receive the prefix of whichever entity embeds Receipt, for example
     * receipt_file_name in Expense.
     */
    @ColumnInfo(name = "file_name")
    private String fileName;
    /**
     * The file size is kept as a string, not a number, so it is compared and printed as text.
     */
    @ColumnInfo(name = "file_size")
    private String fileSize;
    @ColumnInfo(name = "content_type")
    private String contentType;

    /**
     * Room skips this constructor and uses the four-argument one.
     */
    @Ignore
    public Receipt() {
    }

    public Receipt(String url, String fileName, String fileSize, String contentType) {
        this.url = url;
        this.fileName = fileName;
        this.fileSize = fileSize;
        this.contentType = contentType;
    }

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
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Receipt receipt = (Receipt) o;

        if (!Objects.equals(url, receipt.url)) return false;
        if (!Objects.equals(fileName, receipt.fileName)) return false;
        if (!Objects.equals(fileSize, receipt.fileSize)) return false;
        return Objects.equals(contentType, receipt.contentType);
    }

    @Override
    public int hashCode() {
        return Objects.hash(url, fileName, fileSize, contentType);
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
