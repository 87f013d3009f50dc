package com.AlnoRa.GuesTheWord.model;

/**
 * Plain holder for three strings; each field stays null until its setter is called.
 */
public class TextFields {

    /**
     * The parameters.
     */
    private String first, second, third;

    /**
     * Gets second.
     *
     * @return the second
     */
    public String getSecond() {
        return second;
    }

    /**
     * Sets first.
     *
     * @param first the first
     */
    public void setFirst(String first) {
        this.first = first;
    }

    /**
     * Gets third.
     *
     * @return the third
     */
    public String getThird() {
        return third;
    }

    /**
     * Sets second.
     *
     * @param second the second
     */
    public void setSecond(String second) {
        this.second = second;
    }

    /**
     * Sets third.
     *
     * @param third the third
     */
    public void setThird(String third) {
        this.third = third;
    }

}
