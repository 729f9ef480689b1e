/*
 * Parses the bundled areas.xml asset once into the static provinceList tree and answers lookups on
 * it: address text or an index path by district id, province and city indexes by name, and models
 * by index. The search methods call initProvinceDatas first, but getProvince, getCity and
 * getDistrict do not, so the list must already be filled before those three are used. clear
 * empties the list, which makes the next search reparse the asset. convertFiles adds short names
 * and city codes to the same shared models on a background thread and writes the tree out as XML.
 */
package com.snail.DoSimCard.ui.activity.store;

import android.content.res.AssetManager;
import android.os.Environment;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.snail.DoSimCard.DoSimCardApp;
import com.snail.DoSimCard.bean.addr.CityModel;
import com.snail.DoSimCard.bean.addr.DistrictModel;
import com.snail.DoSimCard.bean.addr.ProvinceModel;
import com.snail.DoSimCard.utils.CityCzCache;
import com.snail.DoSimCard.utils.PlaceUtils;
import com.snail.DoSimCard.utils.XmlWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public class DistrictCache {

    /**
     * Shared by every caller and changed in place by convertFiles. An empty list is the signal to
     * parse.
     */
    public static List<ProvinceModel> provinceList = new ArrayList<ProvinceModel>();

    /**
     * 解析省市区的XML数据
     */
    public static List<ProvinceModel> initProvinceDatas() {
        // On a parse error the list keeps its previous contents and null is returned. The other
        // methods ignore the return value and simply find nothing in an empty list.
        if (provinceList == null || provinceList.isEmpty()) {
            AssetManager asset = DoSimCardApp.getContext().getAssets();
            try {
                InputStream input = asset.open("areas.xml");
                // 创建一个解析xml的工厂对象
                SAXParserFactory spf = SAXParserFactory.newInstance();
                // 解析xml
                SAXParser parser = spf.newSAXParser();
                XmlParserHandler handler = new XmlParserHandler();
                parser.parse(input, handler);
                input.close();
                // 获取解析出来的数据
                provinceList = handler.getDataList();
            } catch (Throwable e) {
                ThrowableExtension.printStackTrace(e);
                return null;
            }
        }
        return provinceList;
    }

    /**
     * 需要注意的是这里没有考虑到徘徊的问题（有一个地点有可能是多个区的）
     */
    public static String getAddressStr(int districtId) {
        initProvinceDatas();
        // Names are joined with no separator, so province A, city B and district C give "ABC".
        // With no match the empty string is returned. The first match in tree order wins. Each
        // district id is parsed as an int, so a non-numeric id throws NumberFormatException.
        String ret = "";
        int count = provinceList.size();
        for (int i = 0; i < count; i++) {
            List<CityModel> cities = provinceList.get(i).getCityList();
            int sz1 = cities.size();
            for (int j = 0; j < sz1; j++) {
                List<DistrictModel> districts = cities.get(j).getDistrictList();
                int sz2 = districts.size();
                for (int k = 0; k < sz2; k++) {
                    if (districtId == Integer.parseInt(districts.get(k).getId())) {
                        ret = provinceList.get(i).getName() + cities.get(j).getName() + districts.get(k).getName();
                        return ret;
                    }
                }
            }
        }
        return ret;
    }

    /**
     * isShort chooses short names over full names for both the province and the city. Only the
     * first matching province is searched. The result is empty when no province matches, holds
     * just the province index when no city matches, and is [province, city] when both match, for
     * example [3, 1].
     */
    public static List<Integer> getCityGangedIndex(String shortProvince, String shortCity, boolean isShort) {
        List<Integer> ret = new ArrayList<Integer>(2);
        initProvinceDatas();

        int count = provinceList.size();
        for (int i = 0; i < count; i++) {
            ProvinceModel pm = provinceList.get(i);
            if (((isShort)?pm.getShortName():pm.getName()).equals(shortProvince)) {
                ret.add(i);
                List<CityModel> cities = provinceList.get(i).getCityList();
                int sz1 = cities.size();
                for (int j = 0; j < sz1; j++) {
                    CityModel cm =  cities.get(j);
                    if (((isShort)?cm.getShortName():cm.getName()).equals(shortCity)) {
                        ret.add(j);
                        return ret;
                    }
                }

                return ret;
            }
        }
        return ret;
    }

    /**
     * 需要注意的是这里没有考虑到徘徊的问题（有一个地点有可能是多个区的）
     */
    public static List<Integer> getCityGangedIndex(int districtId) {
        initProvinceDatas();
        // Stays null when no district id matches.
        List<Integer> ret = null;
        int count = provinceList.size();
        for (int i = 0; i < count; i++) {
            List<CityModel> cities = provinceList.get(i).getCityList();
            int sz1 = cities.size();
            for (int j = 0; j < sz1; j++) {
                List<DistrictModel> districts = cities.get(j).getDistrictList();
                int sz2 = districts.size();
                for (int k = 0; k < sz2; k++) {
                    if (districtId == Integer.parseInt(districts.get(k).getId())) {
                        ret = new ArrayList<>();
                        ret.add(i);
                        ret.add(j);
                        ret.add(k);
                        // This break leaves only the district loop, so the search goes on through
                        // later cities and provinces. The returned [province, city, district]
                        // indexes therefore belong to the last match, whereas getAddressStr
                        // returns the first.
                        break;
                    }
                }
            }
        }
        return ret;
    }

    public static ProvinceModel getProvince(int shortSelectProvince) {
        // No loading and no bounds check: an index outside the list throws
        // IndexOutOfBoundsException.
        return provinceList.get(shortSelectProvince);
    }

    public static CityModel getCity(int shortSelectProvince, int shortSelectCity) {
        return getProvince(shortSelectProvince).getCityList().get(shortSelectCity);
    }

    public static DistrictModel getDistrict(int shortSelectProvince, int shortSelectCity, int shortSelectDistrict) {
        return getCity(shortSelectProvince, shortSelectCity).getDistrictList().get(shortSelectDistrict);
    }

    public static void clear() {
        if (provinceList != null) {
            provinceList.clear();
        }
    }

    public void convertFiles() {
        // Each call starts a new thread, and the list is loaded on that thread if it is empty.
        new Thread(new Runnable() {
            @Override
            public void run() {
                initProvinceDatas();
                List<ProvinceModel> areas = provinceList;
                // Keyed by short province name. If two provinces share a short name, only the
                // later one stays in the map.
                Map<String, ProvinceModel> map = new HashMap<String, ProvinceModel>();
                int count = areas.size();
                for (int i = 0; i < count; i++) {
                    ProvinceModel pm = areas.get(i);
                    List<CityModel> cities = pm.getCityList();
                    int sz1 = cities.size();
                    for (int j = 0; j < sz1; j++) {
                        CityModel cm =  cities.get(j);
                        cm.setShortName(PlaceUtils.getShortCity(cm.getName()));
                    }
                    String sp = PlaceUtils.getShortProvince(pm.getName());
                    pm.setShortName(sp);
                    map.put(sp, pm);
                }

                // Each CityCzCache entry names a province by its short name in p and lists cities
                // by short name in n with a code in cz. Every city of the matched province whose
                // short name equals n receives that code.
                List<com.snail.DoSimCard.bean.CityModel> cs = CityCzCache.getInstance().getCityModelList();
                int czCount = cs.size();
                for (int i = 0; i < czCount; i++) {
                    com.snail.DoSimCard.bean.CityModel cm = cs.get(i);
                    ProvinceModel pm = map.get(cm.p);
                    if (pm == null || !pm.getShortName().equals(cm.p)) {
                        continue;
                    }
                    List<com.snail.DoSimCard.bean.CityModel.CEntity> cItems = cm.c;
                    int sz1 = cItems.size();
                    for (int j = 0; j < sz1; j++) {
                        com.snail.DoSimCard.bean.CityModel.CEntity ce = cItems.get(j);
                        List<CityModel> cities = pm.getCityList();
                        int sz2 = cities.size();
                        for (int k = 0; k < sz2; k++) {
                            CityModel c = cities.get(k);
                            if (c.getShortName().equals(ce.n)) {
                                c.setCode(ce.cz);
                            }
                        }
                    }
                }

                try {
                    // The file lives at 1.area/area.xml under the external storage root, and its
                    // folder is created first. An existing file is deleted, and FileOutputStream
                    // then creates it again.
                    File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/1.area/area.xml");
                    if (!dir.getParentFile().exists()) {
                        dir.getParentFile().mkdirs();
                    }
                    File f = dir;
                    if (f.exists()) {
                        f.delete();
                    } else {
                        f.createNewFile();
                    }
                    XmlWriter.save(areas, new FileOutputStream(f));
                } catch (Exception e) {
                    // A write failure is only logged. The short names and codes set above stay on
                    // the shared models either way.
                    ThrowableExtension.printStackTrace(e);
                }
            }
        }).start();
    }
}
