// Stand-in for the maker's view library (not served): one entry of a text-and-icon list.
package com.chu.mylibrary.Enity;

public class Recyle01 {
    private final String t1;
    private final int img1;

    // The id is not read by the app.
    public Recyle01(String t1, int img1, long id) {
        this.t1 = t1;
        this.img1 = img1;
    }

    public String getT1() {
        return t1;
    }

    public int getImg1() {
        return img1;
    }
}
