/*
 * Serialises a province list to UTF-8 XML as nested provinces, province, city and district
 * elements, each carrying id and name attributes, with provinces and cities also carrying short
 * and code attributes.
 */
package com.snail.DoSimCard.utils;

import android.text.TextUtils;
import android.util.Xml;

import com.snail.DoSimCard.bean.addr.CityModel;
import com.snail.DoSimCard.bean.addr.DistrictModel;
import com.snail.DoSimCard.bean.addr.ProvinceModel;

import java.io.OutputStream;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class XmlWriter {
    public static void save(List<ProvinceModel> provinceList, OutputStream out) throws Exception
    {
        // The stream is closed in finally, so it is closed after a serialiser exception too and
        // callers must not reuse it.
        try
        {
        XmlSerializer serializer = Xml.newSerializer();
        serializer.setOutput(out, "UTF-8");
        serializer.startDocument("UTF-8", true);

        serializer.startTag(null, "provinces");
        // provinceList and every city and district list are iterated directly, so none may be
        // null.
        for (ProvinceModel pm : provinceList)
        {
            serializer.startTag(null, "province");

            serializer.attribute(null, "id", pm.getId());
            serializer.attribute(null, "name", pm.getName());


            serializer.attribute(null, "short", pm.getShortName());
            String provinceCode = pm.getCode();
            if (TextUtils.isEmpty(provinceCode))
            {
                // An empty province code is written as -1 so the attribute is always present.
                provinceCode = "-1";
            }
            serializer.attribute(null, "code", provinceCode);

            for (CityModel cm : pm.getCityList())
            {
                serializer.startTag(null, "city");
                serializer.attribute(null, "id", cm.getId());
                serializer.attribute(null, "name", cm.getName());

                serializer.attribute(null, "short", cm.getShortName());
                String cityCode = cm.getCode();
                if (TextUtils.isEmpty(cityCode))
                {
                    // Cities use -2 for an empty code, keeping them apart from the province
                    // placeholder.
                    cityCode = "-2";
                }
                serializer.attribute(null, "code", cityCode);

                for (DistrictModel dm : cm.getDistrictList())
                {
                    serializer.startTag(null, "district");
                    serializer.attribute(null, "id", dm.getId());
                    serializer.attribute(null, "name", dm.getName());
                    serializer.endTag(null, "district");
                }
                serializer.endTag(null, "city");
            }
            serializer.endTag(null, "province");
        }
        serializer.endTag(null, "provinces");
        serializer.endDocument();

        out.flush();
        }
        finally
        {
            out.close();
        }
    }
}
