/*
 * Holds a list of results, each a read-only pair of x and y coordinates as doubles.
 */
package com.welmelin.maixiaojian.mode.bean;

import java.util.List;

public class MapSendMaiquResultBean {

    /**
     * Null when no list was assigned.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "MapSendMaiquResultBean{" +
            "result=" + result +
            '}';
    }

    /**
     * Coordinates read 0.0 when never assigned, which cannot be told apart from a real 0.0 value.
     */
    public static class ResultBean {

        private double xCoordinates;
        private double yCoordinates;

        public double getXCoordinates() {
            return xCoordinates;
        }

        public double getYCoordinates() {
            return yCoordinates;
        }

        @Override
        public String toString() {
            return "ResultBean{" +
                "xCoordinates=" + xCoordinates +
                ", yCoordinates=" + yCoordinates +
                '}';
        }
    }
}
