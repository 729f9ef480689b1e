/*
 * Keeps a single in-memory list of provinces and their cities. The list is filled first from saved
 * SharedPreferences JSON, or failing that from the bundled asset, and is then refreshed from the
 * network. A successful network reply replaces the list, adds pinyin data to each city, and saves
 * the reply for the next start. Network failures fall back to the asset only if the list is still
 * empty. getProvinceCityCode looks up a province code and a city code in whatever list is
 * currently loaded.
 */
package com.snail.DoSimCard.utils;

import android.content.res.AssetManager;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.github.stuxuhai.jpinyin.PinyinFormat;
import com.github.stuxuhai.jpinyin.PinyinHelper;
import com.snail.DoSimCard.DoSimCardApp;
import com.snail.DoSimCard.bean.CityListModel;
import com.snail.DoSimCard.bean.CityModel;
import com.snail.DoSimCard.net.FSNetTask;
import com.snail.DoSimCard.net.IFSResponse;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 存储省市cityminjs缓存数据.
 * 调用init就好.
 */
public class CityCzCache {

    private static volatile CityCzCache sInstance = null;

    //先从本地缓存或资源文件加载,再从网络请求更新.
    private List<CityModel> mCityModelList = new ArrayList<>();

    private CityCzCache() {
    }

    /**
     * Creates the instance lazily, the first time it is requested.
     */
    public static CityCzCache getInstance() {
        if (sInstance == null) {
            sInstance = new CityCzCache();
        }
        return sInstance;
    }

    public void init() {
        // Once the list holds data, later calls only log and make no network request.
        if (mCityModelList != null && !mCityModelList.isEmpty()) {
            Log.i("tag11", "xxxxxxxx");
        } else {
            initFromSp();
            if (mCityModelList == null || mCityModelList.isEmpty()) {
                initCityListFromAsset();
            }
            FSNetTask.provinceCity(CityCzCache.class.getSimpleName(), new IFSResponse<CityListModel>() {

                @Override
                public void onException(CityListModel o) {
                    //如果内存里面有数据,忽略异常即可.否则尝试加载本地数据.
                    if (mCityModelList == null || mCityModelList.isEmpty()) {
                        initCityListFromAsset();
                    }
                }

                @Override
                public void onSuccess(CityListModel cityListModel) {
                    // The list is cleared and refilled in place, so references already obtained
                    // from getCityModelList see the new data.
                    mCityModelList.clear();
                    mCityModelList.addAll(cityListModel.getCitylist());
                    initCityModelListPinYin(mCityModelList);
                    save2Sp(cityListModel);
                }

                @Override
                public void onNetWorkError() {
                    if (mCityModelList == null || mCityModelList.isEmpty()) {
                        initCityListFromAsset();
                    }
                }

                @Override
                public void onServerError() {
                    if (mCityModelList == null || mCityModelList.isEmpty()) {
                        initCityListFromAsset();
                    }
                }

            });
        }
    }

