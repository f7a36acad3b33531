// Stand-in for the maker's view library (not served): one list row (image path or drawable id, optional second icon, two texts).
package com.chu.mylibrary.Enity;

public class Chu_Recyle01 {
    private final Object img1;
    private final String t1;
    private final String t2;
    private int img2;

    /** img1 is a file path. */
    public Chu_Recyle01(Object img1, String t1, String t2) {
        this.img1 = img1;
        this.t1 = t1;
        this.t2 = t2;
    }

    /** img1 and img2 are drawable ids. */
    public Chu_Recyle01(int img1, int img2, String t1, String t2) {
        this(img1, t1, t2);
        this.img2 = img2;
    }

    /** A String path or an Integer drawable id. */
    public Object getImg1() {
        return img1;
    }

    /** 0 when there is none. */
    public int getImg2() {
        return img2;
    }

    public String getT1() {
        return t1;
    }

    public String getT2() {
        return t2;
    }
}
