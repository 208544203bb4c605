/*
 * Holds one upload item as four values that the constructor sets together, with a getter and
 * setter for each and a toString that prints all four. Only the four-argument constructor is
 * declared, so Java supplies no no-argument one and every instance must be built with all values
 * given.
 */
package com.welmelin.maixiaojian.mode.bean;

public class MaiquUploadBean {

    /**
     * Contents : this is url or word
     * Sort : 0
     * HWContentType : 2
     * VedioType :0
     */

    private String Contents;
    private int Sort;
    private int HWContentType;

    private int VedioType;

    /**
     * Contents and Sort are assigned without this because the parameter names differ from the
     * fields in case. The last two parameters share the field names exactly, so they need this to
     * reach the fields.
     */
    public MaiquUploadBean(String contents, int sort, int HWContentType, int VedioType) {
        Contents = contents;
        Sort = sort;
        this.HWContentType = HWContentType;
        this.VedioType = VedioType;
    }

    public int getVedioType() {
        return VedioType;
    }

    public void setVedioType(int vedioType) {
        VedioType = vedioType;
    }

    public String getContents() {
        return Contents;
    }

    public void setContents(String Contents) {
        this.Contents = Contents;
    }

    public int getSort() {
        return Sort;
    }

    public void setSort(int Sort) {
        this.Sort = Sort;
    }

    public int getHWContentType() {
        return HWContentType;
    }

    public void setHWContentType(int HWContentType) {
        this.HWContentType = HWContentType;
    }

    @Override
    public String toString() {
        return "MaiquUploadBean{" +
            "Contents='" + Contents + '\'' +
            ", Sort=" + Sort +
            ", HWContentType=" + HWContentType +
            ", VedioType=" + VedioType +
            '}';
    }
}
