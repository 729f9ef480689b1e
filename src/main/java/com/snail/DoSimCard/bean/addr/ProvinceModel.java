/*
 * Root of the address tree: each province holds its cities in cityList, and each CityModel holds
 * its districts. Fields start null and setters store what they get, so a province given no cities
 * returns null from getCityList, not an empty list.
 */
package com.snail.DoSimCard.bean.addr;

import java.util.ArrayList;

/**
 * 省 (from the address XML): id, name, short name, code and its cities.
 */
public class ProvinceModel {
    private String id;
    private String name;
    private String code;
    private String shortName;
    /**
     * The list is kept by reference, so adding to the list passed to setCityList also changes what
     * getCityList returns.
     */
    private ArrayList<CityModel> cityList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public ArrayList<CityModel> getCityList() {
        return cityList;
    }

    public void setCityList(ArrayList<CityModel> cityList) {
        this.cityList = cityList;
    }
}
