/*
 * Holds the content for one pager page: an image id, a title and three text lines. All five are
 * given at construction and can be changed later through setters.
 */
package com.bralara.ourbuzzmain.models;

import java.io.Serializable;

/**
 * Implementing Serializable lets instances be put into a Bundle or Intent extra. Every field is an
 * int or a String, so the whole object serializes without extra work.
 */
public class ViewPagerContentModel implements Serializable {

    int imageId;
    String title;
    String contentline1;
    String contentline2;
    String contentline3;

    public ViewPagerContentModel(int imageId, String title, String contentline1, String contentline2, String contentline3) {
        this.imageId = imageId;
        this.title = title;
        this.contentline1 = contentline1;
        this.contentline2 = contentline2;
        this.contentline3 = contentline3;
    }

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContentline1() {
        return contentline1;
    }

    public void setContentline1(String contentline1) {
        this.contentline1 = contentline1;
    }

    public String getContentline2() {
        return contentline2;
    }

    public void setContentline2(String contentline2) {
        this.contentline2 = contentline2;
    }

    public String getContentline3() {
        return contentline3;
    }

    public void setContentline3(String contentline3) {
        this.contentline3 = contentline3;
    }
}
