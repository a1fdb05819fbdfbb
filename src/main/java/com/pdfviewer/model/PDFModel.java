package com.pdfviewer.model;

/**
 * A PDF of the PDF viewer: its title, address and local file, and the page to open.
 */
public class PDFModel {
    /**
     * title and pdfUrl have no setters; Gson fills them from the shared link's JSON.
     */
    private String title;
    private String pdfUrl;
    private String filePath;
    /**
     * 0 until setOpenPagePosition is called.
     */
    private int openPagePosition;

    public String getTitle() {
        return title;
    }

    public String getPdfUrl() {
        return pdfUrl;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setOpenPagePosition(int openPagePosition) {
        this.openPagePosition = openPagePosition;
    }
}
