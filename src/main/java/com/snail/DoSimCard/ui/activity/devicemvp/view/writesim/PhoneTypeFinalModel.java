package com.snail.DoSimCard.ui.activity.devicemvp.view.writesim;

/**
 * One row of the phone type list: a brand header (Phonetitle "0") or a model under it (Phonetitle
 * "1"); Phonetype holds the brand name or the model.
 */
public class PhoneTypeFinalModel {
    private String Phonetitle;
    private String Phonetype;

    public String getPhonetitle() {
        return Phonetitle;
    }

    public void setPhonetitle(String phonetitle) {
        Phonetitle = phonetitle;
    }

    public String getPhonetype() {
        return Phonetype;
    }

    public void setPhonetype(String phonetype) {
        Phonetype = phonetype;
    }
}
