/*
 * Mutable bean for one city in the address tree: it sits in a ProvinceModel's cityList and holds
 * its own districts in districtList. Every field is null until its setter runs, so callers must
 * check districtList before iterating it.
 */
package com.snail.DoSimCard.bean.addr;

import java.util.ArrayList;

/**
 * 市 (from the address XML): id, name, short name, code and its districts.
 */
public class CityModel {
    private String id;
    private String name;
    private String code;
    private String shortName;
    /**
     * The setter stores the list reference it gets, so later changes to that list show through
     * getDistrictList.
     */
    private ArrayList<DistrictModel> districtList;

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

    public ArrayList<DistrictModel> getDistrictList() {
        return districtList;
    }

    public void setDistrictList(ArrayList<DistrictModel> districtList) {
        this.districtList = districtList;
    }
}
