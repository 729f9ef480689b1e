/*
 * SAX handler that builds a province, city and district tree from area XML. startElement creates a
 * new model at each opening tag. endElement attaches the model still held in the field to its
 * parent when the tag closes, so the tree is correct only when districts nest inside cities and
 * cities inside provinces. Every parse with the same handler appends to one list, which
 * getDataList returns as it is.
 */
package com.snail.DoSimCard.ui.activity.store;

import com.snail.DoSimCard.bean.addr.CityModel;
import com.snail.DoSimCard.bean.addr.DistrictModel;
import com.snail.DoSimCard.bean.addr.ProvinceModel;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class XmlParserHandler extends DefaultHandler {

    private List<ProvinceModel> provinceList = new ArrayList<ProvinceModel>();
    public XmlParserHandler() {
    }

    public List<ProvinceModel> getDataList() {
        return provinceList;
    }

    /**
     * Placeholders that each opening tag replaces. They hold the element currently being built
     * until its closing tag attaches it.
     */
    ProvinceModel provinceModel = new ProvinceModel();
    CityModel cityModel = new CityModel();
    DistrictModel districtModel = new DistrictModel();

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
    }

    @Override
    public void startDocument() throws SAXException {
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        // Attributes are read by position, not by name: 0 is the id, 1 the name, 2 the short name
        // and 3 the code. The XML must keep that order. Districts read only the first two.
        if (qName.equals("province")) {
            provinceModel = new ProvinceModel();
            provinceModel.setId(attributes.getValue(0));
            provinceModel.setName(attributes.getValue(1));
            provinceModel.setShortName(attributes.getValue(2));
            provinceModel.setCode(attributes.getValue(3));
            provinceModel.setCityList(new ArrayList<CityModel>());
        } else if (qName.equals("city")) {
            cityModel = new CityModel();
            cityModel.setId(attributes.getValue(0));
            cityModel.setName(attributes.getValue(1));
            cityModel.setShortName(attributes.getValue(2));
            cityModel.setCode(attributes.getValue(3));
            cityModel.setDistrictList(new ArrayList<DistrictModel>());
        } else if (qName.equals("district")) {
            districtModel = new DistrictModel();
            districtModel.setId(attributes.getValue(0));
            districtModel.setName(attributes.getValue(1));
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        // Closing tags other than these three change nothing.
        if (qName.equals("district")) {
            cityModel.getDistrictList().add(districtModel);
        } else if (qName.equals("city")) {
            provinceModel.getCityList().add(cityModel);
        } else if (qName.equals("province")) {
            provinceList.add(provinceModel);
        }
    }
}
