/*
 * Holds a list of map entries, each with ids, a name, an image string, an int type, several
 * boolean flags and an x and y coordinate as doubles. Only the coordinates have setters, so they
 * are the only fields a holder can change after the list is filled.
 */
package com.welmelin.maixiaojian.mode.bean;

import java.util.List;

public class MapCouponListBean {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "MapCouponListBean{" +
            "result=" + result +
            '}';
    }

    public static class ResultBean {

        private String id;
        private String groupID;
        private String name;
        private String image;
        /**
         * An int type code; this class gives its values no meaning.
         */
        private int type;
        private boolean redBag;
        private boolean moldbaby;
        /**
         * The field and its getter share the name isImport, so the getter is called as isImport()
         * rather than isIsImport().
         */
        private boolean isImport;
        private boolean select;
        /**
         * Doubles default to 0.0, so an entry with no coordinates reads as the point (0.0, 0.0)
         * rather than failing.
         */
        private double xCoordinates;
        private double yCoordinates;

        public String getId() {
            return id;
        }

        public String getGroupID() {
            return groupID;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public int getType() {
            return type;
        }

        public boolean isRedBag() {
            return redBag;
        }

        public boolean isMoldbaby() {
            return moldbaby;
        }

        public boolean isImport() {
            return isImport;
        }

        public boolean isSelect() {
            return select;
        }

        public double getxCoordinates() {
            return xCoordinates;
        }

        /**
         * Overwrites the coordinate with no range check.
         */
        public void setxCoordinates(double xCoordinates) {
            this.xCoordinates = xCoordinates;
        }

        public double getyCoordinates() {
            return yCoordinates;
        }

        public void setyCoordinates(double yCoordinates) {
            this.yCoordinates = yCoordinates;
        }

        @Override
        public String toString() {
            return "ResultBean{" +
                "id='" + id + '\'' +
                ", groupID='" + groupID + '\'' +
                ", name='" + name + '\'' +
                ", image='" + image + '\'' +
                ", type=" + type +
                ", redBag=" + redBag +
                ", moldbaby=" + moldbaby +
                ", isImport=" + isImport +
                ", select=" + select +
                ", xCoordinates=" + xCoordinates +
                ", yCoordinates=" + yCoordinates +
                '}';
        }
    }
}
