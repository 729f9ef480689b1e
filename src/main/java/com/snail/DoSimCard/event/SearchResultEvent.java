/*
 * Carries one search result list entry, which stays null until setListEntity is called and can be
 * replaced afterwards.
 */
package com.snail.DoSimCard.event;

import com.snail.DoSimCard.bean.fsreponse.SearchModel;

/**
 * Description：SearchResultEvent
 */
public class SearchResultEvent {

    private SearchModel.ValueEntity.ListEntity listEntity;

    public SearchModel.ValueEntity.ListEntity getListEntity() {
        return listEntity;
    }

    public void setListEntity(SearchModel.ValueEntity.ListEntity listEntity) {
        this.listEntity = listEntity;
    }
}
