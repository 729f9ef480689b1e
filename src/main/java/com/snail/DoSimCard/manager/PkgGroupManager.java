/*
 * Caches the purchasable package groups for the three package types (data, SMS, voice) fetched
 * from the server, one model per type. Creating the eager singleton calls init, so all three
 * requests start when the class is first used. Each response callback carries its type and stores
 * the model in the matching field. Readers fetch a model by type code, and the first entry of each
 * list acts as the default selection: it is set when the data arrives and restored by
 * resetCheckedState.
 */
package com.snail.DoSimCard.manager;

import android.support.annotation.NonNull;

import com.snail.DoSimCard.bean.fsreponse.BuyPkgGroupModel;
import com.snail.DoSimCard.net.FSNetTask;
import com.snail.DoSimCard.net.IFSResponse;

import java.util.List;

public class PkgGroupManager {

    private static final String TAG = "PkgGroupManager";
    private static final PkgGroupManager ourInstance = new PkgGroupManager();

    /**
     * 流量 3 短信 2 通话 1
     */
    public static final String TYPE_FLOW = "3";
    public static final String TYPE_SMS = "2";
    public static final String TYPE_VOICE = "1";

    public static final int DEFAULT_CLASSIFICATION = 0;


    public static PkgGroupManager getInstance() {
        return ourInstance;
    }

    private BuyPkgGroupModel mGroupFlowModel;
    private BuyPkgGroupModel mGroupVoiceModel;
    private BuyPkgGroupModel mGroupSmsModel;

    private PkgGroupManager() {
        init();
    }

    public void init() {
        queryPkgGroup(TYPE_FLOW);
        queryPkgGroup(TYPE_SMS);
        queryPkgGroup(TYPE_VOICE);
    }


    /**
     * Responses may arrive in any order; each one overwrites only its own type's model.
     */
    public void queryPkgGroup(@NonNull String pkgType) {
        FSNetTask.buyPkgGroup(TAG, pkgType, new PkgGroupResponse(pkgType));
    }

    /**
     * pkgType must be non-null. An unknown code gives null, as does a type whose response has not
     * arrived or has failed.
     */
    public BuyPkgGroupModel getPkgGroupModel(String pkgType) {
        if (pkgType.equals(TYPE_FLOW)) {
            return mGroupFlowModel;
        } else if (pkgType.equals(TYPE_SMS)) {
            return mGroupSmsModel;
        } else if (pkgType.equals(TYPE_VOICE)) {
            return mGroupVoiceModel;
        }
        return null;
    }

    public List<BuyPkgGroupModel.ValueEntity> getTypeList(String pkgType) {
        BuyPkgGroupModel model = getPkgGroupModel(pkgType);
        if (model != null) {
            return model.value;
        }
        return null;
    }

    public void reinit() {
        init();
    }

    public void resetCheckedState() {
        resetCheckedState(mGroupFlowModel);
        resetCheckedState(mGroupSmsModel);
        resetCheckedState(mGroupVoiceModel);
    }

    /**
     * Checks the first entry and unchecks the rest, so three entries become true, false, false; a
     * null model or an empty list is skipped.
     */
    private void resetCheckedState(BuyPkgGroupModel model) {
        List<BuyPkgGroupModel.ValueEntity> valueEntityList = null;
        if (model != null) {
            valueEntityList = model.value;
        }
        if (valueEntityList != null && !valueEntityList.isEmpty()) {
            int size = valueEntityList.size();
            for (int i = 0; i < size; i++) {
                valueEntityList.get(i).checked = i == 0;
            }
        }
    }


    private class PkgGroupResponse implements IFSResponse<BuyPkgGroupModel> {

        String pkgType;

        public PkgGroupResponse(String pkgType) {
            this.pkgType = pkgType;
        }

        @Override
        public void onSuccess(BuyPkgGroupModel model) {
            // Only the first entry is set; the others keep whatever checked value they had in the
            // parsed response.
            if (model.value != null && !model.value.isEmpty()) {
                model.value.get(0).checked = true;
            }
            setModel(model);
        }

        /**
         * On failure, the previously stored model for this type, if any, stays in place.
         */
        @Override
        public void onException(BuyPkgGroupModel buyPkgGroupModel) {

        }

        private void setModel(BuyPkgGroupModel model) {
            if (pkgType.equals(PkgGroupManager.TYPE_FLOW)) {
                mGroupFlowModel = model;
            } else if (pkgType.equals(PkgGroupManager.TYPE_SMS)) {
                mGroupSmsModel = model;
            } else if (pkgType.equals(PkgGroupManager.TYPE_VOICE)) {
                mGroupVoiceModel = model;
            }
        }

        @Override
        public void onNetWorkError() {

        }

        @Override
        public void onServerError() {

        }
    }
}
