/*
 * Leaf of the address tree, held in a CityModel's districtList; it has no children, and id, name
 * and code stay null until set.
 */
package com.snail.DoSimCard.bean.addr;

/**
 * 区县 (from the address XML).
 */
public class DistrictModel {
    private String id;
    private String name;
    private String code;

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
}