    /**
     * Reads the whole asset using available() as its size, then fills the list and its pinyin
     * fields. Returns null if an IOException occurs.
     */
    private List<CityModel> initCityListFromAsset() {
        AssetManager assetManager = DoSimCardApp.getContext().getAssets();
        try {
            InputStream is = assetManager.open("city.min.js");
            int size = is.available();
            // Read the entire asset into a local byte buffer.
            byte[] buffer = new byte[size];
            is.read(buffer);
            String json = new String(buffer, "UTF-8");
            is.close();
            initFromJson(json);
            initCityModelListPinYin(mCityModelList);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return mCityModelList;
    }

    /**
     * 保存json到sp.
     *
     * @param cityListModel
     */
    private void save2Sp(CityListModel cityListModel) {
        String json = JSON.toJSONString(cityListModel);
        PreferencesUtils.putString(DoSimCardApp.getContext(), PreferencesUtils.PREFERENCE_NAME_STATIC, "cityminjs", json);
    }

    /**
     * Unlike the asset and network paths, this fills the list without computing pinyin fields.
     */
    private void initFromSp() {
        String json = PreferencesUtils.getString(DoSimCardApp.getContext(), PreferencesUtils.PREFERENCE_NAME_STATIC, "cityminjs", "");
        if (!TextUtils.isEmpty(json)) {
            initFromJson(json);
        }
    }

    /**
     * If parsing returns null, the current list is left unchanged.
     */
    public void initFromJson(String json) {
        CityListModel cityList = JSON.parseObject(json, CityListModel.class);
        if (cityList != null) {
            mCityModelList.clear();
            mCityModelList.addAll(cityList.getCitylist());
        }
    }

    public List<CityModel> getCityModelList() {
        return mCityModelList;
    }

    /**
     * 初始化拼音.
     *
     * @param modelList
     */
    private void initCityModelListPinYin(List<CityModel> modelList) {

        // Only the cities in each entry's c list get pinyin. The entries themselves get none.
        for (int i = 0, len = modelList.size(); i < len; i++) {
            CityModel cityModel = modelList.get(i);
            for (int j = 0, size = cityModel.c.size(); j < size; j++) {
                CityModel.CEntity cEntity = cityModel.c.get(j);
                String[] outs = getPinYin(cEntity.n);
                if (outs != null) {
                    cEntity.setAlpha(outs[0]);
                    cEntity.setShortPinyin(outs[1]);
                    cEntity.setLongPinyin(outs[2]);
                }
            }

        }


    }

    /**
     * Returns {first letter, initials, full pinyin}, or null for an empty name. For pinyin
     * "bei,jing", the initials are "bj", the full pinyin is "beijing" and the letter is "b". If
     * conversion throws, the parts computed so far, possibly still empty, are returned.
     */
    private String[] getPinYin(String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        String alpha = "";
        String shortPinYin = "";
        String longPinYin = "";
        try {
            String joinedPinYin = PinyinHelper.convertToPinyinString(name, ",", PinyinFormat.WITHOUT_TONE);
            if (joinedPinYin != null) {
                String[] names = joinedPinYin.split(",");
                for (int ii = 0; ii < names.length; ii++) {
                    shortPinYin += names[ii].charAt(0);
                    longPinYin += names[ii];
                }
            } else {
                // If the joined conversion returns null, only the initials are filled, and the
                // full pinyin stays empty.
                shortPinYin = PinyinHelper.getShortPinyin(name);
            }
            if (shortPinYin != null) {
                alpha = String.valueOf(shortPinYin.charAt(0));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String[] out = new String[3];
        out[0] = alpha;
        out[1] = shortPinYin;
        out[2] = longPinYin;
        return out;
    }

    /**
     * 获取省份code和城市area字符串.
     *
     * @param provinceName 省
     * @param cityName     城,带市字
     * @return
     */
    public String[] getProvinceCityCode(String provinceName, String cityName) {
        // Returns {province code, city code}, both empty when no city matches. The city name is
        // passed through PlaceUtils.getShortCity before it is compared with each city's n.
        String shortCityName = PlaceUtils.getShortCity(cityName);
        String[] strings = new String[2];
        strings[0] = "";
        strings[1] = "";
        List<CityModel> cityModels = mCityModelList;
        CityModel cityModel = null;
        CityModel.CEntity cityCe = null;
        // The first matching city in list order wins, even if a later province has a city with the
        // same name.
        boolean break_out = false;
        for (int i = 0, len = cityModels.size(); i < len; i++) {
            CityModel cModel = cityModels.get(i);
            for (int j = 0, clen = cModel.c.size(); j < clen; j++) {
                CityModel.CEntity c = cModel.c.get(j);
                if (c.n.equals(shortCityName)) {
                    cityModel = cModel;
                    cityCe = c;
                    break_out = true;
                    break;
                }
            }
            if (break_out) {
                break;
            }
        }
        if (cityModel != null) {
            strings[0] = cityModel.p;
            strings[1] = cityCe.cz;
        }
        return strings;
    }
}
