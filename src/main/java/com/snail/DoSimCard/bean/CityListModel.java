package com.snail.DoSimCard.bean;

import java.util.List;

/**
 * 省市列表 (the provinceCity reply and the city.min.js asset): {"citylist":[{"p":province,"c":[{"n":city,"cz":code}]}]}.
 */
public class CityListModel {
    private List<CityModel> citylist;

    public List<CityModel> getCitylist() {
        return citylist;
    }

    public void setCitylist(List<CityModel> citylist) {
        this.citylist = citylist;
    }
}
