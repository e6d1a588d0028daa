package rest;

/**
 * One row of the ad_click table: a cube id, its ad type, the taps between two ads and the taps so
 * far.
 */
public class AdTypeBean {
    public String id;
    public String adtype;
    public String cubeId;
    public int clicks;
    public int user_click;
}
